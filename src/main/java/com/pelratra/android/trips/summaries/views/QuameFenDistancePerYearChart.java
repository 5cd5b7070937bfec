/*
 * Draws a horizontally scrolling bar chart of distance per calendar year, with one bar for each
 * year up to the current year, from a QuameFenSummary. setQuameFen waits until the scroll view has
 * a measured width. showChart then picks createBarChart for non-empty yearly data or
 * showEmptyChart for a four-bar placeholder. createBarChart derives a rounded axis maximum, sizes
 * the bars from the scroll view width and adds them through inflateAndAddBar. Selecting a bar runs
 * onBarSelected: it recolours the bars, places the single shared tooltip and triangle above the
 * chosen bar, and scrolls so the bar stays in view.
 */
package com.pelratra.android.trips.summaries.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import locator.ServiceLocator;
import app.pricing.PriceDisplayConfig;
import app.settings.RightToLeftSettings;
import app.quamefen.QuameFen2;
import app.quamefen.QuameFenSummary;
import com.pelratra.android.AppConfiguration;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;
import com.pelratra.android.trips.util.TripsTextUtils;
import tripdetails.tracking.QuameFenTracker;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.Collection;
import java.util.TreeMap;

public class QuameFenDistancePerYearChart extends FrameLayout {

    /**
     * Rounding step for the axis maximum; for example, a largest year of 12,300 gives an axis of
     * 15,000.
     */
    private static final int DISTANCE_MULTIPLIER = 5000;
    /**
     * Fractional, so with many years half a bar shows at the edge and signals that the chart
     * scrolls.
     */
    private static final float MAX_VISIBLE_BARS_COUNT = 4.5f;
    /**
     * Axis top for the placeholder chart; the middle label then reads half of it, 12,500.
     */
    private static final int EMPTY_CHART_DISTANCE_THRESHOLD = 25000;

    private static final int EMPTY_CHART_BARS_COUNT = 4;

    private final View chartContainer;
    private final UnlockMoreStatsPromoView unlockMoreStatsPromoView;
    private final HorizontalScrollView containerScrollView;
    private final ViewGroup barsContainer;
    private final View topDottedLine;
    private final View middleDottedLine;
    private final TextView topValue;
    private final TextView middleValue;
    private final TextView tooltip;
    private final View tooltipTriangle;
    /**
     * Upper limit on bar width, so a chart with few years does not stretch its bars across the
     * whole view.
     */
    private final int maxBarWidth;
    /**
     * Gap kept between the tooltip and the container edges for its shadow; it is also added to
     * scroll offsets.
     */
    private final int tooltipMarginForShadow;

    /**
     * Created lazily once in addLayoutListener and reused, so repeated selections re-register this
     * one instance instead of stacking new listeners.
     */
    @SuppressWarnings("NullableProblems")
    private TooltipLayoutListener tooltipLayoutListener = null;

    /**
     * Attached to the tooltip under right-to-left layout so that its X position is recomputed
     * after each layout of the tooltip.
     */
    private class TooltipLayoutListener implements View.OnLayoutChangeListener {
        boolean removeAfterLayout = false;

