/*
 * Binds the top amenities block of hotel details, whose LinearLayout root holds a title and a
 * carousel that get no bound values. mapBindings fills three slots, and the title and carousel go
 * to the superclass constructor. setViewModel stores the model and schedules a pass.
 * executeBindings reads the model but writes no view, so a pass only clears the dirty bits.
 */
package com.pelratra.android.databinding;

import com.pelratra.android.elvavo.results.details.hotel.preferred.HotelDetailsTopAmenitiesViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.R;

/**
 * Holds the top amenities of a hotel's details: a title and a carousel the screen fills; the view
 * model is only held.
 */
public class ElvavoHotelsDetailsTopAmenitiesLayoutBinding extends HotelDetailsTopAmenitiesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are the slots that mapBindings fills: the root takes 0, the title 1 and the
        // carousel 2. This matches the array size 3 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topAmenitiesTitle, 1);
        sViewsWithIds.put(R.id.topAmenitiesCarousel, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvavoHotelsDetailsTopAmenitiesLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ElvavoHotelsDetailsTopAmenitiesLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The carousel from slot 2 and the title from slot 1 go to the superclass in this order;
        // swapped indexes would make the casts fail.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (MaterialTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the full-rebind bit alone.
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
        // Any other id returns false, which tells the caller that this binding does not declare
        // that variable.
        if (BR.viewModel == variableId) {
            setViewModel((HotelDetailsTopAmenitiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotelDetailsTopAmenitiesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The OR keeps a pending full rebind next to the viewModel bit; for example 0x2 | 0x1
            // = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the viewModel property before the rebind is
        // scheduled.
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
        HotelDetailsTopAmenitiesViewModel viewModel = mViewModel;
    }
}
