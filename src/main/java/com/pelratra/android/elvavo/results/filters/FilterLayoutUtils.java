package com.pelratra.android.elvavo.results.filters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Layout helpers of the filter screens: on wide screens (smallest width of 600dp and up) the rows
 * get wider side gaps, so they don't stretch across a tablet; on phones the layouts' own gaps stay.
 */
public final class FilterLayoutUtils {

    private static final int WIDE_SCREEN_DP = 600;
    private static final Pattern AIRPORT_CODE = Pattern.compile("\\b[A-Z]{3}\\b");

    private FilterLayoutUtils() {
    }

    private static boolean isWideScreen(View view) {
        return view.getResources().getConfiguration().smallestScreenWidthDp >= WIDE_SCREEN_DP;
    }

    public static void adjustHorizontalPadding(View view) {
        if (view == null || !isWideScreen(view)) {
            return;
        }
        int gap = view.getResources().getDimensionPixelSize(R.dimen.gap_xx_large);
        view.setPaddingRelative(gap, view.getPaddingTop(), gap, view.getPaddingBottom());
    }

    public static void adjustHorizontalMargins(View view) {
        if (view == null || !isWideScreen(view) || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        int gap = view.getResources().getDimensionPixelSize(R.dimen.gap_xx_large);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginStart(gap);
        params.setMarginEnd(gap);
        view.setLayoutParams(params);
    }

    /**
     * The title with each airport code (three capital letters) in bold.
     */
    public static CharSequence applyFiltersAirportCodeSpan(Context context, String title) {
        SpannableString spannable = new SpannableString(title);
        Matcher matcher = AIRPORT_CODE.matcher(title);
        while (matcher.find()) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
