package com.js.utility;

public final class NumberUtils {
    /**
     * Check whether a string consists of decimal digits only.<p>
     *
     * @param value the string to check
     * @return true: yes, false: no
     */
    public static boolean isNumeric(String value) {
        // Invalid cases
        if (value == null) {
            return false;
        }

        // Regular expression matching one or more digits
        final String ALL_NUMERIC_PATTERN = "[0-9]+";

        // Only ASCII 0-9 and at least one digit, so "" and signs fail; long digit strings pass.
        return value.matches(ALL_NUMERIC_PATTERN);
    }
}