        TooltipLayoutListener(Boolean removeAfterLayout) {
            this.removeAfterLayout = removeAfterLayout;
        }

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // With remeasure true, showTooltip only recomputes X, so the distance argument of 0 is
            // ignored on this path.
            showTooltip(view, 0, true);
            if (removeAfterLayout) {
                view.removeOnLayoutChangeListener(this);
            }
        }
    }

    /**
     * The title switches between mile and kilometre labels from PriceDisplayConfig; bar values are
     * converted separately through TripsTextUtils.
     */
    public QuameFenDistancePerYearChart(Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.travel_stats_distance_per_year_chart, this);

        unlockMoreStatsPromoView = findViewById(R.id.unlockMoreStats);
        containerScrollView = findViewById(R.id.milesPerYearScrollView);
        barsContainer = findViewById(R.id.barsContainer);
        topValue = findViewById(R.id.topValue);
        middleValue = findViewById(R.id.middleValue);
        tooltip = findViewById(R.id.tooltip);
        tooltipTriangle = findViewById(R.id.tooltipTriangle);
        chartContainer = findViewById(R.id.chartContainer);
        topDottedLine = findViewById(R.id.topDottedLine);
        middleDottedLine = findViewById(R.id.middleDottedLine);

        final TextView chartTitle = findViewById(R.id.chartTitle);
        final PriceDisplayConfig priceDisplayConfig = ServiceLocator.get(PriceDisplayConfig.class);
        chartTitle.setText(priceDisplayConfig.isImperialDistanceUnits() ? R.string.TRAVEL_STATS_MILES_PER_YEAR_LABEL : R.string.TRAVEL_STATS_KILOMETERS_PER_YEAR_LABEL);
        maxBarWidth = getResources().getDimensionPixelSize(R.dimen.quameFenDistancePerYearBarMaxWidth);
        tooltipMarginForShadow = getResources().getDimensionPixelSize(R.dimen.tooltipMarginForShadow);

        // Only track the user scrolling once
        containerScrollView.setOnTouchListener((view, motionEvent) -> {
            // Only a move fires the tracker, so a plain tap on the chart is not counted as a
            // scroll.
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                QuameFenTracker.onMilesPerYearGraphScrolled();
                // But listen to scroll vs. touch - remove after MotionEvent ACTION_MOVE
                containerScrollView.setOnTouchListener(null);
            }
            // Don't consume event, allow scroll to actually happen
            return false;
        });
    }

    /**
     * Requires a non-empty yearly map, because TreeMap.first() throws on an empty one. Also
     * requires a measured scroll view width; showChart and setQuameFen guarantee both.
     */
    @UiThread
    private void createBarChart(@NonNull QuameFenSummary stats) {
        final TreeMap<Integer, QuameFen2> yearlyQuameFen = stats.getYearlyQuameFen();
        final Integer currentYear = LocalDate.now().getYear();
        // Shows the views again in case an earlier showEmptyChart hid them; each can be null, so
        // each is checked.
        if (tooltip != null) {
            tooltip.setVisibility(VISIBLE);
        }
        if (topDottedLine != null) {
            topDottedLine.setVisibility(VISIBLE);
        }
        if (middleDottedLine != null) {
            middleDottedLine.setVisibility(VISIBLE);
        }

        // Round the upper bound up for nicer scale
        final int maxDistance = calculateRoundedMaxDistance(yearlyQuameFen.values());

        // The top label shows the axis maximum and the middle label shows half of it, with locale
        // grouping, e.g. 15,000 and 7,500.
        topValue.setText(NumberFormat.getInstance().format(maxDistance));
        middleValue.setText(NumberFormat.getInstance().format(maxDistance / 2));

        // TreeMap keys are sorted ascending, so this is the earliest year with data.
        int firstYear = yearlyQuameFen.navigableKeySet().first();

        // show previous year if there is only one stats
        if (yearlyQuameFen.size() <= 1) {
            // A single year of data would give a lone bar, so an empty bar for the year before it
            // is added to its left.
            firstYear--;
        }

        // Add one to the inclusive number of currentYear
        final int displaySteps = currentYear - firstYear + 1;

        // Derive the width of the line items from the total width of the scroll view, making sure we
        // show only MAX_VISIBLE_BARS_COUNT items and we will have an nice edge showing to indicate scrolling.
        int preferredChildWidth;
        // Example: a width of 900 px and 7 years exceeds 4.5, so each bar is 900 / 4.5 = 200 px; 3
        // years would give 300 px before the maxBarWidth cap.
        if (displaySteps > MAX_VISIBLE_BARS_COUNT) {
            preferredChildWidth = (int) (containerScrollView.getMeasuredWidth() / MAX_VISIBLE_BARS_COUNT);
        } else {
            preferredChildWidth = containerScrollView.getMeasuredWidth() / displaySteps;
        }

        if (preferredChildWidth > maxBarWidth) {
            preferredChildWidth = maxBarWidth;
        }

        // Clears earlier bars so that a repeated setQuameFen does not append a second set.
        barsContainer.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // Step through every year up to the current year
        for (int year = firstYear; year <= currentYear; year++) {
            // Years with no entry keep distance 0 and still get an empty bar, so gaps in travel
            // stay visible.
            QuameFen2 yearQuameFen = stats.getYearlyQuameFen().get(year);

            // if the year does not have stats set the defaults to 0 so that the displays draw
            // properly even if the years goes without travel
            int distance = 0;
            if (yearQuameFen != null) {
                // Convert distance to the measure of units being displayed (mi/km)
                distance = TripsTextUtils.getDistanceFlown(yearQuameFen.getMilesFlown());
            }

            // Only the current year's bar is selected automatically once the bars are laid out.
            final boolean activate = (year == currentYear);

            inflateAndAddBar(layoutInflater, preferredChildWidth, year, distance, maxDistance, activate);
        }

        // Scroll to the far right when the view is laid out.
        containerScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<View>(containerScrollView) {
            @Override
            protected void onLayout() {
                // When all bars together are narrower than the scroll view, the chart is centred
                // instead of left-aligned.
                if (chartContainer.getMeasuredWidth() < containerScrollView.getMeasuredWidth()) {
                    ((LayoutParams) chartContainer.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
                }
                // Scrolls to the newest year, which is the rightmost bar.
                containerScrollView.fullScroll(FOCUS_RIGHT);
            }
        });
    }

    /**
     * Finds the largest raw mileage, converts it to display units, rounds it down to a multiple of
     * 5,000 and adds one step. So 12,300 becomes 10,000 + 5,000 = 15,000, and exactly 10,000
     * becomes 15,000. All-zero data gives 5,000, so bar scaling never divides by zero.
     */
    private int calculateRoundedMaxDistance(@NonNull Collection<QuameFen2> yearlyQuameFen) {

        int maxMiles = 0;
        for (QuameFen2 yearStats : yearlyQuameFen) {
            if (yearStats.getMilesFlown() > maxMiles) {
                maxMiles = yearStats.getMilesFlown();
            }
        }
        maxMiles = TripsTextUtils.getDistanceFlown(maxMiles);
        return (maxMiles / DISTANCE_MULTIPLIER * DISTANCE_MULTIPLIER) + DISTANCE_MULTIPLIER;
    }

    private void inflateAndAddBar(@NonNull LayoutInflater layoutInflater, int childWidth, int year,
                                  int distance, int maxDistance, boolean activate) {
        // Inflated against this view only to obtain layout params; the bar is attached to
        // barsContainer at the end.
        View barView = layoutInflater.inflate(R.layout.travel_stats_distance_bar, this, false);
        barView.getLayoutParams().width = childWidth;

        ((TextView) barView.findViewById(R.id.year)).setText(String.valueOf(year));

        View distanceIndicator = barView.findViewById(R.id.distanceIndicator);
        // Height is a fraction of the axis maximum; for example, 7,500 / 15,000 gives a bar at
        // half height.
        distanceIndicator.setScaleY(((float) distance) / maxDistance);
        distanceIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<View>(distanceIndicator) {
            @Override
            protected void onLayout() {
                // A bottom pivot makes the scaled bar rise from the baseline; the measured height
                // exists only after layout, so the pivot is set there.
                distanceIndicator.setPivotY(distanceIndicator.getMeasuredHeight());
            }
        });

        AppConfiguration appConfiguration = ServiceLocator.get(AppConfiguration.class);
        // In one app configuration the bars stay static, with no click handler, no automatic
        // selection and no tooltip placement.
        if (!appConfiguration.isMomondo()) {
            barView.setOnClickListener(v -> {
                QuameFenTracker.onYearBarSelected(year);
                onBarSelected(barView, distance);
            });
            if (activate) {
                // Selection waits for layout because the tooltip and scrolling read the bar's X
                // position and measured widths.
                barsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<View>(barsContainer) {
                    @Override
                    protected void onLayout() {
                        onBarSelected(barView, distance);
                    }
                });
            }
        }

        barsContainer.addView(barView);
    }

    /**
     * The order matters: showTooltip measures the tooltip, and the scroll step then reads that
     * measured width to compute its offset.
     */
    private void onBarSelected(@NonNull View selectedBarView, int distance) {
        activateBar(selectedBarView);
        showTooltip(selectedBarView, distance, false);
        scrollContainerIfViewDoesNotFit(selectedBarView);
    }

    /**
     * Resets every bar to the disabled background first, so that only the selected bar is
     * highlighted.
     */
    private void activateBar(@NonNull View barView) {
        for (int i = 0; i < barsContainer.getChildCount(); i++) {
            barsContainer.getChildAt(i).findViewById(R.id.distanceIndicator).setBackgroundResource(R.drawable.travel_stats_chart_bar_disabled_background);
        }
        barView.findViewById(R.id.distanceIndicator).setBackgroundResource(R.drawable.travel_stats_chart_bar_enabled_background);
    }

    /**
     * Removing before adding keeps the shared listener registered on the view just once.
     */
    private void addLayoutListener(View view) {
        if (tooltipLayoutListener != null) {
            view.removeOnLayoutChangeListener(tooltipLayoutListener);
        } else {
            tooltipLayoutListener = new TooltipLayoutListener(false);
        }
        view.addOnLayoutChangeListener(tooltipLayoutListener);
    }

    /**
     * With remeasure false it sets the text, measures the tooltip, and places the tooltip's Y and
     * the triangle; in both modes it then sets X.
     */
    private void showTooltip(@NonNull View barView, int distance, boolean remeasure) {
        if (tooltip != null && tooltipTriangle != null) {
            if (!remeasure) {
                tooltip.setText(TripsTextUtils.getFormattedDistanceWithUnits(getContext(), distance));
                // Both measure specs are zero, which means UNSPECIFIED, so the tooltip takes its
                // natural text size before any layout pass.
                tooltip.measure(0, 0);
                if (ServiceLocator.get(RightToLeftSettings.class).isRTL()) {
                    addLayoutListener(tooltip);
                }

                // Preferred position
                View distanceIndicator = barView.findViewById(R.id.distanceIndicator);
                // With the bottom pivot, bottom × (1 − scale) is the visible top of the bar when
                // the indicator starts at 0. For example, 400 × 0.5 = 200, minus a 60 px tooltip
                // and a 20 px triangle, gives 120.
                float tooltipY = distanceIndicator.getBottom() * (1 - distanceIndicator.getScaleY())
                    - tooltip.getMeasuredHeight() - tooltipTriangle.getMeasuredHeight();
                // keep the tooltip below the top edge, leaving room for its shadow
                tooltip.setY(tooltipY > tooltipMarginForShadow ? tooltipY : tooltipMarginForShadow);

                // The triangle stays centred on the bar even when the tooltip is clamped sideways,
                // so it still points at the bar.
                tooltipTriangle.setX(barView.getX() + ((barView.getMeasuredWidth() - tooltipTriangle.getMeasuredWidth()) / 2));
                // Placed after the tooltip's Y is clamped, so the triangle always sits directly
                // under the tooltip.
                tooltipTriangle.setY(tooltip.getY() + tooltip.getMeasuredHeight());
            }

            float tooltipX = getTooltipXPosition(barView);

            tooltip.setX(tooltipX);
        }
    }

    /**
     * On customised adjustment to tooltip x-position adjustment is needed for events that appear on the left or rightend
     * of the background.
     * A shadow is drawn around the tooltip to create the effect of soft boundaries, which slightly extend beyond the tooltip itself.<br>
     * This method checks if the tooltip will fit on the background based on the x-position and the drawing of the tooltip
     * adjust to this if needed
     *
     * @param barView active bar view to calculate position based of
     * @return x-position as a float to be used for the tooltip
     */
    private float getTooltipXPosition(@NonNull View barView) {
        // Example: a 1,000 px container, a 200 px tooltip and a 10 px margin give a right limit of
        // 790. A bar at 900 that is 100 px wide centres the tooltip at 850, which is clamped to
        // 790; a bar at 0 gives −50, which is clamped to 10.
        final float maxBoundRight = barsContainer.getMeasuredWidth();
        float tooltipX = barView.getX() + ((barView.getMeasuredWidth() - tooltip.getMeasuredWidth()) / 2);
        final float tooltipBoundRight = tooltip.getMeasuredWidth() + tooltipMarginForShadow;
        if (tooltipX < tooltipMarginForShadow) {
            tooltipX = tooltipMarginForShadow;
        } else if (tooltipX >= tooltipMarginForShadow && tooltipX < maxBoundRight - tooltipBoundRight) {
            // standard case that a tooltip fits below the activeBar just fine
        } else {
            tooltipX = maxBoundRight - tooltipBoundRight;
        }
        return tooltipX;
    }

    /**
     * Scrolls just enough to reveal a bar that lies partly outside the visible rect. It adds half
     * of the tooltip's overhang plus the shadow margin; for example, a 200 px tooltip over a 100
     * px bar with a 10 px margin gives 60.
     */
    private void scrollContainerIfViewDoesNotFit(@NonNull View barView) {
        if (tooltip != null && tooltipTriangle != null) {

            Rect scrollRect = new Rect();
            containerScrollView.getDrawingRect(scrollRect);
            float barLeft = barView.getX();
            float barRight = barLeft + barView.getMeasuredWidth();

            float offsetX = 0f;
            if (tooltip.getMeasuredWidth() > barView.getMeasuredWidth()) {
                int tooltipWidth = tooltip.getMeasuredWidth();
                int barWidth = barView.getMeasuredWidth();
                float extraOffset = (tooltipWidth - barWidth) / 2 + tooltipMarginForShadow;
                offsetX = extraOffset;
            }

            if (barLeft < scrollRect.left) {
                containerScrollView.smoothScrollTo((int) (barLeft - offsetX), 0);
            } else if (barRight > scrollRect.right) {
                // Shifts the current scroll right by the amount the bar overflows, plus the
                // tooltip offset.
                containerScrollView.smoothScrollTo((int) (scrollRect.left + barRight - scrollRect.right + offsetX), 0);
            }
        }
    }

    /**
     * An empty yearly map leads to the placeholder, because createBarChart cannot run on one.
     */
    private void showChart(@NonNull QuameFenSummary quameFenSummary) {
        if (!quameFenSummary.getYearlyQuameFen().isEmpty()) {
            createBarChart(quameFenSummary);
        } else {
            showEmptyChart();
        }
    }

    /**
     * Draws four invisible bars for the last four years, ending with the current year, with fixed
     * axis labels and the promo view shown; these bars get no click handlers.
     */
    private void showEmptyChart() {
        if (tooltip != null) {
            tooltip.setVisibility(GONE);
        }
        unlockMoreStatsPromoView.setVisibility(VISIBLE);
        if (topDottedLine != null) {
            topDottedLine.setVisibility(GONE);
        }
        if (middleDottedLine != null) {
            middleDottedLine.setVisibility(GONE);
        }
        topValue.setText(NumberFormat.getInstance().format(EMPTY_CHART_DISTANCE_THRESHOLD));
        middleValue.setText(NumberFormat.getInstance().format(EMPTY_CHART_DISTANCE_THRESHOLD / 2));
        final int currentYear = LocalDate.now().getYear();

        final int containerWidth = containerScrollView.getMeasuredWidth();
        // Unlike real bars, placeholder widths are not capped by maxBarWidth; for example, 800 / 4
        // = 200 px.
        final int childWidth = containerWidth / EMPTY_CHART_BARS_COUNT;

        barsContainer.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int year = currentYear - EMPTY_CHART_BARS_COUNT + 1; year <= currentYear; year++) {
            View barView = layoutInflater.inflate(R.layout.travel_stats_distance_bar, this, false);
            barView.getLayoutParams().width = childWidth;
            View distanceIndicator = barView.findViewById(R.id.distanceIndicator);
            distanceIndicator.setVisibility(INVISIBLE);
            TextView yearView = barView.findViewById(R.id.year);
            yearView.setText(String.valueOf(year));
            AppConfiguration appConfiguration = ServiceLocator.get(AppConfiguration.class);
            if (!appConfiguration.isMomondo()) {
                yearView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
            }
            barsContainer.addView(barView);
        }
    }

    /**
     * Bar widths depend on the scroll view's measured width, which is 0 before the first measure,
     * so drawing is deferred to a global layout callback in that case.
     */
    public void setQuameFen(@NonNull QuameFenSummary quameFenSummary) {
        if (containerScrollView.getMeasuredWidth() > 0) {
            showChart(quameFenSummary);
        } else {
            // Scroll view is not measured yet, wait for the layout pass
            containerScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<View>(containerScrollView) {
                @Override
                protected void onLayout() {
                    showChart(quameFenSummary);
                }
            });
        }
    }

    /**
     * Passes the flag on to the promo view, which decides what the flag means for its visibility.
     */
    public void updateUnlockMoreStatsPromo(boolean show) {
        unlockMoreStatsPromoView.update(show);
    }
}
