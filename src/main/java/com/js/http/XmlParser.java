/*
 * Turns XML strings from devices into data beans. Each one is parsed with SAX using a content
 * handler made for its format, and the handler's result is then copied into a new bean. Every
 * public parser follows the same path: create a fresh bean and handler, call parseXml, then read
 * the handler's parsed object field by field into the bean. parseXml catches its own exceptions,
 * so malformed XML does not throw out of these methods, and the bean reflects whatever the handler
 * collected. A failure during the copy writes "102" into one field of the bean, and which field
 * that is depends on the bean type.
 */
package com.js.http;

import com.js.data.CompressorStatus;
import com.js.data.CompressorStatusHandler;
import com.js.data.ControlCommand;
import com.js.data.ControlCommandHandler;
import com.js.data.DevTimeHandler;
import com.js.data.DevTimeInfo;
import com.js.data.DeviceInfo;
import com.js.data.DeviceInfoHandler;
import com.js.data.DeviceItemList;
import com.js.data.DeviceReport;
import com.js.data.DeviceReportHandler;
import com.js.data.DeviceResponse;
import com.js.data.DeviceResponseHandler;
import com.js.data.DeviceStatus;
import com.js.data.DeviceStatusHandler;
import com.js.data.FaultStatus;
import com.js.data.FaultStatusHandler;
import com.js.data.MessageXmlHandler;
import com.js.data.NameCodeList;
import com.js.data.OutdoorStatus;
import com.js.data.OutdoorStatusHandler;
import com.js.data.PowerReport;
import com.js.data.PowerReportHandler;
import com.js.data.RunTimeReport;
import com.js.data.RunTimeReportHandler;
import com.js.data.TextHandler;
import com.js.data.TimerInfo;
import com.js.data.TimerXmlHandler;
import com.js.data.WifiInfo2;
import com.js.data.WifiXmlHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Holds only static methods and no fields. Factories, parsers, handlers and beans are all created
 * inside each call, so one call leaves nothing behind for the next.
 */
public final class XmlParser {
	/**
	 * Reads name/code items through TextHandler and moves the collected item list into a new
	 * NameCodeList. If reading the list throws, setItems is never reached, so items stay unset and
	 * label becomes "102". There is no guard for null or empty input, so such a line goes straight
	 * to parseXml.
	 */
	public static NameCodeList parseCommon(String xml) {
		NameCodeList bean = new NameCodeList();
		TextHandler handler = new TextHandler();
		try {
			// parseXml has already printed and swallowed any parse error by this point, so an
			// exception caught below comes from reading the handler's data, not from the XML
			// syntax.
			XmlParser.parseXml(handler, xml);
			bean.setItems(handler.getData().getItems());
		} catch (Exception e) {
			e.printStackTrace();
			bean.setLabel("102");
		}
		return bean;
	}

