package standin;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Stands for one air conditioner behind the home terminal (see Terminal): its status as the
 * terminal's messages carry it, its week timing and clock, and its run time and energy, which
 * advance with real time while it runs. The status and figures it reports are computed from this
 * state; CMD_SET and the other setting commands change it.
 */
public final class AirConditioner {

    final String channel;
    String name;
    String code;
    /** The status elements of CMD_QUERY/CMD_SET by tag: switch, mode, temp_set, wind... */
    final Map<String, String> status = new HashMap<>();
    /** timerOn and timerOff: text, hour, minute, sub_type. */
    final Map<String, String[]> timers = new HashMap<>();
    /** cosy_sleep: mode, time and the ten hourly temperatures. */
    final Map<String, String> sleep = new HashMap<>();
    /** week0..week6: on_hour, on_minute, off_hour, off_minute. */
    final String[][] week = new String[7][];

    private final double kw;
    private final double kwhBefore;
    private final long runMsBefore;
    private final long bootMs = now();
    private long runMs;
    private long onSince;
    private long sleepSince;
    private Duration clockOffset = Duration.ZERO;

    AirConditioner(String channel, String name, String code, Map<String, String> seed) {
        this.channel = channel;
        this.name = name;
        this.code = code;
        for (String tag : new String[] {"switch", "mode", "temp_set", "temp_in", "temp_out", "wind"}) {
            status.put(tag, seed.getOrDefault(tag, "0"));
        }
        for (String tag : new String[] {"sleepFunc", "turboState", "tempMode", "faultCode"}) {
            status.put(tag, "0");
        }
        timers.put("timerOn", new String[] {"0", "0", "0", "0"});
        timers.put("timerOff", new String[] {"0", "0", "0", "0"});
        sleep.put("mode", "0");
        for (int i = 0; i < 7; i++) {
            week[i] = new String[] {"0", "0", "0", "0"};
        }
        kw = Double.parseDouble(seed.getOrDefault("kw", "1"));
        kwhBefore = Double.parseDouble(seed.getOrDefault("kwh", "0"));
        runMsBefore = (long) (Double.parseDouble(seed.getOrDefault("hours", "0")) * 3600_000L);
        onSince = on() ? bootMs : 0;
    }

    /** The code on its barcode, as seeded or as barcode maintenance (CMD_CODE_MODI) last wrote it. */
    public String code() {
        return code;
    }

    /** The name CMD_CODE_CHECK/REMOTE gave it or CMD_CODE_MODI last set. */
    public String name() {
        return name;
    }

    /** A status value by its message tag (switch, mode, temp_set, temp_in, temp_out, wind...). */
    public String get(String tag) {
        return status.get(tag);
    }

    /** A cosy_sleep value as the last CMD_SET left it: mode, time or an hourly temperature (firstHourTemp...). */
    public String sleep(String key) {
        return sleep.get(key);
    }

    boolean on() {
        return "1".equals(status.get("switch"));
    }

    /** Real time: under Robolectric, System.currentTimeMillis() here would read the looper's clock. */
    private static long now() {
        return Instant.now().toEpochMilli();
    }

    /** Run time since this start, the running stretch included. */
    private long runMs() {
        return runMs + (on() ? now() - onSince : 0);
    }

    /** CMD_SET: takes each value the request carries. */
    void set(Element body) {
        boolean wasOn = on();
        for (String tag : new String[] {"switch", "mode", "temp_set", "wind", "sleepFunc", "turboState", "tempMode"}) {
            String value = Terminal.text(body, tag);
            if (value != null && value.length() > 0) {
                status.put(tag, value);
            }
        }
        if (wasOn && !on()) {
            runMs += now() - onSince;
        } else if (!wasOn && on()) {
            onSince = now();
        }
        for (String tag : new String[] {"timerOn", "timerOff"}) {
            Element timer = Terminal.first(body, tag);
            if (timer != null) {
                timers.put(tag, new String[] {timer.getTextContent(), timer.getAttribute("hour"),
                        timer.getAttribute("minute"), timer.getAttribute("sub_type")});
            }
        }
        Element cosy = Terminal.first(body, "cosy_sleep");
        if (cosy != null) {
            sleep.clear();
            sleep.put("mode", cosy.getAttribute("mode"));
            sleep.put("time", cosy.getAttribute("time"));
            for (Element hour = Terminal.next(cosy.getFirstChild()); hour != null; hour = Terminal.next(hour.getNextSibling())) {
                sleep.put(hour.getTagName(), hour.getTextContent());
            }
            sleepSince = now();
        }
    }

