/*
 * Writes a FeaturedAmenitiesItem onto a row: whether the row shows, the amenity text, and whether
 * the second text view shows. setViewModel or setVariable stores the item, sets dirty bit 0x1 and
 * asks for a rebind. executeBindings later takes and clears the bits under the lock and writes the
 * three views from one read of the item. The constructor ends with invalidateAll, whose
 * full-rebind bit makes the first pass write every view.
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
import com.pelratra.android.elvavo.results.list.hotel.stays.item.FeaturedAmenitiesItem;

/**
 * Binds the featured amenities line of a stay result, with a "more" where there are more
 * amenities.
 */
public class SearchStaysResultsListitemStayFeaturedAmenityBinding extends ViewDataBinding {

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
    private final TextView mboundView2;
    /**
     * Kept in this class, which extends ViewDataBinding directly; setViewModel writes it and
     * executeBindings reads it once per pass.
     */
    @Nullable
    private FeaturedAmenitiesItem mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchStaysResultsListitemStayFeaturedAmenityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns the 3 bound views by the slot numbers
        // the layout gave them; nothing is included or mapped by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchStaysResultsListitemStayFeaturedAmenityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no part of the item is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, because executeBindings tests both bits with one mask,
            // so 0x2 alone is enough.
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
        // Only the viewModel id is accepted; any other id returns false so the caller knows this
        // layout has no such variable. A value of another type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((FeaturedAmenitiesItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FeaturedAmenitiesItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public FeaturedAmenitiesItem getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeaturedAmenitiesItem viewModel = mViewModel;
        // 0x3 covers the item bit and the full-rebind bit; e.g. flags 0x2 from invalidateAll give
        // 0x2 & 0x3 = 2, which is non-zero, so all three views are written.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        // A null item writes nothing, so the views keep what they showed before.
        if (viewModelChanged && viewModel != null) {
            ViewVisibilityUtils.setViewVisible(this.mboundView0, viewModel.getVisible());
            TextViewBindingAdapter.setText(this.mboundView1, viewModel.getAmenityText());
            ViewVisibilityUtils.setViewVisible(this.mboundView2, viewModel.getMoreButtonVisible());
        }
    }
}
