/*
 * Draws a shared selector image behind one of several option views and moves it onto the option
 * the caller picks, with or without animation. The selector is created and inserted as child index
 * 1 on the first measure pass, so both select paths depend on measurement having happened first.
 * Each selection resizes and repositions the selector, restyles the text of the new and previous
 * TextView, and clears the selected state of the sibling options before marking the chosen one.
 * Styling comes from XML attributes read once in init.
 */
package com.pelratra.android.elvavo.params.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;

import androidx.core.content.res.ResourcesCompat;
import locator.ServiceLocator;
import app.settings.RightToLeftSettings;

/**
 * A FrameLayout that animates a selector element between the option views nested inside it.
 */
public class SlidingOptionsSelectorFrameLayout extends FrameLayout {
    private static final int SLIDE_ANIMATION_DURATION = 200;
    /**
     * Transparent doubles as the "not set" marker for both text colors, so a color attribute set
     * to transparent on purpose is ignored when text is restyled.
     */
    private static final int DEFAULT_COLOR = Color.TRANSPARENT;
    private boolean makeSelectedTextBold;
    private Typeface typeface = null;
    private int selectorBackground;
    private int selectedTextColor;
    private int unselectedTextColor;
    private ImageView selector;
    /**
     * Last view passed to updateTextSelectedStates; while it is null, onMeasure keeps painting
     * every option with the unselected color.
     */
    private View selectedView;

    public SlidingOptionsSelectorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SlidingOptionsSelectorFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void selectOptionWithAnimation(View pickerOptionsView) {
        selectOptionWithAnimation(pickerOptionsView, null, null);
    }

    public void selectOptionWithoutAnimation(View pickerOptionsView) {
        selectOptionWithoutAnimation(pickerOptionsView, null);
    }

