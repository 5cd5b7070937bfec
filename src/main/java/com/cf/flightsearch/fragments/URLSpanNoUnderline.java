/*
 * A URLSpan that keeps the usual link drawing but turns the underline off.
 */
package com.cf.flightsearch.fragments;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanNoUnderline extends URLSpan {
    final DeleteAccountGoodbyeFragment fragment;

    public URLSpanNoUnderline(final DeleteAccountGoodbyeFragment p_deleteAccountGoodbyeFragment, String p_Url) {
        super(p_Url);
        fragment = p_deleteAccountGoodbyeFragment;
    }
    @Override
    public void updateDrawState(TextPaint p_DrawState) {
        super.updateDrawState(p_DrawState);
        // This runs after super.updateDrawState, which switches underlining on, so reversing the
        // order would bring the underline back.
        p_DrawState.setUnderlineText(false);
    }
}
