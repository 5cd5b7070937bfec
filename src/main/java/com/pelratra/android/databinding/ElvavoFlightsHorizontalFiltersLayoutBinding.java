/*
 * Fans one HorizontalFilterViewModel out to fifteen included button bindings: a sort button, a
 * bags button and thirteen plain filter buttons. Fourteen of them sit in the buttons container,
 * and the airports button sits alone in its own container. setModel marks the model bit and
 * schedules a rebind. On the model or full-rebind bit, executeBindings gives each child the sub
 * view model its getter returns, and on every pass it runs each child's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass on to all fifteen children, so
 * adding or removing a button means changing the include tables, the constructor and each of these
 * lists together.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.common.ui.widget.KayakHorizontalScroll;
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterViewModel;

/**
 * Binds the horizontal filter bar over the flight results: a button per filter and one for the
 * sort, each given the view model of its filter. The airports button sits in its own container,
 * which the screen moves where the airports filter asks.
 */
public class ElvavoFlightsHorizontalFiltersLayoutBinding extends FlightHorizontalFiltersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: 0 is the root, 1 the buttons container, 2 the airports container, 3 the
        // scroll view, and 4 to 18 the fifteen includes. In the container 1 table, slot 4 is the
        // sort include and slot 7 the bags include, and the three arrays line up by position. The
        // count must equal the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Included layouts inside the view at index 1.
        sIncludes.setIncludes(1, new String[] {"elvavo_flights_horizontal_filters_sort_button", "elvavo_flights_horizontal_filters_button", "elvavo_flights_horizontal_filters_bags_button", "elvavo_flights_horizontal_filters_button", "elvavo_flights_horizontal_filters_button", "elvavo_flights_horizontal_filters_button", "elvavo_flights_horizontal_filters_button", "elvavo_flights_horizontal_filters_button", "elvavo_flights_horizontal_filters_button", "elvavo_flights_horizontal_filters_button", "elvavo_flights_horizontal_filters_button", "elvavo_flights_horizontal_filters_button", "elvavo_flights_horizontal_filters_button", "elvavo_flights_horizontal_filters_button"},
            new int[] {4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18},
            new int[] {LayoutIds.elvavo_flights_horizontal_filters_sort_button, LayoutIds.elvavo_flights_horizontal_filters_button, LayoutIds.elvavo_flights_horizontal_filters_bags_button, LayoutIds.elvavo_flights_horizontal_filters_button, LayoutIds.elvavo_flights_horizontal_filters_button, LayoutIds.elvavo_flights_horizontal_filters_button, LayoutIds.elvavo_flights_horizontal_filters_button, LayoutIds.elvavo_flights_horizontal_filters_button, LayoutIds.elvavo_flights_horizontal_filters_button, LayoutIds.elvavo_flights_horizontal_filters_button, LayoutIds.elvavo_flights_horizontal_filters_button, LayoutIds.elvavo_flights_horizontal_filters_button, LayoutIds.elvavo_flights_horizontal_filters_button, LayoutIds.elvavo_flights_horizontal_filters_button});
        // Included layouts inside the view at index 2.
        sIncludes.setIncludes(2, new String[] {"elvavo_flights_horizontal_filters_button"},
            new int[] {6},
            new int[] {LayoutIds.elvavo_flights_horizontal_filters_button});
        // The scroll view is not an include, so mapBindings finds it by its id and puts it in slot
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontalFiltersScroll, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The airports button is held only by this class, not by the superclass, and lives in slot 6
     * inside the airports container.
     */
    @NonNull
    private final FilterView airportsFilterButton;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvavoFlightsHorizontalFiltersLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ElvavoFlightsHorizontalFiltersLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, because this binding observes nothing itself and only passes
        // view models down. Each cast must match its include's layout, for example slot 4 to
        // SortView and slot 7 to BagsFilterView.
        super(bindingComponent, root, 0
            , (FilterView) bindings[16]
            , (FilterView) bindings[10]
            , (FrameLayout) bindings[2]
            , (BagsFilterView) bindings[7]
            , (LinearLayout) bindings[1]
            , (FilterView) bindings[13]
            , (FilterView) bindings[12]
            , (FilterView) bindings[17]
            , (FilterView) bindings[11]
            , (KayakHorizontalScroll) bindings[3]
            , (FilterView) bindings[8]
            , (FilterView) bindings[14]
            , (FilterView) bindings[15]
            , (SortView) bindings[4]
            , (FilterView) bindings[5]
            , (FilterView) bindings[9]
            , (FilterView) bindings[18]
            );
        // Slot 6 is the single include of the airports container in slot 2.
        this.airportsFilterButton = (FilterView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.buttonsContainer.setTag(null);
        this.airportsFilter.setTag(null);
        // Each include is registered as contained, so its rebind requests go through this binding.
        // The fifteen calls match the fifteen includes.
        setContainedBinding(this.sort);
        setContainedBinding(this.stopsFilter);
        setContainedBinding(this.airportsFilterButton);
        setContainedBinding(this.bagsFilter);
        setContainedBinding(this.priceFilter);
        setContainedBinding(this.timesFilter);
        setContainedBinding(this.airlinesFilter);
        setContainedBinding(this.flexibleOptionsFilter);
        setContainedBinding(this.durationFilter);
        setContainedBinding(this.cabinFilter);
        setContainedBinding(this.qualityFilter);
        setContainedBinding(this.sitesFilter);
        setContainedBinding(this.aircraftFilter);
        setContainedBinding(this.flexDates);
        setContainedBinding(this.transportTypes);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assignment replaces a pending model bit with the full-rebind bit 0x2, which the
            // 0x3 mask still catches. Each child is then invalidated too, so it also rebinds
            // fully.
            mDirtyFlags = 0x2L;
        }
        sort.invalidateAll();
        stopsFilter.invalidateAll();
        airportsFilterButton.invalidateAll();
        bagsFilter.invalidateAll();
        priceFilter.invalidateAll();
        timesFilter.invalidateAll();
        airlinesFilter.invalidateAll();
        flexibleOptionsFilter.invalidateAll();
        durationFilter.invalidateAll();
        cabinFilter.invalidateAll();
        qualityFilter.invalidateAll();
        sitesFilter.invalidateAll();
        aircraftFilter.invalidateAll();
        flexDates.invalidateAll();
        transportTypes.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own bits are checked first, then each child in a fixed order, and the
        // first child with pending work ends the check. A child left out of this list would not be
        // reported.
        if (sort.hasPendingBindings()) {
            return true;
        }
        if (stopsFilter.hasPendingBindings()) {
            return true;
        }
        if (airportsFilterButton.hasPendingBindings()) {
            return true;
        }
        if (bagsFilter.hasPendingBindings()) {
            return true;
        }
        if (priceFilter.hasPendingBindings()) {
            return true;
        }
        if (timesFilter.hasPendingBindings()) {
            return true;
        }
        if (airlinesFilter.hasPendingBindings()) {
            return true;
        }
        if (flexibleOptionsFilter.hasPendingBindings()) {
            return true;
        }
        if (durationFilter.hasPendingBindings()) {
            return true;
        }
        if (cabinFilter.hasPendingBindings()) {
            return true;
        }
        if (qualityFilter.hasPendingBindings()) {
            return true;
        }
        if (sitesFilter.hasPendingBindings()) {
            return true;
        }
        if (aircraftFilter.hasPendingBindings()) {
            return true;
        }
        if (flexDates.hasPendingBindings()) {
            return true;
        }
        if (transportTypes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((HorizontalFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable HorizontalFilterViewModel model) {
        this.mModel = model;
        synchronized(this) {
            // The OR keeps a full-rebind bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every child gets the same lifecycle owner as this binding.
        sort.setLifecycleOwner(lifecycleOwner);
        stopsFilter.setLifecycleOwner(lifecycleOwner);
        airportsFilterButton.setLifecycleOwner(lifecycleOwner);
        bagsFilter.setLifecycleOwner(lifecycleOwner);
        priceFilter.setLifecycleOwner(lifecycleOwner);
        timesFilter.setLifecycleOwner(lifecycleOwner);
        airlinesFilter.setLifecycleOwner(lifecycleOwner);
        flexibleOptionsFilter.setLifecycleOwner(lifecycleOwner);
        durationFilter.setLifecycleOwner(lifecycleOwner);
        cabinFilter.setLifecycleOwner(lifecycleOwner);
        qualityFilter.setLifecycleOwner(lifecycleOwner);
        sitesFilter.setLifecycleOwner(lifecycleOwner);
        aircraftFilter.setLifecycleOwner(lifecycleOwner);
        flexDates.setLifecycleOwner(lifecycleOwner);
        transportTypes.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so this method has nothing to mark.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setModel during the pass marks a
            // new bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HorizontalFilterViewModel model = mModel;
        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so all fifteen
        // children get new view models. With no new model and no invalidate, the mask gives 0 and
        // the children keep the view models they have.
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        if (modelChanged) {
            // Each button gets the view model of its own filter.
            this.sort.setViewModel(model != null ? model.getHorizontalFilterSortViewModel() : null);
            this.stopsFilter.setViewModel(model != null ? model.getHorizontalFilterStopsViewModel() : null);
            this.airportsFilterButton.setViewModel(model != null ? model.getHorizontalFilterAirportViewModel() : null);
            this.bagsFilter.setViewModel(model != null ? model.getHorizontalFilterBagsAndFeesViewModel() : null);
            this.priceFilter.setViewModel(model != null ? model.getHorizontalFilterPriceViewModel() : null);
            this.timesFilter.setViewModel(model != null ? model.getHorizontalFilterTimesViewModel() : null);
            this.airlinesFilter.setViewModel(model != null ? model.getHorizontalFilterAirlinesViewModel() : null);
            this.flexibleOptionsFilter.setViewModel(model != null ? model.getHorizontalFilterFlexibleOptionsViewModel() : null);
            this.durationFilter.setViewModel(model != null ? model.getHorizontalFilterDurationViewModel() : null);
            this.cabinFilter.setViewModel(model != null ? model.getHorizontalFilterCabinViewModel() : null);
            this.qualityFilter.setViewModel(model != null ? model.getHorizontalFilterQualityViewModel() : null);
            this.sitesFilter.setViewModel(model != null ? model.getHorizontalFilterSitesViewModel() : null);
            // The aircraft button takes the equipment view model and the bags button takes the
            // bags-and-fees one, so the getter names differ from the field names.
            this.aircraftFilter.setViewModel(model != null ? model.getHorizontalFilterEquipmentViewModel() : null);
            this.flexDates.setViewModel(model != null ? model.getHorizontalFilterFlexDatesViewModel() : null);
            this.transportTypes.setViewModel(model != null ? model.getHorizontalFilterTransportationTypeViewModel() : null);
        }
        // These calls run on every pass, even when the model did not change, so a child's own
        // LiveData updates are applied inside this parent's pass. A child view model set just
        // above also takes effect here, because the child's setViewModel marked it dirty.
        executeBindingsOn(sort);
        executeBindingsOn(stopsFilter);
        executeBindingsOn(airportsFilterButton);
        executeBindingsOn(bagsFilter);
        executeBindingsOn(priceFilter);
        executeBindingsOn(timesFilter);
        executeBindingsOn(airlinesFilter);
        executeBindingsOn(flexibleOptionsFilter);
        executeBindingsOn(durationFilter);
        executeBindingsOn(cabinFilter);
        executeBindingsOn(qualityFilter);
        executeBindingsOn(sitesFilter);
        executeBindingsOn(aircraftFilter);
        executeBindingsOn(flexDates);
        executeBindingsOn(transportTypes);
    }
}