    /** The status elements DeviceStatusHandler reads. */
    String status() {
        StringBuilder s = new StringBuilder();
        for (String tag : new String[] {"switch", "mode", "temp_set", "temp_in", "temp_out", "wind"}) {
            s.append(Terminal.element(tag, status.get(tag)));
        }
        for (String tag : new String[] {"timerOn", "timerOff"}) {
            String[] t = timers.get(tag);
            s.append('<').append(tag).append(" hour=\"").append(Terminal.esc(t[1])).append("\" minute=\"")
                    .append(Terminal.esc(t[2])).append("\" sub_type=\"").append(Terminal.esc(t[3])).append("\">")
                    .append(Terminal.esc(t[0])).append("</").append(tag).append('>');
        }
        s.append(Terminal.element("faultCode", status.get("faultCode")));
        s.append("<devFailure isStop=\"0\">0</devFailure>");
        String sleepMode = sleep.get("mode");
        s.append(Terminal.element("cosy_sleep_mode", sleepMode));
        long slept = "0".equals(sleepMode) || !on() ? 0 : (now() - sleepSince) / 1000;
        s.append("<sleep_run_time hour=\"").append(slept / 3600).append("\" minute=\"").append(slept / 60 % 60)
                .append("\" second=\"").append(slept % 60).append("\"/>");
        for (String tag : new String[] {"sleepFunc", "turboState", "tempMode"}) {
            s.append(Terminal.element(tag, status.get(tag)));
        }
        return s.toString();
    }

    /** CMD_WEEKTIMING_SET: week0..week6 as given. */
    void setWeek(Element body) {
        for (int i = 0; i < 7; i++) {
            Element day = Terminal.first(body, "week" + i);
            if (day != null) {
                week[i] = new String[] {day.getAttribute("on_hour"), day.getAttribute("on_minute"),
                        day.getAttribute("off_hour"), day.getAttribute("off_minute")};
            }
        }
    }

