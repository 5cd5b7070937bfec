/*
 * Shows one past package search as a row: an icon, the origin code, the destination, and a date
 * line. The date line is the formatted start-to-end range. For any date strategy other than exact
 * dates, a flex label is joined to it with a comma: nights for French flex, and nights or weeks
 * for German flex. A tap is tracked and then dispatched through the EventDispatcher given at
 * construction. Expired searches send an item event and live ones send an execute event. Styling
 * does not depend on the bound item, so it is applied once per holder in the constructor.
 */
package com.pelratra.android.smarty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fullstory.FS;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.frontdoor.searchforms.SearchFormStylesKt;
import com.pelratra.android.search.packages.model.ExactDatesStrategy;
import com.pelratra.android.search.packages.model.FrenchFlexDaysStrategy;
import com.pelratra.android.search.packages.model.GermanFlexDaysStrategy;
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy;
import com.pelratra.android.smarty.SearchHistoryDateFormatter;
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory;

import app.packages.flex.FlexUnit;
import analytics.SmartyTracker;

public class SearchHistoryViewHolder extends RecyclerView.ViewHolder implements Bindable<ApiPackageSearchHistory> {

    private final EventDispatcher eventDispatcher;
    private final ImageView icon;
    private final TextView originView;
    private final TextView destinationView;
    private final TextView dates;

    public SearchHistoryViewHolder(View itemView, EventDispatcher eventDispatcher) {
        super(itemView);

        this.eventDispatcher = eventDispatcher;
        this.icon = itemView.findViewById(R.id.search_history_icon);
        this.originView = itemView.findViewById(R.id.originAirportCode);
        this.destinationView = itemView.findViewById(R.id.destination);
        this.dates = itemView.findViewById(R.id.search_history_dates);

        // Styling runs once here rather than in bindTo, because it is the same for every item this
        // holder shows.
        SearchFormStylesKt.decorateSmartyIcon(icon);
        SearchFormStylesKt.decorateSmartyTextView(originView);
        SearchFormStylesKt.decorateSmartyTextView(destinationView);
        SearchFormStylesKt.decorateSmartyTextView(dates);
    }

    @Override
    public void bindTo(ApiPackageSearchHistory item) {
        Context context = itemView.getContext();

        // Every row gets the same package icon. It is set through the FS wrapper call rather than
        // directly on the ImageView.
        FS.Resources_setImageResource(icon, R.drawable.smarty_package);

        originView.setText(item.getOriginCode());

        String destination = item.getDestination();
        destinationView.setText(destination);

        // The range is always built from the item's start and end dates, whatever the date
        // strategy is.
        String rangeString = SearchHistoryDateFormatter.toSearchHistoryDateString(context, item.getStartDate(), item.getEndDate());
        PackageRalviLorStrategy dateParams = item.getDateParams();

        // Exact dates show only the range. Any other strategy appends its label through the
        // COMMA_SEPARATED string. For example, a French flex strategy whose range spans 3 days
        // gives the range followed by the 3-nights plural.
        if (dateParams instanceof ExactDatesStrategy) {
            dates.setText(rangeString);
        } else {
            dates.setText(context.getString(R.string.COMMA_SEPARATED, rangeString, getRalviLorStrategyDisplayString(dateParams, context)));
        }

        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        itemView.setOnClickListener(view -> onSearchHistoryClick(item));
    }

    /**
     * Maps a flex strategy to its label. Any subclass not listed here throws, so each new
     * PackageRalviLorStrategy type needs a branch or binding the row fails. bindTo never passes
     * exact dates here.
     */
    private String getRalviLorStrategyDisplayString(PackageRalviLorStrategy packageRalviLorStrategy, Context context) {
        if (packageRalviLorStrategy instanceof ExactDatesStrategy) {
            return context.getString(R.string.CALENDAR_LABEL_EXACT);
        } else if (packageRalviLorStrategy instanceof FrenchFlexDaysStrategy) {
            // The night count is the number of days between the strategy's range ends. It is
            // passed both to choose the plural form and as the format argument.
            int numberDays = packageRalviLorStrategy.getDateRange().getDaysBetween();
            return context.getResources().getQuantityString(R.plurals.PACKAGE_DURATION_NUMBER_OF_NIGHTS, numberDays, numberDays);
        } else if (packageRalviLorStrategy instanceof GermanFlexDaysStrategy) {
            GermanFlexDaysStrategy germanFlexDaysStrategy = (GermanFlexDaysStrategy) packageRalviLorStrategy;
            return getPackageGermanFlexUnitDisplayString(germanFlexDaysStrategy.getUnit(), context, germanFlexDaysStrategy.getAmount());
        } else {
            throw new IllegalArgumentException("Unknown flex option type: " + packageRalviLorStrategy.getClass());
        }
    }

    /**
     * Picks the plural resource from the unit, then uses the amount both to select the plural form
     * and to fill it in. Any unit other than NIGHTS or WEEKS throws.
     */
    private String getPackageGermanFlexUnitDisplayString(FlexUnit flexUnit, Context context, int selectedConfigAmount) {
        int quantityString;

        switch (flexUnit) {
            case NIGHTS:
                quantityString = R.plurals.PACKAGE_DURATION_NUMBER_OF_NIGHTS;
                break;

            case WEEKS:
                quantityString = R.plurals.PACKAGE_DURATION_NUMBER_OF_WEEKS;
                break;

            default:
                throw new IllegalArgumentException("Unknown unit: " + flexUnit);
        }

        return context.getResources().getQuantityString(quantityString, selectedConfigAmount, selectedConfigAmount);
    }

    private void onSearchHistoryClick(ApiPackageSearchHistory item) {
        // Tracking fires before dispatch, whichever event follows.
        SmartyTracker.onPackageSearchHistorySelected();

        // An expired search is not run again. It sends SmartySearchHistoryItemEvent, and only a
        // live search sends the execute event.
        if (item.isExpired()) {
            eventDispatcher.dispatch(new SmartySearchHistoryItemEvent(item));
        } else {
            eventDispatcher.dispatch(new SmartyExecutePackageSearchHistoryItemEvent(item));
        }
    }

}
