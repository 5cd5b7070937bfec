/*
 * Renders a row of provider tabs inside a RecyclerView list. The adapter delegate claims only
 * TabListProviderDisplayDataItem rows, and its view holder rebuilds a TabLayout from that item's
 * tab list on every bind. Each tab gets an inflated custom header with a title, a subtitle and
 * optional bag icons. The widest measured header goes to a TabSelectionScroller, and the row
 * height grows when any tab shows bags. Selecting a tab passes that tab's provider index to the
 * ProviderListListener, and setTabById selects tabs through the list saved by the last bind, so it
 * must run after bind.
 */
package com.pelratra.android.elvavo.results.details.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate;
import com.pelratra.android.core.ui.tooling.widget.tab.TabSelectionScroller;
import com.pelratra.android.elvavo.model.common.TabListProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.TabProviderDisplayDataItem;
import com.pelratra.android.elvavo.results.list.flight.FlightBagsIncludedView;

import java.util.List;

public class ProviderTabListAdapter extends BaseAdapterDelegate<Object, RecyclerView.ViewHolder> {
    private final ProviderListListener listener;
    private final boolean isRevampCarouselEnabled;

    public ProviderTabListAdapter(ProviderListListener listener, boolean isRevampCarouselEnabled) {
        // The revamp flag picks the row layout here and, later in bind, the tab header layout, the
        // bag icon colour and the edge margins, so each adapter instance keeps one style.
        super(isRevampCarouselEnabled ? AppResources.LayoutIds.elvavo_details_providers_tablist_revamp : AppResources.LayoutIds.elvavo_details_providers_tablist, Object.class);
        this.listener = listener;
        this.isRevampCarouselEnabled = isRevampCarouselEnabled;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new TabListViewHolder(view);
    }

    @Override
    public boolean handlesDataObject(Object dataObject) {
        // The declared data type is Object, so this check is what keeps onBindViewHolder's cast
        // from failing on other rows.
        return dataObject instanceof TabListProviderDisplayDataItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        TabListProviderDisplayDataItem tabs = (TabListProviderDisplayDataItem) data;
        ((TabListViewHolder) holder).bind(tabs, listener, isRevampCarouselEnabled);
    }

    public static class TabListViewHolder extends RecyclerView.ViewHolder {

        private final TabLayout tabLayout;
        /**
         * Kept from the last bind so the selection listener and setTabById can map a tab position
         * back to its item; the positions line up because tabs are added in list order.
         */
        private List<TabProviderDisplayDataItem> tabs;

        private TabListViewHolder(View view) {
            super(view);
            // The root of the row layout must itself be a TabLayout, or this cast fails.
            tabLayout = (TabLayout) view;
        }

        void bind(final TabListProviderDisplayDataItem tabListProviderDisplayDataItem, final ProviderListListener listener, boolean isRevampCarouselEnabled) {
            tabs = tabListProviderDisplayDataItem.getTabs();
            // Holders are recycled, so the old tabs and listeners are cleared first; otherwise
            // tabs would pile up and a listener holding another row's data would still fire.
            tabLayout.removeAllTabs();
            tabLayout.clearOnTabSelectedListeners();

            if (isRevampCarouselEnabled) {
                tabLayout.setBackground(null);
            }

            boolean bagsIncluded = false;
            int maxWidth = 0;
            for (TabProviderDisplayDataItem tabItem : tabs) {
                TabLayout.Tab tab = tabLayout.newTab();

                @LayoutRes int tabLayoutId = isRevampCarouselEnabled
                        ? AppResources.LayoutIds.brandedfares_tab_header_carousel_revamp : AppResources.LayoutIds.brandedfares_tab_header;
                View tabView = LayoutInflater.from(tabLayout.getContext()).inflate(tabLayoutId, tabLayout, false);

                TextView tabPriceText = (TextView) tabView.findViewById(AppResources.ViewIds.tabPrice);
                TextView tabName = (TextView) tabView.findViewById(AppResources.ViewIds.tabFareFamily);

                tabPriceText.setText(tabItem.getTitle());
                tabName.setText(tabItem.getSubtitle());

                tabView.setEnabled(tabItem.isEnabled());
                tabView.setClickable(!tabItem.isEnabled());

                if (tabItem.hasBagsIncluded()) {
                    FlightBagsIncludedView bagsView = (FlightBagsIncludedView) tabView.findViewById(AppResources.ViewIds.includedBags);
                    bagsView.setVisibility(View.VISIBLE);
                    bagsView.setBags(tabItem.isCarryOnProhibited(), tabItem.getNumCarryOnBags(), tabItem.getNumCheckedBags());
                    // Only the revamp style dims the bag icons of a disabled tab; the classic
                    // style always uses the same colour.
                    final int color = isRevampCarouselEnabled
                        ? (tabItem.isEnabled() ? AppResources.ColorResources.elevation_one_content : AppResources.ColorResources.text_darkgray)
                        : AppResources.ColorResources.elevation_one_content;
                    bagsView.setIconColor(false, tabItem.isCarryOnProhibited(), color);
                    bagsIncluded = true;
                }
                tab.setCustomView(tabView);
                tabView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The widest header wins: headers measuring 120, 180 and 150 px leave maxWidth at
                // 180, which is handed to the TabSelectionScroller.
                maxWidth = Math.max(maxWidth, tabView.getMeasuredWidth());
                tabLayout.addTab(tab);

                // The selection listener is attached only after the loop, so restoring the
                // selected tab during bind does not report a navigation click.
                if (tabItem.isSelected()) {
                    tab.select();
                }
            }
            tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TabSelectionScroller(tabLayout, maxWidth));

            // Set a different height if any tab has bags icons included
            ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
            params.height = tabLayout.getContext().getResources().getDimensionPixelSize(
                    bagsIncluded ? AppResources.DimenResources.brandedFaresTabLayoutHeightMax
                            : AppResources.DimenResources.brandedFaresTabLayoutHeightMin
            );
            // In the revamp style the first tab gets extra left margin and the last tab extra
            // right margin, so the gap appears only at the ends of the strip; with a single tab
            // both margins go on the same view, and the count check keeps getTabAt from running on
            // an empty strip.
            if (tabLayout.getTabCount() > 0 && isRevampCarouselEnabled) {
                int gap = tabLayout.getResources().getDimensionPixelSize(AppResources.DimenResources.gap_small);
                ((ViewGroup.MarginLayoutParams)tabLayout.getTabAt(0).view.getLayoutParams()).leftMargin += gap;
                ((ViewGroup.MarginLayoutParams)tabLayout.getTabAt(tabLayout.getTabCount()-1).view.getLayoutParams()).rightMargin += gap;
            }

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Looks up the item at the selected position rather than using the tab
                    // argument; a null provider index reports nothing.
                    Integer providerPosition = tabs.get(tabLayout.getSelectedTabPosition()).getProviderDisplaysIndex();
                    if (providerPosition != null) {
                        listener.onProviderListNavigationClick(providerPosition);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        /**
         * Needs a prior bind, because tabs is null until then. Every tab is checked, so with
         * repeated ids the last match stays selected. Selecting here fires the listener set in
         * bind, so it also reports that tab's provider index.
         */
        public void setTabById(String tabId) {
            for (int i = 0; i < tabs.size(); i++){
                if (tabs.get(i).getId().equals(tabId)) {
                    tabLayout.getTabAt(i).select();
                }
            }
        }
    }
}
