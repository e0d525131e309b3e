package standin;

import com.js.utility.PacketHeader;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stands for the home "terminal", the Wi-Fi module in front of the air conditioners.
 * <ul>
 * <li>TCP on 127.0.0.1:20086 (home network, AimID 19) and 127.0.0.1:20088 (its set-up hotspot,
 * AimID 20): the frames NetworkUtils.sendAndReceive writes, the body encrypted with the app's own
 * com.js.aes.Jni keyed by the terminal's serial; a frame under another key is not answered.</li>
 * <li>UDP on 127.0.0.1:20086: the CMD_DEVICE_SCAN broadcast of TerminalSearchThread, answered with
 * the terminal's device element.</li>
 * </ul>
 * The commands are those XmlMessageBuilder writes, bare or in a request's params; the answers take
 * the shape XmlParser and the com.js.data handlers read; one whose dev names another serial gets
 * error 2001. The state (serial, password, Wi-Fi list,
 * air conditioners) is held in memory, seeded from stubs/services/seed.properties. The cloud
 * stand-in relays its commands to the same state through answer().
 */
public final class Terminal {

    static final int HOME_PORT = 20086;
    static final int HOTSPOT_PORT = 20088;
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final byte[] END = "jssj".getBytes(StandardCharsets.US_ASCII);
    /** Codes of a CMD_RETURN error answer. */
    static final String NO_SUCH_APPLIANCE = "2001";
    static final String UNKNOWN_COMMAND = "2002";
    static final String NONE_IN_REACH = "2003";
    static final String NO_SUCH_NETWORK = "2004";

    public final String serial;
    final String name;
    String password;
    final String version;
    final String type;
    final String isConSvr;
    /** ssid, security, quality, connected */
    final List<String[]> wifis = new ArrayList<>();
    /** Paired air conditioners by channel. */
    final Map<String, AirConditioner> appliances = new TreeMap<>();
    /** Codes of air conditioners in reach and not paired. */
    final List<String> inReach = new ArrayList<>();

    private final List<AutoCloseable> sockets = new ArrayList<>();

