// Stand-in for the app's server (stubs/server): its self-signed certificate and the trust store for tests.
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Part of the stand-in for the app's server (stubs/server): the self-signed certificate of its
 * HTTPS side. At first start `keytool` (from the running JDK) makes a key pair whose certificate
 * names every host the server stands for; the server keeps it in server.p12 and writes the
 * certificate alone into truststore.p12, which the tests' JVM trusts through
 * -Djavax.net.ssl.trustStore=&lt;dir&gt;/truststore.p12 (password "changeit", type PKCS12).
 */
public final class Tls {

	public static final String PASSWORD = "changeit";
	public static final String ALIAS = "stubserver";
	public static final String KEY_STORE = "server.p12";
	public static final String TRUST_STORE = "truststore.p12";

	private Tls() {
	}

	/** Makes (once) the key store and the trust store in dir, and gives the server's SSL context. */
	public static synchronized SSLContext context(File dir, String[] hosts) throws Exception {
		dir.mkdirs();
		File keyStoreFile = new File(dir, KEY_STORE);
		if (!keyStoreFile.isFile() || !coversAll(keyStoreFile, hosts)) {
			keyStoreFile.delete();
			generate(keyStoreFile, hosts);
		}
		KeyStore keyStore = load(keyStoreFile);
		writeTrustStore(keyStore.getCertificate(ALIAS), new File(dir, TRUST_STORE));

		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	private static void generate(File keyStoreFile, String[] hosts) throws IOException, InterruptedException {
		StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
		for (String host : hosts) {
			san.append(",dns:").append(host);
		}
		File keytool = new File(System.getProperty("java.home"), "bin" + File.separator + "keytool");
		String command = keytool.canExecute() ? keytool.getPath() : "keytool";
		ProcessBuilder pb = new ProcessBuilder(command, "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048",
				"-validity", "3650", "-dname", "CN=stub server", "-ext", san.toString(), "-keystore", keyStoreFile.getPath(),
				"-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
		pb.redirectErrorStream(true);
		Process process = pb.start();
		String output = new String(process.getInputStream().readAllBytes());
		if (process.waitFor() != 0 || !keyStoreFile.isFile()) {
			throw new IOException("keytool failed: " + output);
		}
	}

	/** True when the stored certificate names every host (a host added later makes a new one). */
	private static boolean coversAll(File keyStoreFile, String[] hosts) {
		try {
			Certificate cert = load(keyStoreFile).getCertificate(ALIAS);
			if (!(cert instanceof java.security.cert.X509Certificate)) {
				return false;
			}
			java.util.Collection<java.util.List<?>> names = ((java.security.cert.X509Certificate) cert).getSubjectAlternativeNames();
			java.util.Set<String> dns = new java.util.HashSet<>();
			if (names != null) {
				for (java.util.List<?> name : names) {
					dns.add(String.valueOf(name.get(1)));
				}
			}
			for (String host : hosts) {
				if (!dns.contains(host)) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static KeyStore load(File file) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(file)) {
			keyStore.load(in, PASSWORD.toCharArray());
		}
		return keyStore;
	}

	private static void writeTrustStore(Certificate cert, File file) throws Exception {
		if (file.isFile()) {
			try {
				KeyStore existing = load(file);
				if (cert.equals(existing.getCertificate(ALIAS))) {
					return;
				}
			} catch (Exception e) {
				// unreadable: written anew below
			}
		}
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry(ALIAS, cert);
		File tmp = new File(file.getPath() + ".tmp");
		try (OutputStream out = new FileOutputStream(tmp)) {
			trust.store(out, PASSWORD.toCharArray());
		}
		if (!tmp.renameTo(file)) {
			throw new IOException("cannot write " + file);
		}
	}
}
