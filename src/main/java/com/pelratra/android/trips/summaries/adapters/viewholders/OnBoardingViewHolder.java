/*
 * Shows a pager of onboarding cards with dot indicators and a get-started button, and rotates the
 * cards on a timer until the user touches the pager. display sizes the row, loads the cards,
 * attaches the dots, wires the listeners and starts the timer, in that order. The timer
 * subscription is shared by the scroll lambda and the touch listener, which disposes it to stop
 * the rotation.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclableViewHolder;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.MutableAnyAdapter;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.trips.summaries.adapters.items.GetStartedItem;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;
import locator.ServiceLocator;
import schedulers.SchedulersProvider;

import java.util.concurrent.TimeUnit;

public class OnBoardingViewHolder extends RecyclerView.ViewHolder implements RecyclableViewHolder {

    /**
     * Each card stays on screen for four seconds before the pager moves on.
     */
    private static final long SHOW_NEXT_CARD_DELAY = 4L;
    private static final TimeUnit SHOW_NEXT_CARD_DELAY_TIMEUNIT = TimeUnit.SECONDS;

    /**
     * Owned by this holder and set on the pager once in the constructor; display only swaps its
     * items.
     */
    private final MutableAnyAdapter<AdapterItem> adapter = new DefaultMutableAnyAdapter<>();
    private final ViewPager2 pager;
    private final View getStartedButton;
    private final View.OnClickListener onGetStartedListener;
    private TabLayoutMediator tabLayoutMediator;

    private Disposable pagerAutoScrollSubscription;

    public OnBoardingViewHolder(View v, View.OnClickListener onGetStartedListener) {
        super(v);

        pager = v.findViewById(ViewIds.onBoardingCardPager);
        pager.setAdapter(adapter);
        getStartedButton = v.findViewById(ViewIds.getStartedButton);
        this.onGetStartedListener = onGetStartedListener;
    }

    private boolean isPagerAutoScrollAnimationRunning() {
        return pagerAutoScrollSubscription != null && !pagerAutoScrollSubscription.isDisposed();
    }

    /**
     * The pager's first child is the RecyclerView inside ViewPager2, which is where touch events
     * arrive.
     */
    private void setupListeners(GetStartedItem item) {
        // any touch on the pager stops the automatic card rotation
        pager.getChildAt(0).setOnTouchListener((v, event) -> {
            if (isPagerAutoScrollAnimationRunning()) {
                pagerAutoScrollSubscription.dispose();
            }
            // Returning false leaves the touch unconsumed, so the pager still scrolls under the
            // user's finger after the rotation stops.
            return false;
        });

        getStartedButton.setOnClickListener(onGetStartedListener);
    }

    private void startPagerAutoScrollAnimation() {
        // Keeps a second timer from starting when display runs again while one is still active.
        if (!isPagerAutoScrollAnimationRunning()) {
            // Emission i arrives after (i+1)*4 seconds and selects page (i+1) modulo the card
            // count; with three cards, emissions 0, 1, 2 and 3 show pages 1, 2, 0 and 1, wrapping
            // back to the first card.
            pagerAutoScrollSubscription = Observable.interval(SHOW_NEXT_CARD_DELAY, SHOW_NEXT_CARD_DELAY_TIMEUNIT)
                    .takeWhile((i) -> !pagerAutoScrollSubscription.isDisposed())
                    .observeOn(ServiceLocator.get(SchedulersProvider.class).main())
                    .subscribe(
                            (i) -> pager.setCurrentItem((int) (i + 1) % adapter.getItemCount()),
                            RxErrorHandlers.rx3LogExceptions());

            // Hands the subscription to the hosting activity, which requires the item view's
            // context to resolve to a BaseActivity.
            ContextUtils.castContextTo(itemView.getContext(), BaseActivity.class).addSubscription(pagerAutoScrollSubscription);
        }
    }

    private void updateViewsHeight(GetStartedItem item) {
        ViewGroup.LayoutParams layoutParameters = itemView.getLayoutParams();
        layoutParameters.height = item.getHeight();
        itemView.setLayoutParams(layoutParameters);
    }

    public void display(GetStartedItem item) {
        updateViewsHeight(item);
        adapter.updateItems(item.getCards());

        TabLayout tabLayout = itemView.findViewById(ViewIds.tabDots);
        // With autoRefresh set to true, the dots are repopulated when the adapter's data changes;
        // the empty configurator leaves every tab without text, so only dots show.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, pager, true, (tab, position) -> {});
        tabLayoutMediator.attach();

        setupListeners(item);
        startPagerAutoScrollAnimation();
    }

    @Override
    public void onViewRecycled() {
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }
}
