/*
 * Sends a single GET or POST through an HttpClient from HttpClientFactory. It returns a Map with
 * the body text under "httpdata" and the status code under "httpstate". The client's connection
 * manager is shut down after every call. An IOException leaves request unwrapped through rethrow,
 * even though request declares no checked exceptions.
 */
package com.js.utility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

public final class HttpHelper {

	/**
	 * Passed to HttpClientFactory.createClient. The constructor sets it to 0, and nothing in this
	 * class changes it.
	 */
	private int retries;

	public HttpHelper() {
		retries = 0;
	}

	/**
	 * Appending "" leaves the URL text unchanged, and String.valueOf turns a null url into "null".
	 * A malformed URI makes HttpGet throw IllegalArgumentException, which is rethrown as is.
	 */
	private final static HttpGet createGet(String url) {
		StringBuilder buffer = new StringBuilder(String.valueOf(url));
		buffer.append("");
		url = buffer.toString();
		try {
			return new HttpGet(url);
		} catch (IllegalArgumentException e) {
			throw e;
		}

	}

	/**
	 * Each non-null map value becomes a UTF-8 form part. The map is created empty here, so the
	 * loop adds no parts and the POST carries an empty multipart entity.
	 */
	private final static HttpPost createPost(String url) throws UnsupportedEncodingException {
		HttpPost post = new HttpPost(url);
		Map data = new HashMap();
		try {
			MultipartEntity entity = new MultipartEntity();
			for (Iterator i = data.keySet().iterator(); i.hasNext();) {
				String key = (String) i.next();
				if (data.get(key) != null) {
					StringBody body = new StringBody((String) data.get(key),
							Charset.forName("UTF-8"));
					entity.addPart(new FormBodyPart(key, body));
				}
			}

			post.setEntity(entity);
		} catch (Exception e) {
			throw e;
		}
		return post;
	}

	private final static HttpResponse execute(HttpClient client,
			HttpRequestBase request) throws IOException {
		try {
			// Expired pooled connections are closed before the request so that execute does not
			// reuse them.
			client.getConnectionManager().closeExpiredConnections();
			HttpResponse httpResponse = client.execute(request);
			return httpResponse;

		} catch (IOException e1) {
			// Aborting releases the connection held by the failed request before the IOException
			// reaches request.
			request.abort();
			throw e1;
		}

	}

	public final Map request(String type, String url) {
		try {
			Map retData = new HashMap();
			HttpEntity entity = null;
			// 定义HttpClient
			HttpClient client = HttpClientFactory.createClient(retries);
			try {
				HttpResponse httpResponse;
				// The comparison is case-sensitive: only "get" sends a GET, and any other value
				// sends a POST.
				if (type.equals("get")) {
					HttpGet get = createGet(url);
					httpResponse = execute(client, get);
				} else {
					HttpPost post = createPost(url);
					httpResponse = execute(client, post);
				}
				// 得到应答
				entity = httpResponse.getEntity();
				retData.put("httpdata", EntityUtils.toString(entity, "UTF-8"));
				retData.put("httpstate", httpResponse.getStatusLine()
						.getStatusCode());

			} catch (ConnectTimeoutException e) {
				// A connect timeout records state 17 and any other failure records 18. The
				// exception is then rethrown, so this map never reaches the caller.
				retData.put("httpdata", "");
				retData.put("httpstate", 17);
				e.printStackTrace();
				throw e;
			} catch (Exception e) {
				retData.put("httpdata", "");
				retData.put("httpstate", 18);
				e.printStackTrace();
				throw e;
			} finally {
				// 释放连接
				if (entity != null)
					entity.consumeContent();
				// The client is shut down on every path, so each call to request builds and
				// discards its own client.
				client.getConnectionManager().shutdown();
			}
			return retData;
		} catch (IOException e) {
			// With T inferred as RuntimeException, the compiler accepts throwing the IOException
			// here, and callers see the original exception object.
			throw HttpHelper.<RuntimeException>rethrow(e);
		}
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original throwable is thrown without wrapping.
		throw (T) thrown;
	}

}
