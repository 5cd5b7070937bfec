/*
 * Binds a row that holds a pager of cards with dot indicators and two buttons whose click
 * listeners come from the constructor. Each bind sets the row height, swaps the cards and replaces
 * the dot mediator. Any earlier mediator is detached first, so a holder that is rebound without
 * being recycled does not keep two mediators on the same pager.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclableViewHolder;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.MutableAnyAdapter;
import com.pelratra.android.trips.summaries.adapters.items.CreateYourFirstTripItem;

public class StartPlanningViewHolder extends RecyclerView.ViewHolder implements Bindable<CreateYourFirstTripItem>, RecyclableViewHolder {

    private final MutableAnyAdapter<AdapterItem> adapter = new DefaultMutableAnyAdapter<>();
    private final ViewPager2 pager;
    private final View startPlanningTripButton;
    private final View exploreButton;
    private final View.OnClickListener onStartPlanningPressed;
    private final View.OnClickListener onExplorePressed;
    
    private TabLayoutMediator tabLayoutMediator;

    public StartPlanningViewHolder(View v, View.OnClickListener onStartPlanningPressed, View.OnClickListener onExplorePressed) {
        super(v);
        pager = v.findViewById(ViewIds.onBoardingCardPager);
        pager.setAdapter(adapter);
        startPlanningTripButton = v.findViewById(ViewIds.startPlanningTripButton);
        exploreButton = v.findViewById(ViewIds.exploreButton);
        this.onStartPlanningPressed = onStartPlanningPressed;
        this.onExplorePressed = onExplorePressed;
    }

    /**
     * The height comes from the item, so whoever builds the item sets the row size, not the
     * layout.
     */
    private void updateRootViewHeight(CreateYourFirstTripItem item) {
        ViewGroup.LayoutParams layoutParameters = itemView.getLayoutParams();
        layoutParameters.height = item.getHeight();
        itemView.setLayoutParams(layoutParameters);
    }

    @Override
    public void bindTo(CreateYourFirstTripItem data) {
        updateRootViewHeight(data);
        adapter.updateItems(data.getCards());
        
        TabLayout tabLayout = itemView.findViewById(ViewIds.tabDots);
        
        // Dots are hidden when there is one card or none, since a single dot shows no position.
        tabLayout.setVisibility( data.getCards().size() > 1 ? View.VISIBLE : View.GONE);
        // Detaching first stops the old mediator from reacting to pager and adapter changes once
        // the new one is attached.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        // Attached after the adapter has received the new cards, so the dots it creates match the
        // card count.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, pager, true, (tab, position) -> {});
        tabLayoutMediator.attach();

        startPlanningTripButton.setOnClickListener(onStartPlanningPressed);
        exploreButton.setOnClickListener(onExplorePressed);
    }

    @Override
    public void onViewRecycled() {
        // Detached on recycle; bindTo creates a new mediator when the holder is reused.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }
}
