/*
 * Delegates both client and server chain checks to the platform's default X509 trust manager. That
 * manager is looked up afresh on every call.
 */
package com.js.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager HttpRequests keeps in a field nothing reads. Each check goes to the platform's
 * default trust manager, so it accepts no certificate the platform would reject.
 */
final class PlatformTrustManager implements X509TrustManager {

	private static X509TrustManager platform() throws CertificateException {
		try {
			// init with a null KeyStore loads the platform's default trust store, and the first
			// trust manager of the default algorithm is cast to X509TrustManager.
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			return (X509TrustManager) factory.getTrustManagers()[0];
		} catch (GeneralSecurityException e) {
			// If the factory cannot be set up, the error surfaces as a CertificateException, so
			// the chain is rejected rather than passed.
			throw new CertificateException(e);
		}
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		platform().checkClientTrusted(chain, authType);
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		platform().checkServerTrusted(chain, authType);
	}

	/**
	 * Reports an empty list of accepted issuers rather than the platform's own list.
	 */
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}
}
