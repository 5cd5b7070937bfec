/*
 * Copies one CheapestDatesChartItem onto a chart item's views. setViewModel, reached directly or
 * through setVariable, raises a dirty bit and schedules a rebind. executeBindings then takes and
 * clears the bits under the lock and writes the month, price, pop-up visibility, guideline
 * percent, selection and click listener. Nothing inside the item is observed, so its changes
 * appear only after the item is set again or invalidateAll is called.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.CheapestDatesChartItem;

/**
 * Binds one month of the cheapest-dates chart: a bar as high as the month's price, selected for
 * the chosen month, the month and a price pop-up; a click on the bar picks the month.
 */
public class ExploreMapBottomSheetCheapestDatesChartItemBinding extends ExploreMapCheapestDatesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 5 is filled by looking up this id instead of a binding tag, and the private
        // constructor casts it to the second Guideline.
        sViewsWithIds.put(R.id.topBarLimit, 5);
    }

    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ExploreMapBottomSheetCheapestDatesChartItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExploreMapBottomSheetCheapestDatesChartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (FitTextView) bindings[3]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            );
        // Once mapBindings has used the tags to find slots 0 to 4, they are no longer needed.
        // setRootTag then ties this binding to its root view.
        this.barContainer.setTag(null);
        this.bar.setTag(null);
        this.monthText.setTag(null);
        this.pricePopup.setTag(null);
        this.textGuideline.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning replaces the all-ones start value. The full-rebind bit alone passes the
            // 0x3 test in executeBindings, so the scheduled pass still binds every view.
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
        // Only viewModel belongs to this layout. Other ids return false to mark the variable as
        // not applied, and a value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CheapestDatesChartItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CheapestDatesChartItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given no observable fields, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a setViewModel that lands
            // during the pass leaves a new bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheapestDatesChartItem viewModel = mViewModel;
        // For example, 0x1 after setViewModel or 0x2 after invalidateAll both give a nonzero
        // result when ANDed with 0x3. With no bits set, the views keep their values.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            String viewModelMonth = null;
            String viewModelPrice = null;
            float viewModelGuidelinePercent = 0f;
            boolean viewModelSelected = false;
            int viewModelPricePopupVisibility = View.GONE;
            View.OnClickListener viewModelBarClickListener = null;
            // A null item leaves the defaults above: both texts cleared, the pop-up gone, the
            // guideline at 0, the bar unselected and the click listener removed.
            if (viewModel != null) {
                viewModelMonth = viewModel.getMonth();
                viewModelPrice = viewModel.getPrice();
                viewModelGuidelinePercent = viewModel.getGuidelinePercent();
                viewModelSelected = viewModel.isSelected();
                viewModelPricePopupVisibility = viewModel.getPricePopupVisibility();
                viewModelBarClickListener = viewModel.getBarClickListener();
            }
            TextViewBindingAdapter.setText(this.monthText, viewModelMonth);
            TextViewBindingAdapter.setText(this.pricePopup, viewModelPrice);
            this.pricePopup.setVisibility(viewModelPricePopupVisibility);
            // The bar reaches up to the guideline, placed at the month's share of the highest price.
            this.textGuideline.setGuidelinePercent(viewModelGuidelinePercent);
            this.bar.setSelected(viewModelSelected);
            this.barContainer.setOnClickListener(viewModelBarClickListener);
        }
    }
}
