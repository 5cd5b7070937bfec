/*
 * A toast-like bar with plain and bold text that slides in from its bottom margin and then fades
 * out. The animation is built once, on the first startAnimation(), and is reused afterwards. The
 * layout params are changed in place on every animation frame. cancelAndHide() stops the animation
 * and puts the view back in its hidden starting state, full alpha with the margin off screen, so
 * the next run starts from there. showMessage() is setText() followed by startAnimation().
 */
package com.cf.flightsearch.calendar.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.cf.flightsearch.views.CustomTextView;

public class CalendarPopup extends LinearLayout {
    private final CustomTextView titleText;
    private final CustomTextView boldText;
    /**
     * Null until the first startAnimation(); after that the same set is started again each time.
     */
    private AnimatorSet animatorSet;

    public CalendarPopup(Context context) {
        this(context, null);
    }

    public CalendarPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.calendar_toast, this);
        setOrientation(HORIZONTAL);

        titleText = (CustomTextView) findViewById(R.id.calendar_popup_text_start);
        boldText = (CustomTextView) findViewById(R.id.calendar_popup_text_bold);
    }

    public void setText(String start, String bold) {
        titleText.setText(start);
        boldText.setText(bold);
    }

    public void showMessage(String start, String bold) {
        setText(start, bold);
        startAnimation();
    }

    // Slides the popup up by animating its bottom margin, then fades it out after the display time.
    public void startAnimation() {
        if (animatorSet == null) {
            Resources res = getResources();
            int endBottomMargin = res.getDimensionPixelSize(R.dimen.calendar_toast_margin);
            final ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
            // The start value is read from the current bottom margin once, when the set is built.
            // Later runs reuse it instead of reading the margin again.
            ValueAnimator marginAnimator = ValueAnimator.ofInt(lp.bottomMargin, endBottomMargin);
            // The listener gets the same params object, so each frame can write the bottom margin
            // into it.
            marginAnimator.addUpdateListener(new MarginUpdateListener(this, lp));
            int time = res.getInteger(R.integer.calendar_toast_animation_time);
            marginAnimator.setDuration(time);
            marginAnimator.setInterpolator(new DecelerateInterpolator());
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator fadeAout = ObjectAnimator.ofFloat(this, "alpha", 0);
            fadeAout.setDuration(time);
            // The fade waits for the display time after the slide ends, so the popup stays fully
            // visible for that long before it fades over the animation time.
            fadeAout.setStartDelay(res.getInteger(R.integer.calendar_toast_display_time));
            fadeAout.addListener(new PopupAnimatorListener(this));
            set.playSequentially(marginAnimator, fadeAout);
            animatorSet = set;
        }

        // A call made while the set is running does not restart it.
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    public void cancelAndHide() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // The reset runs even when no animation was ever built.
        resetOffScreen();
    }

    final void resetOffScreen() {
        // Alpha goes back to 1 because the fade leaves it at 0.
        setAlpha(1);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.calendar_toast_margin_off_screen);
        // The margin field is changed directly, so a new layout pass must be requested for it to
        // take effect.
        requestLayout();
    }
}
