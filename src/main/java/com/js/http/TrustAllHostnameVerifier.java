/*
 * Each call asks HttpsURLConnection for the current default verifier, so a later
 * setDefaultHostnameVerifier also changes the answers this one gives.
 */
package com.js.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The hostname verifier HttpRequests keeps in a field nothing reads. Despite its name it defers to
 * the platform's default verifier.
 */
final class TrustAllHostnameVerifier implements HostnameVerifier {

	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
