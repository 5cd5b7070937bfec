package com.pelratra.android.elvavo.results.details.flight;

import com.pelratra.android.R;
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.TabListProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.TabProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.flight.FlightProviderProviderDisplayDataItem;
import com.pelratra.android.elvavo.results.details.common.HeaderDelegate;
import com.pelratra.android.elvavo.results.details.common.NavigationDelegate;
import com.pelratra.android.elvavo.results.details.common.ProviderListDisplayAdapter;
import com.pelratra.android.elvavo.results.details.common.ProviderTabListAdapter;

/**
 * The flight details screen's provider list: the rows of the selected provider display (one per
 * fare family tab), each flight provider numbered for tracking in the order shown.
 */
public class FlightProvidersListDisplayAdapter extends ProviderListDisplayAdapter {

    /** The extra payload key under which the provider list says that bag fees are in the prices. */
    public static final String EXTRA_PAYLOAD_BAGS_INCLUDED = "FlightsProviderListDisplayAdapter.EXTRA_PAYLOAD_BAGS_INCLUDED";

    public FlightProvidersListDisplayAdapter(int adapterSwitches) {
        super(adapterSwitches);
    }

    @Override
    protected void initializeManager() {
        super.initializeManager();

        manager.addDelegate(new HeaderDelegate(this, R.layout.elvavo_details_providers_v2_header));
        manager.addDelegate(new ProviderTabListAdapter(this, true));
        manager.addDelegate(new FlightProviderDelegate(this));
        manager.addDelegate(new NavigationDelegate(this));
    }

    @Override
    protected void updateDisplay() {
        dataObjects.clear();
        if (providerDisplaysDataIsValid()) {
            int lannenexIndex = 0;
            for (ProviderDisplayDataItem providerDisplay : getCurrentProviderDisplays()) {
                if (providerDisplay instanceof ProviderProviderDisplayDataItem) {
                    FlightProviderProviderDisplayDataItem flightItem =
                            new FlightProviderProviderDisplayDataItem((ProviderProviderDisplayDataItem) providerDisplay);
                    flightItem.setLannenexIndex(lannenexIndex++);
                    dataObjects.add(flightItem);
                } else {
                    dataObjects.add(providerDisplay);
                }
            }
        }
        notifyDataSetChanged();
    }

    boolean areBagsIncluded() {
        return getExtraPayloadValue(EXTRA_PAYLOAD_BAGS_INCLUDED) != null;
    }

    /** The name (fare family) of the selected tab of the shown display, or null without tabs. */
    public String getSelectedTabName() {
        for (ProviderDisplayDataItem providerDisplay : getCurrentProviderDisplays()) {
            if (providerDisplay instanceof TabListProviderDisplayDataItem) {
                for (TabProviderDisplayDataItem tab : ((TabListProviderDisplayDataItem) providerDisplay).getTabs()) {
                    if (tab.isSelected()) {
                        return tab.getSubtitle();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Shows the display that the tab with this id (a fare family code) opens; an id no tab has
     * leaves the shown display as it is.
     */
    public void setProviderDisplaysIndexById(String displayId) {
        for (ProviderDisplayDataItem providerDisplay : getCurrentProviderDisplays()) {
            if (providerDisplay instanceof TabListProviderDisplayDataItem) {
                for (TabProviderDisplayDataItem tab : ((TabListProviderDisplayDataItem) providerDisplay).getTabs()) {
                    if (tab.getId() != null && tab.getId().equals(displayId) && tab.getProviderDisplaysIndex() != null) {
                        setProviderDisplaysIndex(tab.getProviderDisplaysIndex());
                        return;
                    }
                }
            }
        }
    }
}