	/**
	 * Copies the status parsed by handler into bean one field at a time, calling getStatus() again
	 * for every field, so all values come from the object the handler holds after the parse. Both
	 * parseHeader and parseHeaderSafe rely on this, so a new status field reaches their callers
	 * only if a line is added here. If one getter throws, the fields before it are already set and
	 * the rest are not.
	 */
	private static void copyFields(DeviceStatus bean,DeviceStatusHandler handler){
		bean.setVersion(handler.getStatus().getVersion());
		bean.setType(handler.getStatus().getType());
		bean.setSubType(handler.getStatus().getSubType());
		bean.setDev(handler.getStatus().getDev());
		bean.setSubDev(handler.getStatus().getSubDev());
		bean.setCmd(handler.getStatus().getCmd());
		bean.setBodyType(handler.getStatus().getBodyType());
		bean.setAction(handler.getStatus().getAction());
		bean.setTimer(handler.getStatus().getTimer());
		bean.setTimerHour(handler.getStatus().getTimerHour());
		bean.setTimerMinute(handler.getStatus().getTimerMinute());
		bean.setTimerType(handler.getStatus().getTimerType());
		bean.setTimerSubType(handler.getStatus().getTimerSubType());
		bean.setTimerOn(handler.getStatus().getTimerOn());
		bean.setTimerOnHour(handler.getStatus().getTimerOnHour());
		bean.setTimerOnMinute(handler.getStatus().getTimerOnMinute());
		bean.setTimerOnSubType(handler.getStatus().getTimerOnSubType());
		bean.setTimerOff(handler.getStatus().getTimerOff());
		bean.setTimerOffHour(handler.getStatus().getTimerOffHour());
		bean.setTimerOffMinute(handler.getStatus().getTimerOffMinute());
		bean.setTimerOffSubType(handler.getStatus().getTimerOffSubType());
		bean.setSwitchState(handler.getStatus().getSwitchState());
		bean.setMode(handler.getStatus().getMode());
		bean.setTempSet(handler.getStatus().getTempSet());
		bean.setTempIn(handler.getStatus().getTempIn());
		bean.setTempOut(handler.getStatus().getTempOut());
		bean.setWind(handler.getStatus().getWind());
		bean.setFaultCode(handler.getStatus().getFaultCode());
		bean.setCode(handler.getStatus().getCode());
		bean.setCodeInfo(handler.getStatus().getCodeInfo());
		bean.setCosySleepMode(handler.getStatus().getCosySleepMode());
		bean.setSleepRunHour(handler.getStatus().getSleepRunHour());
		bean.setSleepRunMinute(handler.getStatus().getSleepRunMinute());
		bean.setSleepRunSecond(handler.getStatus().getSleepRunSecond());
		bean.setDevFailure(handler.getStatus().getDevFailure());
		bean.setIsStop(handler.getStatus().getIsStop());
		bean.setSleepFunc(handler.getStatus().getSleepFunc());
		bean.setTurboState(handler.getStatus().getTurboState());
		bean.setTempMode(handler.getStatus().getTempMode());
	}

