package com.pelratra.android.core.util;

import androidx.annotation.Nullable;

/**
 * Orderings of texts by their first character.
 */
public final class StringOrderingUtils {

    private static final int OTHER = 0;
    private static final int LATIN = 1;
    private static final int DIGIT = 2;

    private StringOrderingUtils() {
    }

    /**
     * Texts that start with a letter of another script (the local one, say) come first, then
     * those starting with a Latin letter, then those starting with a digit; 0 when both start in
     * the same group (another rule must break the tie).
     */
    public static int latinLastDigitsLast(@Nullable String lhs, @Nullable String rhs) {
        return Integer.compare(group(lhs), group(rhs));
    }

    private static int group(@Nullable String text) {
        if (text == null || text.isEmpty()) {
            return OTHER;
        }
        int first = text.codePointAt(0);
        if (Character.isDigit(first)) {
            return DIGIT;
        }
        if (Character.isLetter(first) && Character.UnicodeScript.of(first) == Character.UnicodeScript.LATIN) {
            return LATIN;
        }
        return OTHER;
    }
}
