/*
 * Declares the abstract binding for a similar results title item: one bindable model, with its
 * setter left to the subclass. Static factories either inflate the layout or bind an existing
 * view. Each factory without a component argument looks up the default binding component and
 * delegates to its deprecated overload, which passes the layout id to the base class.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.list.common.SimilarResults;

/**
 * The views and variables of the elvavo_results_listitem_similar_results_title_v2 layout, under
 * the name the result lists' view holders use. ElvaVoSimilarResultsTitleV2Binding binds them.
 */
public abstract class SimilarResultsTitleBinding extends ViewDataBinding {
    @Bindable
    protected SimilarResults mModel;

    protected SimilarResultsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable SimilarResults model);

    @Nullable
    public SimilarResults getModel() {
        return mModel;
    }

    @NonNull
    public static SimilarResultsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimilarResultsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SimilarResultsTitleBinding>inflateInternal(inflater, R.layout.elvavo_results_listitem_similar_results_title_v2, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, leaving the caller to add the view to its
     * container.
     */
    @NonNull
    public static SimilarResultsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimilarResultsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SimilarResultsTitleBinding>inflateInternal(inflater, R.layout.elvavo_results_listitem_similar_results_title_v2, null, false, component);
    }

    /**
     * Binds a view that is already inflated instead of inflating a new one. The view must come
     * from this layout, since the layout id passed below selects the binding.
     */
    public static SimilarResultsTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimilarResultsTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (SimilarResultsTitleBinding) bind(component, view, R.layout.elvavo_results_listitem_similar_results_title_v2);
    }
}
