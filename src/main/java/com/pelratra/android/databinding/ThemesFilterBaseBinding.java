/*
 * Binds the explore themes filter layout to an ExploreFiltersViewModel and exposes a done
 * TextView, a themes RecyclerView and a divider View as final fields. Each static inflate and bind
 * overload resolves to the explore_horizontal_themes_filter layout id, and the shorter ones pass
 * DataBindingUtil's default component. Storing the view model is left to a concrete subclass
 * through setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel;

public abstract class ThemesFilterBaseBinding extends ViewDataBinding {

    /**
     * A TextView, not a Button, so any click handling is attached from outside this class.
     */
    @NonNull
    public final TextView btnDone;

    /**
     * This class sets neither an adapter nor a layout manager on the list.
     */
    @NonNull
    public final RecyclerView rvThemesList;

    @NonNull
    public final View themesLayoutDivider;

    /**
     * Null until the subclass's setViewModel stores a value; returned as-is by getViewModel.
     */
    @Bindable
    protected ExploreFiltersViewModel mViewModel;

    /**
     * The views are stored unchanged in the fields of the same name; _localFieldCount goes to the
     * base class as its count of observable slots.
     */
    protected ThemesFilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnDone, RecyclerView rvThemesList, View themesLayoutDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.rvThemesList = rvThemesList;
        this.themesLayoutDivider = themesLayoutDivider;
    }

    public abstract void setViewModel(@Nullable ExploreFiltersViewModel viewModel);

    @Nullable
    public ExploreFiltersViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ThemesFilterBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Example: inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
        // defaultComponent).
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThemesFilterBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must attach getRoot()
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThemesFilterBaseBinding bind(@NonNull View view) {
        // The view must be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ThemesFilterBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ThemesFilterBaseBinding) ViewDataBinding.<ThemesFilterBaseBinding>inflateInternal(inflater, AppResources.LayoutIds.explore_horizontal_themes_filter, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ThemesFilterBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ThemesFilterBaseBinding) ViewDataBinding.<ThemesFilterBaseBinding>inflateInternal(inflater, AppResources.LayoutIds.explore_horizontal_themes_filter, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ThemesFilterBaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding found for the view is a ThemesFilterBaseBinding.
        return (ThemesFilterBaseBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.explore_horizontal_themes_filter);
    }
}