    Terminal(Properties seed) {
        serial = seed.getProperty("terminal.serial");
        name = seed.getProperty("terminal.name");
        password = seed.getProperty("terminal.password");
        version = seed.getProperty("terminal.version");
        type = seed.getProperty("terminal.type");
        isConSvr = seed.getProperty("terminal.isConSvr");
        for (int i = 1; seed.getProperty("terminal.wifi." + i) != null; i++) {
            wifis.add(seed.getProperty("terminal.wifi." + i).split(","));
        }
        for (String key : seed.stringPropertyNames()) {
            if (key.startsWith("appliance.")) {
                String[] v = seed.getProperty(key).split(",", 3);
                Map<String, String> status = new HashMap<>();
                for (String pair : v[2].trim().split("\\s+")) {
                    status.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                String channel = key.substring("appliance.".length());
                appliances.put(channel, new AirConditioner(channel, v[0], v[1], status));
            }
        }
        for (String code : seed.getProperty("reach", "").trim().split("\\s+")) {
            if (code.length() > 0) {
                inReach.add(code);
            }
        }
    }

    /** The air conditioner on a channel, or null. */
    public synchronized AirConditioner appliance(String channel) {
        return appliances.get(channel);
    }

    /** The terminal's password as last set or reset. */
    public synchronized String password() {
        return password;
    }

    /** The name of the Wi-Fi network the terminal is on, or null. */
    public synchronized String connectedWifi() {
        for (String[] w : wifis) {
            if ("1".equals(w[3])) {
                return w[0];
            }
        }
        return null;
    }

    void start() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        for (int port : new int[] {HOME_PORT, HOTSPOT_PORT}) {
            ServerSocket server = StandIns.bind(() -> new ServerSocket(port, 50, loopback));
            sockets.add(server);
            daemon(() -> {
                while (!server.isClosed()) {
                    Socket socket = server.accept();
                    daemon(() -> serve(socket));
                }
            });
        }
        DatagramSocket udp = StandIns.bind(() -> new DatagramSocket(new InetSocketAddress(loopback, HOME_PORT)));
        sockets.add(udp);
        daemon(() -> {
            byte[] buf = new byte[4096];
            while (!udp.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                udp.receive(packet);
                try {
                    String text = new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8);
                    if ("CMD_DEVICE_SCAN".equals(first(parse(text), "body").getAttribute("cmd"))) {
                        byte[] out = answer(text).getBytes(StandardCharsets.UTF_8);
                        udp.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
                    }
                } catch (Exception e) {
                    // not a discovery message: no answer
                }
            }
        });
    }

    void stop() throws Exception {
        for (AutoCloseable socket : sockets) {
            socket.close();
        }
    }

    interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (Exception e) {
                // a closed socket ends the loop
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** The AES key NetworkUtils makes from the serial: its bytes cut or zero-padded to 22. */
    private byte[] key() {
        byte[] key = new byte[22];
        byte[] bytes = serial.getBytes();
        System.arraycopy(bytes, 0, key, 0, Math.min(22, bytes.length));
        return key;
    }

    /** One request frame, one answer frame; then waits for the app to close. */
    private void serve(Socket socket) throws Exception {
        try (Socket s = socket) {
            s.setSoTimeout(15000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] prefix = new byte[8];
            in.readFully(prefix);
            int length = ByteBuffer.wrap(prefix, 3, 4).getInt();
            if (prefix[0] != 0x5a || prefix[1] != 0x5a || prefix[2] != 0x5a || prefix[7] != checksum(prefix)
                    || length <= 0 || length % 16 != 0 || length > 80000) {
                return;
            }
            byte[] cipher = new byte[length];
            in.readFully(cipher);
            byte[] body = new byte[length];
            if (new com.js.aes.Jni().AesDecode(key(), cipher, length, body, length) != 0
                    || ByteBuffer.wrap(body).getInt() != 0x4A53534A) {
                return;
            }
            int aimId = ByteBuffer.wrap(body, 4, 4).getInt();
            int end = lastIndexOf(body, END);
            if (end < 44) {
                return;
            }
            String reply = answer(new String(body, 44, end - 44, GB2312));
            OutputStream out = s.getOutputStream();
            out.write(frame(aimId, reply));
            out.flush();
            while (in.read() >= 0) {
                // the trailing byte of the request, then the app's close
            }
        }
    }

    private static byte checksum(byte[] frame) {
        byte sum = 0;
        for (int i = 0; i < 7; i++) {
            sum += frame[i];
        }
        return sum;
    }

    private static int lastIndexOf(byte[] data, byte[] marker) {
        for (int i = data.length - marker.length; i >= 0; i--) {
            if (data[i] == marker[0] && data[i + 1] == marker[1] && data[i + 2] == marker[2] && data[i + 3] == marker[3]) {
                return i;
            }
        }
        return -1;
    }

    /** The answer frame, laid out as NetworkUtils lays out a request. */
    private byte[] frame(int aimId, String xml) {
        byte[] data = xml.getBytes(GB2312);
        int blocklen = data.length + 80;
        ByteBuffer body = ByteBuffer.allocate(blocklen);
        body.put(new PacketHeader(aimId, data.length + 36).toBytes());
        body.put("00000000000000000000000000000000".getBytes(StandardCharsets.US_ASCII));
        body.put(data).put(END);
        body.put("00000000000000000000000000000000".getBytes(StandardCharsets.US_ASCII));
        int encLength = (blocklen + 15) / 16 * 16;
        byte[] frame = new byte[8 + encLength];
        byte[] cipher = new byte[encLength];
        new com.js.aes.Jni().AesEncode(key(), body.array(), blocklen, cipher, encLength);
        frame[0] = frame[1] = frame[2] = 0x5a;
        System.arraycopy(PacketHeader.intToBytes(encLength), 0, frame, 3, 4);
        frame[7] = checksum(frame);
        System.arraycopy(cipher, 0, frame, 8, encLength);
        return frame;
    }

    /** Answers one command, bare or in a request's params, from and to the state. */
    public synchronized String answer(String xml) throws Exception {
        Element message = parse(xml);
        if ("request".equals(message.getTagName())) {
            message = parse(unwrap(message));
        }
        Element body = first(message, "body");
        String cmd = body.getAttribute("cmd");
        String sub = message.getAttribute("sub_dev");
        // A message that names another terminal is not for this one.
        if (!message.getAttribute("dev").isEmpty() && !serial.equals(message.getAttribute("dev"))) {
            return error(message, NO_SUCH_APPLIANCE, "not this terminal");
        }
        switch (cmd) {
            case "CMD_DEVICE_SCAN":
                return reply(message, cmd, "<device name=\"" + esc(name) + "\" serial=\"" + esc(serial) + "\" port=\""
                        + HOME_PORT + "\" isConSvr=\"" + esc(isConSvr) + "\"/>");
            case "CMD_APPLIANCE_LIST": {
                StringBuilder items = new StringBuilder();
                for (AirConditioner ac : appliances.values()) {
                    items.append("<item name=\"").append(esc(URLEncoder.encode(ac.name, "UTF-8").replace("+", "%20")))
                            .append("\" code=\"").append(esc(ac.code)).append("\" chnid=\"").append(ac.channel)
                            .append("\" type=\"0\"/>");
                }
                return reply(message, cmd, items.toString());
            }
            case "CMD_QUERY_ONLINE": {
                StringBuilder devs = new StringBuilder();
                for (AirConditioner ac : appliances.values()) {
                    devs.append("<dev id=\"").append(ac.channel).append("\" status=\"1\"/>");
                }
                return reply(message, cmd, devs.toString());
            }
            case "CMD_WIFI_SCAN": {
                StringBuilder cells = new StringBuilder();
                for (int i = 0; i < wifis.size(); i++) {
                    String[] w = wifis.get(i);
                    cells.append("<wifi_param name=\"")
                            .append(Base64.getEncoder().encodeToString(w[0].getBytes(StandardCharsets.UTF_8)))
                            .append("\" quality=\"").append(w[2]).append("\" security=\"").append(w[1])
                            .append("\" mode=\"Master\" addr=\"02:00:00:00:00:0").append(i + 1).append("\" channel=\"")
                            .append(1 + 5 * i).append("\" isconnected=\"").append(w[3]).append("\" cell_num=\"")
                            .append(i + 1).append("\">").append(i + 1).append("</wifi_param>");
                }
                return reply(message, cmd, cells.toString());
            }
            case "CMD_WIFI_SET": {
                Element param = first(body, "wifi_param");
                String ssid = param.getAttribute("name");
                String[] chosen = null;
                for (String[] w : wifis) {
                    if (w[0].equals(ssid) || Base64.getEncoder().encodeToString(w[0].getBytes(StandardCharsets.UTF_8)).equals(ssid)) {
                        chosen = w;
                    }
                }
                if (chosen == null) {
                    return error(message, NO_SUCH_NETWORK, "no network " + ssid);
                }
                for (String[] w : wifis) {
                    w[3] = w == chosen ? "1" : "0";
                }
                return reply(message, "CMD_RETURN", element("code", "0") + element("code_info", "connected to " + chosen[0]));
            }
            case "CMD_SET_PASSWORD":
                password = first(body, "set_param").getAttribute("password");
                return reply(message, cmd, element("code", "0") + element("code_info", "password set"));
            case "CMD_RESET_NETPASS": {
                Element param = first(body, "set_param");
                if (!serial.equals(URLDecoder.decode(param.getAttribute("serial"), "UTF-8"))) {
                    return error(message, NO_SUCH_APPLIANCE, "not this terminal");
                }
                password = param.getAttribute("password");
                return reply(message, cmd, element("code", "0") + element("code_info", "password reset"));
            }
            case "CMD_CODE_CHECK": {
                String code = text(body, "dev_code");
                AirConditioner ac = code == null ? null : pair(code, text(body, "dev_name"));
                return reply(message, cmd, element("result", ac == null ? "0" : "1")
                        + (ac == null ? "" : element("dev_chn", ac.channel)));
            }
            case "CMD_CODE_MODI":
                if (sub.isEmpty()) {
                    // barcode maintenance: the air conditioner of this name gets the code written
                    String name = URLDecoder.decode(text(body, "dev_name"), "UTF-8");
                    for (AirConditioner ac : appliances.values()) {
                        if (ac.name.equals(name)) {
                            ac.code = text(body, "dev_code");
                            return reply(message, cmd, element("result", "1"));
                        }
                    }
                    return error(message, NO_SUCH_APPLIANCE, "no air conditioner named " + name);
                }
                break;
            case "CMD_CODE_REMOTE": {
                if (inReach.isEmpty()) {
                    return error(message, NONE_IN_REACH, "no air conditioner answers");
                }
                AirConditioner ac = pair(inReach.get(0), text(body, "dev_name"));
                return reply(message, cmd, element("dev_code", ac.code) + element("dev_chn", ac.channel));
            }
            default:
                break;
        }
        AirConditioner ac = appliances.get(sub);
        if (ac == null) {
            return error(message, NO_SUCH_APPLIANCE, "no air conditioner on channel " + sub);
        }
        switch (cmd) {
            case "CMD_QUERY":
                return reply(message, cmd, ac.status());
            case "CMD_SET":
                ac.set(body);
                return reply(message, cmd, ac.status());
            case "CMD_CODE_MODI":
                ac.name = URLDecoder.decode(text(body, "dev_name"), "UTF-8");
                return reply(message, cmd, element("result", "1"));
            case "CMD_CODE_REMOVE":
                appliances.remove(sub);
                inReach.add(ac.code);
                return reply(message, cmd, element("result", "1"));
            case "CMD_WEEKTIMING_QUERY":
                return reply(message, cmd, ac.week());
            case "CMD_WEEKTIMING_SET":
                ac.setWeek(body);
                return reply(message, cmd, element("set_resp", "1"));
            case "CMD_DEVTIME_QUERY":
                return reply(message, cmd, ac.clock());
            case "CMD_DEVTIME_SET":
                ac.setClock(first(body, "dev_time"));
                return reply(message, cmd, ac.clock());
            case "CMD_QUERY_RUNTIME":
                return reply(message, cmd, ac.runtime());
            case "CMD_QUERY_RUNPOWER":
                return reply(message, cmd, ac.power());
            case "CMD_QUERY_DEVSTATUS_1":
                return reply(message, cmd, ac.outdoor());
            case "CMD_QUERY_DEVSTATUS_2":
                return reply(message, cmd, ac.compressor());
            case "CMD_QUERY_DEVSTATUS_3":
                return reply(message, cmd, ac.indoor());
            default:
                return error(message, UNKNOWN_COMMAND, "unknown command " + cmd);
        }
    }

    /** Pairs the air conditioner in reach with this code on the next free channel; null if none is. */
    private AirConditioner pair(String code, String name) throws Exception {
        for (AirConditioner ac : appliances.values()) {
            if (ac.code.equals(code)) {
                return ac;
            }
        }
        if (!inReach.remove(code)) {
            return null;
        }
        int channel = 1;
        while (appliances.containsKey(String.valueOf(channel))) {
            channel++;
        }
        Map<String, String> status = new HashMap<>();
        status.put("temp_set", "26");
        status.put("temp_in", "26");
        status.put("temp_out", "26");
        status.put("mode", "1");
        status.put("wind", "6");
        AirConditioner ac = new AirConditioner(String.valueOf(channel), URLDecoder.decode(name, "UTF-8"), code, status);
        appliances.put(ac.channel, ac);
        return ac;
    }

    private String reply(Element request, String cmd, String content) {
        return reply(request, cmd, "NORMAL", content);
    }

    private String reply(Element request, String cmd, String bodyType, String content) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message ver=\"" + esc(version) + "\" type=\""
                + esc(request.getAttribute("type")) + "\" sub_type=\"" + esc(type) + "\" dev=\"" + esc(serial)
                + "\" sub_dev=\"" + esc(request.getAttribute("sub_dev")) + "\"><body cmd=\"" + cmd
                + "\" type=\"" + bodyType + "\" action=\"RESPONSE\">" + content + "</body></message>";
    }

    private String error(Element request, String code, String info) {
        return reply(request, "CMD_RETURN", "ERROR", element("code", code) + element("code_info", info));
    }

    /** The message a request carries in its params: raw (CDATA) or ByteEncoder's Base64. */
    static String unwrap(Element request) {
        String params = text(request, "params").trim();
        return params.startsWith("<") ? params : new String(Base64.getDecoder().decode(params), StandardCharsets.UTF_8);
    }

    static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml.trim()))).getDocumentElement();
    }

    static Element first(Element parent, String tag) {
        Node node = parent.getElementsByTagName(tag).item(0);
        return (Element) node;
    }

    /** The next element from this node on, or null. */
    static Element next(Node node) {
        while (node != null && !(node instanceof Element)) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    static String text(Element parent, String tag) {
        Element e = first(parent, tag);
        return e == null ? null : e.getTextContent();
    }

    static String element(String tag, String text) {
        return "<" + tag + ">" + esc(text) + "</" + tag + ">";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads a data file of stubs/services as properties. */
    static Properties load(String file) throws Exception {
        Properties p = new Properties();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(StandIns.dataFile(file)), StandardCharsets.UTF_8)) {
            p.load(in);
        }
        return p;
    }
}
