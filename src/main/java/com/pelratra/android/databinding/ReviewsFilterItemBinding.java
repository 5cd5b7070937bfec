/*
 * Binds one review-filter chip, a TextView, to a StaysResultDetailsReviewFilterItem: its label
 * comes from the category and its selected state from isSelected. The binding also acts as the
 * ClickCallback for a single IndexedClickListener built in the constructor. A click on the view is
 * handled in _internalCallbackOnClick, which forwards it to the current model's
 * onFilterItemClicked. Dirty bit 0x1 (new model) refreshes the text and selection. Bit 0x2 (full
 * invalidation) does that too and also attaches the listener.
 */
package com.pelratra.android.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callbacks.IndexedClickListener;

import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StaysResultDetailsReviewFilterItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ReviewsFilterItemBinding extends ReviewsFilterItemBindingBase implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set until the constructor's invalidateAll leaves only bit 0x2.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    // listener callback instances
    @NonNull
    private final android.view.View.OnClickListener mCallback213;

    public ReviewsFilterItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ReviewsFilterItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0);

        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // listeners
        this.mCallback213 = new IndexedClickListener(this, 1);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly bit 0x2 is what makes the next executeBindings attach the click
            // listener.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variableValue) {
        boolean variableSet = true;
        // Only variable id 56 is bound, and the value is cast to
        // StaysResultDetailsReviewFilterItem; other ids return false.
        if (56 == variableId) {

            setViewModel((StaysResultDetailsReviewFilterItem) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final StaysResultDetailsReviewFilterItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Sets only bit 0x1, so a model change refreshes the text and selection without
        // re-attaching the listener.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared atomically so a concurrent setViewModel is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StaysResultDetailsReviewFilterItem ViewModel = mViewModel;
        java.lang.String StayResultDetailsReviewFilterItemViewModelCategory = null;
        boolean StayResultDetailsReviewFilterItemViewModelIsSelected = false;

        long dirtyFlagsMask = 0x3L;
        if ((dirtyFlags & dirtyFlagsMask) != 0) {

            // With a null model the category stays null and isSelected stays false, and both are
            // still applied.
            if (ViewModel != null) {
                // read ViewModel.category
                StayResultDetailsReviewFilterItemViewModelCategory = ViewModel.getCategory();
                // read ViewModel.isSelected
                StayResultDetailsReviewFilterItemViewModelIsSelected = ViewModel.isSelected();
            }
        }
        // The listener is attached only on a full invalidation such as the first bind, not on
        // every model change, because the same listener serves every model.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback213);
        }
        // Selection and label are refreshed whenever either dirty bit is set.
        if ((dirtyFlags & dirtyFlagsMask) != 0) {

            this.mboundView0.setSelected(StayResultDetailsReviewFilterItemViewModelIsSelected);
            TextViewBindingAdapter.setText(this.mboundView0, StayResultDetailsReviewFilterItemViewModelCategory);
        }
    }

    // callback impls
    @Override
    @SuppressLint("RestrictedApi")
    public final void _internalCallbackOnClick(final int sourceId, @NonNull final View callbackArg0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // ViewModel
        com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StaysResultDetailsReviewFilterItem ViewModel = mViewModel;



        // mViewModel is copied into a local first, so a concurrent setViewModel(null) between the
        // check and the call cannot cause a NullPointerException. With no model, a click does
        // nothing.
        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            ViewModel.onFilterItemClicked();
        }
    }
}
