/*
 * Builds the rows of the hotel provider list from the current provider display items and registers
 * the delegates that render them. initializeManager adds this adapter's delegates on top of the
 * superclass's. updateDisplay rebuilds the inherited dataObjects list from scratch on each call.
 * It folds runs of ordinary providers into ProviderGroupItem rows, keeps headers and ungrouped
 * navigation items as their own rows, and inserts SeparatorItems where the rules below call for
 * them. When any row was produced and the hint is not hidden, it ends the list with a taxes hint
 * row, then notifies the adapter.
 */
package com.pelratra.android.elvavo.results.details.hotel;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.NavigationProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem;
import com.pelratra.android.elvavo.results.details.common.HeaderDelegate;
import com.pelratra.android.elvavo.results.details.common.LineWithMarginsDelegate;
import com.pelratra.android.elvavo.results.details.common.WarningProviderDelegate;
import com.pelratra.android.elvavo.results.details.common.ProviderListDisplayAdapter;
import com.pelratra.android.elvavo.results.details.common.ProviderListSectionDelegate;
import com.pelratra.android.elvavo.results.details.common.NavigationDelegate;
import com.pelratra.android.elvavo.results.details.common.ProviderGroupItem;
import com.pelratra.android.elvavo.results.details.common.TaxesHintAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotelProviderDisplayAdapter extends ProviderListDisplayAdapter {
    private static final boolean DISPLAY_SECTION_SEPARATORS = false;
    private static final boolean DISPLAY_SEPARATORS = true;
    /**
     * Set from DISPLAY_SECTION_SEPARATORS, so currently false. When true, updateDisplay puts a
     * SeparatorItem before a provider group that is not the first row, and after each group that
     * an out-of-section item closes.
     */
    protected final boolean displaySectionSeparators;

    /**
     * The status code goes straight to the superclass. This class only fixes the section-separator
     * setting.
     */
    public HotelProviderDisplayAdapter(int statusCode) {
        super(statusCode);
        this.displaySectionSeparators = DISPLAY_SECTION_SEPARATORS;
    }

    /**
     * Headers and navigation items whose isGrouped() is false break the current run of providers.
     * Grouped navigation items and every other item type join the run.
     */
    private boolean isProviderDisplayOutOfSection(ProviderDisplayDataItem providerDisplayDataItem) {
        return (providerDisplayDataItem instanceof HeaderProviderDisplayDataItem) || ((providerDisplayDataItem instanceof NavigationProviderDisplayDataItem) && !((NavigationProviderDisplayDataItem) providerDisplayDataItem).isGrouped());
    }

    /**
     * The superclass registers its delegates first. This adds delegates for warning, line,
     * taxes-hint, header, hotel-provider, navigation and provider-section rows, each given its own
     * layout id where one is passed.
     */
    @Override
    protected void initializeManager() {
        super.initializeManager();
        this.manager.addDelegate(new WarningProviderDelegate(this));
        this.manager.addDelegate(new LineWithMarginsDelegate());
        this.manager.addDelegate(new TaxesHintAdapter(this, AppResources.LayoutIds.elvavo_details_providers_v2_taxeshint));
        this.manager.addDelegate(new HeaderDelegate(this, AppResources.LayoutIds.elvavo_details_providers_v2_header));
        this.manager.addDelegate(new HotelProviderListAdapter(this, AppResources.LayoutIds.elvavo_details_providers_v2_hotel_provider));
        this.manager.addDelegate(new NavigationDelegate(this));
        this.manager.addDelegate(new ProviderListSectionDelegate(this));
    }

    // Consecutive in-section providers are grouped; headers and ungrouped navigation items stand alone
    @Override
    protected void updateDisplay() {
        // Clearing first means no stale rows survive. If the data is not valid, the list stays
        // empty and notifyDataSetChanged below still runs, so the list is shown empty. Example
        // with separators off: Header H, P1, P2, ungrouped Nav N, P3 becomes H, Group(P1,P2), N,
        // Group(P3), TaxesHint.
        this.dataObjects.clear();
        if (providerDisplaysDataIsValid()) {
            List<ProviderDisplayDataItem> currentProviderDisplays = getCurrentProviderDisplays();
            ArrayList<ProviderDisplayDataItem> arrayList = new ArrayList();
            // Always true here because dataObjects was just cleared. It turns false after the
            // first out-of-section row, so a leading group never gets a separator before it.
            boolean noPreviousItems = this.dataObjects.isEmpty();
            // Never reset once set. Any out-of-section item that directly follows another one,
            // with no group between them, gets a separator. The very first one does not.
            boolean hasOutOfSectionItem = false;
            for (ProviderDisplayDataItem providerDisplayDataItem : currentProviderDisplays) {
                if (isProviderDisplayOutOfSection(providerDisplayDataItem)) {
                    // A pending run of providers is closed into one group row before the
                    // out-of-section item is added.
                    if (!arrayList.isEmpty()) {
                        if (!noPreviousItems && this.displaySectionSeparators) {
                            this.dataObjects.add(new com.pelratra.android.elvavo.results.details.common.SeparatorItem());
                        }
                        this.dataObjects.add(new ProviderGroupItem(arrayList, getResponse()));
                        if (this.displaySectionSeparators) {
                            this.dataObjects.add(new com.pelratra.android.elvavo.results.details.common.SeparatorItem());
                        }
                        // A new list is started so later providers are not appended to the list
                        // already handed to that group.
                        arrayList = new ArrayList();
                    } else if (hasOutOfSectionItem) {
                        this.dataObjects.add(new com.pelratra.android.elvavo.results.details.common.SeparatorItem());
                    }
                    this.dataObjects.add(providerDisplayDataItem);
                    noPreviousItems = false;
                    hasOutOfSectionItem = true;
                } else {
                    arrayList.add(providerDisplayDataItem);
                }
            }
            // Providers left after the last out-of-section item are flushed as a final group. No
            // separator follows this group.
            if (!arrayList.isEmpty()) {
                if (!noPreviousItems && this.displaySectionSeparators) {
                    this.dataObjects.add(new com.pelratra.android.elvavo.results.details.common.SeparatorItem());
                }
                this.dataObjects.add(new ProviderGroupItem(arrayList, getResponse()));
            }
            // The hint goes last and only when at least one row exists. It receives the response
            // only if that response was successful, otherwise null.
            if (!this.dataObjects.isEmpty() && !this.hideTaxesHint) {
                this.dataObjects.add(new com.pelratra.android.elvavo.results.details.common.TaxesHintProvider(getResponse().isSuccessful() ? getResponse() : null));
            }
        }
        // Runs on both paths, including invalid data, so the view always reflects the rebuilt
        // list.
        notifyDataSetChanged();
    }
}
