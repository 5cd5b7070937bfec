/*
 * Keeps the cheapest-dates part of a destination sheet in step with an
 * ExploreCheapestDatesViewModel and with three included child bindings: the price chart, the month
 * filter and the sort switch. Eight LiveData values set dirty bits through onFieldChange, and
 * setViewModel and invalidateAll set the model and full-rebind bits. executeBindings writes the
 * eight values on every pass. It swaps click listeners and hands models to the children only when
 * a model bit is set, then runs the children's pending bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner also reach the children.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import callbacks.IndexedCheckedChangeListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.ExploreCheapestDatesViewModel;
import com.pelratra.android.explore.details.ExplorePagerRecyclerView;
import java.util.List;

/**
 * Binds the cheapest dates part of a destination's sheet: the departure and return steppers, the
 * trip length, a nonstop box written back to the view model, the price chart with its month
 * filter, the sorted list of dates with its sort switch, and the buttons to show more dates and to
 * find flights.
 */
public class ExploreMapBottomSheetCheapestDatesBinding extends CheapestDatesBottomSheetBinding implements IndexedCheckedChangeListener.CheckedChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 slots, the same count the constructor passes to mapBindings: 0 to 12 are bound views,
        // 13 to 19 come from sViewsWithIds, and 20 to 22 hold the included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Included layouts inside the view at index 0.
        sIncludes.setIncludes(0, new String[] {"explore_map_bottom_sheet_cheapest_dates_chart", "explore_map_bottom_sheet_cheapest_dates_month_filter", "explore_map_bottom_sheet_cheapest_dates_sorting"},
            new int[] {20, 21, 22},
            new int[] {LayoutIds.explore_map_bottom_sheet_cheapest_dates_chart, LayoutIds.explore_map_bottom_sheet_cheapest_dates_month_filter, LayoutIds.explore_map_bottom_sheet_cheapest_dates_sorting});
        // These views have an id but no bound expression, such as the title, calendar, steppers,
        // divider and barrier. Slots 13 to 19 are where the constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cheapestDatesTitle, 13);
        sViewsWithIds.put(R.id.calendar, 14);
        sViewsWithIds.put(R.id.departureStepper, 15);
        sViewsWithIds.put(R.id.toText, 16);
        sViewsWithIds.put(R.id.returnStepper, 17);
        sViewsWithIds.put(R.id.datesDivider, 18);
        sViewsWithIds.put(R.id.sortingPriceBarrier, 19);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The find-more button at slot 12 is not passed to the base class, so it is held here and
     * given its listener in executeBindings.
     */
    @NonNull
    private final MaterialButton mboundView12;
    /**
     * The single checked-change listener for the nonstop box, created once and installed on the
     * full-rebind pass.
     */
    @NonNull
    private final CompoundButton.OnCheckedChangeListener mCheckedCallback1;
    /**
     * Dirty bits: cheapestDatesVisible 0x1L, departureDateText 0x2L, returnDateText 0x4L,
     * tripDurationText 0x8L, nonStop 0x10L, cheapestPriceText 0x20L, cheapestDates 0x40L,
     * showMoreVisibility 0x80L, viewModel 0x100L, full rebind 0x200L. Every bit starts set, so the
     * first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ExploreMapBottomSheetCheapestDatesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ExploreMapBottomSheetCheapestDatesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields, one for each LiveData registered in executeBindings under ids 0 to
        // 7.
        super(bindingComponent, root, 8
            , (ImageView) bindings[14]
            , (ExplorePagerRecyclerView) bindings[10]
            , (TextView) bindings[13]
            , (MaterialTextView) bindings[9]
            , (ImageView) bindings[18]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[15]
            , (FitTextView) bindings[2]
            , (ExploreMapMonthFilterBinding) bindings[21]
            , (CheckBox) bindings[8]
            , (ExploreDetailsBindingBase) bindings[20]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[17]
            , (FitTextView) bindings[5]
            , (LinearLayout) bindings[11]
            , (ExploreMapBottomSheetCheapestDatesSortingBinding) bindings[22]
            , (Barrier) bindings[19]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.departureDecrement.setTag(null);
        this.departureSubtitle.setTag(null);
        this.departureIncrement.setTag(null);
        this.returnDecrement.setTag(null);
        this.returnSubtitle.setTag(null);
        this.returnIncrement.setTag(null);
        this.tripDuration.setTag(null);
        this.nonstopOnly.setTag(null);
        this.cheapestPrice.setTag(null);
        this.cheapestDatesRecyclerView.setTag(null);
        this.showMore.setTag(null);
        this.mboundView12 = (MaterialButton) bindings[12];
        this.mboundView12.setTag(null);
        // Marks the three children as contained in this binding, so a rebind they request is
        // routed through this one.
        setContainedBinding(this.priceChart);
        setContainedBinding(this.monthFilter);
        setContainedBinding(this.sortByTitle);
        setRootTag(root);
        // Source id 1; the callback ignores the id because this is its only checked-change
        // listener.
        mCheckedCallback1 = new IndexedCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L;
        }
        // A full rebind also invalidates each child, so their next passes, run from
        // executeBindingsOn, rebind them completely.
        priceChart.invalidateAll();
        monthFilter.invalidateAll();
        sortByTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, because this binding's pass runs
        // theirs.
        if (priceChart.hasPendingBindings()) {
            return true;
        }
        if (monthFilter.hasPendingBindings()) {
            return true;
        }
        if (sortByTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only viewModel is taken here; the children's models are set from it in executeBindings,
        // not through this method.
        if (BR.viewModel == variableId) {
            setViewModel((ExploreCheapestDatesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExploreCheapestDatesViewModel viewModel) {
        // Stored before the bit is set, so the rebind that follows reads the new model; the
        // children receive it only in executeBindings.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to each child, so their LiveData are observed with the same owner as this
        // binding's.
        super.setLifecycleOwner(lifecycleOwner);
        priceChart.setLifecycleOwner(lifecycleOwner);
        monthFilter.setLifecycleOwner(lifecycleOwner);
        sortByTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Each case is the local field id given to updateLiveDataRegistration and sets that
            // value's bit. Field id 0 is the only one handled, and returning true makes the base
            // class schedule a rebind.
            case 0:
                // cheapestDatesVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // departureDateText changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // returnDateText changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                // tripDurationText changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                // nonStop changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                // cheapestPriceText changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6:
                // cheapestDates changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7:
                // showMoreVisibility changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set while this pass runs wait for the
            // next one.
            mDirtyFlags = 0;
        }
        // The model is read once, so every step of the pass uses the same one even if setViewModel
        // runs meanwhile.
        ExploreCheapestDatesViewModel viewModel = mViewModel;
        // 0x300L is viewModel 0x100L plus full rebind 0x200L. A pass started only by a new trip
        // duration text, 0x8L, leaves the listeners and the children's models as they are.
        boolean viewModelChanged = (dirtyFlags & 0x300L) != 0;
        LiveData<Boolean> cheapestDatesVisibleData = null;
        Boolean cheapestDatesVisible = null;
        LiveData<String> departureDateTextData = null;
        String departureDateText = null;
        LiveData<String> returnDateTextData = null;
        String returnDateText = null;
        LiveData<String> tripDurationTextData = null;
        String tripDurationText = null;
        LiveData<Boolean> nonStopData = null;
        Boolean nonStop = null;
        LiveData<String> cheapestPriceTextData = null;
        String cheapestPriceText = null;
        LiveData<List<AnyItem>> cheapestDatesData = null;
        List<AnyItem> cheapestDates = null;
        LiveData<Integer> showMoreVisibilityData = null;
        Integer showMoreVisibility = null;

        // Each value is fetched and registered the same way. A null model registers null, which
        // drops the old observer, and the value stays null.
        if (viewModel != null) {
            cheapestDatesVisibleData = viewModel.getCheapestDatesVisible();
        }
        updateLiveDataRegistration(0, cheapestDatesVisibleData);
        if (cheapestDatesVisibleData != null) {
            cheapestDatesVisible = cheapestDatesVisibleData.getValue();
        }
        if (viewModel != null) {
            departureDateTextData = viewModel.getDepartureDateText();
        }
        updateLiveDataRegistration(1, departureDateTextData);
        if (departureDateTextData != null) {
            departureDateText = departureDateTextData.getValue();
        }
        if (viewModel != null) {
            returnDateTextData = viewModel.getReturnDateText();
        }
        updateLiveDataRegistration(2, returnDateTextData);
        if (returnDateTextData != null) {
            returnDateText = returnDateTextData.getValue();
        }
        if (viewModel != null) {
            tripDurationTextData = viewModel.getTripDurationText();
        }
        updateLiveDataRegistration(3, tripDurationTextData);
        if (tripDurationTextData != null) {
            tripDurationText = tripDurationTextData.getValue();
        }
        if (viewModel != null) {
            nonStopData = viewModel.getNonStop();
        }
        updateLiveDataRegistration(4, nonStopData);
        if (nonStopData != null) {
            nonStop = nonStopData.getValue();
        }
        if (viewModel != null) {
            cheapestPriceTextData = viewModel.getCheapestPriceText();
        }
        updateLiveDataRegistration(5, cheapestPriceTextData);
        if (cheapestPriceTextData != null) {
            cheapestPriceText = cheapestPriceTextData.getValue();
        }
        if (viewModel != null) {
            cheapestDatesData = viewModel.getCheapestDates();
        }
        updateLiveDataRegistration(6, cheapestDatesData);
        if (cheapestDatesData != null) {
            cheapestDates = cheapestDatesData.getValue();
        }
        if (viewModel != null) {
            showMoreVisibilityData = viewModel.getShowMoreVisibility();
        }
        updateLiveDataRegistration(7, showMoreVisibilityData);
        if (showMoreVisibilityData != null) {
            showMoreVisibility = showMoreVisibilityData.getValue();
        }

        // These eight writes run on every pass, whichever bit started it.
        ViewVisibilityUtils.setViewVisible(this.mboundView0, cheapestDatesVisible);
        TextViewBindingAdapter.setText(this.departureSubtitle, departureDateText);
        TextViewBindingAdapter.setText(this.returnSubtitle, returnDateText);
        TextViewBindingAdapter.setText(this.tripDuration, tripDurationText);
        // safeUnbox turns a null nonStop into false, so the box is unchecked until the value
        // arrives. setChecked leaves the box alone when it already matches.
        CompoundButtonBindingAdapter.setChecked(this.nonstopOnly, ViewDataBinding.safeUnbox(nonStop));
        TextViewBindingAdapter.setText(this.cheapestPrice, cheapestPriceText);
        // A null list, from a null model or an unset LiveData, is passed on as it is.
        RecyclerViewBindings.bindAdapterItems(this.cheapestDatesRecyclerView, cheapestDates, null, null, null);
        // safeUnbox turns a null visibility into 0, which is View.VISIBLE, so show-more stays
        // visible until the value is set.
        this.showMore.setVisibility(ViewDataBinding.safeUnbox(showMoreVisibility));
        if (viewModelChanged) {
            // Listeners are taken from the model only when it is new or on a full rebind. With no
            // model each listener is cleared, so no tap reaches an old model.
            if (viewModel != null) {
                this.departureDecrement.setOnClickListener(viewModel.getDecrementDepartureClickListener());
                this.departureIncrement.setOnClickListener(viewModel.getIncrementDepartureClickListener());
                this.returnDecrement.setOnClickListener(viewModel.getDecrementReturnClickListener());
                this.returnIncrement.setOnClickListener(viewModel.getIncrementReturnClickListener());
                this.showMore.setOnClickListener(viewModel.getShowMoreClickListener());
                this.mboundView12.setOnClickListener(viewModel.getFindMoreClickListener());
                // The list divider drawable also comes from the model and is cleared along with
                // the listeners when there is no model.
                com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewVerticalItemDecorationDrawable(this.cheapestDatesRecyclerView, viewModel.getListDivider(), null);
            } else {
                this.departureDecrement.setOnClickListener(null);
                this.departureIncrement.setOnClickListener(null);
                this.returnDecrement.setOnClickListener(null);
                this.returnIncrement.setOnClickListener(null);
                this.showMore.setOnClickListener(null);
                this.mboundView12.setOnClickListener(null);
                com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewVerticalItemDecorationDrawable(this.cheapestDatesRecyclerView, null, null);
            }
            // The chart, the month filter and the sort switch read the same view model.
            this.priceChart.setViewModel(viewModel != null ? viewModel.getChartViewModel() : null);
            // Set before executeBindingsOn below, so the children bind their new models in this
            // same pass.
            this.monthFilter.setViewModel(viewModel);
            this.sortByTitle.setViewModel(viewModel);
        }
        // Installed only on the full-rebind pass, after setChecked above, so the first checked
        // state is not written back to the model.
        if ((dirtyFlags & 0x200L) != 0) {
            this.nonstopOnly.setOnCheckedChangeListener(mCheckedCallback1);
        }
        // Runs each child's pending bindings now, after this pass has handed them their models.
        executeBindingsOn(priceChart);
        executeBindingsOn(monthFilter);
        executeBindingsOn(sortByTitle);
    }

    /**
     * Also called when setChecked above changes the box to a differing LiveData value. Writing
     * that same value back then settles, because the next setChecked finds the box already
     * matching.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked) {
        ExploreCheapestDatesViewModel viewModel = mViewModel;
        // Written back: the view model searches nonstop flights only while the box is checked.
        if (viewModel != null) {
            viewModel.getNonStop().setValue(isChecked);
        }
    }
}
