/*
 * Binds a FlightSummaryViewModel to one recent-search flight row. It fills the title, dates,
 * airport texts, flight type icon and thumbnail, passes visibility flags for several views to
 * ViewVisibilityUtils, and routes a click on the row to the view model. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the instance lock: bit 1 marks a new view model, and bit 2 marks a full
 * refresh that also re-installs the click listener.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callbacks.IndexedClickListener;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.squareup.picasso.Transformation;
import recentsearches.FlightSummaryViewModel;

import java.util.List;

public class ItemFlightSummaryBinding extends RecentSearchItemBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the divider and thumbnail guideline ids to slots 9 and 10 of the bindings array, so
     * mapBindings can place views found by id.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set (-1), so hasPendingBindings is true from construction; the
     * constructor's invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    private final ImageView thumbnailView;

    private final View.OnClickListener clickCallback;

    public ItemFlightSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-slot array, indices 0 to 10, with the views under root, and the
        // private constructor below unpacks those slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, ItemFlightSummaryBinding.sIncludes, ItemFlightSummaryBinding.sViewsWithIds));
    }

    private ItemFlightSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 10 go to the superclass's view fields, while slots 0 and 1, the root layout
        // and the thumbnail, stay private to this class.
        super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[7], (View) bindings[9], (ImageView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[3], (Guideline) bindings[10], (TextView) bindings[2]);
        // mapBindings locates these views through their tags, so each tag is cleared once the view
        // has been taken from its slot.
        this.dates.setTag(null);
        this.destAirport.setTag(null);
        this.flightType.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailView = (ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.multiCityLabel.setTag(null);
        this.originAirport.setTag(null);
        this.originDestinationContainer.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        this.clickCallback = new IndexedClickListener(this, 1);
        // Must come after clickCallback is assigned, because it schedules the first pass of
        // executeBindings, which installs that listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 56 is accepted, and the value must be a FlightSummaryViewModel or the
        // cast throws; any other id returns false and changes nothing.
        if (56 == variableId) {
            setViewModel((FlightSummaryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FlightSummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the local field count of 0 given to the
        // superclass, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {

        int viewModelThumbnailPlaceHolder = 0;
        boolean viewModelShouldPresentMultiCityLabel = false;
        String viewModelOrigin = null;
        int viewModelFlightTypeIcon = 0;
        String viewModelTitle = null;
        boolean viewModelShouldPresentFlightInformation = false;
        String viewModelDestination = null;
        boolean viewModelIsOriginOrDestinationVisible = false;
        String viewModelThumbnailUrl = null;
        Transformation imageTransformation = null;
        String viewModelDates = null;
        List<String> viewModelMulticities = null;
        long dirtyFlags;
        // Copies and then zeroes the flags in one locked step, so a setViewModel arriving during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        FlightSummaryViewModel viewModel = this.mViewModel;
        // Masking with 3 picks up both bit 1 and bit 2: setViewModel gives 1 & 3 = 1 and
        // invalidateAll gives 2 & 3 = 2, so either one refreshes the views.
        long dirtyFlagsViewModel = dirtyFlags & 3L;
        if (dirtyFlagsViewModel != 0L) {

            // With a null view model these locals keep their defaults, so the views below are
            // bound with null texts, false flags and 0 icon and placeholder values.
            if (viewModel != null) {
                // read viewModel.thumbnailPlaceHolder
                viewModelThumbnailPlaceHolder = viewModel.getThumbnailPlaceHolder();
                // read viewModel.shouldPresentMultiCityLabel
                viewModelShouldPresentMultiCityLabel = viewModel.getShouldPresentMultiCityLabel();
                // read viewModel.origin
                viewModelOrigin = viewModel.getOrigin();
                // read viewModel.transformation
                imageTransformation = viewModel.getTransformation();
                // read viewModel.shouldPresentFlightInformation
                viewModelShouldPresentFlightInformation = viewModel.getShouldPresentFlightInformation();
                // read viewModel.destination
                viewModelDestination = viewModel.getDestination();
                // read viewModel.thumbnailUrl
                viewModelThumbnailUrl = viewModel.getThumbnailUrl();
                // read viewModel.dates
                viewModelDates = viewModel.getDates();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.isOriginOrDestinationVisible
                viewModelIsOriginOrDestinationVisible = viewModel.isOriginOrDestinationVisible();
                // read viewModel.multicities
                viewModelMulticities = viewModel.getMulticities();
                // read viewModel.flightTypeIcon
                viewModelFlightTypeIcon = viewModel.getFlightTypeIcon();
            }
        }
        if (dirtyFlagsViewModel != 0L) {

            TextViewBindingAdapter.setText(this.dates, viewModelDates);
            TextViewBindingAdapter.setText(this.destAirport, viewModelDestination);
            // shouldPresentFlightInformation drives destAirport, flightType and originAirport
            // together, so those three always receive the same visibility flag.
            ViewVisibilityUtils.setViewVisible(this.destAirport, viewModelShouldPresentFlightInformation);
            ImageBindings.setAndroidImageSource(this.flightType, viewModelFlightTypeIcon);
            ViewVisibilityUtils.setViewVisible(this.flightType, viewModelShouldPresentFlightInformation);
            ImageBindings.setImageUrl(
                this.thumbnailView,
                viewModelThumbnailUrl,
                null,
                viewModelThumbnailPlaceHolder,
                null,
                viewModelThumbnailPlaceHolder,
                imageTransformation,
                null,
                null,
                null,
                null
            );
            ViewVisibilityUtils.setViewVisible(this.multiCityLabel, viewModelShouldPresentMultiCityLabel);
            TextViewBindingAdapter.setText(this.originAirport, viewModelOrigin);
            ViewVisibilityUtils.setViewVisible(this.originAirport, viewModelShouldPresentFlightInformation);
            ViewVisibilityUtils.setViewVisible(this.originDestinationContainer, viewModelIsOriginOrDestinationVisible);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);

            TextViewUtils.abbreviateContentIntoTextView(this.title, viewModelMulticities);
        }
        // Only bit 2 re-installs the click listener; setViewModel alone (flags 1, and 1 & 2 = 0)
        // skips this, because the listener reads the view model at click time.
        if (((dirtyFlags & 2L) != 0)) {

            this.rootLayout.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 1 and loses nothing by it: 2 & 3 is nonzero, so the next
            // pass still rereads every view model value.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.divider, 9);
        sViewsWithIds.put(AppResources.ViewIds.thumbnailGuideline, 10);
    }

    // listeners

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Reads the field when the click happens, so a click before any view model is set does
        // nothing; sourceId is not checked because only one listener, with id 1, exists.
        FlightSummaryViewModel viewModel = this.mViewModel;

        if (viewModel != null) {
            viewModel.onItemClicked();
        }
    }
}
