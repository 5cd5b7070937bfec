/*
 * Binds a HotelPriceViewModel to three text views: an earlier price, the current price and the
 * savings. setViewModel or invalidateAll sets a dirty bit and asks for a rebind. The later
 * executeBindings pass takes and clears the bits under the object's lock. It then either copies
 * text, visibility and colour from the model or, for a null model, clears the texts and hides the
 * optional views.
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
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.HotelPriceViewModel;

/**
 * Binds the price of a nearby hotel: the price in its colour, a struck-through earlier price and
 * the savings where there are.
 */
public class NearbyHotelItemPriceBindingImpl extends PriceDetailsBinding {

    /**
     * With no included layouts and no views found by id, mapBindings locates all four views
     * through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final FitTextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NearbyHotelItemPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views into an array indexed the way the private constructor
        // reads it: the root layout at 0, then the three text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NearbyHotelItemPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: the model's values are read once per pass, so onFieldChange
        // has nothing to track and returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FitTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag lets the binding be found from its root view. invalidateAll then replaces the
        // starting flags with the full-rebind bit 0x2L, which still passes the 0x3L test in
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: the full-rebind bit covers every view, so a pending
            // viewModel bit is not needed.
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
        // Only the viewModel id is accepted; any other id leaves the binding as it was and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((HotelPriceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotelPriceViewModel viewModel) {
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
            mDirtyFlags = 0;
        }
        HotelPriceViewModel viewModel = mViewModel;
        // 0x3L is the model bit plus the full-rebind bit. Example: after setViewModel the flags
        // are 0x1L, and 0x1L & 0x3L is non-zero, so the views are refreshed; a pass with no bits
        // set touches no view.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged && viewModel != null) {
            // The root's context is used to format the current price and to resolve its colour.
            android.content.Context context = getRoot().getContext();
            TextViewBindingAdapter.setText(this.mboundView1, viewModel.getFormattedStrikeThroughPrice());
            ViewVisibilityUtils.setViewVisible(this.mboundView1, viewModel.getHasStrikeThroughPrice());
            TextViewBindingAdapter.setText(this.mboundView2, viewModel.getFormattedPrice(context));
            this.mboundView2.setTextColor(viewModel.getPriceColor(context));
            TextViewBindingAdapter.setText(this.mboundView3, viewModel.getFormattedSavings());
            ViewVisibilityUtils.setViewVisible(this.mboundView3, viewModel.getSavingsVisibility());
        } else if (viewModelChanged) {
            TextViewBindingAdapter.setText(this.mboundView1, null);
            ViewVisibilityUtils.setViewVisible(this.mboundView1, false);
            TextViewBindingAdapter.setText(this.mboundView2, null);
            TextViewBindingAdapter.setText(this.mboundView3, null);
            ViewVisibilityUtils.setViewVisible(this.mboundView3, false);
        }
    }
}
