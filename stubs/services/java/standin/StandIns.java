package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.io.File;
import java.net.BindException;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts and stops the stand-ins in this JVM, on 127.0.0.1: the terminal (Terminal, TCP 20086 and
 * 20088, UDP 20086), the cloud service (CloudService, HTTPS 8443), the weather service
 * (WeatherService, HTTP 80) and the video camera (VideoCamera, HTTP 8080, TCP 2001), each from a
 * fresh state seeded from stubs/services. It also gives the
 * phone's Wi-Fi a loopback address and mask, so that the broadcast address the app computes from
 * DhcpInfo is 127.0.0.1.
 * <p>
 * In a Robolectric test: {@code @Rule public final StandIns standIns = new StandIns();} starts them
 * before each test and stops them after it; {@code StandIns.terminal()} is the terminal's state.
 * The start (StartApp) calls {@code StandIns.start()}.
 */
public final class StandIns extends ExternalResource {

    private static Terminal terminal;
    private static CloudService cloud;
    private static WeatherService weather;
    private static VideoCamera camera;

    public static synchronized void start() throws Exception {
        if (terminal != null) {
            return;
        }
        Properties seed = Terminal.load("seed.properties");
        terminal = new Terminal(seed);
        try {
            terminal.start();
            cloud = new CloudService(seed, terminal);
            cloud.start();
            weather = new WeatherService();
            weather.start();
            camera = new VideoCamera();
            camera.start();
        } catch (Exception e) {
            stop();
            throw e;
        }
        DhcpInfo dhcp = new DhcpInfo();
        // 127.0.0.1 and 255.255.255.255, in DhcpInfo's order (first octet lowest)
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    public static synchronized void stop() throws Exception {
        if (terminal == null) {
            return;
        }
        terminal.stop();
        if (cloud != null) {
            cloud.stop();
        }
        if (weather != null) {
            weather.stop();
        }
        if (camera != null) {
            camera.stop();
        }
        terminal = null;
        cloud = null;
        weather = null;
        camera = null;
    }

    /** The serial of the terminal the cloud binds to the user of this name, or null. */
    public static synchronized String terminalOf(String user) {
        return cloud.terminalOf(user);
    }

    /** How many snapshots the video camera has served. */
    public static synchronized int cameraFrames() {
        return camera.frames();
    }

    /** The running terminal, whose state the app's commands read and change. */
    public static synchronized Terminal terminal() {
        return terminal;
    }

    @Override
    protected void before() throws Throwable {
        start();
    }

    @Override
    protected void after() {
        try {
            stop();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A data file of stubs/services (system property standin.data names the folder). */
    static File dataFile(String name) {
        return new File(System.getProperty("standin.data", "stubs/services"), name);
    }

    /**
     * Binds a server socket, waiting up to three minutes while another test JVM on this machine holds
     * the port.
     */
    static <T> T bind(Callable<T> open) throws Exception {
        for (int tries = 0;; tries++) {
            try {
                return open.call();
            } catch (BindException e) {
                if (tries >= 900 || !String.valueOf(e.getMessage()).contains("in use")) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }
}
