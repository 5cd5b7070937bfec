/*
 * Builds the rows for one provider section inside a nested RecyclerView. The constructor registers
 * one delegate per row kind, and each takes the given ProviderListDisplayAdapter as its listener.
 * setSection stores the section, rebuilds the flat row list and tells the view to redraw all rows.
 */
package com.pelratra.android.elvavo.results.details.common;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DelegateManager;
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem;
import com.pelratra.android.elvavo.results.details.car.CarProviderDelegate;
import com.pelratra.android.elvavo.results.details.flight.FlightProviderDelegate;
import com.pelratra.android.elvavo.results.details.hotel.HotelProviderListAdapter;

import java.util.ArrayList;

/**
 * Flattens a section's provider displays into rows, with a SeparatorItem separator between
 * consecutive ones.
 */
class ProviderListAdapter extends DataObjectAdapter<Object> {

    /**
     * Null until setSection is called, and until then the row list stays empty.
     */
    private ProviderGroupItem section = null;

    private final boolean displaySeparators;

    ProviderListAdapter(ProviderListDisplayAdapter adapter) {
        // Set to true here, so updateDisplay inserts a separator between each pair of neighbouring
        // providers.
        displaySeparators = true;

        // Each delegate claims its own item type. A SeparatorItem row is drawn by
        // LineWithMarginsDelegate.
        manager = new DelegateManager<>();
        manager.addDelegate(new HotelProviderListAdapter(adapter, R.layout.elvavo_details_providers_v2_hotel_provider));
        manager.addDelegate(new FlightProviderDelegate(adapter));
        manager.addDelegate(new CarProviderDelegate(adapter));
        manager.addDelegate(new GroupedNavigationDelegate(adapter));
        manager.addDelegate(new WarningProviderDelegate(adapter));
        manager.addDelegate(new LineWithMarginsDelegate());
        manager.addDelegate(new ProviderTabListAdapter(adapter, false));

        dataObjects = new ArrayList<>();
    }

    private void updateDisplay() {
        // The list is rebuilt from scratch on each call, so a repeated setSection never leaves
        // rows from the previous section behind.
        dataObjects.clear();

        // A null section, a null provider list or an empty one all end with zero rows, and
        // notifyDataSetChanged still runs so that old rows disappear.
        if (section != null
                && section.getProviderDisplays() != null
                && !section.getProviderDisplays().isEmpty()) {

            // For providers A, B and C the loop yields A, separator, B, separator, C: five rows,
            // with nothing before the first or after the last.
            boolean isFirstItem = true;

            for (ProviderDisplayDataItem providerDisplayDataItem : section.getProviderDisplays()) {
                // Separators go only between consecutive items
                if (isFirstItem) {
                    isFirstItem = false;
                } else {
                    if (displaySeparators) {
                        dataObjects.add(new SeparatorItem());
                    }
                }

                dataObjects.add(providerDisplayDataItem);
            }
        }

        notifyDataSetChanged();
    }

    void setSection(ProviderGroupItem section) {
        this.section = section;
        updateDisplay();
    }

}