    public void selectOptionWithAnimation(View pickerOptionsView, SlidingEndListener slidingEndListener, Integer containerId) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Needs a selector, which exists only after the first measure of a layout with at least
        // one child. X, Y and width animate together for 200 ms; the height keeps whatever the
        // selector already had.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(selector, "X", selector.getX(), pickerOptionsView.getX());
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(selector, "Y", selector.getY(), pickerOptionsView.getY());
        final int finalWidth = pickerOptionsView.getWidth();
        ValueAnimator resizeAnimator = ValueAnimator.ofInt(selector.getWidth(), finalWidth);
        // The width is pushed through the layout params on every frame, so each frame requests a
        // new layout of the selector.
        resizeAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = selector.getLayoutParams();
            params.width = (Integer) animation.getAnimatedValue();
            selector.setLayoutParams(params);
        });
        resizeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once, after the last frame of the resize.
                updateTextSelectedStates(pickerOptionsView);
                if (slidingEndListener != null) {
                    slidingEndListener.onSlidingEnd();
                }
            }
        });

        // The text styling changes at the start of the slide and is applied again once the slide
        // ends.
        updateTextSelectedStates(pickerOptionsView);
        animatorSet.setDuration(SLIDE_ANIMATION_DURATION);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(translationXAnimator, translationYAnimator, resizeAnimator);
        animatorSet.start();

        // Selected states change right away instead of in onAnimationEnd, so the option is marked
        // selected before the selector arrives.
        updateChildrenSelection(pickerOptionsView, containerId);
    }

    public void selectOptionWithoutAnimation(final View pickerOptionsView, Integer containerId) {
        // A view that has not been laid out reports zero width and height, so sizing and placement
        // wait for its layout callback. The selected states below are still set at once.
        if (ViewCompat.isLaidOut(pickerOptionsView)) {
            adjustSelectorWidthHeight(pickerOptionsView.getWidth(), pickerOptionsView.getHeight());
            moveSelectorOverPickerView(pickerOptionsView);
        } else {
            pickerOptionsView.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<View>(pickerOptionsView) {
                @Override
                protected void onLayout() {
                    adjustSelectorWidthHeight(pickerOptionsView.getWidth(), pickerOptionsView.getHeight());
                    moveSelectorOverPickerView(pickerOptionsView);
                }
            });
        }
        updateChildrenSelection(pickerOptionsView, containerId);
    }

    private void adjustSelectorWidthHeight(int width, int height) {
        if (selector != null) {
            // New params replace the selector's old ones, so any gravity or margins it had are
            // dropped and only the size is kept.
            FrameLayout.LayoutParams selectorParams = new FrameLayout.LayoutParams(width, height);
            selector.setLayoutParams(selectorParams);
        }
    }

    private void init(AttributeSet attrs) {
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
        // Missing attributes fall back: the selector to a rounded drawable, both text colors to
        // transparent, bold to false, and the layout background to -1, meaning none. The array is
        // recycled before the background is applied because only the id is still needed.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.StyleableResources.SlidingOptionsSelectorFrameLayout);
        selectorBackground = typedArray.getResourceId(AppResources.StyleableResources.SlidingOptionsSelectorFrameLayout_selectorBackground,
                AppResources.DrawableResources.sliding_option_rounded_selector_backround);
        int layoutBackground = typedArray.getResourceId(AppResources.StyleableResources.SlidingOptionsSelectorFrameLayout_layoutBackground, -1);
        makeSelectedTextBold = typedArray.getBoolean(AppResources.StyleableResources.SlidingOptionsSelectorFrameLayout_boldSelectedText, false);
        selectedTextColor = typedArray.getColor(AppResources.StyleableResources.SlidingOptionsSelectorFrameLayout_selectedTextColor, DEFAULT_COLOR);
        unselectedTextColor = typedArray.getColor(AppResources.StyleableResources.SlidingOptionsSelectorFrameLayout_unselectedTextColor, DEFAULT_COLOR);
        // A font is loaded only when the attribute is present and resolves to a resource id;
        // otherwise typeface stays null.
        if (typedArray.hasValue(AppResources.StyleableResources.SlidingOptionsSelectorFrameLayout_textFont)) {
            int fontFamilyId = typedArray.getResourceId(AppResources.StyleableResources.SlidingOptionsSelectorFrameLayout_textFont, -1);
            if (fontFamilyId != -1) {
                typeface = ResourcesCompat.getFont(getContext(), fontFamilyId);
            }
        }
        typedArray.recycle();
        if (layoutBackground != -1) {
            setBackgroundResource(layoutBackground);
        }
    }

    private void moveSelectorOverPickerView(View view) {
        if (selector != null) {
            // Only the non-animated path reaches this method, so its text restyling happens here.
            updateTextSelectedStates(view);
            RightToLeftSettings rightToLeftSettings = ServiceLocator.get(RightToLeftSettings.class);
            // In right-to-left layouts X is applied on the selector's next global layout instead
            // of now, while Y is set at once in both directions.
            if (rightToLeftSettings.isRTL()) {
                selector.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<View>(selector) {
                    @Override
                    protected void onLayout() {
                        selector.setX(view.getX());
                    }
                });
            } else {
                selector.setX(view.getX());
            }
            selector.setY(view.getY());
        }
    }

    private void setUnselectedTextColorForView(View v) {
        // Recurses depth first into every descendant and colors each TextView it meets, however
        // deeply it is nested.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int index = 0; index < vg.getChildCount(); index++) {
                setUnselectedTextColorForView(vg.getChildAt(index));
            }
        }
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(unselectedTextColor);
        }
    }

    private void updateChildrenSelection(View currentView, Integer containerId) {
        View internalContainer;
        // Without a container id, the child at index 1 is used, or index 2 once the selector sits at
        // index 1. Only a ViewGroup has its children cleared before the current view is marked
        // selected.
        if (containerId == null) {
            // Example: with children [background, selector, options], index 2 picks options. If
            // onMeasure has not run yet, the selector is null and index 1 is used.
            internalContainer = getChildAt(getChildAt(1) == selector && selector != null ? 2 : 1);
        } else {
            internalContainer = findViewById(containerId);
        }
        // If the lookup yields null or a plain view, nothing is cleared and only currentView is
        // marked selected.
        if (internalContainer instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) internalContainer;
            for (int index = 0; index < vg.getChildCount(); index++) {
                vg.getChildAt(index).setSelected(false);
            }
        }
        currentView.setSelected(true);
    }

    private void updateTextSelectedStates(View view) {
        if (view instanceof TextView) {
            TextView currentlySelected = (TextView) view;
            // Only a previous TextView that differs from the new one is reset. The reset uses this
            // layout's font, which is null when no textFont attribute was given.
            if (view != selectedView && selectedView instanceof TextView) {
                TextView prevSelected = (TextView) selectedView;
                if (unselectedTextColor != DEFAULT_COLOR) {
                    prevSelected.setTextColor(unselectedTextColor);
                }
                if (makeSelectedTextBold) {
                    prevSelected.setTypeface(typeface, Typeface.NORMAL);
                }
            }
            if (selectedTextColor != DEFAULT_COLOR) {
                currentlySelected.setTextColor(selectedTextColor);
            }
            if (makeSelectedTextBold) {
                // Bold is layered on the view's current typeface, not on the configured font.
                currentlySelected.setTypeface(currentlySelected.getTypeface(), Typeface.BOLD);
            }
        }
        // Views that are not TextViews are recorded too, so selecting a TextView after one of them
        // leaves nothing to reset.
        selectedView = view;
    }

    /**
     * Sets the default text color for all options and also adds the selector
     * before measuring the view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The selector is created on the first pass and inserted at index 1. This raises the child
        // count, so the loop also visits the selector, which gets no color because it is an
        // ImageView. With no children the loop never runs and no selector is made.
        for (int index = 0; index < getChildCount(); index++) {
            final View v = getChildAt(index);
            if (selectedView == null && unselectedTextColor != DEFAULT_COLOR) {
                setUnselectedTextColorForView(v);
            }
            if (selector == null) {
                final Drawable drawableSelector = ContextCompat.getDrawable(getContext(), selectorBackground);
                selector = new ImageView(getContext());
                selector.setImageDrawable(drawableSelector);
                // add it as the second child
                addView(selector, 1);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Called once the resize animation of selectOptionWithAnimation finishes, after the text
     * restyle.
     */
    interface SlidingEndListener {
        void onSlidingEnd();
    }

}
