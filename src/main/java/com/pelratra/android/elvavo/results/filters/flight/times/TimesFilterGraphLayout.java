/*
 * Draws a bar chart of a DateRangeFilter's time-slot prices, colouring each bar by whether its
 * slot index lies in the slider's selected range. configure must run before anything is drawn. The
 * owner calls onSliderProgressChanged when the slider moves so the colours are redrawn, because
 * the view keeps no copy of the selection.
 */
package com.pelratra.android.elvavo.results.filters.flight.times;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.search.filters.model.DateRangeFilter;

import java.util.List;

/**
 * The times filter's graph above its slider: one bar per time slot, as high as the slot's price
 * (slots priced -1 have no flight and get no bar). Bars inside the slider's selection are drawn in
 * the action colour, the rest in grey.
 */
public class TimesFilterGraphLayout extends View {

    private static final int DEFAULT_HEIGHT_DP = 48;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<Integer> prices;
    private HorizontalSlider slider;

    public TimesFilterGraphLayout(Context context) {
        this(context, null);
    }

    public TimesFilterGraphLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.brand_blue));
        unselectedPaint.setColor(ContextCompat.getColor(context, R.color.brand_gray_light));
    }

    public void configure(DateRangeFilter filter, HorizontalSlider slider) {
        this.prices = filter.getPrices();
        this.slider = slider;
        invalidate();
    }

    public void onSliderProgressChanged() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 48dp in pixels, e.g. 126 at density 2.625. resolveSize keeps it
        // unless the parent gives an exact size or a smaller maximum.
        int defaultHeight = Math.round(DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (prices == null || prices.isEmpty()) {
            return;
        }
        // Starting at 0 keeps -1 slots out of the scale. If every price is 0 or -1, nothing is
        // drawn, which also avoids dividing by zero.
        int maxPrice = 0;
        for (int price : prices) {
            maxPrice = Math.max(maxPrice, price);
        }
        if (maxPrice <= 0) {
            return;
        }
        // For example, a 240px width with 24 slots gives 10px bars. Each bar is inset 1px on each
        // side, leaving a 2px gap.
        float barWidth = (float) getWidth() / prices.size();
        float height = getHeight();
        int selectedMin = slider == null ? 0 : slider.getSelectedMinValue();
        // Without a slider every slot counts as selected. The slider values are compared as
        // inclusive slot indices.
        int selectedMax = slider == null ? prices.size() - 1 : slider.getSelectedMaxValue();
        for (int i = 0; i < prices.size(); i++) {
            int price = prices.get(i);
            if (price == -1) {
                continue;
            }
            // Computed in float, e.g. price 150 against a 300 maximum in a 126px view gives a 63px
            // bar rising from the bottom.
            float barHeight = height * price / maxPrice;
            boolean selected = i >= selectedMin && i <= selectedMax;
            canvas.drawRect(i * barWidth + 1, height - barHeight, (i + 1) * barWidth - 1, height,
                    selected ? selectedPaint : unselectedPaint);
        }
    }
}
