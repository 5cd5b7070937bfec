/*
 * Abstract holder for the no-or-low-results area: a clear-all button, an explanation title and
 * subtitle, and a RecyclerView of filter items, all bound to a NoOrLowResultsModel. Each static
 * inflate and bind overload without a component fills in DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated twin that takes one. The twin then builds the binding for the fixed
 * layout.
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
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.list.common.NoOrLowResultsModel;

/**
 * The views and variables of the elvavo_results_listitem_no_or_low_results_area_v2 layout, under
 * the name the result lists' view holders use. ElvaVoNoOrLowResultsAreaV2Binding binds them.
 */
public abstract class StaysItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton clearAllButton;

    @NonNull
    public final TextView explanationSubtitle;

    @NonNull
    public final TextView explanationTitle;

    @NonNull
    public final RecyclerView filterItems;

    @Bindable
    protected NoOrLowResultsModel mModel;

    protected StaysItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton clearAllButton, TextView explanationSubtitle, TextView explanationTitle, RecyclerView filterItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearAllButton = clearAllButton;
        this.explanationSubtitle = explanationSubtitle;
        this.explanationTitle = explanationTitle;
        this.filterItems = filterItems;
    }

    public abstract void setModel(@Nullable NoOrLowResultsModel model);

    /**
     * Reads the stored field directly, with no rebind or lookup; it returns null until a model has
     * been stored.
     */
    @Nullable
    public NoOrLowResultsModel getModel() {
        return mModel;
    }

    @NonNull
    public static StaysItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is the one registered globally with DataBindingUtil, if any. It
        // supplies the binding adapters this layout uses.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StaysItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed no-or-low-results layout. Per LayoutInflater rules, root only
        // supplies layout parameters unless attachToRoot is true, in which case the view is also
        // added to it.
        return ViewDataBinding.<StaysItemBinding>inflateInternal(inflater, R.layout.elvavo_results_listitem_no_or_low_results_area_v2, root, attachToRoot, component);
    }

    @NonNull
    public static StaysItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StaysItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no layout parameters from a parent and is left
        // unattached, ready to be added later.
        return ViewDataBinding.<StaysItemBinding>inflateInternal(inflater, R.layout.elvavo_results_listitem_no_or_low_results_area_v2, null, false, component);
    }

    public static StaysItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StaysItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for this fixed layout from an existing view, so the view must have
        // been inflated from that layout; the result is then cast to this type.
        return (StaysItemBinding) bind(component, view, R.layout.elvavo_results_listitem_no_or_low_results_area_v2);
    }
}
