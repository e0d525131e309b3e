/*
 * Treats null, empty and whitespace-only strings as blank.
 */
package com.js.calendar.text;

public final class StringUtil {

    public static boolean isBlank(final String str) {
        return str == null || str.trim().length() == 0;
    }

}
