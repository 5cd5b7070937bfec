package com.pelratra.android.trips.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;
import androidx.viewpager.widget.ViewPager;

import com.pelratra.android.AppResources;

/**
 * A view that works with a {@link ViewPager} to stay in sync with current page index.<br>
 * This view draws indicator dots for the pager. The currently active index is represented by a dot with active color, inactive dots have a grey color.
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    /** Devices denser than xhdpi get a radius of 10, all others a radius of 5. */
    public static final float DENSITY_SCALE = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Values are raw pixels picked from two fixed sizes, and every other size below scales from
     * RADIUS. For example, RADIUS 10 gives INDICATOR_SPACE 20 and DEFAULT_HEIGHT 50.
     */
    public static final int RADIUS = DENSITY_SCALE > 2.0 ? 10 : 5;
    public static final int INDICATOR_SPACE = 2 * RADIUS;
    public static final int DEFAULT_HEIGHT = 5 * RADIUS;

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * currentPosition is the active dot's left edge in pixels and is what gets animated.
     * currentPage is the selected page index and is what gets saved.
     */
    private int currentPosition;
    private int currentPage;
    private ViewPager viewPager;

    public ViewPagerIndicator(Context context) {
        super(context);
        init(null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * An AT_MOST parent can shrink the height below DEFAULT_HEIGHT but never grow it, and an
     * EXACTLY size is used as given.
     */
    private int calculateHeight(int measureSpec) {
        int heightMode = MeasureSpec.getMode(measureSpec);
        int heightSize = MeasureSpec.getSize(measureSpec);
        int result;
        if (heightMode == MeasureSpec.AT_MOST) {
            result = Math.min(heightSize, DEFAULT_HEIGHT);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            result = DEFAULT_HEIGHT;
        } else { //EXACTLY
            result = heightSize;
        }
        return result;
    }

    /**
     * Outside edit mode, a pager with an adapter must be set before the first measure, because the
     * page count is read from it here.
     */
    private int calculateWidth(int measureSpec) {
        int requiredWidth;
        if (isInEditMode()) {
            requiredWidth = 2;
        } else {
            requiredWidth = viewPager.getAdapter().getCount();
        }
        //Account for width of the indicator edges as well (RADIUS on left, RADIUS on right)
        int requiredWidthInPixel = requiredWidth * 2 * RADIUS + (requiredWidth - 1) * INDICATOR_SPACE;
        int widthMode = MeasureSpec.getMode(measureSpec);
        int widthSize = MeasureSpec.getSize(measureSpec);
        int result;
        // With no pages the formula gives -INDICATOR_SPACE, so the offered size is used instead.
        // Example with RADIUS 10 and 3 pages: 3*20 + 2*20 = 100 px.
        if (widthMode == MeasureSpec.EXACTLY || requiredWidth == 0) {
            result = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            result = Math.min(widthSize, requiredWidthInPixel);
        } else { //UNSPECIFIED
            result = requiredWidthInPixel;
        }
        return result;
    }

    /**
     * The active dot is painted over the grey dot at the same spot, so only its color marks the
     * selection.
     */
    private void drawActiveIndicator(Canvas canvas) {
        //The active dot is offset by the animated currentPosition
        float activeLeft = currentPosition + RADIUS;
        // Vertical centre of the area between top and bottom padding. It matches the inactive
        // dots' formula so the two dots overlap exactly.
        float activeTop = (float) (getPaddingTop() + ((getHeight() - getPaddingTop() - getPaddingBottom()) / 2.0));//Centre of the view
        canvas.drawCircle(activeLeft, activeTop, RADIUS, activePaint);
    }

    private void drawInactiveIndicators(Canvas canvas) {
        // Dot centres step by 2*RADIUS + INDICATOR_SPACE, so with RADIUS 10 they fall at 10, 50,
        // 90.
        float currentLeft = RADIUS;
        float top = (float) (getPaddingTop() + ((getHeight() - getPaddingTop() - getPaddingBottom()) / 2.0));//Centre of the view
        // Two dots in edit mode let the layout preview draw without a pager.
        int totalPages = isInEditMode() ? 2 : viewPager.getAdapter().getCount();
        int remaining = totalPages;
        while (remaining-- > 0) {
            canvas.drawCircle(currentLeft, top, RADIUS, inactivePaint);
            currentLeft += 2 * RADIUS + INDICATOR_SPACE;
        }
    }

    /**
     * Obtain the drawing colors from the attributes, fallback to default colors from the stylesheet and not the theme
     * @param attrs Attributes collection. Can be null.
     */
    private void init(AttributeSet attrs) {
        inactivePaint.setStyle(Paint.Style.FILL);
        activePaint.setStyle(Paint.Style.FILL);
        final int defaultInactiveColor = getResources().getColor(AppResources.ColorResources.text_gray);
        final int defaultActiveColor = getResources().getColor(AppResources.ColorResources.divider_dark);
        int activeColor;
        int inactiveColor;
        if (attrs == null) {//No attributes defined in the layout file
            activeColor = defaultActiveColor;
            inactiveColor = defaultInactiveColor;
            inactivePaint.setColor(inactiveColor);
            activePaint.setColor(activeColor);
            return;
        }
        // Recycling in finally returns the TypedArray even if reading a color throws.
        TypedArray custom = getContext().getTheme().obtainStyledAttributes(attrs, AppResources.R_styleable.ViewPagerIndicator, 0, 0);
        try {
            activeColor = custom.getColor(AppResources.R_styleable.ViewPagerIndicator_activeColor, defaultActiveColor);
            inactiveColor = custom.getColor(AppResources.R_styleable.ViewPagerIndicator_inactiveColor, defaultInactiveColor);
            inactivePaint.setColor(inactiveColor);
            activePaint.setColor(activeColor);
        } finally {
            custom.recycle();
        }
    }

    private void startDotAnimation(int currentPage, int nextPage) {
        // Both ends are page * (INDICATOR_SPACE + 2*RADIUS), the same step as the grey dots, so
        // the dot stops exactly on one. For example, page 1 to 2 with RADIUS 10 animates from 40
        // to 80. The property name resolves to setCurrentPosition by reflection, so renaming that
        // setter stops the animation.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "currentPosition", (int) (currentPage * INDICATOR_SPACE + 2 * RADIUS * currentPage), (int) (nextPage * INDICATOR_SPACE + 2 * RADIUS * nextPage));
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.start();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The active dot must be painted last so it sits on top of the grey ones.
        drawInactiveIndicators(canvas);
        drawActiveIndicator(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(calculateWidth(widthMeasureSpec), calculateHeight(heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int currentPage, float currentPageOffset, int previousPageOffset) {
        //nothing to do in this implementation
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //nothing to do in this implementation
    }

    @Override
    public void onPageSelected(int page) {
        // The animation has to start from the old page before currentPage is overwritten.
        startDotAnimation(currentPage, page);
        currentPage = page;

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        // The dot is placed directly, without animation, so it reappears on the restored page.
        currentPosition = (int) (currentPage * INDICATOR_SPACE + 2 * RADIUS * currentPage);//Initial setup
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, currentPage);
    }

    /**
     * This method is used by {@link ObjectAnimator} to move the active dot painter. The active dot shares
     * the same x coordinate offset as other dots but requires an extra animation.
     * @param position The required state
     */
    @Keep
    public void setCurrentPosition(int position) {
        // This runs on every animation frame, and invalidate redraws the dot at the new offset.
        currentPosition = position;
        invalidate();
    }

    /**
     * Associate a pager with this indicator. Will have no effect if the same old pager is passed, or if null is provided.
     * Listener is attached to the pager after invocation.
     * You should not attempt to reassign a pager that is already associated with the indicator. To change the pager recreate the indicator.
     * @param viewPager Pager to be associated with the indicator.
     */
    public void setViewPager(ViewPager viewPager) {
        // Skipping the same pager avoids registering this listener twice.
        if (this.viewPager == viewPager || viewPager == null) {
            return;
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    /**
     * Helper class. It allows the view to save instance state when getting destroyed and recreated.
     */
    static class SavedState extends BaseSavedState {

        /** Required field to make parcelable */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
        /**
         * Written after the superclass state, and it must be read back in the same order.
         */
        int currentPage;

        public SavedState(Parcel source) {
            super(source);
            currentPage = source.readInt();
        }

        public SavedState(Parcelable superState, int currentPage) {
            super(superState);
            this.currentPage = currentPage;
        }

        @Override
        public void writeToParcel(Parcel destination, int flags) {
            super.writeToParcel(destination, flags);
            destination.writeInt(currentPage);
        }
    }
}
