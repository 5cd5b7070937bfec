/*
 * Binds a flight leg view model into a saved-flight itinerary leg row: airline logos, times, date,
 * airport codes, duration and layover details. The constructor maps the inflated tree into a fixed
 * array of views, hands them to the base class and schedules a first pass with invalidateAll.
 * setViewModel marks the model dirty and requests a rebind. The library later calls
 * executeBindings, which reads every property from the model and pushes it into the views. A long
 * of dirty flags, guarded by synchronizing on the binding, records what changed between a change
 * and the next pass.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.R;

public class SavedElvaVoFlightsResultsItineraryLegW384DpBinding extends FlightLegItemBindingBase {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an ID but no binding expression, with the array slot each one gets.
     * Bound views take slots 1 to 10 and these take 11 to 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topRow, 11);
        sViewsWithIds.put(R.id.originCodeContainer, 12);
        sViewsWithIds.put(R.id.destinationCodeContainer, 13);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SavedElvaVoFlightsResultsItineraryLegW384DpBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots hold the root at 0, the bound views at 1 to 10 and the ID-only views at
        // 11 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SavedElvaVoFlightsResultsItineraryLegW384DpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange never has work. The casts
        // must follow the base constructor's parameter order, so reordering slots would put views
        // in the wrong fields or fail a cast.
        super(bindingComponent, root, 0
                , (com.pelratra.android.common.uicomponents.StackImageView) bindings[2]
                , (com.pelratra.android.common.uicomponents.StackImageView) bindings[4]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[10]
                , (android.widget.FrameLayout) bindings[13]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (com.pelratra.android.search.views.LayoversView) bindings[6]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[8]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[11]
        );
        // Clears the tags the layout used to mark bound views for mapping.
        this.airlineLegLogo.setTag(null);
        this.airlineLegLogoStacked.setTag(null);
        this.arrivalTime.setTag(null);
        this.departureDate.setTag(null);
        this.departureTime.setTag(null);
        this.destinationCode.setTag(null);
        this.duration.setTag(null);
        this.imagePlaceholder.setTag(null);
        this.layoversCount.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.originCode.setTag(null);
        // Ties this binding to the root view so it can be found from the root later.
        setRootTag(root);
        // Sets the invalidate-all flag so the first pass binds every view even before a model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with 0x2, the invalidate-all
            // flag; 0x2 still falls inside the 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether a model change or a full invalidation, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 56 is the id this class uses for its viewModel variable, the same one it passes to
        // notifyPropertyChanged. Any other id returns false to tell the caller the variable does
        // not belong here.
        if (56 == variableId) {
            // A value of another type fails this cast with ClassCastException; null passes
            // through.
            setViewModel((com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel ViewModel) {
        // The field is written before the flag is set, so the pass triggered by requestRebind
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // ORs in bit 0x1 so a pending invalidate-all bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a model change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when the model is null: null strings and lists, zero ints
        // and false booleans.
        boolean viewModelStackedLogosVisible = false;
        java.lang.String viewModelOriginCode = null;
        int viewModelAirlinePlaceholderRes = 0;
        int viewModelLayoverCount = 0;
        java.lang.String viewModelDestinationCode = null;
        com.pelratra.android.trips.models.details.events.TransitLeg viewModelArrivalLeg = null;
        java.lang.String viewModelDuration = null;
        boolean viewModelAirlineLogoVisible = false;
        java.lang.String viewModelDepartureDate = null;
        java.util.List<java.lang.String> viewModelAirlineLogo = null;
        boolean viewModelPlaceholderVisible = false;
        java.util.List<java.lang.String> viewModelStackedLogos = null;
        int viewModelLayoverDurationMinutes = 0;
        java.util.List<java.lang.String> viewModelLayoverLabels = null;
        boolean viewModelDepartureDateVisible = false;
        java.lang.String viewModelDepartureTime = null;
        com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel ViewModel = this.mViewModel;

        // Both bits matter. After construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so
        // views are written even with no model; after setViewModel, bit 0x1 gives the same result.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the reads are skipped and the defaults go to the views: null
                // texts, false for every visibility and placeholder resource 0.
                if (ViewModel != null) {
                    // read viewModel.stackedLogosVisible
                    viewModelStackedLogosVisible = ViewModel.isStackedLogosVisible();
                    // read viewModel.originCode
                    viewModelOriginCode = ViewModel.getOriginCode();
                    // read viewModel.airlinePlaceholderRes
                    viewModelAirlinePlaceholderRes = ViewModel.getAirlinePlaceholderRes();
                    // read viewModel.layoverCount
                    viewModelLayoverCount = ViewModel.getLayoverCount();
                    // read viewModel.destinationCode
                    viewModelDestinationCode = ViewModel.getDestinationCode();
                    // read viewModel.arrivalLeg
                    viewModelArrivalLeg = ViewModel.getArrivalLeg();
                    // read viewModel.duration
                    viewModelDuration = ViewModel.getDuration();
                    // read viewModel.airlineLogoVisible
                    viewModelAirlineLogoVisible = ViewModel.isAirlineLogoVisible();
                    // read viewModel.departureDate
                    viewModelDepartureDate = ViewModel.getDepartureDate();
                    // read viewModel.airlineLogo
                    viewModelAirlineLogo = ViewModel.getAirlineLogo();
                    // read viewModel.placeholderVisible
                    viewModelPlaceholderVisible = ViewModel.isPlaceholderVisible();
                    // read viewModel.stackedLogos
                    viewModelStackedLogos = ViewModel.getStackedLogos();
                    // read viewModel.layoverDurationMinutes
                    viewModelLayoverDurationMinutes = ViewModel.getLayoverDurationMinutes();
                    // read viewModel.layoverLabels
                    viewModelLayoverLabels = ViewModel.getLayoverLabels();
                    // read viewModel.departureDateVisible
                    viewModelDepartureDateVisible = ViewModel.isDepartureDateVisible();
                    // read viewModel.departureTime
                    viewModelDepartureTime = ViewModel.getDepartureTime();
                }
            }
            // Repeats the same mask, so every view is rewritten whenever either bit was set; no
            // single property is skipped.
            if ((dirtyFlags & 0x3L) != 0) {

                    com.pelratra.android.pricealerts.newpricealerts.models.SavedFlightViewModel.loadImagesIntoStackView(this.airlineLegLogo, viewModelAirlineLogo);
                    com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.airlineLegLogo, viewModelAirlineLogoVisible);
                    com.pelratra.android.pricealerts.newpricealerts.models.SavedFlightViewModel.loadImagesIntoStackView(this.airlineLegLogoStacked, viewModelStackedLogos);
                    com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.airlineLegLogoStacked, viewModelStackedLogosVisible);
                    // arrivalTime is filled from the whole arrival leg object rather than from a
                    // single string.
                    com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel.setTransitLegData(this.arrivalTime, viewModelArrivalLeg);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureDate, viewModelDepartureDate);
                    com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.departureDate, viewModelDepartureDateVisible);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureTime, viewModelDepartureTime);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationCode, viewModelDestinationCode);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, viewModelDuration);
                    com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setAndroidImageSource(this.imagePlaceholder, viewModelAirlinePlaceholderRes);
                    com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.imagePlaceholder, viewModelPlaceholderVisible);
                    // The layovers view receives count, labels and duration minutes through three
                    // separate setters, all from the same read of the model.
                    this.layoversCount.setLayoversCount(viewModelLayoverCount);
                    this.layoversCount.setLayoverLabels(viewModelLayoverLabels);
                    this.layoversCount.setLayoverSubtitleText(viewModelLayoverDurationMinutes);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originCode, viewModelOriginCode);
            }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
