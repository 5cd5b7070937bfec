/*
 * Copies a labelled plain-text value to the system clipboard through the context's clipboard
 * service, logging a SecurityException instead of letting it reach the caller.
 */
package com.pelratra.android.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {

    /**
     * The constructor throws, so even a reflective instantiation attempt fails.
     */
    private ClipboardUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static void pushToClipboard(Context context, String label, String text) {
        ClipData listingData = ClipData.newPlainText(label, text);
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            clipboardManager.setPrimaryClip(listingData);
        } catch (SecurityException ex) {
            // copying to the clipboard may be refused with a SecurityException
            Logger.crashlytics(ex);
        }
    }

}
