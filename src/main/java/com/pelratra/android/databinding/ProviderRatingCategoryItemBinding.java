/*
 * Abstract data binding for a rating category row. It holds the row's five views and a
 * CarRatingCategoryItem view model, and leaves setViewModel to the concrete class. Every static
 * inflate and bind helper targets one fixed layout. The short forms supply DataBindingUtil's
 * default component, and the long forms pass the layout to ViewDataBinding's inflateInternal or
 * bind, which produce the binding instance.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.details.car.CarRatingCategoryItem;

public abstract class ProviderRatingCategoryItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout providerCategoryDetails;

    @NonNull
    public final TextView providerCategoryName;

    @NonNull
    public final TextView providerCategoryRating;

    @NonNull
    public final ProgressBar providerCategoryRatingBar;

    @NonNull
    public final RecyclerView providerPolicies;

    /**
     * This field is protected so the concrete setViewModel can store it; getViewModel returns it
     * and is null until a model is set.
     */
    protected CarRatingCategoryItem mViewModel;

    protected ProviderRatingCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                LinearLayout providerCategoryDetails, TextView providerCategoryName,
                                                TextView providerCategoryRating, ProgressBar providerCategoryRatingBar,
                                                RecyclerView providerPolicies) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.providerCategoryDetails = providerCategoryDetails;
        this.providerCategoryName = providerCategoryName;
        this.providerCategoryRating = providerCategoryRating;
        this.providerCategoryRatingBar = providerCategoryRatingBar;
        this.providerPolicies = providerPolicies;
    }

    public abstract void setViewModel(@Nullable CarRatingCategoryItem viewModel);

    @Nullable
    public CarRatingCategoryItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ProviderRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                            boolean attachToRoot) {
        // The default component is whatever was set on DataBindingUtil and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProviderRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProviderRatingCategoryItemBinding bind(@NonNull View view) {
        // The view must come from the same layout that the long form of bind names.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProviderRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the row is added to root; with false, root only supplies layout
        // params.
        return inflateInternal(inflater, AppResources.LayoutIds.elvavo_car_details_provider_rating_category_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ProviderRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        return inflateInternal(inflater, AppResources.LayoutIds.elvavo_car_details_provider_rating_category_item, null, false, component);
    }

    @Deprecated
    public static ProviderRatingCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the library bind is cast to this type.
        return (ProviderRatingCategoryItemBinding) bind(component, view, AppResources.LayoutIds.elvavo_car_details_provider_rating_category_item);
    }
}
