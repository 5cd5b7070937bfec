/*
 * Abstract data binding base for a results list item that holds a text view, an image button and a
 * BlockTextModel. Static factories inflate or bind the layout through DataBindingUtil, and a
 * subclass provides setModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.list.common.BlockTextModel;

public abstract class NoOrLowResultsFilterBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView blockText;
    @NonNull
    public final ImageView dropFilterButton;
    /**
     * Holds the model for the subclass; getModel returns whatever is stored, which is null until
     * it is set.
     */
    protected BlockTextModel mModel;

    protected NoOrLowResultsFilterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialTextView blockText, ImageView dropFilterButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockText = blockText;
        this.dropFilterButton = dropFilterButton;
    }

    /**
     * Each non-deprecated factory passes the default binding component to its deprecated overload,
     * which does the work.
     */
    public static NoOrLowResultsFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static NoOrLowResultsFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NoOrLowResultsFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoOrLowResultsFilterBinding bind(@NonNull View view, Object component) {
        // The layout id makes the library build the binding registered for that layout, which is
        // then cast to this type.
        return (NoOrLowResultsFilterBinding)bind(component, view, AppResources.LayoutIds.elvavo_results_listitem_no_or_low_results_filter_v2);
    }

    @Deprecated
    public static NoOrLowResultsFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        return (NoOrLowResultsFilterBinding)inflateInternal(inflater, AppResources.LayoutIds.elvavo_results_listitem_no_or_low_results_filter_v2, root, attachToRoot, component);
    }

    @Deprecated
    public static NoOrLowResultsFilterBinding inflate(@NonNull LayoutInflater inflater,
            Object component) {
        // No parent and no attaching, so the caller must add the returned root view itself.
        return (NoOrLowResultsFilterBinding)inflateInternal(inflater, AppResources.LayoutIds.elvavo_results_listitem_no_or_low_results_filter_v2, null, false, component);
    }

    /**
     * Subclasses decide how a new model is stored and bound.
     */
    public abstract void setModel(BlockTextModel model);

    @Nullable
    public BlockTextModel getModel() {
        return mModel;
    }

}
