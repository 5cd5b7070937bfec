/*
 * Binds a bed-arrangement row: a text view shows the view model's description and a RecyclerView
 * shows its list of bed-icon view models. Nothing inside the view model is observed, because the
 * local field count is 0 and onFieldChange always returns false. The row therefore refreshes only
 * when setViewModel or invalidateAll marks it dirty. executeBindings then reads both values once
 * and applies them together.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.elvavo.results.details.hotel.BedArrangementItemViewModel;
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsBedIconViewModel;

import java.util.List;

public class HotelBedIconsBinding extends BaseHotelBedIconsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;

    public HotelBedIconsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three binding slots: 0 is the root LinearLayout, 1 is the RecyclerView passed
        // to the base class as bedIcons, and 2 is the description text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private HotelBedIconsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.bedIcons.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[0];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 means a new view model and 0x2 means full invalidation. Both values depend
                // on either bit, so the single 0x3 mask governs every read and write.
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
        if (56 == variableId) {
            setViewModel((BedArrangementItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BedArrangementItemViewModel ViewModel) {
        // No registration happens here, so later changes to the view model's icons or description
        // do not reach the views until setViewModel is called again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable slots there is nothing to route, so this always reports no change.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BedArrangementItemViewModel viewModel = mViewModel;
        List<HotelDetailsBedIconViewModel> viewModelGetAdapterItems = null;
        java.lang.String viewModelGetDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                    // With a null view model, both the icon list and the description stay null and
                    // are still passed to the views below.
                    if(viewModel != null) {
                        // read viewModel.getIcons()
                        viewModelGetAdapterItems = viewModel.getIcons();
                        // read viewModel.getDescription()
                        viewModelGetDescription = viewModel.getDescription();
                    }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Icons and text are always refreshed together, so a pass caused by either bit
            // rewrites both views.
            RecyclerViewBindings.bindAdapterItems(this.bedIcons, viewModelGetAdapterItems, null, null, null);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelGetDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
