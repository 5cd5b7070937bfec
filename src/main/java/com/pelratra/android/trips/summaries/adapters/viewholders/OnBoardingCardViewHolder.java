/*
 * Shows a paged onboarding card when there are no trips. A ViewPager2 backed by its own adapter
 * shows the item's cards, and a TabLayout mirrors the pages as dots. Two buttons forward clicks to
 * listeners given to the constructor. bindTo sets the card height, replaces the pager contents and
 * attaches a fresh TabLayoutMediator. onViewRecycled detaches that mediator, so the owner of the
 * holder has to call it on recycling for the mediator to be released.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewRecycleListener;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.MutableAnyAdapter;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxNoTripsItem;

public class OnBoardingCardViewHolder extends RecyclerView.ViewHolder implements Bindable<ConnectYourInboxNoTripsItem>, ViewRecycleListener {

    /**
     * One adapter per holder for its whole lifetime; each bind only swaps its items.
     */
    private final MutableAnyAdapter<AdapterItem> adapter = new DefaultMutableAnyAdapter<>();
    private final ViewPager2 pager;
    private final TextView btnConnectYourInbox;
    private final View btnForwardEmail;

    private final View.OnClickListener onConnectYourInboxOkPressed;
    private final View.OnClickListener onForwardEmailPressed;

    /**
     * Not final because bindTo creates a new mediator each time; it stays null until the first
     * bind.
     */
    private TabLayoutMediator tabLayoutMediator;

    public OnBoardingCardViewHolder(View view,
                                    View.OnClickListener onConnectYourInboxOkPressed,
                                    View.OnClickListener onForwardEmailPressed) {
        super(view);
        pager = view.findViewById(ViewIds.onBoardingCardPager);
        pager.setAdapter(adapter);

        btnConnectYourInbox = view.findViewById(ViewIds.connectYourInbox);
        btnConnectYourInbox.setText(StringResources.TRIP_TIMELINE_FOOTER_CARD_AUTOPILOT_ENABLE_SYNC_BUTTON_LABEL_BRANDED);
        btnForwardEmail = view.findViewById(ViewIds.btnForwardEmail);
        this.onConnectYourInboxOkPressed = onConnectYourInboxOkPressed;
        this.onForwardEmailPressed = onForwardEmailPressed;
    }

    @Override
    public void bindTo(ConnectYourInboxNoTripsItem item) {
        updateViewsHeight(item);
        adapter.updateItems(item.getCards());

        final TabLayout tabDots = itemView.findViewById(ViewIds.tabDots);
        // The tab configurator is empty, so tabs carry no text and only track page count and
        // position. The true argument makes the mediator rebuild the tabs when the adapter's items
        // change.
        tabLayoutMediator = new TabLayoutMediator(tabDots, pager, true, (tab, position) -> {
        });
        tabLayoutMediator.attach();

        btnConnectYourInbox.setOnClickListener(onConnectYourInboxOkPressed);
        btnForwardEmail.setOnClickListener(onForwardEmailPressed);
    }

    private void updateViewsHeight(ConnectYourInboxNoTripsItem item) {
        // The item's height overwrites the existing layout params, so the layout's own height
        // never applies while this card is bound.
        final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = item.getHeight();
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewRecycled() {
        // The null check covers a holder recycled before it was ever bound.
        if (tabLayoutMediator != null)
            tabLayoutMediator.detach();
    }
}
