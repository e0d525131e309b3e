/*
 * Builds the XML request strings the app sends. Each one is built by Android's XmlSerializer
 * writing into a StringWriter, whose contents are returned as a String. Most builders share one
 * frame: writeMessageHeader starts the document and opens a message element carrying version and
 * device attributes, then a body element carrying the command. The builder then adds its own
 * children, and writeMessageFooter closes both elements and ends the document. buildParamsRequest
 * and buildRegisterRequest instead write a request root with fixed code, encry and reply
 * attributes. Header and footer calls must pair on the same serializer, and every serializer
 * exception reaches callers as an unchecked RuntimeException.
 */
package com.js.xml;

import android.util.Xml;

import com.js.activity.ApplicationEx;
import com.js.data.DefaultSettings;
import com.js.data.DeviceStatus;
import com.js.utility.ByteEncoder;
import com.js.utility.Md5Hasher;

import java.io.StringWriter;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * All members are static and create a fresh serializer per call, so calls share no state except
 * the version flags read from ApplicationEx.
 */
public final class XmlMessageBuilder {
	/**
	 * Writes only the shared frame, so body has attributes but no children. For the same arguments
	 * the result is identical to buildInfoRequest, buildQueryRequest and buildHeaderOnlyRequest.
	 */
	public static String buildPingRequest(String dev, String subDev,
			String cmd) {
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			writeMessageHeader(serializer, dev, subDev, cmd);
			writeMessageFooter(serializer);
			// The string is read only after writeMessageFooter, whose endDocument flushes the
			// serializer; reading earlier could miss buffered output.
			String xml = writer.toString();
			return xml;
		} catch (Exception e) {
			// Serializer IOException, IllegalArgumentException or IllegalStateException is
			// rethrown unchecked, so callers need no checked-exception handling.
			throw new RuntimeException(e);
		}
	}

	public static String buildInfoRequest(String dev, String subDev,
			String cmd) {
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			writeMessageHeader(serializer, dev, subDev, cmd);
			writeMessageFooter(serializer);
			String xml = writer.toString();
			return xml;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String buildQueryRequest(String dev, String subDev,
			String cmd) {
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			writeMessageHeader(serializer, dev, subDev, cmd);
			writeMessageFooter(serializer);
			String xml = writer.toString();
			return xml;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Adds dev_code, dev_name and dev_type as children of body, in that order. Each is skipped
	 * entirely when its argument is null, so passing all three as null yields the bare frame.
	 */
	public static String buildDeviceInfoRequest(String dev,
			String subDev, String cmd, String devCode,
			String devName, String devType) {
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			writeMessageHeader(serializer, dev, subDev,
					cmd);
			if (devCode != null) {
				serializer.startTag("", "dev_code");
				serializer.text(devCode);
				serializer.endTag("", "dev_code");
			}
			if (devName != null) {
				serializer.startTag("", "dev_name");
				serializer.text(devName);
				serializer.endTag("", "dev_name");
			}
			if (devType != null) {
				serializer.startTag("", "dev_type");
				serializer.text(devType);
				serializer.endTag("", "dev_type");
			}
			writeMessageFooter(serializer);
			String xml = writer.toString();
			return xml;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The command is fixed rather than passed in. set_param is always written, and it has no
	 * attributes when password is null.
	 */
	public static String buildSetPasswordRequest(String dev,
			String subDev, String password) {
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			writeMessageHeader(serializer, dev, subDev,
					"CMD_SET_PASSWORD");
			// Attributes must be written after startTag and before endTag or any content, which is
			// why the password attribute sits between these two calls.
			serializer.startTag("", "set_param");
			if (password != null) {
				serializer.attribute("", "password", password);
			}
			serializer.endTag("", "set_param");
			writeMessageFooter(serializer);
			String xml = writer.toString();
			return xml;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Like buildSetPasswordRequest, but with a caller-chosen command and up to three set_param
	 * attributes. They are written in the order serial, username, password, and each is dropped
	 * when null.
	 */
	public static String buildSetParamRequest(String dev,
			String subDev, String cmd, String serial,
			String username, String password) {
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			writeMessageHeader(serializer, dev, subDev,
					cmd);
			serializer.startTag("", "set_param");
			if (serial != null) {
				serializer.attribute("", "serial", serial);
			}
			if (username != null) {
				serializer.attribute("", "username", username);
			}
			if (password != null) {
				serializer.attribute("", "password", password);
			}
			serializer.endTag("", "set_param");
			writeMessageFooter(serializer);
			String xml = writer.toString();
			return xml;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String buildHeaderOnlyRequest(String dev,
			String subDev, String cmd) {
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			writeMessageHeader(serializer, dev, subDev,
					cmd);
			writeMessageFooter(serializer);
			String xml = writer.toString();
			return xml;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts the document and opens the message and body elements. */
	private static void writeMessageHeader(XmlSerializer serializer,
			String dev, String subDev, String cmd) {
		try {
			serializer.startDocument("UTF-8", true);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		try {
			serializer.startTag("", "message");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// The version is read from the static ApplicationEx.newVersion field at every call: true
		// gives ver 1.1, false gives 1.0.
		if (ApplicationEx.newVersion) {
			try {
				serializer.attribute("", "ver", "1.1");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} else {
			try {
				serializer.attribute("", "ver", "1.0");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		try {
			serializer.attribute("", "type", "1");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		try {
			serializer.attribute("", "sub_type", "1");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// dev and sub_dev are optional, and a null leaves the attribute out rather than writing an
		// empty value. For example, dev A, subDev null and cmd C give message attributes ver, type
		// 1, sub_type 1 and dev A, then body with cmd C, type NORMAL and action SET.
		if (dev != null)
			try {
				serializer.attribute("", "dev", dev);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		if (subDev != null)
			try {
				serializer.attribute("", "sub_dev", subDev);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		// body is left open on return so callers can append children. Its attributes must all be
		// written here, before the caller writes anything inside it.
		try {
			serializer.startTag("", "body");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (cmd != null)
			try {
				serializer.attribute("", "cmd", cmd);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		try {
			// type and action on body are fixed at NORMAL and SET whatever cmd is.
			serializer.attribute("", "type", "NORMAL");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		try {
			serializer.attribute("", "action", "SET");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Closes the body and message elements and ends the document. */
	private static void writeMessageFooter(XmlSerializer serializer) {
		// Closes in reverse order of writeMessageHeader, body before message.
		try {
			serializer.endTag("", "body");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		try {
			serializer.endTag("", "message");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		try {
			// endDocument closes any tags still open and flushes output into the writer.
			serializer.endDocument();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Writes no message frame, so there are no dev, cmd or ver attributes; the root is request
	 * with code 0, encry 0 and reply 1. When params is null the body stays empty.
	 */
	public static String buildParamsRequest(String params) {
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "request");
			serializer.attribute("", "code", "0");
			serializer.attribute("", "encry", "0");
			serializer.attribute("", "reply", "1");
			serializer.startTag("", "body");
			if (params != null) {
				// The params element appears only for non-null params. Its content form depends on
				// ApplicationEx.isNewVersion(), a separate check from the newVersion field read by
				// writeMessageHeader.
				serializer.startTag("", "params");
				ApplicationEx.getInstance();
				// Newer versions send the params raw, older ones encoded
				if (ApplicationEx.isNewVersion()) {
					// In this branch the text goes into a CDATA section, so it is written without
					// escaping.
					serializer.cdsect(params);
				} else {
					// getBytes() without a charset uses the platform default, so the bytes handed
					// to ByteEncoder depend on that default.
					String encoded = ByteEncoder.encode(params.getBytes());
					serializer.text(encoded);
				}
				serializer.endTag("", "params");
			}
			serializer.endTag("", "body");
			serializer.endTag("", "request");
			serializer.endDocument();
			String xml = writer.toString();
			return xml;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * weekList is a raw List of raw Maps, and each entry becomes an element named week plus its
	 * index: week0 for the first, week1 for the second, and so on. An empty list yields the bare
	 * frame, and a null list gives a NullPointerException wrapped in RuntimeException.
	 */
	public static String buildWeekScheduleRequest(String dev,
			String subDev, String cmd,
			List weekList) {
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			writeMessageHeader(serializer, dev, subDev,
					cmd);
			// The loop has no condition; it ends only through this return once i reaches the list
			// size, which is also where the footer is written.
			for (int i = 0;; i++) {
				if (i >= weekList.size()) {
					writeMessageFooter(serializer);
					String xml = writer.toString();
					return xml;
				}
				Map day = (Map) weekList
						.get(i);
				// Values are cast to String, so a map holding another type fails with
				// ClassCastException. A missing key gives null, and the matching attribute is
				// skipped.
				String onHour = (String) day.get("on_hour");
				String onMinute = (String) day.get("on_minute");
				String offHour = (String) day.get("off_hour");
				String offMinute = (String) day.get("off_minute");
				serializer.startTag("", "week" + String.valueOf(i));
				if (onHour != null) {
					serializer.attribute("", "on_hour", onHour);
				}
				if (onMinute != null) {
					serializer.attribute("", "on_minute", onMinute);
				}
				if (offHour != null) {
					serializer.attribute("", "off_hour", offHour);
				}
				if (offMinute != null) {
					serializer.attribute("", "off_minute", offMinute);
				}
				serializer.endTag("", "week" + String.valueOf(i));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The six date parts go out as dev_time attributes exactly as given, with no range checks or
	 * padding. Any null part is left out, while dev_time itself is always written.
	 */
	public static String buildDeviceTimeRequest(String dev,
			String subDev, String cmd, String year,
			String month, String day, String hour,
			String minute, String second) {
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			writeMessageHeader(serializer, dev, subDev,
					cmd);
			serializer.startTag("", "dev_time");
			if (year != null) {
				serializer.attribute("", "year", year);
			}
			if (month != null) {
				serializer.attribute("", "month", month);
			}
			if (day != null) {
				serializer.attribute("", "day", day);
			}
			if (hour != null) {
				serializer.attribute("", "hour", hour);
			}
			if (minute != null) {
				serializer.attribute("", "minute", minute);
			}
			if (second != null) {
				serializer.attribute("", "second", second);
			}
			serializer.endTag("", "dev_time");
			writeMessageFooter(serializer);
			String xml = writer.toString();
			return xml;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * wifi_param carries name, quality, security and passwd as attributes, in that order, and
	 * wifiParam as its text content.
	 */
	public static String buildWifiConfigRequest(String dev,
			String subDev, String cmd, String wifiParam,
			String name, String quality, String security,
			String passwd) {
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			writeMessageHeader(serializer, dev, subDev,
					cmd);
			serializer.startTag("", "wifi_param");
			if (name != null) {
				serializer.attribute("", "name", name);
			}
			if (quality != null) {
				serializer.attribute("", "quality", quality);
			}
			if (security != null) {
				serializer.attribute("", "security", security);
			}
			if (passwd != null) {
				serializer.attribute("", "passwd", passwd);
			}
			// The text must follow all attributes, since the serializer accepts no attribute once
			// content has been written into the element.
			if (wifiParam != null) {
				serializer.text(wifiParam);
			}
			serializer.endTag("", "wifi_param");
			writeMessageFooter(serializer);
			String xml = writer.toString();
			return xml;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same shape as buildWifiConfigRequest, but with only quality and cell_num attributes ahead of
	 * the optional text.
	 */
	public static String buildWifiQualityRequest(String dev,
			String subDev, String cmd, String wifiParam,
			String quality, String cellNum) {
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			writeMessageHeader(serializer, dev, subDev,
					cmd);
			serializer.startTag("", "wifi_param");
			if (quality != null) {
				serializer.attribute("", "quality", quality);
			}
			if (cellNum != null) {
				serializer.attribute("", "cell_num", cellNum);
			}
			if (wifiParam != null) {
				serializer.text(wifiParam);
			}
			serializer.endTag("", "wifi_param");
			writeMessageFooter(serializer);
			String xml = writer.toString();
			return xml;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Body children follow a fixed order. First come switch, mode, temp_set and wind when
	 * non-null, then btnSound with text 1 every time. Next come optional timerOn, timerOff and
	 * cosy_sleep, chosen by the three flags. Last come sleepFunc, turboState and tempMode, which
	 * are always present and empty when their value is null.
	 */
	public static String buildDeviceStatusRequest(String dev,
			String subDev, String cmd,
			DeviceStatus status,
			DefaultSettings settings, boolean withTimerOn,
			boolean withTimerOff, boolean withCosySleep) {
		StringWriter writer = new StringWriter();
		// These getters run outside the try, so a null status raises NullPointerException directly
		// rather than wrapped.
		String switchState = status.getSwitchState();
		String mode = status.getMode();
		String tempSet = status.getTempSet();
		String wind = status.getWind();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			writeMessageHeader(serializer, dev, subDev,
					cmd);
			if (switchState != null) {
				serializer.startTag("", "switch");
				serializer.text(switchState);
				serializer.endTag("", "switch");
			}
			if (mode != null) {
				serializer.startTag("", "mode");
				serializer.text(mode);
				serializer.endTag("", "mode");
			}
			if (tempSet != null) {
				serializer.startTag("", "temp_set");
				serializer.text(tempSet);
				serializer.endTag("", "temp_set");
			}
			if (wind != null) {
				serializer.startTag("", "wind");
				serializer.text(wind);
				serializer.endTag("", "wind");
			}
			serializer.startTag("", "btnSound");
			serializer.text("1");
			serializer.endTag("", "btnSound");
			// Both timer elements take sub_type from the same getTimerSubType value, so when both
			// are written they carry the same sub_type.
			if (withTimerOn) {
				String timerOn = status.getTimerOn();
				String timerOnHour = status.getTimerOnHour();
				String timerOnMinute = status.getTimerOnMinute();
				String timerOnSubType = status.getTimerSubType();
				serializer.startTag("", "timerOn");
				if (timerOnHour != null) {
					serializer.attribute("", "hour", timerOnHour);
				}
				if (timerOnMinute != null) {
					serializer.attribute("", "minute", timerOnMinute);
				}
				if (timerOnSubType != null) {
					serializer.attribute("", "sub_type", timerOnSubType);
				}
				if (timerOn != null) {
					serializer.text(timerOn);
				}
				serializer.endTag("", "timerOn");
			}
			if (withTimerOff) {
				String timerOff = status.getTimerOff();
				String timerOffHour = status.getTimerOffHour();
				String timerOffMinute = status.getTimerOffMinute();
				String timerOffSubType = status.getTimerSubType();
				serializer.startTag("", "timerOff");
				if (timerOffHour != null) {
					serializer.attribute("", "hour", timerOffHour);
				}
				if (timerOffMinute != null) {
					serializer.attribute("", "minute", timerOffMinute);
				}
				if (timerOffSubType != null) {
					serializer.attribute("", "sub_type", timerOffSubType);
				}
				if (timerOff != null) {
					serializer.text(timerOff);
				}
				serializer.endTag("", "timerOff");
			}
			// settings is read only when withCosySleep is true, so it may be null otherwise. A
			// failure inside is wrapped here and then wrapped again by the outer catch.
			if (withCosySleep) {
				try {
					String sleepMode = settings.defaultCode;
					String sleepTime = settings.defaultLimit;
					String temp1 = settings.defaultTemp1;
					String temp2 = settings.defaultTemp2;
					String temp3 = settings.defaultTemp3;
					String temp4 = settings.defaultTemp4;
					String temp5 = settings.defaultTemp5;
					String temp6 = settings.defaultTemp6;
					String temp7 = settings.defaultTemp7;
					String temp8 = settings.defaultTemp8;
					String temp9 = settings.defaultTemp9;
					String temp10 = settings.defaultTemp10;
					serializer.startTag("", "cosy_sleep");
					// A null mode leaves cosy_sleep empty, and mode 0 gives only the mode
					// attribute. Mode 1, time 8 and temp1 26 with the other temperatures null give
					// cosy_sleep with mode 1 and time 8 holding a single firstHourTemp of 26.
					if (sleepMode != null) {
						serializer.attribute("", "mode", sleepMode);
						// Mode "0" means cosy sleep is off, so no hourly temperatures
						if (!sleepMode.equals("0")) {
							// time is an attribute, so it must be written before the first
							// hour-temperature child opens.
							if (sleepTime != null) {
								serializer.attribute("", "time", sleepTime);
							}
							if (temp1 != null) {
								serializer.startTag("", "firstHourTemp");
								serializer.text(temp1);
								serializer
										.endTag("", "firstHourTemp");
							}
							if (temp2 != null) {
								serializer
										.startTag("", "secondHourTemp");
								serializer.text(temp2);
								serializer
										.endTag("", "secondHourTemp");
							}
							if (temp3 != null) {
								serializer
										.startTag("", "thirdHourTemp");
								serializer.text(temp3);
								serializer.endTag("", "thirdHourTemp");
							}
							if (temp4 != null) {
								serializer.startTag("",
										"fourthHourTemp");
								serializer.text(temp4);
								serializer.endTag("", "fourthHourTemp");
							}
							if (temp5 != null) {
								serializer
										.startTag("", "fifthHourTemp");
								serializer.text(temp5);
								serializer.endTag("", "fifthHourTemp");
							}
							if (temp6 != null) {
								serializer.startTag("", "sixthHourTemp");
								serializer.text(temp6);
								serializer.endTag("", "sixthHourTemp");
							}
							if (temp7 != null) {
								serializer.startTag("",
										"seventhHourTemp");
								serializer.text(temp7);
								serializer
										.endTag("", "seventhHourTemp");
							}
							if (temp8 != null) {
								serializer.startTag("",
										"eighthHourTemp");
								serializer.text(temp8);
								serializer.endTag("", "eighthHourTemp");
							}
							if (temp9 != null) {
								serializer.startTag("",
										"ninethHourTemp");
								serializer.text(temp9);
								serializer.endTag("", "ninethHourTemp");
							}
							if (temp10 != null) {
								serializer
										.startTag("", "tenthHourTemp");
								serializer.text(temp10);
								serializer.endTag("", "tenthHourTemp");
							}
						}
					}
					serializer.endTag("", "cosy_sleep");
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			// These three elements are written on every call, unlike the conditional ones above,
			// and hold no text when the getter returns null.
			String sleepFunc = status.getSleepFunc();
			serializer.startTag("", "sleepFunc");
			if (sleepFunc != null) {
				serializer.text(sleepFunc);
			}
			serializer.endTag("", "sleepFunc");
			String turboState = status.getTurboState();
			serializer.startTag("", "turboState");
			if (turboState != null) {
				serializer.text(turboState);
			}
			serializer.endTag("", "turboState");
			String tempMode = status.getTempMode();
			serializer.startTag("", "tempMode");
			if (tempMode != null) {
				serializer.text(tempMode);
			}
			serializer.endTag("", "tempMode");
			writeMessageFooter(serializer);
			return writer.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Uses the request root rather than the message frame. The name, hashed password, device,
	 * model and verify attributes come first, then six children that each hold the same fixed
	 * text. The plain password is never written.
	 */
	public static String buildRegisterRequest(String name,
			String password, String device) {
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "request");
			serializer.attribute("", "code", "0");
			serializer.attribute("", "encry", "0");
			serializer.attribute("", "reply", "1");
			serializer.startTag("", "body");
			serializer.startTag("", "register");
			// The password is sent as a keyed hash of "name:password"
			String credentials = new StringBuilder(String.valueOf(name))
					.append(":").append(password).toString();
			// String.valueOf and append turn a null name or password into the text null, so name a
			// and password pw hash a:pw, while name a with a null password hashes a:null. The hash
			// uses a fixed key supplied here.
			String hashedPassword = new Md5Hasher().hash(credentials, "HASH_KEY_PLACEHOLDER");
			serializer.attribute("", "name", name);
			serializer.attribute("", "password", hashedPassword);
			serializer.attribute("", "device", device);
			serializer.attribute("", "model", "Lowcost");
			serializer.attribute("", "verify", "0");
			serializer.startTag("", "mobile");
			serializer.text("xxx");
			serializer.endTag("", "mobile");
			serializer.startTag("", "verbytes");
			serializer.text("xxx");
			serializer.endTag("", "verbytes");
			serializer.startTag("", "verval");
			serializer.text("xxx");
			serializer.endTag("", "verval");
			serializer.startTag("", "question");
			serializer.text("xxx");
			serializer.endTag("", "question");
			serializer.startTag("", "answer");
			serializer.text("xxx");
			serializer.endTag("", "answer");
			serializer.startTag("", "email");
			serializer.text("xxx");
			serializer.endTag("", "email");
			serializer.endTag("", "register");
			serializer.endTag("", "body");
			serializer.endTag("", "request");
			serializer.endDocument();
			String xml = writer.toString();
			return xml;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
