/*
 * Connects a hotel's location section to its view model only through the nearby landmarks include.
 * The model set here is passed on to that child binding. The id-carrying views are only collected
 * and exposed as fields, with no expressions bound on them. setViewModel marks a bit and schedules
 * a pass, and executeBindings hands the model down when that bit or a full rebind is pending. It
 * then always runs the child's pending bindings, and invalidation, pending checks and the
 * lifecycle owner are forwarded to the child.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsNearbySection;

/**
 * Holds a hotel's location in its details: the address, directions, map thumbnail, phone and
 * website the location view fills, and the nearby landmarks, given the view model the view sets.
 */
public class ElvavoHotelsDetailsLocationViewLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root LinearLayout, which contains the landmarks include stored at
        // 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Included layouts inside the view at index 0.
        sIncludes.setIncludes(0, new String[] {"hotel_details_nearby_landmarks"},
            new int[] {8},
            new int[] {LayoutIds.hotel_details_nearby_landmarks});
        sViewsWithIds = new SparseIntArray();
        // Views 2 to 7 carry ids but no binding tags, so mapBindings collects them by id; index 1,
        // the map thumbnail container, is found by its tag instead.
        sViewsWithIds.put(R.id.hotelAddress, 2);
        sViewsWithIds.put(R.id.directionsLayout, 3);
        sViewsWithIds.put(R.id.duration, 4);
        sViewsWithIds.put(R.id.mapThumbnail, 5);
        sViewsWithIds.put(R.id.hotelPhone, 6);
        sViewsWithIds.put(R.id.hotelWebsite, 7);
    }

    @NonNull
    public final FrameLayout mapThumbnailContainer;
    @NonNull
    public final TextView hotelAddress;
    @NonNull
    public final LinearLayout directionsLayout;
    @NonNull
    public final TextView duration;
    @NonNull
    public final ImageView mapThumbnail;
    @NonNull
    public final TextView hotelPhone;
    @NonNull
    public final TextView hotelWebsite;
    @NonNull
    public final HotelDetailsNearbyLandmarksBinding nearbyLandmarks;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private HotelDetailsNearbySection mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvavoHotelsDetailsLocationViewLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ElvavoHotelsDetailsLocationViewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mapThumbnailContainer = (FrameLayout) bindings[1];
        this.hotelAddress = (TextView) bindings[2];
        this.directionsLayout = (LinearLayout) bindings[3];
        this.duration = (TextView) bindings[4];
        this.mapThumbnail = (ImageView) bindings[5];
        this.hotelPhone = (TextView) bindings[6];
        this.hotelWebsite = (TextView) bindings[7];
        this.nearbyLandmarks = (HotelDetailsNearbyLandmarksBinding) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the two tag-found views, the root and the thumbnail container, get their tags
        // cleared.
        this.mapThumbnailContainer.setTag(null);
        setContainedBinding(this.nearbyLandmarks);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x2, so the first pass after construction hands the current model, null
            // until setViewModel runs, to the landmarks binding.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its own views refresh on the same full rebind.
        nearbyLandmarks.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the landmarks binding also counts, so this returns true while that child
        // still has bits set.
        if (nearbyLandmarks.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((HotelDetailsNearbySection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HotelDetailsNearbySection viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 alone; no LiveData on the model is observed here, so changes inside the
            // model do not mark it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public HotelDetailsNearbySection getViewModel() {
        // Returns the last value given to setViewModel, even if the pass that hands it down has
        // not run yet.
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the child binding uses the same lifecycle owner as this one.
        nearbyLandmarks.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotelDetailsNearbySection viewModel = mViewModel;
        // Mask 0x3 is the viewModel bit plus the full rebind bit. For example, setViewModel
        // followed by one pass gives 0x1 & 0x3 = 0x1, so the model is passed down.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            this.nearbyLandmarks.setViewModel(viewModel);
        }
        // Runs on every pass, after the hand-off, so the child binds the model it just received
        // without waiting for its own scheduled rebind.
        executeBindingsOn(nearbyLandmarks);
    }
}
