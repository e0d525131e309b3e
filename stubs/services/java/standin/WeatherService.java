/*
 * Loads a city table once at construction, keyed by its first column, and after start answers each
 * getWeather request with an XML list of strings built from that city's row and the current date,
 * or with 404 and an empty body when the code is not in the table.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands for the public weather web service that WeatherThread calls,
 * http://webservice.webxml.com.cn/WebServices/WeatherWS.asmx/getWeather?theCityCode=... (the name
 * is 127.0.0.1 in stubs/services/hosts; port 80). It answers the positional list of string
 * elements that WeatherXmlHandler and WeatherInfo read, for the city code asked, from the table
 * stubs/services/cities.csv and today's date; an unknown code gets 404.
 */
final class WeatherService {

    static final int PORT = 80;
    private final Map<String, String[]> cities = new HashMap<>();
    private HttpServer server;

    WeatherService() throws Exception {
        for (String line : Files.readAllLines(StandIns.dataFile("cities.csv").toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && line.trim().length() > 0) {
                String[] v = line.split(",");
                cities.put(v[0], v);
            }
        }
    }

    void start() throws Exception {
        server = StandIns.bind(() -> HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0));
        server.createContext("/WebServices/WeatherWS.asmx/getWeather", this::handle);
        server.start();
    }

    void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) {
        try {
            String[] c = cities.get(CloudService.query(exchange.getRequestURI().getRawQuery()).get("theCityCode"));
            byte[] out = c == null ? new byte[0] : answer(c).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(c == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    /**
     * The 22 strings in WeatherInfo.setFieldByIndex's order: province, city, code, time, the
     * weather now, air and UV, advice, then per day (today, tomorrow, the day after) date and
     * condition, low/high, wind and two icons. Parts within a string are split by full-width
     * colons and semicolons, as the app splits them.
     */
    private static String answer(String[] c) {
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><ArrayOfString>");
        s.append(string(c[1])).append(string(c[2])).append(string(c[0]));
        s.append(string(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"))));
        s.append(string("Now：Temperature：" + c[3] + "；Wind：" + c[4] + "；Humidity：" + c[5]));
        s.append(string("Air quality：" + c[6] + "；UV：" + c[7]));
        s.append(string(c[8]));
        for (int day = 0; day < 3; day++) {
            int d = 9 + 6 * day;
            s.append(string(LocalDate.now().plusDays(day).format(DateTimeFormatter.ofPattern("M/d")) + " " + c[d]));
            s.append(string(c[d + 1] + "℃/" + c[d + 2] + "℃"));
            s.append(string(c[d + 3]));
            s.append(string(c[d + 4] + ".gif")).append(string(c[d + 5] + ".gif"));
        }
        return s.append("</ArrayOfString>").toString();
    }

    private static String string(String text) {
        return Terminal.element("string", text);
    }
}