	/**
	 * Runs one SAX parse of line and delivers its events to handler. The handler is the only
	 * output, so callers read their result from it after this returns. A new factory and parser
	 * are built on every call. Any Exception, from parser setup or from malformed XML, is printed
	 * and swallowed. Callers therefore cannot tell from this method whether the parse succeeded,
	 * and a half-read document leaves the handler with whatever it had gathered before the error.
	 */
	public static void parseXml(ContentHandler handler, String line) {
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		// With namespace awareness on, the reader passes the namespace URI and the local name to
		// the handler's element callbacks as separate arguments, so handlers matching on the local
		// name keep working for prefixed tags.
		parserFactory.setNamespaceAware(true);
		try {
			SAXParser parser = parserFactory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			// 禁止解析外部实体
			try {
				// Both features share one try, so if the reader rejects the first one, the second
				// is never attempted either.
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
				// 解析器不支持该特性时忽略
			}
			// The handler has to be attached before parse is called. Without it, SAX events are
			// dropped and the handler stays empty.
			reader.setContentHandler(handler);
			System.out.println("开始解析文件");
			// Because the InputSource wraps a character stream, the parser reads the Java string's
			// characters directly. Any encoding named in the XML declaration therefore has no
			// effect on how the text is decoded.
			InputSource source = new InputSource(new StringReader(line));
			reader.parse(source);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses a control command. A null or empty line is not checked here and goes straight to
	 * parseXml, which prints the resulting error; the bean is then filled from whatever the
	 * handler holds. Unlike the other parsers, the catch here writes no "102" marker, so a failed
	 * copy just returns a partly filled bean.
	 */
	public static ControlCommand parseCommand(String line) {
		ControlCommand bean = new ControlCommand();
		ControlCommandHandler handler = new ControlCommandHandler();
		try {
			XmlParser.parseXml(handler, line);
			bean.setVersion(handler.getCommand().getVersion());
			bean.setRawText(handler.getCommand().getRawText());
			bean.setParsedText(handler.getCommand().getParsedText());
			bean.setFocus(handler.getCommand().getFocus());
			// The bean's name is filled from the command's switch state, not from a field named
			// name.
			bean.setName(handler.getCommand().getSwitchState());
			bean.setValue(handler.getCommand().getValue());
			bean.setMode(handler.getCommand().getMode());
			bean.setTemperature(handler.getCommand().getTemperature());
			bean.setFanSpeed(handler.getCommand().getFanSpeed());
			bean.setAirflowDirection(handler.getCommand().getAirflowDirection());
			bean.setOperation(handler.getCommand().getOperation());
			bean.setSubject(handler.getCommand().getSubject());
			bean.setCategory(handler.getCommand().getCategory());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Copies the header fields, the code and result, the device channel, code, type and version,
	 * and the setting, UART and system responses. If any getter throws, the fields copied before
	 * it stay set and result is overwritten with "102", even if it was already filled from the
	 * XML.
	 */
	public static DeviceResponse parseDeviceResponse(String line) {
		DeviceResponse bean = new DeviceResponse();
		DeviceResponseHandler handler = new DeviceResponseHandler();
		try {
			XmlParser.parseXml(handler, line);
			bean.setVersion(handler.getResponse().getVersion());
			bean.setType(handler.getResponse().getType());
			bean.setSubType(handler.getResponse().getSubType());
			bean.setDev(handler.getResponse().getDev());
			bean.setSubDev(handler.getResponse().getSubDev());
			bean.setCmd(handler.getResponse().getCmd());
			bean.setBodyType(handler.getResponse().getBodyType());
			bean.setAction(handler.getResponse().getAction());
			bean.setCode(handler.getResponse().getCode());
			bean.setCodeInfo(handler.getResponse().getCodeInfo());
			bean.setResult(handler.getResponse().getResult());
			bean.setDevChn(handler.getResponse().getDevChn());
			bean.setDevCode(handler.getResponse().getDevCode());
			bean.setSettingResponse(handler.getResponse()
					.getSettingResponse());
			bean.setUartResponse(handler.getResponse()
					.getUartResponse());
			bean.setSysResponse(handler.getResponse().getSysResponse());
			bean.setDevType(handler.getResponse().getDevType());
			bean.setDevVersion(handler.getResponse().getDevVersion());
		} catch (Exception e) {
			e.printStackTrace();
			bean.setResult("102");
		}
		return bean;
	}

	/**
	 * A null or empty line returns a blank bean before any parsing, so that case is never marked
	 * with "102" in reserved. The null test comes first, and "".equals(line) would be null-safe on
	 * its own anyway.
	 */
	public static PowerReport parsePowerReport(String line) {
		PowerReport bean = new PowerReport();
		if (line == null || "".equals(line)) {
			return bean;
		}
		PowerReportHandler handler = new PowerReportHandler();
		try {
			XmlParser.parseXml(handler, line);
			bean.setVersion(handler.getReport().getVersion());
			bean.setType(handler.getReport().getType());
			bean.setSubType(handler.getReport().getSubType());
			bean.setDev(handler.getReport().getDev());
			bean.setSubDev(handler.getReport().getSubDev());
			bean.setCmd(handler.getReport().getCmd());
			bean.setBodyType(handler.getReport().getBodyType());
			bean.setAction(handler.getReport().getAction());
			// These four power values are copied as the handler's getters return them; no unit
			// conversion or arithmetic happens here.
			bean.setTotalPowerConsume(handler.getReport().getTotalPowerConsume());
			bean.setTotalRunPower(handler.getReport().getTotalRunPower());
			bean.setCurRunPower(handler.getReport().getCurRunPower());
			bean.setCurRealTimePower(handler.getReport().getCurRealTimePower());
		} catch (Exception e) {
			e.printStackTrace();
			bean.setReserved("102");
		}
		return bean;
	}

	/**
	 * Copies the header and then three day/hour/minute/second groups: time since power-on, total
	 * run time and the current run. The test line.length() <= 0 rejects the same empty input that
	 * "".equals rejects in the other parsers.
	 */
	public static RunTimeReport parseRunTimeReport(String line) {
		RunTimeReport bean = new RunTimeReport();
		if (line == null || line.length() <= 0) {
			return bean;
		}
		RunTimeReportHandler handler = new RunTimeReportHandler();
		try {
			XmlParser.parseXml(handler, line);
			bean.setVersion(handler.getReport().getVersion());
			bean.setType(handler.getReport().getType());
			bean.setSubType(handler.getReport().getSubType());
			bean.setDev(handler.getReport().getDev());
			bean.setSubDev(handler.getReport().getSubDev());
			bean.setCmd(handler.getReport().getCmd());
			bean.setBodyType(handler.getReport().getBodyType());
			bean.setAction(handler.getReport().getAction());
			bean.setPowerOnDay(handler.getReport().getPowerOnDay());
			bean.setPowerOnHour(handler.getReport().getPowerOnHour());
			bean.setPowerOnMinute(handler.getReport().getPowerOnMinute());
			bean.setPowerOnSecond(handler.getReport().getPowerOnSecond());
			bean.setTotalRunDay(handler.getReport().getTotalRunDay());
			bean.setTotalRunHour(handler.getReport().getTotalRunHour());
			bean.setTotalRunMinute(handler.getReport().getTotalRunMinute());
			bean.setTotalRunSecond(handler.getReport().getTotalRunSecond());
			bean.setThisRunDay(handler.getReport().getThisRunDay());
			bean.setThisRunHour(handler.getReport().getThisRunHour());
			bean.setThisRunMinute(handler.getReport().getThisRunMinute());
			bean.setThisRunSecond(handler.getReport().getThisRunSecond());
		} catch (Exception e) {
			e.printStackTrace();
			bean.setReserved("102");
		}
		return bean;
	}

	/**
	 * Outdoor, compressor and fault beans name the header fields device, subDevice and command
	 * rather than dev, subDev and cmd, and on failure they write "102" into ext.
	 */
	public static OutdoorStatus parseOutdoorStatus(String line) {
		OutdoorStatus bean = new OutdoorStatus();
		if (line == null || line.length() <= 0) {
			return bean;
		}
		OutdoorStatusHandler handler = new OutdoorStatusHandler();
		try {
			XmlParser.parseXml(handler, line);
			bean.setVersion(handler.getStatus().getVersion());
			bean.setType(handler.getStatus().getType());
			bean.setSubType(handler.getStatus().getSubType());
			bean.setDevice(handler.getStatus().getDevice());
			bean.setSubDevice(handler.getStatus().getSubDevice());
			bean.setCommand(handler.getStatus().getCommand());
			bean.setBodyType(handler.getStatus().getBodyType());
			bean.setAction(handler.getStatus().getAction());
			bean.setState1(handler.getStatus().getState1());
			bean.setState2(handler.getStatus().getState2());
			bean.setState3(handler.getStatus().getState3());
			bean.setState4(handler.getStatus().getState4());
			bean.setState5(handler.getStatus().getState5());
			bean.setState6(handler.getStatus().getState6());
			bean.setFanSpeed(handler.getStatus().getFanSpeed());
			bean.setEev(handler.getStatus().getEev());
			bean.setBackTempAd(handler.getStatus().getBackTempAd());
			bean.setBusbarVoltageAd(handler.getStatus().getBusbarVoltageAd());
			bean.setIpmTemp(handler.getStatus().getIpmTemp());
		} catch (Exception e) {
			e.printStackTrace();
			bean.setExt("102");
		}
		return bean;
	}

	/**
	 * Copies the header, then compressor running and target frequency, current, total run current,
	 * AC voltage, work mode and five temperature readings (T1 to T4 and Tp). Input that is null or
	 * empty returns the bean blank, without the ext marker.
	 */
	public static CompressorStatus parseCompressorStatus(String line) {
		CompressorStatus bean = new CompressorStatus();
		if (line == null || line.length() <= 0) {
			return bean;
		}
		CompressorStatusHandler handler = new CompressorStatusHandler();
		try {
			XmlParser.parseXml(handler, line);
			bean.setVersion(handler.getStatus().getVersion());
			bean.setType(handler.getStatus().getType());
			bean.setSubType(handler.getStatus().getSubType());
			bean.setDevice(handler.getStatus().getDevice());
			bean.setSubDevice(handler.getStatus().getSubDevice());
			bean.setCommand(handler.getStatus().getCommand());
			bean.setBodyType(handler.getStatus().getBodyType());
			bean.setAction(handler.getStatus().getAction());
			bean.setCompressorRunFreq(handler.getStatus()
					.getCompressorRunFreq());
			bean.setTargetFreq(handler.getStatus().getTargetFreq());
			bean.setCompressorElec(handler.getStatus().getCompressorElec());
			bean.setTotalRunElec(handler.getStatus().getTotalRunElec());
			bean.setAcVoltage(handler.getStatus().getAcVoltage());
			bean.setWorkMode(handler.getStatus().getWorkMode());
			bean.setT1Temp(handler.getStatus().getT1Temp());
			bean.setT2Temp(handler.getStatus().getT2Temp());
			bean.setT3Temp(handler.getStatus().getT3Temp());
			bean.setT4Temp(handler.getStatus().getT4Temp());
			bean.setTpTemp(handler.getStatus().getTpTemp());
		} catch (Exception e) {
			e.printStackTrace();
			bean.setExt("102");
		}
		return bean;
	}

	/**
	 * Copies the header, then wind speed, indoor fan speed, three fault state words, two
	 * frequency-limit state words and two load state words. On any copy failure, ext is set to
	 * "102".
	 */
	public static FaultStatus parseFaultStatus(String line) {
		FaultStatus bean = new FaultStatus();
		if (line == null || line.length() <= 0) {
			return bean;
		}
		FaultStatusHandler handler = new FaultStatusHandler();
		try {
			XmlParser.parseXml(handler, line);
			bean.setVersion(handler.getStatus().getVersion());
			bean.setType(handler.getStatus().getType());
			bean.setSubType(handler.getStatus().getSubType());
			bean.setDevice(handler.getStatus().getDevice());
			bean.setSubDevice(handler.getStatus().getSubDevice());
			bean.setCommand(handler.getStatus().getCommand());
			bean.setBodyType(handler.getStatus().getBodyType());
			bean.setAction(handler.getStatus().getAction());
			bean.setWindSpeed(handler.getStatus().getWindSpeed());
			bean.setInFanSpeed(handler.getStatus().getInFanSpeed());
			bean.setFaultState1(handler.getStatus().getFaultState1());
			bean.setFaultState2(handler.getStatus().getFaultState2());
			bean.setFaultState3(handler.getStatus().getFaultState3());
			bean.setLimFreqState1(handler.getStatus().getLimFreqState1());
			bean.setLimFreqState2(handler.getStatus().getLimFreqState2());
			bean.setLoadState1(handler.getStatus().getLoadState1());
			bean.setLoadState2(handler.getStatus().getLoadState2());
		} catch (Exception e) {
			e.printStackTrace();
			bean.setExt("102");
		}
		return bean;
	}

	/**
	 * Copies the header, code and code info, and then the device clock from year down to second.
	 * Code does double duty: if the copy fails after setCode ran, for example at setYear, the
	 * parsed code is replaced by "102".
	 */
	public static DevTimeInfo parseDevTimeInfo(String line) {
		DevTimeInfo bean = new DevTimeInfo();
		if (line == null || "".equals(line)) {
			return bean;
		}
		DevTimeHandler handler = new DevTimeHandler();
		try {
			XmlParser.parseXml(handler, line);
			bean.setVersion(handler.getInfo().getVersion());
			bean.setType(handler.getInfo().getType());
			bean.setSubType(handler.getInfo().getSubType());
			bean.setDev(handler.getInfo().getDev());
			bean.setSubDev(handler.getInfo().getSubDev());
			bean.setCmd(handler.getInfo().getCmd());
			bean.setBodyType(handler.getInfo().getBodyType());
			bean.setAction(handler.getInfo().getAction());
			bean.setCode(handler.getInfo().getCode());
			bean.setCodeInfo(handler.getInfo().getCodeInfo());
			bean.setYear(handler.getInfo().getYear());
			bean.setMonth(handler.getInfo().getMonth());
			bean.setDay(handler.getInfo().getDay());
			bean.setHour(handler.getInfo().getHour());
			bean.setMinute(handler.getInfo().getMinute());
			bean.setSecond(handler.getInfo().getSecond());
		} catch (Exception e) {
			e.printStackTrace();
			bean.setCode("102");
		}
		return bean;
	}

	/**
	 * Parses timer schedules and has no guard for null or empty input. The header is copied first,
	 * then each schedule map is passed to addSchedule in list order.
	 */
	public static TimerInfo parseTimerInfo(String line) {
		TimerInfo bean = new TimerInfo();
		TimerXmlHandler handler = new TimerXmlHandler();
		try {
			XmlParser.parseXml(handler, line);
			bean.setVersion(handler.getInfo().getVersion());
			bean.setType(handler.getInfo().getType());
			bean.setSubType(handler.getInfo().getSubType());
			bean.setDev(handler.getInfo().getDev());
			bean.setSubDev(handler.getInfo().getSubDev());
			bean.setCmd(handler.getInfo().getCmd());
			bean.setBodyType(handler.getInfo().getBodyType());
			bean.setAction(handler.getInfo().getAction());
			bean.setCode(handler.getInfo().getCode());
			bean.setCodeInfo(handler.getInfo().getCodeInfo());
			List<Map<String, String>> schedules=handler.getInfo().getSchedules();
			// If an exception occurs partway through this loop, the schedules added before it stay
			// in the bean alongside code set to "102".
			for(int i=0;i<schedules.size();i++){
				bean.addSchedule(schedules.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
			bean.setCode("102");
		}
		return bean;
	}

	/**
	 * Copies the header and code fields and then each WiFi entry map in list order. A null or
	 * empty line returns a blank bean with no code marker.
	 */
	public static WifiInfo2 parseWifiInfo(String line) {
		WifiInfo2 bean = new WifiInfo2();
		if (line == null || "".equals(line)) {
			return bean;
		}
		WifiXmlHandler handler = new WifiXmlHandler();
		try {
			XmlParser.parseXml(handler, line);
			bean.setVersion(handler.getInfo().getVersion());
			bean.setType(handler.getInfo().getType());
			bean.setSubType(handler.getInfo().getSubType());
			bean.setDev(handler.getInfo().getDev());
			bean.setSubDev(handler.getInfo().getSubDev());
			bean.setCmd(handler.getInfo().getCmd());
			bean.setBodyType(handler.getInfo().getBodyType());
			bean.setAction(handler.getInfo().getAction());
			bean.setCode(handler.getInfo().getCode());
			bean.setCodeInfo(handler.getInfo().getCodeInfo());
			ArrayList<Map<String,String>> list=handler.getInfo().getWifis();
			// Entries come back from the handler as a list of string maps and are handed to
			// addWifi one at a time. An exception here keeps the entries already added.
			for(int i=0;i<list.size();i++){
				bean.addWifi(list.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
			bean.setCode("102");
		}
		return bean;
	}

	/**
	 * Parses a device status message. The whole copy is delegated to copyFields, and any exception
	 * raised there sets code to "102".
	 */
	public static DeviceStatus parseHeader(String line) {
		DeviceStatus bean = new DeviceStatus();
		DeviceStatusHandler handler = new DeviceStatusHandler();
		try {
			XmlParser.parseXml(handler, line);
			copyFields(bean, handler);
		} catch (Exception e) {
			e.printStackTrace();
			bean.setCode("102");
		}
		return bean;
	}

	/**
	 * Runs exactly the same steps as parseHeader: same handler, same copy and same failure marker.
	 * Nothing in this method adds a further check.
	 */
	public static DeviceStatus parseHeaderSafe(String line) {
		DeviceStatus bean = new DeviceStatus();
		DeviceStatusHandler handler = new DeviceStatusHandler();
		try {
			XmlParser.parseXml(handler, line);
			copyFields(bean, handler);
		} catch (Exception e) {
			e.printStackTrace();
			bean.setCode("102");
		}
		return bean;
	}

	/**
	 * Copies the gateway connection details (host, port, account and password), then the device
	 * identity (region, model, firmware, serial and location), then each item map in list order.
	 * The failure marker goes into serial, so on error the parsed serial is replaced by "102".
	 */
	public static DeviceItemList parseDeviceItemList(String line) {
		DeviceItemList bean = new DeviceItemList();
		MessageXmlHandler handler = new MessageXmlHandler();
		try {
			XmlParser.parseXml(handler, line);
			bean.setGateway(handler.getMessage().getGateway());
			bean.setHost(handler.getMessage().getHost());
			bean.setPort(handler.getMessage().getPort());
			bean.setAccount(handler.getMessage().getAccount());
			bean.setPassword(handler.getMessage().getPassword());
			bean.setRegion(handler.getMessage().getRegion());
			bean.setModel(handler.getMessage().getModel());
			bean.setFirmware(handler.getMessage().getFirmware());
			bean.setSerial(handler.getMessage().getSerial());
			bean.setLocation(handler.getMessage().getLocation());
			// Items are added one at a time through addItem. If a later step throws, the items
			// added before it remain in the bean.
			ArrayList<Map<String,String>> list=handler.getMessage().getItems();
			for(int i=0;i<list.size();i++){
				bean.addItem(list.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
			bean.setSerial("102");
		}
		return bean;
	}

	/**
	 * Copies the header and code fields, then each device map in list order through addDevice. A
	 * failure sets code to "102" and keeps any devices already added.
	 */
	public static DeviceReport parseDeviceReport(String line) {
		DeviceReport bean = new DeviceReport();
		DeviceReportHandler handler = new DeviceReportHandler();
		try {
			XmlParser.parseXml(handler, line);
			bean.setVersion(handler.getReport().getVersion());
			bean.setType(handler.getReport().getType());
			bean.setSubType(handler.getReport().getSubType());
			bean.setDevice(handler.getReport().getDevice());
			bean.setSubDevice(handler.getReport().getSubDevice());
			bean.setCommand(handler.getReport().getCommand());
			bean.setBodyType(handler.getReport().getBodyType());
			bean.setAction(handler.getReport().getAction());
			bean.setCode(handler.getReport().getCode());
			bean.setCodeInfo(handler.getReport().getCodeInfo());
			ArrayList<Map<String,String>> list=handler.getReport().getDevices();
			for(int i=0;i<list.size();i++){
				bean.addDevice(list.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
			bean.setCode("102");
		}
		return bean;
	}

	/**
	 * Copies identity fields and the isConSvr flag from the parsed device. A failure writes "102"
	 * into reserved, so the fields set before the failing getter stay in the bean.
	 */
	public static DeviceInfo parseDeviceInfo(String line) {
		DeviceInfo bean = new DeviceInfo();
		DeviceInfoHandler handler = new DeviceInfoHandler();
		try {
			XmlParser.parseXml(handler, line);
			bean.setVersion(handler.getDevice().getVersion());
			bean.setType(handler.getDevice().getType());
			bean.setSubType(handler.getDevice().getSubType());
			bean.setDev(handler.getDevice().getDev());
			bean.setSubDev(handler.getDevice().getSubDev());
			bean.setName(handler.getDevice().getName());
			bean.setSerial(handler.getDevice().getSerial());
			bean.setPort(handler.getDevice().getPort());
			bean.setIsConSvr(handler.getDevice().getIsConSvr());
		} catch (Exception e) {
			e.printStackTrace();
			bean.setReserved("102");
		}
		return bean;
	}

	

}
