package com.pelratra.android.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.viewpager.widget.ViewPager;

/**
 * Helpers for views: visibility, sizes in pixels, on-screen bounds and text styling.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Shows the text, or hides the view (GONE) when the text is null or empty. */
    public static void setTextOrMakeGone(@NonNull TextView view, @Nullable CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /** VISIBLE when visible is true, else GONE. */
    public static void setVisibility(@NonNull View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The size in pixels of the given density-independent pixels, at the device's density. */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** A view id that no other generated id and no aapt id uses. */
    public static int generateViewId() {
        return View.generateViewId();
    }

    /** The tag a FragmentPagerAdapter gives the fragment at the position in the pager. */
    @NonNull
    public static String getSpecifiedViewPagerChildTag(@NonNull ViewPager pager, int position) {
        return "android:switcher:" + pager.getId() + ":" + position;
    }

    /** The width of the screen in pixels. */
    public static int getScreenWidth(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's bounds in pixels, from the top left corner. */
    @NonNull
    public static Rect getScreenRect(@NonNull WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return new Rect(0, 0, size.x, size.y);
    }

    /** The view's bounds on the screen, in pixels. */
    @NonNull
    public static Rect generateViewRect(@NonNull View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showSoftKeyboard(@NonNull View view) {
        if (view.requestFocus()) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * The text with the first occurrence of the highlighted part in the given text appearance;
     * the text unstyled when it does not contain that part.
     */
    @NonNull
    public static Spannable getHighlightSpannable(@NonNull Context context, @NonNull String text, @Nullable String highlighted, @StyleRes int textAppearance) {
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(highlighted)) {
            int start = text.indexOf(highlighted);
            if (start >= 0) {
                spannable.setSpan(new TextAppearanceSpan(context, textAppearance), start, start + highlighted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
