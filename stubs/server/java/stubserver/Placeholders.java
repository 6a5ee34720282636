// Stand-in for the app's server (stubs/server): the blank PNG, PDF and HTML it serves.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of the stand-in for the app's server (stubs/server): the blank files it serves for images
 * and documents. A plain one-colour PNG, a one-page PDF that only names the file it stands for, and
 * a plain HTML page for web links. Made in code; no art.
 */
public final class Placeholders {

	public static final int IMAGE_WIDTH = 64;
	public static final int IMAGE_HEIGHT = 48;

	private static byte[] png;

	private Placeholders() {
	}

	/** A valid 64 x 48 RGB PNG of one light grey. */
	public static synchronized byte[] png() {
		if (png == null) {
			png = solidPng(IMAGE_WIDTH, IMAGE_HEIGHT, 0xD0, 0xD0, 0xD0);
		}
		return png.clone();
	}

	/** A valid PNG of one colour. */
	public static byte[] solidPng(int width, int height, int r, int g, int b) {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < height; y++) {
			// filter type 0 (none) for every row
			raw.write(0);
			for (int x = 0; x < width; x++) {
				raw.write(r);
				raw.write(g);
				raw.write(b);
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw.toByteArray());
		deflater.finish();
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		while (!deflater.finished()) {
			int n = deflater.deflate(buffer);
			zipped.write(buffer, 0, n);
		}
		deflater.end();

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
		byte[] header = new byte[13];
		putInt(header, 0, width);
		putInt(header, 4, height);
		// bit depth 8, colour type 2 (RGB), compression 0, filter 0, no interlace
		header[8] = 8;
		header[9] = 2;
		chunk(out, "IHDR", header);
		chunk(out, "IDAT", zipped.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	/** A valid one-page PDF that shows one line: "Placeholder document: <name>". */
	public static byte[] pdf(String name) {
		String text = ("Placeholder document: " + name).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
		String stream = "BT /F1 14 Tf 72 760 Td (" + text + ") Tj ET\n";
		String[] objects = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length " + stream.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + stream + "endstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		int[] offsets = new int[objects.length];
		for (int i = 0; i < objects.length; i++) {
			offsets[i] = pdf.length();
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int xref = pdf.length();
		pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
		for (int offset : offsets) {
			pdf.append(String.format("%010d 00000 n \n", offset));
		}
		pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		// only ASCII is written above (the name is made ASCII below), so characters = bytes
		return asciiOnly(pdf.toString()).getBytes(StandardCharsets.ISO_8859_1);
	}

	/** A plain HTML page standing for a web page of the given URL. */
	public static byte[] html(String url) {
		String safe = url.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Stand-in page</title></head>"
				+ "<body><h1>Stand-in page</h1><p>" + safe + "</p></body></html>\n";
		return page.getBytes(StandardCharsets.UTF_8);
	}

	private static String asciiOnly(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			sb.append(c < 128 ? c : '?');
		}
		return sb.toString();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] length = new byte[4];
		putInt(length, 0, data.length);
		out.writeBytes(length);
		byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
		out.writeBytes(typeBytes);
		out.writeBytes(data);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		byte[] crcBytes = new byte[4];
		putInt(crcBytes, 0, (int) crc.getValue());
		out.writeBytes(crcBytes);
	}

	private static void putInt(byte[] b, int at, int v) {
		b[at] = (byte) (v >>> 24);
		b[at + 1] = (byte) (v >>> 16);
		b[at + 2] = (byte) (v >>> 8);
		b[at + 3] = (byte) v;
	}
}
