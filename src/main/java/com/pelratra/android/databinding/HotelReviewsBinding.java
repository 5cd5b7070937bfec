/*
 * Shows a reviews summary from ReviewsSummaryViewModel: the root's visibility plus two texts, the
 * legend and the count. The model is not observed. Views refresh only when setViewModel or
 * invalidateAll sets a dirty bit and executeBindings then runs.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.elvavo.results.details.hotel.ReviewsSummaryViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Holds the root and both texts itself, and passes no views to the base class.
 */
public class HotelReviewsBinding extends HotelDetailsReviewDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidate. The field starts with all bits set and
     * is reset by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HotelReviewsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HotelReviewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so nothing is registered for change tracking.
        super(bindingComponent, root, 0
            );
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
            // Sets 0x2, which the 0x3 masks in executeBindings include, so every view gets bound.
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
    public boolean setVariable(int variableId, Object v) {
        boolean variableSet = true;
        // Only id 56 is accepted, and any other id returns false.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.elvavo.results.details.hotel.ReviewsSummaryViewModel) v);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ReviewsSummaryViewModel ViewModel) {
        // There is no updateRegistration here, so later property changes on the model do not reach
        // this binding. Call setViewModel again or invalidateAll to refresh.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so bits set during binding trigger the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ReviewsSummaryViewModel viewModel = mViewModel;
        java.lang.String viewModelReviewsLegend = null;
        int viewModelVisibility = 0;
        java.lang.String viewModelReviewsCount = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the locals keep their defaults: visibility 0, which is
            // View.VISIBLE, and null texts. The root then shows with both texts set to null.
            if (viewModel != null) {
                // read viewModel.reviewsLegend
                viewModelReviewsLegend = viewModel.getReviewsLegend();
                // read viewModel.visibility
                viewModelVisibility = viewModel.getVisibility();
                // read viewModel.reviewsCount
                viewModelReviewsCount = viewModel.getReviewsCount();
            }
        }
        // Uses the same mask as the read phase, so a new model or a full invalidate writes all
        // three values together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(viewModelVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelReviewsLegend);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelReviewsCount);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
