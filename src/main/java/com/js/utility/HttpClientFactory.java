/*
 * Creates a new Apache HTTP client on every call, with a 10-second connect timeout and a 20-second
 * read timeout. The thread-safe pooled connection manager lets one client serve several threads.
 * The retry handler does not repeat a request that has already been fully sent.
 */
package com.js.utility;

import java.security.KeyStore;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Builds the client HttpHelper uses: plain HTTP, and HTTPS through TlsSocketFactory, which checks
 * certificates against the platform's trust store. The argument is the retry count.
 */
final class HttpClientFactory {

	static HttpClient createClient(int retries) {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 20000);
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		// If the key store or the TLS factory cannot be built, the error is only printed and the
		// client is returned without an https scheme, so https requests fail when executed.
		try {
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(null, null);
			registry.register(new Scheme("https", new TlsSocketFactory(keyStore), 443));
		} catch (Exception e) {
			e.printStackTrace();
		}
		DefaultHttpClient client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
		client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(retries, false));
		return client;
	}
}
