/*
 * Inline car-class filter panel that inflates its own layout. On each updateUi it rebuilds up to
 * four option rows, sets up a "more" button that counts the hidden classes, and shows or hides a
 * reset control. Callers supply price formatting and the actions for row, more and reset taps, so
 * the layout only renders and forwards clicks. A row tap flips both the row view and its
 * OptionFilter, then fires the row action. Each tap path logs an event through the
 * FilterEventTracker taken from ServiceLocator.
 */
package com.pelratra.android.elvavo.results.filters.car.carclass;

import app.functions.VoidAction;
import app.functions.Func1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.results.filters.car.CarExposedRowLayout;

import app.search.tracking.FilterEventTracker;

import java.util.List;

import locator.ServiceLocator;

public class CarClassExposedFilterLayout extends FrameLayout {

    /**
     * Number of rows shown inline; any further classes are left to the "more" button.
     */
    private static final int DEFAULT_CAR_TYPES_SHOWN = 4;
    private final LinearLayout carClassLayout;

    private final TextView more;
    private final View reset;

    private final FilterEventTracker searchFilterEventsTracker;

    public CarClassExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.searchFilterEventsTracker = ServiceLocator.get(FilterEventTracker.class);

        inflate(getContext(), AppResources.LayoutIds.elvavo_cars_filters_exposed_car_class_layout, this);

        carClassLayout = findViewById(AppResources.ViewIds.carClassLayout);
        more = findViewById(AppResources.ViewIds.moreButton);
        reset = findViewById(AppResources.ViewIds.reset);
    }

    /**
     * Clearing first keeps repeated updates from stacking rows. With 6 options only indices 0 to 3
     * are added, each row getting size 4; with 2 options both rows get size 2.
     */
    private void addCarTypeRows(List<OptionFilter> options, Func1<Integer, String> formatPrice, VoidAction rowClick) {
        carClassLayout.removeAllViews();

        int dataSize = options.size();
        int visible = Math.min(DEFAULT_CAR_TYPES_SHOWN, dataSize);

        for (int i = 0; i < visible; i++) {
            OptionFilter option = options.get(i);
            addCarClassRow(option, formatPrice, rowClick, i, visible);
        }
    }


    /**
     * An option without a price gets null cost text. Only enabled options get a click listener, so
     * disabled rows ignore taps.
     */
    private void addCarClassRow(OptionFilter option, Func1<Integer, String> formatPrice, VoidAction rowClick, int i, int size) {
        CarExposedRowLayout row = new CarExposedRowLayout(getContext());
        Boolean enabled = option.isEnabled();

        Integer price = option.getPrice();
        String costText = price != null ? formatPrice.call(price) : null;

        row.setupRow(option, costText, enabled, i, size);
        if (enabled) {
            row.setOnClickListener(v -> onOptionRowClicked(row, option, rowClick));
        }
        carClassLayout.addView(row);
    }


    /**
     * The listener is replaced on every call. With 6 options the label receives 6 - 4 = 2; with 4
     * or fewer the button is GONE and takes no space.
     */
    private void setupMoreRow(List<OptionFilter> options, VoidAction moreButtonClick) {
        more.setOnClickListener((v) -> {
            searchFilterEventsTracker.trackCarEvent("moreButton-classes-tapped");
            moreButtonClick.call();
        });
        int dataSize = options.size();
        if (dataSize > DEFAULT_CAR_TYPES_SHOWN) {
            int availableCarTypesQtyToShow = dataSize - DEFAULT_CAR_TYPES_SHOWN;
            more.setText(getContext().getString(AppResources.StringResources.CAR_EXPOSED_FILTER_MORE_LABEL, availableCarTypesQtyToShow ));
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the reset control's space, so the panel does not shift when
     * it appears.
     */
    public void updateResetButton(boolean isVisible, VoidAction resetClick) {
        reset.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        reset.setOnClickListener((view -> {
            searchFilterEventsTracker.trackCarEvent("exposed-cartype-reset-tapped");
            resetClick.call();
        }));
    }

    /**
     * The view and the model are both toggled before rowClick runs, so the callback sees the new
     * selection.
     */
    protected void onOptionRowClicked(CarExposedRowLayout row, OptionFilter optionFilter, VoidAction rowClick) {
        searchFilterEventsTracker.trackCarEvent("car-type-row-tapped", "car-type");
        row.toggle();
        optionFilter.toggle();
        rowClick.call();
    }

    /**
     * Renders rows first, then the more button, then reset; each step uses only its own arguments.
     */
    public void updateUi(List<OptionFilter> options, boolean shouldShowReset,
                         Func1<Integer,String> formatPrice, VoidAction onRowClick,
                         VoidAction onMoreClick, VoidAction onResetClick) {

        addCarTypeRows(options, formatPrice, onRowClick);
        setupMoreRow(options, onMoreClick);
        updateResetButton(shouldShowReset, onResetClick);

    }
}
