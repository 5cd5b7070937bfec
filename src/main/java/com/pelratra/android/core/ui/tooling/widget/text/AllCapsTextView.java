package com.pelratra.android.core.ui.tooling.widget.text;

/**
 * A text view that tells whether it shows its text in capitals, so its text can be measured as it
 * is drawn.
 */
public interface AllCapsTextView {

    boolean isAllCaps();
}
