/*
 * Sends HTTP requests to a server and turns its XML replies into response objects for
 * registration, login, air-conditioner control, password changes and weather lookup. Most public
 * methods follow one path: check connectivity, open a connection through openConnection,
 * optionally write a body, record the status code, read the body with readResponseBody, then on
 * HTTP 200 feed the text through XmlParser to a handler and copy its fields across. Nothing is
 * thrown to callers; each failing stage writes a string code into the result field instead. The
 * only state carried between calls is the cookie string in ApplicationEx: a 200 reply stores it
 * through saveCookies and every later openConnection sends it back.
 */
package com.js.http;

import android.content.Context;
import android.util.Log;

import com.js.activity.ApplicationEx;
import com.js.data.ResponseResult;
import com.js.data.ResponseResultHandler;
import com.js.data.ResponseHandler;
import com.js.data.WeatherInfo;
import com.js.data.WeatherXmlHandler;
import com.js.data.ParamsText;
import com.js.data.ParamsHandler;
import com.js.data.UserInfo;
import com.js.data.UserInfoHandler;
import com.js.data.ResponseInfo;
import com.js.data.ResponseHandler2;
import com.js.data.SimpleResponse;
import com.js.utility.HttpHelper;
import com.js.utility.NetworkUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;

/**
 * Holds only static members; every call builds its own connection and its own response object.
 */
public final class HttpRequests {

	static TrustManager[] trustManagers = new PlatformTrustManager[] { new PlatformTrustManager() };
	static HostnameVerifier hostnameVerifier = new TrustAllHostnameVerifier();
	private static HashMap cache = new HashMap();

	/**
	 * 注册动作
	 * 
	 * @param context
	 *            上下文
	 * @param URL
	 *            服务器请求的URL
	 * @param postdata
	 *            表单数据
	 * @return 包含返回结果的ResponseResult对象
	 * 
	 */
	public static ResponseResult register(Context context, String URL, String postdata) {
		Log.i("用户注册", URL);
		HttpURLConnection conn = null;
		ResponseResult response = new ResponseResult();
		// Without a network the method returns 100011 at once, never contacts the server and never
		// calls setStatus.
		if (!NetworkUtils.isNetworkConnected(context)) {
			response.setResult("100011");
		} else {
			String result = "";
			try {
				// 打开连接
				conn = openConnection(URL, "POST", true);
				// openConnection returns null only when it fails before a connection object
				// exists, as with a malformed URL; a connection whose connect() failed is still
				// returned, and the later getOutputStream or getResponseCode call may then throw
				// into the catch blocks below.
				if (conn == null) {
					response.setResult("100012");
					return response;
				}
				// 写数据
				writeRequestBody(conn.getOutputStream(), postdata);
				// 读取返回值
				response.setStatus(conn.getResponseCode());
				// Read after the status is known so readResponseBody can pick the input or error
				// stream, and so cookies are saved only from a 200 reply.
				result = readResponseBody(response.getStatus(), conn);
				// 关闭连接
				conn.disconnect();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				response.setResult("100013");
			} catch (Exception e) {
				e.printStackTrace();
				response.setResult("100014");
			}
			// The catch blocks above do not return, so whenever the status is not 200 this branch
			// replaces their 100013 or 100014 with 100015; only a 200 status goes on to parsing.
			if (response.getStatus() == HttpURLConnection.HTTP_OK) {
				ResponseResultHandler handler = new ResponseResultHandler();
				try {
					// The handler's parsed response supplies code, encrypted and result,
					// overwriting any result set earlier; if parsing throws, code and encrypted
					// keep their prior values and result becomes 102.
					XmlParser.parseXml(handler, result);
					response.setCode(handler.getResponse().getCode());
					response.setEncrypted(handler.getResponse().getEncrypted());
					response.setResult(handler.getResponse().getResult());
					System.out.println("开始解析查询结果");
					System.out.println("code = " + response.getCode());
					System.out.println("encry = " + response.getEncrypted());
					System.out.println("result = " + response.getResult());
				} catch (Exception e) {
					e.printStackTrace();
					response.setResult("102");
				}
			} else {
				Log.v("HttpPost", "HttpPost has exception.");
				response.setResult("100015");
			}
		}
		return response;
	}

