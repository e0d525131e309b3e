/*
 * Checks client and server certificate chains by handing them to the platform's default X509 trust
 * manager, which is looked up again on each call.
 */
package com.js.utility;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager
{
	final TlsSocketFactory owner;

	TrustAllManager(TlsSocketFactory owner)
	{
		this.owner = owner;
	}

	// Looks up the platform's default trust manager, which does the actual certificate checks
	private static X509TrustManager platformTrustManager() throws CertificateException
	{
		try
		{
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);

			// Uses the first X509TrustManager from the default factory, initialised with a null
			// KeyStore, which means the system trust store. A lookup failure becomes a
			// CertificateException, so the chain is rejected rather than accepted.
			for (TrustManager manager : factory.getTrustManagers())
			{
				if (manager instanceof X509TrustManager)
				{
					return (X509TrustManager) manager;
				}
			}
		}
		catch (GeneralSecurityException e)
		{
			throw new CertificateException(e);
		}

		throw new CertificateException("No X509TrustManager available");
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		platformTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		platformTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
    public final X509Certificate[] getAcceptedIssuers()
	{
        return null;
    }
}
