/*
 * Holds typed references to the recent searches layout's root frame, see-all text and title, plus
 * the RecentSearchesViewModel variable. A subclass provides how that variable is set and bound.
 * Static inflate and bind overloads create or attach the binding for that layout, filling in
 * DataBindingUtil's default component when none is given.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.frontdoor.recentsearches.RecentSearchesViewModel;

/**
 * Abstract, so callers obtain a concrete binding through inflate or bind.
 */
public abstract class RecentSearchesBinding extends ViewDataBinding {

    // views
    public final FrameLayout recentSearchesRootView;
    public final TextView seeAll;
    public final TextView title;
    // variables
    protected RecentSearchesViewModel mViewModel;

    /**
     * The three views are handed in by the subclass and kept as final fields.
     */
    protected RecentSearchesBinding(Object bindingComponent, View root, int localFieldCount
, FrameLayout recentSearchesRootView, TextView seeAll, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.recentSearchesRootView = recentSearchesRootView;
        this.seeAll = seeAll;
        this.title = title;
    }

    /**
     * Implementations store the model in mViewModel, which getViewModel reads back.
     */
    public abstract void setViewModel(RecentSearchesViewModel ViewModel);
    public RecentSearchesViewModel getViewModel() {
        return mViewModel;
    }

    public static RecentSearchesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecentSearchesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The layout id selects which binding class inflateInternal creates, and the result is
        // cast to this type.
        RecentSearchesBinding binding = (RecentSearchesBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.front_door_recent_searches, root, attachToRoot, bindingComponent);
        return binding;
    }
    public static RecentSearchesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecentSearchesBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and attachToRoot false mean the caller adds the root view where it is
        // needed.
        return inflate(inflater, null, false, bindingComponent);
    }
    @Deprecated
    public static RecentSearchesBinding bind(View view, Object bindingComponent) {
        // Expects a view inflated from this same layout, matched by the layout id.
        return (RecentSearchesBinding)bind(bindingComponent, view, AppResources.LayoutIds.front_door_recent_searches);
    }
    public static RecentSearchesBinding bind(View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
