/*
 * Shows the budget quick-filter options: an "any" choice and four price buckets, each a text view
 * whose label and click payload come from a per-bucket price. configure asks a visibility callback
 * about each bucket. Visible ones get a title built from the currency and price, plus a listener
 * that reports both bucket and price. The rest are set to GONE so they take no space. Labels are
 * computed once per call, so configure has to run again when prices or currency change.
 */
package com.pelratra.android.explore.filter.quickfilter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.BiValueCallback;
import com.pelratra.android.core.functions.ChoiceCallback;
import com.pelratra.android.explore.filter.quickfilter.QuickFilters.BudgetBucket;
import com.pelratra.android.preferences.currency.Currency;

import java.util.HashMap;

public class ExploreQuickFilterBudgetLayout extends QuickFilterLayout {

    private TextView anyBudget;
    private TextView under20Percent;
    private TextView under40Percent;
    private TextView under60Percent;
    private TextView under80Percent;

    public ExploreQuickFilterBudgetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.explore_quick_filter_budget_layout, this);

        anyBudget = findViewById(R.id.anyBudget);
        under20Percent = findViewById(R.id.under20Percent);
        under40Percent = findViewById(R.id.under40Percent);
        under60Percent = findViewById(R.id.under60Percent);
        under80Percent = findViewById(R.id.under80Percent);
    }

    public void configure(Currency currency, HashMap<BudgetBucket, Integer> priceBuckets,
                          ChoiceCallback<BudgetBucket, Boolean> isBucketVisibleCallback,
                          BiValueCallback<BudgetBucket, Integer> clickCallback) {
        configureView(anyBudget, BudgetBucket.ANY, priceBuckets, isBucketVisibleCallback, currency, clickCallback);
        configureView(under20Percent, BudgetBucket.FIRST_BUCKET, priceBuckets, isBucketVisibleCallback, currency, clickCallback);
        configureView(under40Percent, BudgetBucket.SECOND_BUCKET, priceBuckets, isBucketVisibleCallback, currency, clickCallback);
        configureView(under60Percent, BudgetBucket.THIRD_BUCKET, priceBuckets, isBucketVisibleCallback, currency, clickCallback);
        configureView(under80Percent, BudgetBucket.FOURTH_BUCKET, priceBuckets, isBucketVisibleCallback, currency, clickCallback);
    }

    /**
     * Precondition: priceBuckets must hold an entry for every bucket that the visibility callback
     * accepts, because the value is unboxed to int and a missing key would throw. Example: if
     * FIRST_BUCKET is visible and maps to 150, the view shows the bucket title for 150, and a tap
     * reports (FIRST_BUCKET, 150).
     */
    private void configureView(final TextView budgetView, final BudgetBucket budgetBucket, final HashMap<BudgetBucket, Integer> priceBuckets,
                               ChoiceCallback<BudgetBucket, Boolean> isBucketVisibleCallback, final Currency currency,
                               final BiValueCallback<BudgetBucket, Integer> clickCallback) {
        final Context context = getContext();

        if (isBucketVisibleCallback.call(budgetBucket)) {
            final int price = priceBuckets.get(budgetBucket);
            budgetView.setText(budgetBucket.getTitle(context, currency, price));
            // The listener captures the int read here, so later changes to the map only reach the
            // click once configure runs again.
            budgetView.setOnClickListener(v -> clickCallback.call(budgetBucket, price));

            budgetView.setVisibility(VISIBLE);
        } else {
            budgetView.setVisibility(GONE);
        }
    }

}