    String week() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            s.append("<week").append(i).append(" on_hour=\"").append(Terminal.esc(week[i][0]))
                    .append("\" on_minute=\"").append(Terminal.esc(week[i][1])).append("\" off_hour=\"")
                    .append(Terminal.esc(week[i][2])).append("\" off_minute=\"").append(Terminal.esc(week[i][3]))
                    .append("\"/>");
        }
        return s.toString();
    }

    /** CMD_DEVTIME_SET: the clock runs on from the time given. */
    void setClock(Element time) {
        LocalDateTime set = LocalDateTime.of(Integer.parseInt(time.getAttribute("year")),
                Integer.parseInt(time.getAttribute("month")), Integer.parseInt(time.getAttribute("day")),
                Integer.parseInt(time.getAttribute("hour")), Integer.parseInt(time.getAttribute("minute")),
                Integer.parseInt(time.getAttribute("second")));
        clockOffset = Duration.between(LocalDateTime.now(), set);
    }

    String clock() {
        LocalDateTime t = LocalDateTime.now().plus(clockOffset);
        return "<dev_time year=\"" + t.getYear() + "\" month=\"" + t.getMonthValue() + "\" day=\"" + t.getDayOfMonth()
                + "\" hour=\"" + t.getHour() + "\" minute=\"" + t.getMinute() + "\" second=\"" + t.getSecond() + "\"/>";
    }

    /** CMD_QUERY_RUNTIME: since power-on, in total, and in the running stretch. */
    String runtime() {
        return span("powerOnTime", now() - bootMs) + span("totalRunTime", runMsBefore + runMs())
                + span("thisRunTime", on() ? now() - onSince : 0);
    }

    private static String span(String tag, long ms) {
        long s = ms / 1000;
        return "<" + tag + " day=\"" + s / 86400 + "\" hour=\"" + s / 3600 % 24 + "\" minute=\"" + s / 60 % 60
                + "\" second=\"" + s % 60 + "\"/>";
    }

    /** CMD_QUERY_RUNPOWER: kWh in total, since power-on and in the running stretch; kW now. */
    String power() {
        double kwhRun = kw * runMs() / 3600_000d;
        double kwhThis = on() ? kw * (now() - onSince) / 3600_000d : 0;
        return Terminal.element("totalPowerConsume", String.format("%.2f", kwhBefore + kwhRun))
                + Terminal.element("totalRunPower", String.format("%.2f", kwhRun))
                + Terminal.element("curRunPower", String.format("%.2f", kwhThis))
                + Terminal.element("curRealTimePower", String.format("%.2f", on() ? kw : 0));
    }

    /** Compressor frequency in Hz: it runs in auto, cool, dry and heat, harder the further the room is off. */
    private int frequency() {
        int mode = Integer.parseInt(status.get("mode"));
        if (!on() || mode == 5) {
            return 0;
        }
        double off = Math.abs(Double.parseDouble(status.get("temp_in")) - Double.parseDouble(status.get("temp_set")));
        return (int) Math.min(90, 30 + 10 * off);
    }

    /** An element whose attributes bit0..bit7 carry the bits of value. */
    private static String bits(String tag, int value) {
        StringBuilder s = new StringBuilder("<").append(tag);
        for (int i = 0; i < 8; i++) {
            s.append(" bit").append(i).append("=\"").append(value >> i & 1).append('"');
        }
        return s.append("/>").toString();
    }

    /** CMD_QUERY_DEVSTATUS_1: the outdoor unit. */
    String outdoor() {
        boolean running = frequency() > 0;
        boolean heating = "4".equals(status.get("mode"));
        // state 1: bit 0 compressor, bit 1 outdoor fan, bit 2 four-way valve (heating)
        return bits("outDevState1", (running ? 3 : 0) | (running && heating ? 4 : 0))
                + bits("outDevState2", 0) + bits("outDevState3", 0) + bits("outDevState4", 0)
                + bits("outDevState5", 0) + bits("outDevState6", 0)
                + Terminal.element("outDCFanSpeed", String.valueOf(running ? 300 + 5 * frequency() : 0))
                + Terminal.element("outEEVval", String.valueOf(running ? 200 + 2 * frequency() : 0))
                + Terminal.element("outBackTempADVal", String.valueOf(running ? 120 : 0))
                + Terminal.element("outBusbarVolADVal", String.valueOf(on() ? 310 : 0))
                + Terminal.element("IPMTemp", String.valueOf(running ? 40 + frequency() / 3 : 25));
    }

    /** CMD_QUERY_DEVSTATUS_2: the compressor and the unit's temperatures. */
    String compressor() {
        int f = frequency();
        double in = Double.parseDouble(status.get("temp_in"));
        double out = Double.parseDouble(status.get("temp_out"));
        double coil = f == 0 ? in : "4".equals(status.get("mode")) ? in + 20 : in - 15;
        return Terminal.element("compressorRunFreq", String.valueOf(f))
                + Terminal.element("setTargetFreq", String.valueOf(f))
                + Terminal.element("compressorElec", String.format("%.1f", f / 15d))
                + Terminal.element("outDevTotalRunElecVal", String.format("%.1f", on() ? kw * 1000 / 220 : 0))
                + Terminal.element("outDevACVoltage", "220")
                + Terminal.element("outDevWorkMode", status.get("mode"))
                + Terminal.element("t1Temp", String.valueOf(Math.round(in)))
                + Terminal.element("t2Temp", String.valueOf(Math.round(coil)))
                + Terminal.element("t3Temp", String.valueOf(Math.round(f == 0 ? out : out + 5)))
                + Terminal.element("t4Temp", String.valueOf(Math.round(out)))
                + Terminal.element("tpTemp", String.valueOf(Math.round(f == 0 ? out : 50 + f / 3d)));
    }

    /** CMD_QUERY_DEVSTATUS_3: faults, limits and loads of the indoor unit, and its fan. */
    String indoor() {
        boolean running = frequency() > 0;
        boolean fan = on();
        int wind = Integer.parseInt(status.get("wind"));
        // no faults or limits; load 1: bit 0 compressor, bit 1 indoor fan, bit 2 heating
        return bits("inFaultState1", 0) + bits("inFaultState2", 0) + bits("inFaultState3", 0)
                + bits("inLimFreqState1", 0) + bits("inLimFreqState2", 0)
                + bits("inLoadState1", (running ? 1 : 0) | (fan ? 2 : 0) | (running && "4".equals(status.get("mode")) ? 4 : 0))
                + bits("inLoadState2", 0)
                + Terminal.element("setWindSpeed", status.get("wind"))
                + Terminal.element("inFanSpeed", String.valueOf(fan ? 200 * Math.min(wind, 5) : 0));
    }
}
