/*
 * Binds a list of nearby-landmark view models to the sheet's RecyclerView. setItems stores the
 * list, sets bit 0x1 and schedules a rebind, and executeBindings then hands the list to
 * RecyclerViewBindings with no diff builder. The list itself is not observed, so adding to it or
 * removing from it shows only after setItems is called again or the binding is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsNearbyLandmarkViewModel;
import java.util.List;

/**
 * Binds the sheet of all landmarks near a hotel: one row per landmark.
 */
public class HotelDetailsNearbyBottomSheetBindingImpl extends HotelDetailsNearbyBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The expand icon is looked up by id into slot 2, while the landmark list fills slot 1 and
        // the root fills slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheetExpandIcon, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: items 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HotelDetailsNearbyBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 for the root, 1 for the landmark list and 2 for the expand
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HotelDetailsNearbyBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order here: the icon comes from slot 2 and the list
        // from slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the list have their tags cleared, and the icon, found by id, is left
        // alone.
        this.landmarks.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.items == variableId) {
            setItems((List<HotelDetailsNearbyLandmarkViewModel>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItems(@Nullable List<HotelDetailsNearbyLandmarkViewModel> items) {
        this.mItems = items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.items);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<HotelDetailsNearbyLandmarkViewModel> items = mItems;
        // The 0x3 mask fires on a new list (0x1) or on invalidateAll (0x2), and a null list is
        // handed over as it is.
        boolean itemsChanged = (dirtyFlags & 0x3L) != 0;

        if (itemsChanged) {
            // Passes no diff builder, unlike the photo grid, together with two further nulls.
            RecyclerViewBindings.bindAdapterItems(this.landmarks, items, null, null, null);
        }
    }
}
