/*
 * Binds one review row. Setting a StayResultDetailsReviewItem, or invalidating, only records dirty
 * bits and requests a rebind. executeBindings later reads and clears those bits under the instance
 * lock, then copies the model's texts, visibilities, logo URL and click handling into the mapped
 * views. No observable fields are watched, so view content changes only when the model is replaced
 * or everything is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewItem;

public class ReviewItemBinding extends ReviewItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits are 0x1 when the view model is replaced and 0x2 for full invalidation. Starting
     * at -1 sets every bit until the constructor's invalidateAll overwrites the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Root ConstraintLayout from slot 0; it receives the row's click listener and clickable state.
     */
    private final ConstraintLayout mboundView0;

    public ReviewItemBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots, indices 0 to 11, are mapped from the root and unpacked by position in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ReviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 0 is the number of observed local fields, which is why onFieldChange always returns
        // false. Each objects index is positional and must match the superclass parameter order,
        // or the wrong views land in the wrong fields or the casts fail.
        super(bindingComponent, root, 0, (TextView) objects[6], (TextView) objects[11], (TextView) objects[3], (TextView) objects[10], (ImageView) objects[9], (TextView) objects[8], (ImageView) objects[7], (TextView) objects[5], (TextView) objects[1], (TextView) objects[2], (ImageView) objects[4]);
        // Clears the tags that mapBindings used to locate each view.
        this.category.setTag(null);
        this.genericComment.setTag(null);
        mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        this.monthYear.setTag(null);
        this.negativeComment.setTag(null);
        this.negativeSign.setTag(null);
        this.positiveComment.setTag(null);
        this.positiveSign.setTag(null);
        this.reviewScore.setTag(null);
        this.reviewerInitial.setTag(null);
        this.reviewerName.setTag(null);
        this.siteLogo.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings writes every view, even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped. That costs
                // nothing, because 0x2 selects the same work under mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until the next executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is the only variable id accepted, and it is the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false so the caller knows the variable is
        // not handled here. A value of the wrong type throws ClassCastException on the cast.
        if (56 == variableId) {
            setViewModel((StayResultDetailsReviewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StayResultDetailsReviewItem ViewModel) {
        // Null is accepted; the next rebind then writes default values into every view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 56 are told at once, but the views update only when the requested
        // rebind runs executeBindings.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running while views are
        // being written sets bits that survive for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelReviewerName = null;
        java.lang.CharSequence viewModelNegativeComment = null;
        int viewModelReviewScoreVisibilityInt8 = 0;
        java.lang.String viewModelReviewScore = null;
        java.lang.String viewModelReviewerInitial = null;
        android.view.View.OnClickListener viewModelOnReviewClicked = null;
        java.lang.String viewModelSiteUrl = null;
        int viewModelGenericCommentVisibilityInt8 = 0;
        java.lang.CharSequence viewModelCategory = null;
        // The model is read once into a local, so one pass uses a single model even if
        // setViewModel replaces mViewModel meanwhile.
        com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewItem viewModel = mViewModel;
        boolean viewModelClickable = false;
        java.lang.CharSequence viewModelMonthYear = null;
        int viewModelCategoryVisibilityInt8 = 0;
        java.lang.CharSequence viewModelPositiveComment = null;
        int viewModelNegativeCommentVisibilityInt8 = 0;
        java.lang.CharSequence viewModelGenericComment = null;
        int viewModelPositiveCommentVisibilityInt8 = 0;
        int viewModelSiteLogoVisibilityInt8 = 0;

        // Bit 0x1 or 0x2 selects the full refresh; with neither bit set, nothing is read or
        // written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults: null texts, visibility 0
                // (View.VISIBLE), no click listener and clickable false. Every view is then shown
                // but empty.
                if (viewModel != null) {
                    // read viewModel.reviewerName
                    viewModelReviewerName = viewModel.getReviewerName();
                    // read viewModel.negativeComment
                    viewModelNegativeComment = viewModel.getNegativeComment();
                    // read viewModel.reviewScoreVisibility
                    viewModelReviewScoreVisibilityInt8 = viewModel.getReviewScoreVisibility();
                    // read viewModel.categoryVisibility
                    viewModelCategoryVisibilityInt8 = viewModel.getCategoryVisibility();
                    // read viewModel.category
                    viewModelCategory = viewModel.getCategory();
                    // read viewModel.monthYear
                    viewModelMonthYear = viewModel.getMonthYear();
                    // read viewModel.siteUrl
                    viewModelSiteUrl = viewModel.getSiteUrl();
                    // read viewModel.genericComment
                    viewModelGenericComment = viewModel.getGenericComment();
                    // read viewModel.reviewScore
                    viewModelReviewScore = viewModel.getReviewScore();
                    // read viewModel.siteLogoVisibility
                    viewModelSiteLogoVisibilityInt8 = viewModel.getSiteLogoVisibility();
                    // read viewModel.reviewerInitial
                    viewModelReviewerInitial = viewModel.getReviewerInitial();
                    // read viewModel.negativeCommentVisibility
                    viewModelNegativeCommentVisibilityInt8 = viewModel.getNegativeCommentVisibility();
                    // read viewModel.onReviewClicked
                    viewModelOnReviewClicked = viewModel.getOnReviewClicked();
                    // read viewModel.positiveComment
                    viewModelPositiveComment = viewModel.getPositiveComment();
                    // read viewModel.clickable
                    viewModelClickable = viewModel.getClickable();
                    // read viewModel.genericCommentVisibility
                    viewModelGenericCommentVisibilityInt8 = viewModel.getGenericCommentVisibility();
                    // read viewModel.positiveCommentVisibility
                    viewModelPositiveCommentVisibilityInt8 = viewModel.getPositiveCommentVisibility();
                }




        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, viewModelCategory);
            this.category.setVisibility(viewModelCategoryVisibilityInt8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genericComment, viewModelGenericComment);
            this.genericComment.setVisibility(viewModelGenericCommentVisibilityInt8);
            // The listener is installed and the clickable flag is applied after it, so clickable
            // false leaves the root non-clickable even when a listener is present.
            androidx.databinding.adapters.ViewBindingAdapter.setClickListener(mboundView0, viewModelOnReviewClicked, viewModelClickable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthYear, viewModelMonthYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeComment, viewModelNegativeComment);
            this.negativeComment.setVisibility(viewModelNegativeCommentVisibilityInt8);
            // The negative sign shares the negative comment's visibility, so the two always show
            // or hide together.
            this.negativeSign.setVisibility(viewModelNegativeCommentVisibilityInt8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveComment, viewModelPositiveComment);
            this.positiveComment.setVisibility(viewModelPositiveCommentVisibilityInt8);
            // The positive sign likewise follows the positive comment's visibility.
            this.positiveSign.setVisibility(viewModelPositiveCommentVisibilityInt8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewScore, viewModelReviewScore);
            this.reviewScore.setVisibility(viewModelReviewScoreVisibilityInt8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewerInitial, viewModelReviewerInitial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewerName, viewModelReviewerName);
            this.siteLogo.setVisibility(viewModelSiteLogoVisibilityInt8);
            // The logo image comes from the model's site URL, while its visibility is a separate
            // model value set just above.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageFromUrl(this.siteLogo, viewModelSiteUrl);
        }
    }
}
