/*
 * Fills a flight-leg summary row from a TransitLegItemViewModel: airport codes, times, date,
 * duration, airline logos or a placeholder, and layover details. There is one variable and no
 * observed fields, so values are read only when the view model is set or the binding is
 * invalidated; later changes inside the view model are not picked up on their own. mDirtyFlags
 * uses 0x1 for a new view model and 0x2 for a full invalidation. executeBindings reads every
 * getter in one pass, then applies all the values to the views.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.R;

public class LegSummaryBinding extends FlightsResultsItineraryLegBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        // The views indexed 11 to 13 have no binding expressions but are still mapped by id, so
        // they are stored as fields.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.topRow, 11);
        sViewsWithIds.put(R.id.originCodeContainer, 12);
        sViewsWithIds.put(R.id.destinationCodeContainer, 13);
    }

    public LegSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: 0 is the root, 1 to 10 are bound views, 11 to 13 are the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LegSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not array order; for example
        // bindings[13] is passed seventh, before bindings[9]. The 0 means no observed local
        // fields.
        super(bindingComponent, root, 0
            , (com.pelratra.android.common.uicomponents.StackImageView) bindings[1]
            , (com.pelratra.android.common.uicomponents.StackImageView) bindings[3]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[13]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (com.pelratra.android.search.views.LayoversView) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Tags are cleared on the ten bound views and the root only; the three id-only views are
        // left as they are.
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
        setRootTag(root);
        // Sets 0x2 so the first pass applies every view, even while no view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR; 0x2 matches the 0x3 mask, so the next pass rebinds
                // everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is accepted; other ids return false.
        if (56 == variableId) {
setViewModel((com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR so that a queued full invalidation (0x2) survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        // Only schedules a rebind; no view is touched here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear under the lock so updates during binding are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets applied when the view model is null: null strings and
        // lists, 0 for ints and false for flags.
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
        java.lang.String viewModelDepartureTime = null;
        com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel viewModel = mViewModel;

        // Both blocks share the 0x3 mask, so each pass either reads every getter and sets every
        // view, or does nothing. After setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero,
        // so the whole row is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                    // Each getter is called once per pass, so a view model returning different
                    // values on repeated calls gives a consistent snapshot for this bind.
                    if (viewModel != null) {
                        // read viewModel.stackedLogosVisible
                        viewModelStackedLogosVisible = viewModel.isStackedLogosVisible();
                        // read viewModel.originCode
                        viewModelOriginCode = viewModel.getOriginCode();
                        // read viewModel.airlinePlaceholderRes
                        viewModelAirlinePlaceholderRes = viewModel.getAirlinePlaceholderRes();
                        // read viewModel.layoverCount
                        viewModelLayoverCount = viewModel.getLayoverCount();
                        // read viewModel.destinationCode
                        viewModelDestinationCode = viewModel.getDestinationCode();
                        // read viewModel.arrivalLeg
                        viewModelArrivalLeg = viewModel.getArrivalLeg();
                        // read viewModel.duration
                        viewModelDuration = viewModel.getDuration();
                        // read viewModel.airlineLogoVisible
                        viewModelAirlineLogoVisible = viewModel.isAirlineLogoVisible();
                        // read viewModel.departureDate
                        viewModelDepartureDate = viewModel.getDepartureDate();
                        // read viewModel.airlineLogo
                        viewModelAirlineLogo = viewModel.getAirlineLogo();
                        // read viewModel.placeholderVisible
                        viewModelPlaceholderVisible = viewModel.isPlaceholderVisible();
                        // read viewModel.stackedLogos
                        viewModelStackedLogos = viewModel.getStackedLogos();
                        // read viewModel.layoverDurationMinutes
                        viewModelLayoverDurationMinutes = viewModel.getLayoverDurationMinutes();
                        // read viewModel.layoverLabels
                        viewModelLayoverLabels = viewModel.getLayoverLabels();
                        // read viewModel.departureTime
                        viewModelDepartureTime = viewModel.getDepartureTime();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each logo view gets its list first and then its visibility. The single and stacked
            // variants use separate flags from the view model rather than one choice.
            com.pelratra.android.pricealerts.newpricealerts.models.SavedFlightViewModel.loadImagesIntoStackView(this.airlineLegLogo, viewModelAirlineLogo);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.airlineLegLogo, viewModelAirlineLogoVisible);
            com.pelratra.android.pricealerts.newpricealerts.models.SavedFlightViewModel.loadImagesIntoStackView(this.airlineLegLogoStacked, viewModelStackedLogos);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.airlineLegLogoStacked, viewModelStackedLogosVisible);
            // The arrival view gets the whole arrival leg instead of a string, so its text is
            // produced by TransitLegItemViewModel.setTransitLegData.
            com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel.setTransitLegData(this.arrivalTime, viewModelArrivalLeg);
            TextViewBindingAdapter.setText(this.departureDate, viewModelDepartureDate);
            TextViewBindingAdapter.setText(this.departureTime, viewModelDepartureTime);
            TextViewBindingAdapter.setText(this.destinationCode, viewModelDestinationCode);
            TextViewBindingAdapter.setText(this.duration, viewModelDuration);
            // The resource id is 0 when no view model is set; what that does is left to
            // setAndroidImageSource.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setAndroidImageSource(this.imagePlaceholder, viewModelAirlinePlaceholderRes);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.imagePlaceholder, viewModelPlaceholderVisible);
            // The layover view gets count, labels and duration minutes through three separate
            // setters in this order.
            this.layoversCount.setLayoversCount(viewModelLayoverCount);
            this.layoversCount.setLayoverLabels(viewModelLayoverLabels);
            this.layoversCount.setLayoverSubtitleText(viewModelLayoverDurationMinutes);
            TextViewBindingAdapter.setText(this.originCode, viewModelOriginCode);
        }
    }
}
