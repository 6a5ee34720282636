/*
 * STAND-IN for the platform's android.net.http.AndroidHttpClient, which the Android class path
 * used here (Robolectric's android-all) no longer holds. Written from this project's callers
 * (newInstance("Android"), execute(HttpGet), close()), not from the platform's source. It hands
 * each request on to Apache httpclient 4.5. Like the platform class it refuses to run on the main
 * thread, so callers keep making their requests from worker threads.
 *
 * android-all also holds a few old org.apache.http classes (conn.ssl.*, ConnectTimeoutException,
 * params.*) that win over httpclient's under Robolectric. httpclient's own SSL socket factory
 * cannot load against them, so https goes through the small TLS factory below (JDK default trust
 * store, so -Djavax.net.ssl.trustStore applies; host names are checked), and an error raised by
 * the mismatch while a request runs reaches the caller as an IOException.
 */
package android.net.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

import android.os.Looper;

public final class AndroidHttpClient {

	// One minute to connect and one minute of silence before a read gives up.
	private static final int TIMEOUT_MS = 60 * 1000;

	private final CloseableHttpClient client;

	private AndroidHttpClient(CloseableHttpClient client) {
		this.client = client;
	}

	/** A new client that sends the given User-Agent. Close it when done. */
	public static AndroidHttpClient newInstance(String userAgent) {
		RequestConfig config = RequestConfig.custom()
				.setConnectTimeout(TIMEOUT_MS)
				.setSocketTimeout(TIMEOUT_MS)
				.build();
		Registry<ConnectionSocketFactory> schemes = RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory())
				.register("https", new TlsSocketFactory())
				.build();
		return new AndroidHttpClient(HttpClientBuilder.create()
				.setConnectionManager(new PoolingHttpClientConnectionManager(schemes))
				.setUserAgent(userAgent)
				.setDefaultRequestConfig(config)
				.build());
	}

	/**
	 * Runs the request and returns its response; the caller reads and consumes the entity.
	 * Throws a RuntimeException on the main thread.
	 */
	public HttpResponse execute(HttpUriRequest request) throws IOException {
		Looper looper = Looper.myLooper();
		if (looper != null && looper == Looper.getMainLooper()) {
			throw new RuntimeException("This thread forbids HTTP requests");
		}
		try {
			return client.execute(request);
		} catch (NoSuchMethodError e) {
			throw new IOException(e);
		} catch (NoSuchFieldError e) {
			throw new IOException(e);
		}
	}

	/** Releases the client's connections. */
	public void close() {
		try {
			client.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** TLS over the JDK's default SSL socket factory, with the host name checked. */
	private static final class TlsSocketFactory implements LayeredConnectionSocketFactory {

		@Override
		public Socket createSocket(HttpContext context) throws IOException {
			return new Socket();
		}

		@Override
		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
				InetSocketAddress localAddress, HttpContext context) throws IOException {
			Socket plain = socket != null ? socket : createSocket(context);
			if (localAddress != null) {
				plain.bind(localAddress);
			}
			plain.connect(remoteAddress, connectTimeout);
			return createLayeredSocket(plain, host.getHostName(), remoteAddress.getPort(), context);
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
			SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
			SSLParameters parameters = ssl.getSSLParameters();
			parameters.setEndpointIdentificationAlgorithm("HTTPS");
			ssl.setSSLParameters(parameters);
			ssl.startHandshake();
			return ssl;
		}
	}
}
