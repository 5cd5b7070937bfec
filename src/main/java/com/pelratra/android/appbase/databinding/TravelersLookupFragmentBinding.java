/*
 * Declares the toolbar, the look-up field binding and the options RecyclerView of
 * travelers_lookup_fragment, plus an OptionSelectionViewModel of any type arguments. inflate
 * inflates the layout and builds TravelersLookupFragmentBindingImpl on the returned view with the
 * default component. That subclass's setModel stores the model, marks it dirty and schedules a
 * rebind, and getModel reads the stored value back.
 */
package com.pelratra.android.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.appbase.R;

/**
 * The views and variables of the travelers_lookup_fragment layout (the traveller form's option
 * lookups). TravelersLookupFragmentBindingImpl binds them.
 */
public abstract class TravelersLookupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding lookupBox;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView optionsList;

  /**
   * Wildcard type arguments let one binding class serve every OptionSelectionViewModel; the field
   * is null until setModel runs.
   */
  @Bindable
  protected com.pelratra.android.appbase.profile.travelers.ui.OptionSelectionViewModel<?, ?, ?> mModel;

  /**
   * Fields are assigned in parameter order; lookupBox is an included binding, not a view.
   */
  protected TravelersLookupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment, com.pelratra.android.appbase.databinding.KayakFormFieldBinding lookupBox, androidx.recyclerview.widget.RecyclerView optionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarFragment = toolbarFragment;
    this.lookupBox = lookupBox;
    this.optionsList = optionsList;
  }

  public abstract void setModel(@Nullable com.pelratra.android.appbase.profile.travelers.ui.OptionSelectionViewModel<?, ?, ?> Model);

  @Nullable
  public com.pelratra.android.appbase.profile.travelers.ui.OptionSelectionViewModel<?, ?, ?> getModel() {
    return mModel;
  }

  @NonNull
  public static TravelersLookupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return new TravelersLookupFragmentBindingImpl(DataBindingUtil.getDefaultComponent(),
        inflater.inflate(R.layout.travelers_lookup_fragment, root, attachToRoot));
  }
}
