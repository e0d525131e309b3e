/*
 * Serves a JPEG frame drawn on the fly for each snapshot request over HTTP, and on a separate
 * control socket reports the running frame count to connected clients, serving one client at a
 * time; start binds both listeners and stop closes them.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.imageio.ImageIO;

/**
 * Stands for the network camera that VideoActivity watches (a device): HTTP on 127.0.0.1:8080
 * answers GET /?action=snapshot with a JPEG frame, and TCP 127.0.0.1:2001 is its control socket,
 * which writes one line per frame taken. Each frame is drawn anew: a bar that moves one step per
 * snapshot over a background whose colour follows the frame number.
 */
final class VideoCamera {

    static final int SNAPSHOT_PORT = 8080;
    static final int CONTROL_PORT = 2001;
    private HttpServer server;
    private ServerSocket control;
    private volatile int frames;

    void start() throws Exception {
        server = StandIns.bind(() -> HttpServer.create(new InetSocketAddress("127.0.0.1", SNAPSHOT_PORT), 0));
        server.createContext("/", this::snapshot);
        server.start();
        control = StandIns.bind(() -> new ServerSocket(CONTROL_PORT, 5, InetAddress.getByName("127.0.0.1")));
        Thread accept = new Thread(this::acceptControl, "camera-control");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() throws Exception {
        if (server != null) {
            server.stop(0);
        }
        if (control != null) {
            control.close();
        }
    }

    /** How many snapshots were served. */
    int frames() {
        return frames;
    }

    private void snapshot(HttpExchange exchange) {
        try {
            if (!"action=snapshot".equals(exchange.getRequestURI().getRawQuery())) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            int n = frames++;
            BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB((n % 36) / 36f, 0.5f, 0.9f)));
            g.fillRect(0, 0, 160, 120);
            g.setColor(Color.DARK_GRAY);
            g.fillRect((n * 8) % 160, 40, 16, 40);
            g.dispose();
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", jpeg);
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, jpeg.size());
            try (OutputStream out = exchange.getResponseBody()) {
                jpeg.writeTo(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private void acceptControl() {
        while (!control.isClosed()) {
            try (Socket client = control.accept(); PrintWriter out = new PrintWriter(client.getOutputStream(), true)) {
                int told = -1;
                while (!out.checkError()) {
                    if (frames != told) {
                        told = frames;
                        out.println("frame " + told);
                    }
                    Thread.sleep(200);
                }
            } catch (Exception e) {
                // the app closed the control socket, or the stand-in stopped
            }
        }
    }
}
