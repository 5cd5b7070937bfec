/*
 * Declares typed handles for the unit_name_value_list_item layout: a name text, a value text, an
 * icon beside the value and a constraint barrier, plus a slot for the row's
 * NameValueListUnitItemViewModel. The static inflate and bind methods all pass
 * R.layout.unit_name_value_list_item to ViewDataBinding and cast the result to this type. The
 * subclass supplies the views through the constructor and implements setViewModel.
 */
package com.pelratra.android.dynamic.units.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.R;

@SuppressWarnings({"unchecked", "RedundantCast"})
public abstract class NameValueListItemBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.textview.MaterialTextView name;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView value;
    @NonNull
    public final android.widget.ImageView valueIcon;
    // Held so the barrier can be reached from code; executeBindings writes nothing to it.
    @NonNull
    public final androidx.constraintlayout.widget.Barrier valuesBarrier;

    // Null until setViewModel runs; the subclass reads it both when binding views and when
    // handling clicks.
    @Nullable
    protected com.pelratra.android.lorrazo.viewmodels.NameValueListUnitItemViewModel mViewModel;

    protected NameValueListItemBinding(@Nullable Object bindingComponent
                , @NonNull android.view.View root
                , int localFieldCount
                , @NonNull com.google.android.material.textview.MaterialTextView name
                , @NonNull com.google.android.material.textview.MaterialTextView value
                , @NonNull android.widget.ImageView valueIcon
                , @NonNull androidx.constraintlayout.widget.Barrier valuesBarrier
            ) {
        // localFieldCount is passed through to ViewDataBinding unchanged; the four views are then
        // kept in final fields.
        super(bindingComponent, root, localFieldCount);
        this.name = name;
        this.value = value;
        this.valueIcon = valueIcon;
        this.valuesBarrier = valuesBarrier;
    }



    //getters
    @Nullable
    public com.pelratra.android.lorrazo.viewmodels.NameValueListUnitItemViewModel getViewModel() {
        return mViewModel;
    }

    //setter
    public abstract void setViewModel(@Nullable com.pelratra.android.lorrazo.viewmodels.NameValueListUnitItemViewModel ViewModel);

    @NonNull
    public static NameValueListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component; when attachToRoot is true the inflated row
        // is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NameValueListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout resolves to a NameValueListItemBinding.
        return (NameValueListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.unit_name_value_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NameValueListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates detached, with a null parent and attachToRoot false, as the two-argument
        // overload does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NameValueListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NameValueListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.unit_name_value_list_item, null, false, bindingComponent);
    }
    @NonNull
    public static NameValueListItemBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NameValueListItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (NameValueListItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.unit_name_value_list_item);
    }
}
