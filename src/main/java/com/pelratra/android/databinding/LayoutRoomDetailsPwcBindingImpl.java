/*
 * Binds a RoomDealViewModel into the prepaid room layout: the provider logo from a URL with its
 * visibility, the room name, and the freebies text with its visibility. The views are held as
 * fields of HotelDealsPrepaidBindingBase, which this constructor fills from the mapBindings array.
 * setViewModel sets bit 0x1 and schedules a rebind, and executeBindings applies the values when
 * that bit or the full-rebind bit 0x2 is set. Two views are located by id only and get no values
 * from this class.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel;

/**
 * Binds the room part of a prepaid (business) hotel deal: the provider's logo, the room's name and
 * what comes with it.
 */
public class LayoutRoomDetailsPwcBindingImpl extends HotelDealsPrepaidBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are listed here so mapBindings still puts
        // them in the array: infoIcon at 4, freebiesRecycler at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infoIcon, 4);
        sViewsWithIds.put(R.id.freebiesRecycler, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutRoomDetailsPwcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 3 come from binding tags, 4 and 5 from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutRoomDetailsPwcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the base in its own parameter order, not slot order; the root layout in
        // slot 0 stays in this class.
        super(bindingComponent, root, 0
            , (FitTextView) bindings[3]
            , (RecyclerView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the three views the base exposes for binding have their tags cleared; the id-only
        // views at slots 4 and 5 are not touched.
        this.prepaidProviderLogo.setTag(null);
        this.name.setTag(null);
        this.freebies.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 replaces any pending bits and is caught by the same 0x3 mask as a model change.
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
        // Other ids return false; a value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((RoomDealViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RoomDealViewModel viewModel) {
        // Writes the base class's mViewModel outside the lock, which guards the dirty bits only.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Clearing in the same locked step gives a setViewModel made mid-pass its own next
            // pass.
            mDirtyFlags = 0;
        }
        RoomDealViewModel viewModel = mViewModel;
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        // A null view model skips all five writes, so the logo, name and freebies keep whatever
        // was last bound.
        if (viewModelChanged && viewModel != null) {
            ImageBindings.setImageFromUrl(this.prepaidProviderLogo, viewModel.getLogoUrl());
            // The logo URL is applied even when the flag hides the logo.
            ViewVisibilityUtils.setViewVisible(this.prepaidProviderLogo, viewModel.getPwcDetailsLogoVisible());
            TextViewBindingAdapter.setText(this.name, viewModel.getName());
            TextViewBindingAdapter.setText(this.freebies, viewModel.getFreebies());
            ViewVisibilityUtils.setViewVisible(this.freebies, viewModel.getPrepaidFreebiesVisible());
        }
    }
}
