package com.pelratra.android.elvavo.results.list.flight;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.pelratra.android.R;
import com.pelratra.android.common.view.graphs.ChartGraphView;
import com.pelratra.android.elvavo.model.flight.FlightPriceForecastChartData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Price forecast chart whose y-axis bounds are rounded to multiples of 10, with the min chosen so
 * the span splits evenly into the four price divisions set in init().
 */
public class FlightPriceForecastGraphView extends ChartGraphView {

    public FlightPriceForecastGraphView(Context context) {
        super(context);
        init();
    }

    public FlightPriceForecastGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initFromAttributes(context, attrs);
    }

    public FlightPriceForecastGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initFromAttributes(context, attrs);
    }

    @Override
    protected void drawYAxis(Canvas c, Paint yAxisPaint, Paint linePaint) {
        List<String> priceLabels = getPriceLabels();

        // edge case where we only have one ylabel
        if (priceLabels.size() == 1) {
            // With a single label there are zero intervals between labels, so only the bottom
            // baseline is drawn.
            c.drawLine(getEffectiveChartViewLeft(), getEffectiveChartBottom(), getEffectiveChartViewRight(), getEffectiveChartBottom(), yAxisPaint);
        } else {
            for (int i = 0; i < priceLabels.size(); i++) {
                // Label i of n spreads lines over n - 1 intervals, so the first and last labels
                // sit on the chart edges.
                float y = getVerticalIntermediatePoint(i, priceLabels.size() - 1);
                c.drawLine(getEffectiveChartViewLeft(), y, getEffectiveChartViewRight(), y, yAxisPaint);
            }
        }
    }

    @Override
    protected double getDesiredRatio() {
        // Landscape sizing applies only where the app isn't locked to portrait.
        boolean isLandscapeMode = !getResources().getBoolean(R.bool.portrait_only) &&
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return isLandscapeMode ? 0.45 : 0.75;
    }

    @Override
    protected int getGradientEndColor() {
        // Alpha 20 of 255, so the gradient fades to a faint tint of the start color.
        return ColorUtils.setAlphaComponent(gradientStartColor, 20);
    }

    @Override
    protected int getDisplayMaxPrice() {
        // special case when it is all the same price
        if (getMaxPrice() - getMinPrice() == 0) {
            // Rounding a flat series would give a zero or arbitrary span, so the raw price is used
            // as both bounds.
            return getMaxPrice();
        } else {
            // this is the lowest number divisible by 10 that is not lower than maxPrice
            return findBestMax();
        }
    }

    /**
     * Rounds up to the next multiple of 10, e.g. 243 becomes 250 and 240 stays 240.
     */
    private int findBestMax() {
        int divisor = 10;
        int highestDisplayValue = getMaxPrice();
        while (highestDisplayValue % divisor != 0) {
            highestDisplayValue++;
        }
        return highestDisplayValue;
    }

    @Override
    protected int getDisplayMinPrice() {
        // special case when it is all the same price
        if (getMaxPrice() - getMinPrice() == 0) {
            return getMinPrice();
        } else {
            // this is the highest number not above minPrice such that it is divisible by 10
            // and also (bestMax - this number) is divisible by 40
            return findBestMin();
        }
    }

    /**
     * Walks down from the min price to a multiple of 10 whose distance to findBestMax() is a
     * multiple of 40. Example: prices 187..243 give max 250, then 180 (span 70) is rejected and
     * 170 (span 80) is taken, so each of the four divisions is 20. Returns 0 if no candidate at or
     * above zero qualifies.
     */
    private int findBestMin() {
        int bestMax = findBestMax();
        int bestMin = getMinPrice();
        int minDivisor = 10;
        int maxDivisor = 40;
        while (bestMin >= 0) {
            if (bestMin % minDivisor == 0) {
                if ((bestMax - bestMin) % maxDivisor == 0) {
                    return bestMin;
                }
            }
            bestMin--;
        }
        return 0;
    }

    @Override
    protected int getDefaultGradientStartColor() {
        return ContextCompat.getColor(getContext(), R.color.priceAlertsEmptyChartGradientColor);
    }

    public void setPoints(List<FlightPriceForecastChartData> pointsVal, String currencyCode) {
        // A line needs at least two points, so null or single-point input is replaced with empty
        // chart data.
        if (pointsVal == null || pointsVal.size() <= 1) {
            this.points = makeEmptyData();
        } else {
            this.points = new ArrayList<>(pointsVal.size());
            for (FlightPriceForecastChartData chartData : pointsVal) {
                ChartPoint chartPoint = new ChartPoint(chartData.getDate(), chartData.getPrice());
                points.add(chartPoint);
            }
            Collections.sort(points);
        }
        // The currency code is stored even when the points were replaced by empty data.
        this.currencyCode = currencyCode;
    }

    public void setGraphColors(int lineColor, int gradientStartColor) {
        // Colors are ignored while the chart holds no valid data, so they must be set again after
        // valid points arrive.
        if (isValidChartData()) {
            this.lineColor = lineColor;
            this.gradientStartColor = gradientStartColor;
            invalidate();
        }
    }

    private void init() {
        this.chartTopPadding = getDim(R.dimen.priceForecastGraphTopPadding);
        this.chartViewLeftPadding = getDim(R.dimen.priceForecastGraphLeftPadding);
        this.chartViewRightPadding = getDim(R.dimen.priceForecastGraphRightPadding);
        this.xAxisMarginTop = getDim(R.dimen.priceForecastGraphXAxisLabelMargin);
        this.lineStrokeWidth = getDim(R.dimen.priceForecastGraphLineStrokeWidth);
        this.isDrawAxes = true;

        // The 4 divisions here match the divisor of 40 used in findBestMin(): 40 / 4 keeps every
        // label on a multiple of 10.
        this.maxPriceDivisions = 4;
        this.maxWeeksBetween = 4;
    }

    private int getDim(@DimenRes int id) {
        return getResources().getDimensionPixelSize(id);
    }

}
