/*
 * Exposes the booking sites list, the search field, the clear icon, the toolbar and the transition
 * container of the booking sites search layout as final fields. It also holds the view model that
 * a subclass binds. Every static factory ends in ViewDataBinding.bind or inflateInternal for that
 * one layout. The short forms supply DataBindingUtil's default component, and the result is cast
 * to this type, which assumes the layout is registered to a subclass of it.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.profile.bookingsites.search.SearchBookingSitesViewModel;

/**
 * Base class for a binding of the booking sites search screen with a search field and with a
 * RecyclerView containing the booking sites.
 *
 * @see com.pelratra.android.profile.bookingsites.search.SearchBookingSitesViewModel
 */
public abstract class SearchBookingSitesActivityBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView bookingSites;
    @NonNull
    public final ImageView searchClear;
    @NonNull
    public final EditText searchText;
    @NonNull
    public final R9Toolbar toolbar;
    @NonNull
    public final LinearLayout transitionContents;

    /**
     * Only subclasses set this, through setViewModel, so getViewModel returns null before that.
     */
    protected SearchBookingSitesViewModel mViewModel;

    /**
     * localFieldCount goes to the base class for the subclass's observed fields; the subclass
     * supplies the five views already found.
     */
    protected SearchBookingSitesActivityBinding2(@NonNull Object dataBinding, @NonNull View root, int localFieldCount,
            @NonNull RecyclerView bookingSites, @NonNull ImageView searchClear, @NonNull EditText searchText,
            @NonNull R9Toolbar toolbar, @NonNull LinearLayout transitionContents) {
        super(dataBinding, root, localFieldCount);
        this.bookingSites = bookingSites;
        this.searchClear = searchClear;
        this.searchText = searchText;
        this.toolbar = toolbar;
        this.transitionContents = transitionContents;
    }

    public abstract void setViewModel(SearchBookingSitesViewModel viewModel);

    public SearchBookingSitesViewModel getViewModel() {
        return mViewModel;
    }

    public static SearchBookingSitesActivityBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBookingSitesActivityBinding2 bind(@NonNull View view, Object dataBinding) {
        return (SearchBookingSitesActivityBinding2) ViewDataBinding.bind(dataBinding, view, R.layout.search_booking_sites_activity);
    }

    public static SearchBookingSitesActivityBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBookingSitesActivityBinding2 inflate(@NonNull LayoutInflater inflater,
            Object dataBinding) {
        // A null parent with no attaching means the root gets no layout params from a container;
        // the three-argument form lets a parent be given.
        return inflate(inflater, null, false, (Object) dataBinding);
    }

    public static SearchBookingSitesActivityBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // A root passed with attachToRoot false still lets the inflater apply that root's layout
        // params without adding the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBookingSitesActivityBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, Object dataBinding) {
        return (SearchBookingSitesActivityBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.search_booking_sites_activity, root, attachToRoot,
                dataBinding);
    }
}
