/*
 * Draws a horizontal graph of price bars in a RecyclerView bound to a PriceCalendarViewModel, and
 * can shrink into a header by scaling and moving up. init inflates the binding, installs a
 * CenterScrollLayoutManager, reads the bar dimensions and registers a one-shot listener. Once the
 * list has a height, that listener attaches the model's decorations, gives the model its graph
 * height and replays any scroll requested before layout. The listener reads the model without a
 * null check, so setViewModel must come before the first layout.
 */
package com.pelratra.android.momondo.common.dates.pricecalendar;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.databinding.PriceCalendarBinding;
import com.pelratra.android.core.util.OnLayoutListener;
import com.pelratra.android.core.util.ViewUtils;
import com.pelratra.android.momondo.common.ui.tools.CenterScrollLayoutManager;

import java.util.List;

public class PriceCalendarView extends LinearLayout {

    private static final int HEADER_MODE_BOTTOM_OFFSET_DP = 4;

    private static final int TOGGLE_HEADER_MODE_SPEED_MS = 200;

    private PriceCalendarBinding binding;
    private PriceCalendarViewModel viewModel;

    private CenterScrollLayoutManager horizontalLayoutManager;

    private int barInfoHeight;
    private int barMaxPaddingSize;

    private int pendingScrollingToPosition;
    private boolean pendingScrollings;

    private int yScrollOffset;

    /**
     * Attached to the list through the overridden addOnLayoutChangeListener, so bottom - top is
     * the list height; each later relayout reports to the model the height left for bars.
     */
    private View.OnLayoutChangeListener onLayoutChangeListener = (v1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        if (viewModel != null) {
            viewModel.onGraphHeightChanged(bottom - top - barInfoHeight - barMaxPaddingSize - 2);
        }
    };

    private PriceCalendarViewModel.PriceCalendarViewCallback viewCallback = new PriceCalendarViewModel.PriceCalendarViewCallback() {
        @Override
        public void onScrollToPosition(int position) {
            scrollToPosition(position);
        }

        @Override
        public CenterScrollLayoutManager getLayoutManager() {
            return horizontalLayoutManager;
        }
    };

    public PriceCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PriceCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Registers viewCallback so the model can ask this view to scroll, then binds the model to the
     * layout.
     */
    public void setViewModel(PriceCalendarViewModel viewModel) {
        this.viewModel = viewModel;
        this.viewModel.setViewCallback(viewCallback);
        this.binding.setViewModel(viewModel);
    }

    /**
     * With zero width the centering offset cannot be computed, so the position is stored for the
     * first-layout listener instead; a later call before layout replaces the stored one.
     */
    public void scrollToPosition(int position) {
        if (getWidth() > 0) {
            processScrolling(position);
        } else {
            pendingScrollings = true;
            pendingScrollingToPosition = position;
        }
    }

    /**
     * Removing each decoration before adding it keeps it attached only once when the same list is
     * passed again.
     */
    public void setupItemDecorations(List<RecyclerView.ItemDecoration> itemDecorations) {
        for (RecyclerView.ItemDecoration decoration : itemDecorations) {
            this.binding.recyclerView.removeItemDecoration(decoration);
            this.binding.recyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * Redirects listeners to the inner RecyclerView, so they hear the list's layout changes
     * instead of this container's.
     */
    @Override
    public void addOnLayoutChangeListener(OnLayoutChangeListener listener) {
        this.binding.recyclerView.addOnLayoutChangeListener(listener);
    }

    /**
     * Keeps the list invisible until its next layout change. Meanwhile a global layout listener
     * asks the model's adapter to refresh its layout, so a view model must already be set.
     */
    public void enableEnterAnimation() {
        this.binding.recyclerView.setVisibility(View.INVISIBLE);
        this.binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnLayoutListener<View>(this.binding.recyclerView) {
            @Override
            protected void onLayout() {
                viewModel.getRecyclerViewAdapter().refreshLayout();
            }
        });
        this.binding.recyclerView.addOnLayoutChangeListener((view1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            binding.recyclerView.setVisibility(View.VISIBLE);
        });
    }

    public void animateFromHeaderMode() {
        animate()
            .setDuration(TOGGLE_HEADER_MODE_SPEED_MS)
            .translationY(0f)
            .scaleY(1f);
    }

    /**
     * The scale is the selected bar's share of the bar area. Example: list height 500, bar info
     * 80, max padding 20 and selectedPosition 100 give 100 / 400 = 0.25. With view height 500 and
     * getY() 0, the translation is 0.25 * 400 - 100 = 0, minus the header offset in pixels.
     */
    public void animateToHeaderMode(int selectedPosition) {
        float pivotSelectedPosition = (float) selectedPosition / (binding.recyclerView.getHeight() - barInfoHeight - barMaxPaddingSize);
        int translation = (int) (pivotSelectedPosition * (getHeight() - barInfoHeight - barMaxPaddingSize) - selectedPosition + getY() - ViewUtils.dpToPx(HEADER_MODE_BOTTOM_OFFSET_DP));

        // Pinning the pivot to the top edge makes translationY alone decide where the header
        // lands.
        setPivotY(0f);

        animate()
            .setDuration(TOGGLE_HEADER_MODE_SPEED_MS)
            .translationY(-translation)
            .scaleY(pivotSelectedPosition);
    }

    /**
     * Removes itself on the first layout where the list has a height, so it runs only once.
     */
    private void initLayoutListener() {
        binding.recyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v.getHeight() > 0 && binding.recyclerView.getHeight() > 0) {

                    binding.recyclerView.removeOnLayoutChangeListener(this);

                    setupItemDecorations(viewModel.getItemDecorations());

                    addOnLayoutChangeListener(onLayoutChangeListener);

                    // Example: list height 500, info 80 and padding 20 give 500 - 80 - 40 = 380.
                    int dividerHeight =  barMaxPaddingSize * 2;
                    int graphHeight = binding.recyclerView.getHeight() - barInfoHeight - dividerHeight;
                    viewModel.initGraphHeight(graphHeight);

                    // Only a nonzero pending position is replayed; after that, both pending fields
                    // are reset.
                    if (pendingScrollings && pendingScrollingToPosition != 0) {
                        processScrolling(pendingScrollingToPosition);

                        pendingScrollings = false;
                        pendingScrollingToPosition = 0;
                    }
                }
            }
        });
    }

    /**
     * Left offset that centers a bar: width 1080 and bar width 40 give 540 - 20 = 520. The value
     * is cached once it is nonzero, so later width changes keep the first value.
     */
    private int getYScrollOffset() {
        if (yScrollOffset == 0) {
            yScrollOffset = getWidth() / 2 - getContext().getResources().getDimensionPixelSize(R.dimen.calendar_price_graph_bar_width) / 2;
        }
        return  yScrollOffset;
    }

    private void init(Context context) {
        Resources resources = context.getResources();

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_price_calendar, this, true);

        horizontalLayoutManager = new CenterScrollLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(horizontalLayoutManager);

        barInfoHeight = resources.getDimensionPixelOffset(R.dimen.calendar_price_graph_bar_info_height);
        barMaxPaddingSize = resources.getDimensionPixelOffset(R.dimen.calendar_price_graph_bar_max_padding);

        initLayoutListener();

        binding.executePendingBindings();
    }

    /**
     * Jumps without animation, placing the item's start getYScrollOffset() pixels from the list's
     * start.
     */
    private void processScrolling(int position) {
        ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, getYScrollOffset());
    }
}
