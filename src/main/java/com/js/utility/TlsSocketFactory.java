/*
 * Supplies TLS sockets to the Apache HTTP client. The key store given to the constructor goes only
 * to the parent class. Both createSocket overrides instead use a private SSLContext whose trust
 * managers come from the platform's default trust store, which init with a null KeyStore selects.
 * No client keys are loaded.
 */
package com.js.utility;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TlsSocketFactory extends SSLSocketFactory 
{
	/**
	 * Initialised after super returns but before the constructor body runs, so init below always
	 * finds it.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TlsSocketFactory(KeyStore keyStore) throws KeyManagementException,
			KeyStoreException, NoSuchAlgorithmException,
			UnrecoverableKeyException 
	{
		super(keyStore);
		TrustManagerFactory trustManagerFactory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init((KeyStore) null);
		sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
	}

	@Override
	public final Socket createSocket() throws IOException 
	{
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(Socket paramSocket, String paramString, int paramInt, boolean paramBoolean) throws IOException 
	{
		// Layers TLS over an existing connected socket, for example one opened through a proxy;
		// the boolean sets whether closing the result also closes that socket.
		return sslContext.getSocketFactory().createSocket(paramSocket,paramString,paramInt,paramBoolean);
	}
}
