/*
 * Checks LunarCalendar's lunar texts for chosen solar days. day builds a Calendar at 23:59 of a
 * date with months counted from 1, and lunar reads getLunarDate from it. The tests cover the lunar
 * new year and its eve, leap months placed after their month, the short text of a calendar cell,
 * and days outside the table, which give empty strings.
 */
package com.js.calendar.text;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** Lunar dates of solar days, across new year, month ends and leap months. */
public class LunarCalendarTest {

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // clear() resets every field, so seconds and milliseconds are zero and only the fields set
        // below count.
        c.clear();
        // Calendar months count from 0, so February is passed as 1.
        c.set(year, month - 1, dayOfMonth, 23, 59);
        return c;
    }

    private static String lunar(int year, int month, int dayOfMonth) {
        return new LunarCalendar(day(year, month, dayOfMonth)).getLunarDate();
    }

    @Test
    public void newYearAndTheLastDayBefore() {
        assertEquals("正月初一", lunar(2024, 2, 10));
        assertEquals("甲辰(龙)年", LunarCalendar.getDayInfo(day(2024, 2, 10)));
        assertEquals("腊月三十", lunar(2024, 2, 9));
        assertEquals("癸卯(兔)年", LunarCalendar.getSuffixText(day(2024, 2, 9)));
        // getYearText gives the full solar date in yyyy-MM-dd form.
        assertEquals("2024-02-09", LunarCalendar.getYearText(day(2024, 2, 9)));
    }

    @Test
    public void leapMonthsComeAfterTheirMonth() {
        assertEquals("二月三十", lunar(2023, 3, 21));
        assertEquals("闰二月初一", lunar(2023, 3, 22));
        assertEquals("闰二月廿九", lunar(2023, 4, 19));
        assertEquals("三月初一", lunar(2023, 4, 20));
        // 2033 leaps its eleventh month
        assertEquals("闰冬月初一", new LunarCalendar(day(2033, 12, 22)).getDateText());
        assertEquals("腊月初一", lunar(2034, 1, 20));
    }

    @Test
    public void aCellShowsTheMonthOnItsFirstDayAndTheDayOtherwise() {
        // toString gives the month name on a month's first day and the day name on other days.
        assertEquals("闰二月", new LunarCalendar(day(2023, 3, 22)).toString());
        assertEquals("初十", new LunarCalendar(day(2024, 2, 19)).toString());
        assertEquals("二十", new LunarCalendar(day(2024, 2, 29)).toString());
        assertEquals("十五", new LunarCalendar(day(2024, 2, 24)).toString());
    }

    @Test
    public void daysOutsideTheTableHaveNoLunarDate() {
        // 1900-01-31 is the first day with a lunar date; the day before, and days far outside the
        // range, give "".
        assertEquals("", lunar(1900, 1, 30));
        assertEquals("正月初一", lunar(1900, 1, 31));
        assertEquals("", new LunarCalendar(day(2101, 6, 1)).toString());
        assertEquals("", LunarCalendar.getDayInfo(day(1850, 6, 1)));
    }
}
