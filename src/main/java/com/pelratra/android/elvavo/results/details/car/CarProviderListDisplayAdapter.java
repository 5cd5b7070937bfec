/*
 * Builds the car provider rows from the base adapter's current provider display list.
 * initializeManager registers the row delegates, and updateDisplay rebuilds dataObjects before
 * notifying the adapter. Headers and ungrouped navigation items become rows of their own,
 * consecutive other items are wrapped in one ProviderGroupItem, and two out-of-section items in a
 * row get a SeparatorItem between them. Provider items are wrapped as car items that carry a
 * running index.
 */
package com.pelratra.android.elvavo.results.details.car;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.model.car.CarProviderProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.NavigationProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.elvavo.results.details.common.ProviderListDisplayAdapter;
import com.pelratra.android.elvavo.results.details.common.ProviderListSectionDelegate;
import com.pelratra.android.elvavo.results.details.common.ProviderTabListAdapter;
import com.pelratra.android.elvavo.results.details.common.HeaderDelegate;
import com.pelratra.android.elvavo.results.details.common.LineWithMarginsDelegate;
import com.pelratra.android.elvavo.results.details.common.NavigationDelegate;
import com.pelratra.android.elvavo.results.details.common.ProviderGroupItem;
import com.pelratra.android.elvavo.results.details.common.SeparatorItem;
import com.pelratra.android.elvavo.results.details.common.WarningProviderDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the current provider display list into adapter rows, grouping consecutive in-section
 * items into ProviderGroupItem rows.
 */
public class CarProviderListDisplayAdapter extends ProviderListDisplayAdapter {

    private static final boolean DISPLAY_SEPARATORS = true;
    /**
     * Passed to the tab list delegate, so that delegate is set up without section separators.
     */
    private static final boolean DISPLAY_SECTION_SEPARATORS = false;

    CarProviderListDisplayAdapter(int providerDisplaysIndex) {
        super(providerDisplaysIndex);
    }

    /**
     * Headers always break a section; navigation items break it only when they are not grouped.
     */
    private boolean isProviderDisplayOutOfSection(ProviderDisplayDataItem item) {
        return item instanceof HeaderProviderDisplayDataItem ||
                (item instanceof NavigationProviderDisplayDataItem && !((NavigationProviderDisplayDataItem) item).isGrouped());
    }

    @Override
    protected void initializeManager() {
        super.initializeManager();

        manager.addDelegate(new WarningProviderDelegate(this));
        manager.addDelegate(new LineWithMarginsDelegate());
        manager.addDelegate(new HeaderDelegate(this, AppResources.LayoutIds.elvavo_details_car_providers_header));
        manager.addDelegate(new ProviderTabListAdapter(this, DISPLAY_SECTION_SEPARATORS));
        manager.addDelegate(new CarProviderDelegate(this));
        manager.addDelegate(new NavigationDelegate(this));
        manager.addDelegate(new ProviderListSectionDelegate(this));
    }

    @Override
    protected void updateDisplay() {
        // Cleared first, so invalid display data leaves an empty list that is still notified.
        dataObjects.clear();
        if (providerDisplaysDataIsValid()) {
            List<ProviderDisplayDataItem> currentProviderDisplays = getCurrentProviderDisplays();

            List<ProviderDisplayDataItem> displays = new ArrayList<>();
            boolean lastWasOutOfSection = false;
            // Counts provider items across all groups and is not reset per group. Example:
            // provider, provider, header, provider gives indices 0, 1, 2 and rows group(0,1),
            // header, group(2).
            int lannenexIndex = 0;
            for (ProviderDisplayDataItem providerDisplay : currentProviderDisplays) {
                if (isProviderDisplayOutOfSection(providerDisplay)) {
                    if (!displays.isEmpty()) {
                        dataObjects.add(new ProviderGroupItem(displays, getResponse()));
                        displays = new ArrayList<>();
                    } else if (lastWasOutOfSection) {
                        dataObjects.add(new SeparatorItem());
                    }

                    dataObjects.add(providerDisplay);

                    lastWasOutOfSection = true;
                } else {
                    if (providerDisplay instanceof ProviderProviderDisplayDataItem) {
                        CarProviderProviderDisplayDataItem carProviderProviderDisplayDataItem = new CarProviderProviderDisplayDataItem((ProviderProviderDisplayDataItem) providerDisplay);
                        carProviderProviderDisplayDataItem.setLannenexIndex(lannenexIndex++);
                        displays.add(carProviderProviderDisplayDataItem);
                    } else {
                        displays.add(providerDisplay);
                    }

                    lastWasOutOfSection = false;
                }
            }

            // Flushes the last run of in-section items, which no later out-of-section item closed.
            if (!displays.isEmpty()) {
                dataObjects.add(new ProviderGroupItem(displays, getResponse()));
            }
        }

        notifyDataSetChanged();
    }

}