	/**
	 * 获取天气信息
	 * 
	 * @param URL
	 *            服务器请求的URL
	 * @return 包含天气信息的WeatherInfo对象
	 * 
	 */
	public static WeatherInfo queryWeatherInfo(String URL) {
		// Unlike the other requests this one skips the connectivity check and does not go through
		// openConnection or saveCookies; HttpHelper's map carries the body under httpdata and the
		// status under httpstate.
		WeatherInfo response = new WeatherInfo();
		HttpHelper http = new HttpHelper();
		Map map = null;
		String result = "";
		try {
			// Any failure here, including a missing httpstate entry when intValue is called,
			// leaves the status unset by this method, so the parse step below is skipped.
			map = http.request("get", URL);
			result = (String) map.get("httpdata");
			response.setHttpStatus(((Integer) map.get("httpstate"))
					.intValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (response.getHttpStatus() == HttpURLConnection.HTTP_OK) {
			try {
				// Each field of the handler's WeatherInfo is copied into the fresh response,
				// covering today, tomorrow and the day after in the same pattern.
				WeatherXmlHandler handler = new WeatherXmlHandler();
				XmlParser.parseXml(handler, result);

				// 设置属性值
				response.setProvincialCapitalCityName(handler.getInfo()
						.getProvincialCapitalCityName());

				response.setCityName(handler.getInfo().getCityName());
				response.setCityCode(handler.getInfo().getCityCode());
				response.setDatetime(handler.getInfo().getDatetime());
				response.setAirTemperature(handler.getInfo()
						.getAirTemperature());
				response.setWindDirectionPower(handler.getInfo()
						.getWindDirectionPower());
				response.setWindDirection(handler.getInfo().getWindDirection());
				response.setWindPower(handler.getInfo().getWindPower());
				response.setAirQuality(handler.getInfo().getAirQuality());
				response.setDressingIndex(handler.getInfo().getDressingIndex());
				response.setUvRadiationIntensity(handler.getInfo()
						.getUvRadiationIntensity());
				response.setHumidity(handler.getInfo().getHumidity());
				response.setWeatherCondition(handler.getInfo()
						.getWeatherCondition());
				response.setMinimumTemperature(handler.getInfo()
						.getMinimumTemperature());
				response.setMaximumTemperature(handler.getInfo()
						.getMaximumTemperature());
				response.setWindDirectionPower(handler.getInfo()
						.getWindDirectionPower());
				response.setWeatherIcon1(handler.getInfo().getWeatherIcon1());
				response.setWeatherIcon2(handler.getInfo().getWeatherIcon2());
				response.setTomorrowWeatherCondition(handler.getInfo()
						.getTomorrowWeatherCondition());
				response.setTomorrowMinimumTemperature(handler.getInfo()
						.getTomorrowMinimumTemperature());
				response.setTomorrowMaximumTemperature(handler.getInfo()
						.getTomorrowMaximumTemperature());
				response.setTomorrowWindDirectionPower(handler.getInfo()
						.getTomorrowWindDirectionPower());
				response.setTomorrowWeatherIcon1(handler.getInfo()
						.getTomorrowWeatherIcon1());
				response.setTomorrowWeatherIcon2(handler.getInfo()
						.getTomorrowWeatherIcon2());
				response.setAfterTomorrowWeatherCondition(handler.getInfo()
						.getAfterTomorrowWeatherCondition());
				response.setAfterTomorrowMinimumTemperature(handler.getInfo()
						.getAfterTomorrowMinimumTemperature());
				response.setAfterTomorrowMaximumTemperature(handler.getInfo()
						.getAfterTomorrowMaximumTemperature());
				response.setAfterTomorrowWindDirectionPower(handler.getInfo()
						.getAfterTomorrowWindDirectionPower());
				response.setAfterTomorrowWeatherIcon1(handler.getInfo()
						.getAfterTomorrowWeatherIcon1());
				response.setAfterTomorrowWeatherIcon2(handler.getInfo()
						.getAfterTomorrowWeatherIcon2());
			} catch (Exception e) {
				e.printStackTrace();
				// A parse failure is reported through code rather than through result, unlike the
				// other methods in this class.
				response.setCode("102");
			}
		}
		return response;

	}

	/**
	 * 登录并获取用户信息
	 * 
	 * @param context
	 *            上下文
	 * @param URL
	 *            服务器请求的URL
	 * @return 包含用户信息的UserInfo对象
	 * 
	 */
	public static UserInfo login(Context context, String URL) {
		Log.i("登录", URL);
		HttpURLConnection conn = null;
		UserInfo response = new UserInfo();
		if (!NetworkUtils.isNetworkConnected(context)) {
			response.setResult("100011");
		} else {
			String result = "";
			try {
				// 打开连接
				conn = openConnection(URL, "GET", false);
				if (conn == null) {
					response.setResult("100012");
					return response;
				}
				// 读取返回值
				response.setStatus(conn.getResponseCode());
				Log.i("Code", String.valueOf(response.getStatus()));
				result = readResponseBody(response.getStatus(), conn);
				// 关闭连接
				conn.disconnect();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				response.setResult("100013");
			} catch (Exception e) {
				e.printStackTrace();
				response.setResult("100014");
			}
			// As in register, a caught failure above is replaced by 100015 unless the status is
			// 200.
			if (response.getStatus() == HttpURLConnection.HTTP_OK) {
				UserInfoHandler handler = new UserInfoHandler();
				try {
					// Besides code, encrypted and result, the login reply supplies user id, params
					// id, sn, params type and params, all copied from the handler's parsed object.
					XmlParser.parseXml(handler, result);
					response.setCode(handler.getInfo().getCode());
					response.setEncrypted(handler.getInfo().getEncrypted());
					response.setResult(handler.getInfo().getResult());
					response.setUserId(handler.getInfo().getUserId());
					response.setParamsId(handler.getInfo().getParamsId());
					response.setSn(handler.getInfo().getSn());
					response.setParamsType(handler.getInfo().getParamsType());
					response.setParams(handler.getInfo().getParams());
				} catch (Exception e) {
					e.printStackTrace();
					response.setResult("102");
				}
			} else {
				Log.v("HttpPost", "HttpPost has exception.");
				response.setResult("100015");
			}
		}
		return response;
	}

	/**
	 * 读取响应主体
	 * 
	 * @param status
	 *            返回状态值
	 * @param conn
	 *            HttpURLConnection连接对象
	 * @return 响应主体
	 */
	private static String readResponseBody(int status,
			HttpURLConnection conn) {
		// Lines are appended without their line breaks, so a body of "<a>", "<b/>", "</a>" on
		// three lines reaches XmlParser as "<a><b/></a>".
		StringBuffer resposebodyTemp = new StringBuffer();
		BufferedReader in;
		try {
			// Cookies are captured before the body is read and only for a 200 status; other
			// statuses read getErrorStream, which HttpURLConnection may return as null, and the
			// resulting exception is caught so an empty string comes back.
			if (status == HttpURLConnection.HTTP_OK) {
				saveCookies(conn);
				in = new BufferedReader(new InputStreamReader(conn
						.getInputStream()));
			} else {
				in = new BufferedReader(new InputStreamReader(conn
						.getErrorStream()));
			}
			String line = in.readLine();
			while (line != null) {
				resposebodyTemp.append(line);
				line = in.readLine();
			}
			Log.i("result", resposebodyTemp.toString());
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resposebodyTemp.toString();
	}

	/**
	 * 创建HttpURLConnection连接
	 * 
	 * @param url
	 *            服务器请求地址
	 * @param requestMethod
	 *            http请求方式
	 * @param isPost
	 *            是否需要写出请求体,true:允许输出
	 * @return HttpURLConnection连接对象
	 */
	private static HttpURLConnection openConnection(final String url,
			final String requestMethod, boolean isPost) {
		URL catchURL;
		HttpURLConnection connection = null;
		try {
			catchURL = new URL(url);
			// Both branches configure the connection identically below; the https branch only
			// differs in the cast.
			if (catchURL.getProtocol().toLowerCase().equals("https")) {
				connection = (HttpsURLConnection) catchURL
						.openConnection();
			} else {
				connection = (HttpURLConnection) catchURL
						.openConnection();
			}
			// Timeouts are in milliseconds, 10 s to connect and 20 s per read; a timeout from
			// connect() below is caught here, while one from later calls reaches the caller's
			// SocketTimeoutException catch and becomes 100013.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod(requestMethod);
			connection.setDoInput(true);
			// setDoOutput has to be set before connect() for the caller's later getOutputStream to
			// succeed, so POST callers pass true.
			if (isPost)
				connection.setDoOutput(true);
			// Every request, GET included, declares an XML body type.
			connection.setRequestProperty("Content-Type", "text/xml");
			// Once a reply has stored cookies, every following request sends that whole string in
			// one cookie header.
			if (!"".equalsIgnoreCase(ApplicationEx.getInstance()
					.getCookieStore())) {
				connection.setRequestProperty("cookie",
						ApplicationEx.getInstance().getCookieStore());
			}
			// Connecting here fixes the headers, including the cookie; an error is only printed
			// and the object still returned, so a non-null result does not prove the connection
			// succeeded.
			connection.connect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return connection;
	}

	/**
	 * 写出数据
	 * 
	 * @param stream
	 *            输出流
	 * @param postData
	 *            表单数据
	 */
	private static void writeRequestBody(OutputStream stream,
			String postData) {
		try {
			// writeBytes keeps only the low eight bits of each char, so postData must be ASCII
			// text to arrive intact; closing the writer also closes the connection's output
			// stream.
			DataOutputStream writer = new DataOutputStream(stream);
			writer.writeBytes(postData);
			writer.flush();
			writer.close();
		} catch (Exception e) {
			// A write failure is only printed, and the caller still goes on to read the response
			// code.
			e.printStackTrace();
		}
	}

	/**
	 * 保存Cookies
	 * 
	 * @param conn
	 *            HttpURLConnection连接对象
	 */
	private static void saveCookies(HttpURLConnection conn) {
		// Starts at index 1 because HttpURLConnection reports the status line at index 0 with a
		// null key; the loop stops at the first null key after that.
		int i = 1;
		String cookies = "";
		for (;;) {
			String headerName = conn.getHeaderFieldKey(i);
			if (headerName == null) {
				break;
			}
			if (headerName.equalsIgnoreCase("set-cookie")) {
				// Only the part before the first semicolon is kept, so for headers "sid=ab12;
				// Path=/" and "lang=en" the loop builds "sid=ab12;lang=en;".
				String cookie = conn.getHeaderField(i);
				// 只保留name=value部分
				int end = cookie.indexOf(";");
				if (end >= 0) {
					cookie = cookie.substring(0, end);
				}
				cookies += cookie + ";";
			}
			i++;
		}
		// The stored string is replaced as a whole, never merged, and only when this reply set at
		// least one cookie, so a 200 without Set-Cookie keeps the previous cookies.
		if (!"".equals(cookies)) {
			ApplicationEx.getInstance().setCookieStore(cookies);
		}
	}

	/**
	 * 空调控制命令发送
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            请求的URL
	 * @param params
	 *            包含参数的XML文档字符串
	 * @return ParamsText 包含返回结果的ParamsText对象
	 */
	public static ParamsText controlAirConditioner(Context context,
			String url, String params) {
		Log.i("空调控制", url);
		HttpURLConnection conn = null;
		ParamsText response = new ParamsText();
		if (!NetworkUtils.isNetworkConnected(context)) {
			response.setResult("100011");
		} else {
			String result = "";
			try {
				// 打开连接
				conn = openConnection(url, "POST", true);
				if (conn == null) {
					response.setResult("100012");
					return response;
				}
				// 写数据
				HttpRequests.writeRequestBody(conn.getOutputStream(),
						params);
				// 读取返回值
				response.setStatus(conn.getResponseCode());
				result = readResponseBody(response.getStatus(), conn);
				// 关闭连接
				conn.disconnect();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				response.setResult("100013");
				// Returning here keeps 100013 for the caller; unlike register and login, this
				// method never lets the status check below overwrite a caught failure with 100015.
				return response;
			} catch (Exception e) {
				e.printStackTrace();
				response.setResult("100014");
				return response;
			}
			if (response.getStatus() == HttpURLConnection.HTTP_OK) {
				ParamsHandler handler = new ParamsHandler();
				try {
					// The handler's params object supplies code, encrypted, result and the text
					// payload returned by the control command.
					XmlParser.parseXml(handler, result);
					response.setCode(handler.getParams().getCode());
					response.setEncrypted(handler.getParams()
							.getEncrypted());
					response.setResult(handler.getParams().getResult());
					response.setText(handler.getParams().getText());
				} catch (Exception e) {
					e.printStackTrace();
					response.setResult("102");
				}
			} else {
				Log.v("HttpPost", "HttpPost has exception.");
				response.setResult("100015");
			}
		}
		return response;
	}

	/**
	 * 修改密码
	 * 
	 * @param context
	 *            上下文
	 * @param URL
	 *            服务器请求的URL
	 * @return 包含返回结果的ResponseInfo对象
	 * 
	 */
	public static ResponseInfo changePassword(Context context,
			String URL) {
		Log.i("修改密码", URL);
		HttpURLConnection conn1 = null;
		ResponseInfo response = new ResponseInfo();
		if (!NetworkUtils.isNetworkConnected(context)) {
			response.setResult("100011");
		} else {
			String result = "";
			try {
				// 打开连接
				conn1 = openConnection(URL, "GET", false);
				if (conn1 == null && conn1 == null) {
					response.setResult("100012");
					return response;
				}
				// 读取返回值
				response.setStatus(conn1.getResponseCode());
				result = readResponseBody(response.getStatus(), conn1);
				// 关闭连接
				conn1.disconnect();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				response.setResult("100013");
			} catch (Exception e) {
				e.printStackTrace();
				response.setResult("100014");
			}
			// A caught failure above is replaced by 100015 unless the status is 200; unlike
			// register, this branch logs nothing.
			if (response.getStatus() == HttpURLConnection.HTTP_OK) {
				ResponseHandler2 handler = new ResponseHandler2();
				try {
					XmlParser.parseXml(handler, result);
					response.setCode(handler.getInfo().getCode());
					response.setEncrypted(handler.getInfo()
							.getEncrypted());
					response.setResult(handler.getInfo().getResult());
					System.out.println("开始解析查询结果");
					System.out.println("code = " + response.getCode());
					System.out.println("encry = "
							+ response.getEncrypted());
					System.out.println("result = " + response.getResult());
				} catch (Exception e) {
					e.printStackTrace();
					response.setResult("102");
				}
			} else {
				response.setResult("100015");
			}
		}
		return response;
	}
	
	/**
	 * 修改密码
	 * 
	 * @param context
	 *            上下文
	 * @param URL
	 *            服务器请求的URL
	 * @return 包含返回结果的SimpleResponse对象
	 * 
	 */
	public static SimpleResponse updatePassword(Context context,
			String URL) {
		Log.i("修改密码", URL);
		HttpURLConnection conn1 = null;
		// Same flow as changePassword, except that it fills a SimpleResponse and parses the reply
		// with ResponseHandler.
		SimpleResponse response = new SimpleResponse();
		if (!NetworkUtils.isNetworkConnected(context)) {
			response.setResult("100011");
		} else {
			String result = "";
			try {
				// 打开连接
				conn1 = openConnection(URL, "GET", false);
				if (conn1 == null && conn1 == null) {
					response.setResult("100012");
					return response;
				}
				// 读取返回值
				response.setStatus(conn1.getResponseCode());
				result = readResponseBody(response.getStatus(), conn1);
				// 关闭连接
				conn1.disconnect();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				response.setResult("100013");
			} catch (Exception e) {
				e.printStackTrace();
				response.setResult("100014");
			}
			// Only a 200 status leads to parsing; parse errors set result to 102 and leave code
			// and encrypted as they were.
			if (response.getStatus() == HttpURLConnection.HTTP_OK) {
				ResponseHandler handler = new ResponseHandler();
				try {
					XmlParser.parseXml(handler, result);
					response.setCode(handler.getResponse().getCode());
					response.setEncrypted(handler.getResponse()
							.getEncrypted());
					response.setResult(handler.getResponse().getResult());
					System.out.println("开始解析查询结果");
					System.out.println("code = " + response.getCode());
					System.out.println("encry = "
							+ response.getEncrypted());
					System.out.println("result = " + response.getResult());
				} catch (Exception e) {
					e.printStackTrace();
					response.setResult("102");
				}
			} else {
				response.setResult("100015");
			}
		}
		return response;
	}	
}
