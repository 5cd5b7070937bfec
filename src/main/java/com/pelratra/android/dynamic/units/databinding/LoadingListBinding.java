/*
 * Declares the typed view handles and the view model slot for the unit_loading_list layout: a
 * shimmer container, two icon placeholders and six text placeholders. The static inflate and bind
 * methods all route through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.unit_loading_list and cast the result to this type. The subclass locates the views,
 * hands them to the constructor and implements setViewModel.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.pelratra.android.dynamic.units.R;

@SuppressWarnings({"unchecked", "RedundantCast"})
public abstract class LoadingListBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ShimmerFrameLayout shimmerLoading;
    @NonNull
    public final View icon1;
    @NonNull
    public final View icon2;
    @NonNull
    public final View text1;
    @NonNull
    public final View text2;
    @NonNull
    public final View text3;
    @NonNull
    public final View text4;
    @NonNull
    public final View text5;
    @NonNull
    public final View text6;

    // Null until setViewModel stores a model; getViewModel returns it as is.
    @Nullable
    protected com.pelratra.android.lorrazo.viewmodels.LoadingListUnitViewModel mViewModel;

    // Receives views the subclass has already located; localFieldCount goes straight to
    // ViewDataBinding, and each view is kept in a final field.
    protected LoadingListBinding(@Nullable Object bindingComponent
                , @NonNull View root
                , int localFieldCount
                , @NonNull View icon1
                , @NonNull View icon2
                , @NonNull ShimmerFrameLayout shimmerLoading
                , @NonNull View text1
                , @NonNull View text2
                , @NonNull View text3
                , @NonNull View text4
                , @NonNull View text5
                , @NonNull View text6
            ) {
        super(bindingComponent, root, localFieldCount);
        this.shimmerLoading = shimmerLoading;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }



    //getters
    @Nullable
    public com.pelratra.android.lorrazo.viewmodels.LoadingListUnitViewModel getViewModel() {
        return mViewModel;
    }

    //setter
    public abstract void setViewModel(@Nullable com.pelratra.android.lorrazo.viewmodels.LoadingListUnitViewModel ViewModel);

    @NonNull
    public static LoadingListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component; when attachToRoot is true the inflated
        // layout is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout resolves to a LoadingListBinding; bindingComponent may be
        // null.
        return (LoadingListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.unit_loading_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoadingListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates detached: the two-argument overload passes a null parent and false for
        // attachToRoot.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LoadingListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.unit_loading_list, null, false, bindingComponent);
    }
    @NonNull
    public static LoadingListBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from unit_loading_list instead of inflating a new one,
        // using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoadingListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (LoadingListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.unit_loading_list);
    }
}
