package filters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji and other pictographs from typed or pasted text, keeping everything else; the
 * traveller's last and middle names take it.
 */
public class CarProvider2 implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            if (isKept(codePoint)) {
                kept.append(source, i, i + length);
            } else {
                dropped = true;
            }
            i += length;
        }
        // null keeps the input as typed.
        return dropped ? kept : null;
    }

    protected boolean isKept(int codePoint) {
        int type = Character.getType(codePoint);
        return type != Character.SURROGATE
                && type != Character.OTHER_SYMBOL
                && type != Character.PRIVATE_USE
                && codePoint != 0x200D
                && codePoint != 0xFE0F;
    }
}
