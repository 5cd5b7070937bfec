/*
 * Declares the data-binding holder for a hotel review item layout: its eleven view fields and the
 * viewModel variable that a subclass binds into them. Instances come from the static bind and
 * inflate methods. These go through the data-binding library with the layout ID, and the library
 * maps that ID to a concrete subclass. The non-deprecated overloads just supply the default
 * binding component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewItem;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RenbeZaReviewItemBinding extends ViewDataBinding {
    /**
     * Protected so the subclass implementing setViewModel can store the model here; getViewModel
     * returns it as-is, and it is null until set.
     */
    @Bindable
    protected StayResultDetailsReviewItem mViewModel;
    public final TextView category;
    public final TextView genericComment;
    public final TextView monthYear;
    public final TextView negativeComment;
    public final ImageView negativeSign;
    public final TextView positiveComment;
    public final ImageView positiveSign;
    public final TextView reviewScore;
    public final TextView reviewerInitial;
    public final TextView reviewerName;
    public final ImageView siteLogo;

    @Deprecated
    public static RenbeZaReviewItemBinding bind(View view, Object bindingComponent) {
        // Passes the layout ID so the library can pick the binding class for that layout; the
        // result is cast to this abstract type.
        return (RenbeZaReviewItemBinding) bind(bindingComponent, view, R.layout.stay_details_reviews_review_item);
    }

    @Deprecated
    public static RenbeZaReviewItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // Inflation and optional attaching to viewGroup are left to the library, which returns the
        // binding for the inflated root.
        return (RenbeZaReviewItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.stay_details_reviews_review_item, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static RenbeZaReviewItemBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        return (RenbeZaReviewItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.stay_details_reviews_review_item, null, false, bindingComponent);
    }

    public StayResultDetailsReviewItem getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(StayResultDetailsReviewItem stayResultDetailsReviewItem);

    /**
     * localFieldCount is handed to the base class, which sizes its tracking of observed fields
     * from it; the view arguments are stored as given.
     */
    protected RenbeZaReviewItemBinding(Object bindingComponent, View view, int localFieldCount, TextView category, TextView genericComment, TextView monthYear, TextView negativeComment, ImageView negativeSign, TextView positiveComment, ImageView positiveSign, TextView reviewScore, TextView reviewerInitial, TextView reviewerName, ImageView siteLogo) {
        super(bindingComponent, view, localFieldCount);
        this.category = category;
        this.genericComment = genericComment;
        this.monthYear = monthYear;
        this.negativeComment = negativeComment;
        this.negativeSign = negativeSign;
        this.positiveComment = positiveComment;
        this.positiveSign = positiveSign;
        this.reviewScore = reviewScore;
        this.reviewerInitial = reviewerInitial;
        this.reviewerName = reviewerName;
        this.siteLogo = siteLogo;
    }

    /**
     * Uses the default component set on DataBindingUtil, which is null when none was set.
     */
    public static RenbeZaReviewItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RenbeZaReviewItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static RenbeZaReviewItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
