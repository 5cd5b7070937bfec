/*
 * Renders a horizontal row of inflated columns, one per value from min onward, each with two
 * formatted labels and a bar whose height is scaled by that value's price against maxPrice.
 * setData stores the span, prices and nights and rebuilds the row. setStartDate and a click on a
 * priced column both set selectedRange from a start value to start.e(nights) and rebuild the row,
 * and only the click reports the change to the listener. After the children draw, dispatchDraw
 * outlines the selected range with a bracket below the bars.
 */
package com.pelratra.android.elvavo.results.list.packages;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.calendar.model.DateRange;

import java.math.BigDecimal;
import java.util.Map;

import org.b.a.f;

public class FlexPriceChart extends LinearLayout {

    /**
     * Static, so every chart instance shares them; updateUi applies them to each column's tag
     * value to fill the two labels.
     */
    private static org.b.a.b.b_2 dayOfWeekFormatter = org.b.a.b.b_2.a("eee");
    private static org.b.a.b.b_2 dayOfMonthFormatter = org.b.a.b.b_2.a("d");

    /**
     * Called only from onDateClicked. The price it passes is never null, because only columns with
     * a price get a click listener.
     */
    interface DateRangeChangeListener {
        void onDateRangeChanged(FlexPriceChart chart, DateRange dateRange, BigDecimal price);
    }

    private float barHeight;
    private float bracketHeight;
    private Paint bracketPaint;
    private Path bracketPath;
    private DateRangeChangeListener listener;

    private f min;
    private f max;
    private int nights;
    /**
     * Looked up with the same values that updateUi stores as view tags, so a column shows a bar
     * only when its tag value is a key here.
     */
    private Map<f, BigDecimal> prices;
    private DateRange selectedRange;
    private BigDecimal maxPrice;

    public FlexPriceChart(Context context) {
        super(context);
        initialize();
    }

    public FlexPriceChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public FlexPriceChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        // View groups set the will-not-draw flag by default; clearing it lets the view's own draw
        // pass run.
        setWillNotDraw(false);

        // These pixel sizes scale the bars and also serve as the bracket's y coordinates in
        // dispatchDraw.
        barHeight = getResources().getDimension(R.dimen.packageSearchFlexPriceChartHeight);
        bracketHeight = getResources().getDimension(R.dimen.packageSearchFlexPriceBracketHeight);

        bracketPaint = new Paint();
        bracketPaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_primary));
        bracketPaint.setStrokeWidth(getResources().getDimension(R.dimen.packageSearchFlexPriceBracketThickness));
        bracketPaint.setStyle(Paint.Style.STROKE);
        bracketPath = new Path();
    }

    public void setData(f min, f max, BigDecimal maxPrice, Map<f, BigDecimal> prices, int nights) {
        this.min = min;
        this.max = max;
        this.nights = nights;
        this.prices = prices;
        this.maxPrice = maxPrice;
        updateUi();
    }

    private void onDateClicked(View view) {
        f start = (f) view.getTag();
        // The clicked column's tag is the range start, and the end comes from e(nights) on that
        // start, using nights from the last setData call.
        selectedRange = DateRange.create(start, start.e(nights));
        // No null check, so the listener must be set before any priced column can be clicked.
        listener.onDateRangeChanged(this, selectedRange, prices.get(start));
        updateUi();
    }

    public void setStartDate(f startDate) {
        // Unlike a click, this does not notify the listener.
        selectedRange = DateRange.create(startDate, startDate.e(nights));
        updateUi();
    }

    private void updateUi() {
        // Every call rebuilds all columns from scratch, so selection changes also go through a
        // full re-inflate.
        removeAllViews();

        f current = min;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Builds one column per value, stepping with e(1), until c(max) holds for the current
        // value.
        while (!current.c(max)) {
            View dateView = inflater.inflate(R.layout.elvavo_package_results_listitem_ralvilor_date, this, false);
            dateView.setTag(current);

            TextView dayOfMonthTextView = (TextView) dateView.findViewById(R.id.packageFlexChartDayOfMonth);
            dayOfMonthTextView.setText(dayOfMonthFormatter.a(current));

            TextView dayOfWeekTextView = (TextView) dateView.findViewById(R.id.packageFlexChartDayOfWeek);
            dayOfWeekTextView.setText(dayOfWeekFormatter.a(current));

            View bar = dateView.findViewById(R.id.packageFlexChartBar);
            BigDecimal price = prices.get(current);
            if (price != null) {
                // The height is taken from the integer parts only, for example barHeight 100,
                // price 250.75 and maxPrice 500 give 100 * 250 / 500 = 50 pixels.
                bar.getLayoutParams().height = (int) (barHeight * price.intValue() / maxPrice.intValue());
                // Only the bar of the range's first column is highlighted; other columns inside
                // the range change only their text color.
                int bgColorId = selectedRangeStartsWith(current) ? R.color.brand_primary : R.color.background_gray;
                bar.setBackgroundColor(ContextCompat.getColor(getContext(), bgColorId));
                dateView.setOnClickListener(this::onDateClicked);
            } else {
                bar.setVisibility(GONE);
            }

            // Being in the range takes priority over having a price, so a column in the range with
            // no price still gets brand text.
            if (selectedRangeContains(current)) {
                dayOfWeekTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_brand));
                dayOfMonthTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_brand));
            } else if (price != null) {
                dayOfWeekTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
                dayOfMonthTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
            } else {
                dayOfWeekTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_lightgray));
                dayOfMonthTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_lightgray));
            }

            addView(dateView);
            current = current.e(1);
        }
    }

    private boolean selectedRangeStartsWith(f startDate) {
        return selectedRange != null && selectedRange.startsWith(startDate);
    }

    private boolean selectedRangeContains(f day) {
        return selectedRange != null && selectedRange.contains(day);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (selectedRange == null) {
            return;
        }

        // Draw a bracket below the bars from the start of the selected range to its end.
        bracketPath.reset();
        // The bracket relies on child order: the start column's moveTo must come before the end
        // column's lineTo for one connected outline to form.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            f currentDate = (f) child.getTag();
            if (selectedRange.startsWith(currentDate)) {
                // A short vertical stroke at the start column's left edge, from the bracket's
                // bottom up to the bars' bottom.
                bracketPath.moveTo(child.getLeft(), barHeight + bracketHeight);
                bracketPath.lineTo(child.getLeft(), barHeight);
            } else if (selectedRange.endsWith(currentDate)) {
                // A line along the bars' bottom to the end column's right edge, then a stroke back
                // down.
                bracketPath.lineTo(child.getRight(), barHeight);
                bracketPath.lineTo(child.getRight(), barHeight + bracketHeight);
            }
        }
        // If the range's end has no column in this row, only the start stroke is drawn.
        canvas.drawPath(bracketPath, bracketPaint);
    }

    public void setDateRangeChangeListener(DateRangeChangeListener listener) {
        this.listener = listener;
    }

}
