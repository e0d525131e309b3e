/*
 * Pads integers to at least two digits: 5 gives "05", and 123 stays "123".
 */
package com.js.calendar.text;

import java.text.DecimalFormat;

public final class TwoDigitFormatter {

    public static String format2(final int number) {
        return new DecimalFormat("00").format(number);
    }
}
