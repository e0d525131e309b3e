/*
 * Converts a solar date to a lunar year, month, day and leap flag. It counts whole days from
 * 1900-01-31 and walks YEAR_INFO first year by year, then month by month. The constructor does
 * this work once. The text methods only format the stored fields, and the static helpers build a
 * LunarCalendar or format the solar date. A year of 0 marks a day outside the range, and every
 * text method checks for it before formatting.
 */
package com.js.calendar.text;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The Chinese lunar date of a solar day, from 1900-01-31 (the first day of lunar year 1900) to the
 * end of 2100. A day outside that range has no lunar date: its texts are empty.
 */
public final class LunarCalendar {

    /**
     * One entry per lunar year from 1900: bits 0 to 3 give the leap month (0 for none), bits 15
     * down to 4 are set for the 30-day months 1 to 12, and bit 16 is set when the leap month has
     * 30 days.
     */
    private static final int[] YEAR_INFO = {
        0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
        0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
        0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
        0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
        0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
        0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
        0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
        0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
        0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
        0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
        0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
        0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
        0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
        0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
        0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
        0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
        0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
        0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
        0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
        0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
        0x0d520,
    };

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿"};
    private static final String[] UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";

    /**
     * This divides exactly in dayNumber, because its times are UTC midnights, which have no
     * daylight-saving shifts.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Stays 0 when the constructor returns early, which the text methods treat as having no lunar
     * date.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Set when the day falls in the year's leap month, which the constructor places right after
     * the regular month with the same number.
     */
    private boolean leap;

    /**
     * Takes the year, month and day of the calendar; its time of day and time zone play no part.
     */
    public LunarCalendar(Calendar solar) {
        // This is the day count from the first lunar new year. 1900-01-31 gives 0, which becomes
        // 正月初一 of 1900. 1900-02-01 gives 1, which becomes 正月初二.
        int offset = (int) (dayNumber(solar.get(Calendar.YEAR), solar.get(Calendar.MONTH), solar.get(Calendar.DAY_OF_MONTH))
                - dayNumber(1900, Calendar.JANUARY, 31));
        // A day before 1900-01-31 leaves year at 0.
        if (offset < 0) {
            return;
        }
        int y = 1900;
        // Subtracts whole lunar years while the remaining offset still covers one. Afterwards,
        // offset counts the days into year y.
        for (; y < 1900 + YEAR_INFO.length && offset >= yearDays(y); y++) {
            offset -= yearDays(y);
        }
        // The offset has run past all 201 years of the table, so the day gets no lunar date.
        if (y == 1900 + YEAR_INFO.length) {
            return;
        }
        int leapMonth = YEAR_INFO[y - 1900] & 0xf;
        // Walks month m, then its leap month when m matches. A year with leap month 4 therefore
        // goes 1, 2, 3, 4, leap 4, 5 and so on. A leap value of 0 never matches, because m starts
        // at 1.
        for (int m = 1; m <= 12; m++) {
            if (offset < monthDays(y, m)) {
                set(y, m, offset, false);
                return;
            }
            offset -= monthDays(y, m);
            if (m == leapMonth) {
                if (offset < leapDays(y)) {
                    set(y, m, offset, true);
                    return;
                }
                offset -= leapDays(y);
            }
        }
    }

    /**
     * offset counts from zero within the month, so offset 0 is day 1.
     */
    private void set(int y, int m, int offset, boolean isLeap) {
        year = y;
        month = m;
        day = offset + 1;
        leap = isLeap;
    }

    /** Days since 1970-01-01 of a solar date. */
    private static long dayNumber(int y, int m, int d) {
        // clear drops any time of day, and UTC keeps daylight saving out, so each date maps to a
        // whole multiple of DAY_MS.
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(y, m, d);
        return utc.getTimeInMillis() / DAY_MS;
    }

    private static int monthDays(int y, int m) {
        // Shifts a single bit down to month m: m = 1 tests 0x8000 (bit 15) and m = 12 tests 0x10
        // (bit 4). A set bit means 30 days, a clear bit 29.
        return (YEAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    private static int leapDays(int y) {
        // With no leap month, the leap length is 0, so yearDays counts only the twelve regular
        // months.
        if ((YEAR_INFO[y - 1900] & 0xf) == 0) {
            return 0;
        }
        return (YEAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    /**
     * The year's length is the sum of its twelve months plus the leap month. The constructor
     * subtracts it to skip whole years.
     */
    private static int yearDays(int y) {
        int days = leapDays(y);
        for (int m = 1; m <= 12; m++) {
            days += monthDays(y, m);
        }
        return days;
    }

    private String monthText() {
        // A leap month gets 闰 in front of its name, so leap month 2 reads 闰二月.
        return (leap ? "闰" : "") + MONTH_NAMES[month - 1] + "月";
    }

    private String dayText() {
        // Days 10, 20 and 30 are handled first, because the general formula would give 十十 and 廿十,
        // and for 30 an index past the end of TENS.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // The tens digit picks the prefix and the remainder picks the digit. Day 15 gives 十 + 五,
        // day 21 gives 廿 + 一, and day 1 gives 初 + 一.
        return TENS[day / 10] + UNITS[(day - 1) % 10];
    }

    /** The lunar month and day, such as 正月初一 or 闰二月十五. */
    public String getLunarDate() {
        // For a day outside the range, year is 0 and the text is empty.
        return year == 0 ? "" : monthText() + dayText();
    }

    /** The same text as getLunarDate. */
    public String getDateText() {
        return getLunarDate();
    }

    /** The text of a day cell: the month's name on its first day, the day's name on the others. */
    @Override
    public String toString() {
        if (year == 0) {
            return "";
        }
        // Day 1 of 闰二月 shows 闰二月, while its day 2 shows 初二.
        return day == 1 ? monthText() : dayText();
    }

    /** The solar date, such as 2024-02-10. */
    public static String formatSolarDate(Calendar solar) {
        // Calendar.MONTH counts from 0, hence the +1.
        return solar.get(Calendar.YEAR) + "-" + TwoDigitFormatter.format2(solar.get(Calendar.MONTH) + 1) + "-"
                + TwoDigitFormatter.format2(solar.get(Calendar.DAY_OF_MONTH));
    }

    /** The same text as formatSolarDate. */
    public static String getYearText(Calendar solar) {
        return formatSolarDate(solar);
    }

    /** The lunar year of the day in stems and branches, with its animal, such as 甲辰(龙)年. */
    public static String getDayInfo(Calendar solar) {
        // Builds a full LunarCalendar only to read its year, which is 0 outside the range.
        int y = new LunarCalendar(solar).year;
        if (y == 0) {
            return "";
        }
        // Subtracting 4 makes year 4 index 0 in both cycles. For example, 2024 gives 2020, which
        // is index 0 of STEMS (甲) and index 4 of BRANCHES and ANIMALS (辰, 龙). Because y is at
        // least 1900 here, the remainders are never negative.
        return "" + STEMS.charAt((y - 4) % 10) + BRANCHES.charAt((y - 4) % 12) + "(" + ANIMALS.charAt((y - 4) % 12) + ")年";
    }

    /** The same text as getDayInfo. */
    public static String getSuffixText(Calendar solar) {
        return getDayInfo(solar);
    }
}
