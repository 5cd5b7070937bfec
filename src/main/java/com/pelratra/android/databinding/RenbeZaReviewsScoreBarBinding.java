/*
 * Binds one score row of a stay's reviews from a StayResultDetailsReviewsScoreBarViewModel: the
 * name text, a ProgressBar set to the score, and the localized score text. Nothing is observed:
 * the local field count is 0 and onFieldChange returns false. The views therefore change only
 * after setViewModel or invalidateAll requests a rebind. executeBindings reads the three values
 * from the view model once per pass, when either dirty bit is set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreBarViewModel;

/**
 * Binds one score of a stay's reviews: what is scored, a bar filled to the score out of ten, and
 * the score.
 */
public class RenbeZaReviewsScoreBarBinding extends ViewDataBinding {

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
    private final ProgressBar mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private StayResultDetailsReviewsScoreBarViewModel mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RenbeZaReviewsScoreBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 views, all tagged: the root, the name text, the bar and the score text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RenbeZaReviewsScoreBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because the view model exposes plain values here and no LiveData.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, and it passes the 0x3 check in executeBindings.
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
        if (BR.viewModel == variableId) {
            setViewModel((StayResultDetailsReviewsScoreBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable StayResultDetailsReviewsScoreBarViewModel viewModel) {
        // The new view model is stored before its bit is set. The next pass reads mViewModel after
        // taking the bits.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public StayResultDetailsReviewsScoreBarViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StayResultDetailsReviewsScoreBarViewModel viewModel = mViewModel;
        // 0x3 covers both bits, so either a new view model or a full rebind refreshes the row.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        // When the view model is null, nothing is set, and the three views keep the text and
        // progress they had before.
        if (viewModelChanged && viewModel != null) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModel.getLocalizedName());
            // Scores are out of ten.
            this.mboundView2.setProgress(viewModel.getScore());
            TextViewBindingAdapter.setText(this.mboundView3, viewModel.getLocalizedScore());
        }
    }
}
