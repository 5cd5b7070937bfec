/*
 * Plain ViewDataBinding with no variables or observed fields: it only looks up three views by id,
 * and each binding hook does nothing.
 */
package com.pelratra.android.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.AppResources;

/**
 * Binding of the search_results_sort_button layout: the sort option's name, its icon and its
 * cheapest price. It has no variables; the sort button sets the views itself.
 */
public class SearchResultsSortButtonBinding extends ViewDataBinding {
    @NonNull
    public final TextView sortName;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView minPrice;

    protected SearchResultsSortButtonBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        sortName = root.findViewById(AppResources.ViewIds.sortName);
        icon = root.findViewById(AppResources.ViewIds.icon);
        minPrice = root.findViewById(AppResources.ViewIds.minPrice);
        if (sortName == null || icon == null || minPrice == null) {
            // Fails at construction when any of the three views is missing, naming the layout
            // resource in the message.
            throw new NullPointerException("Missing required view in " + root.getResources().getResourceName(AppResources.LayoutIds.search_results_sort_button));
        }
        setRootTag(root);
    }

    @NonNull
    public static SearchResultsSortButtonBinding bind(View view) {
        // Each call builds a fresh binding with no binding component, even for a view bound
        // before.
        return new SearchResultsSortButtonBinding(null, view);
    }

    @NonNull
    public static SearchResultsSortButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(AppResources.LayoutIds.search_results_sort_button, root, attachToRoot);
        // When attached, inflate returns root, so the new button is taken as root's last child: a
        // root holding 2 views before inflation yields getChildAt(2).
        return bind(attachToRoot && root != null ? root.getChildAt(root.getChildCount() - 1) : view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * With nothing bound, there is nothing to invalidate or rebind.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending because no value is bound.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
