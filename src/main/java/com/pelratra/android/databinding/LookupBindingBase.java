/*
 * Holds the views of the travel arranger add screen (a loading layout, the results list, a toolbar
 * frame and the lookup box) plus the view model bound to them. inflate builds the layout and
 * returns its binding. setModel, left to a subclass, hands over the view model, and getModel reads
 * back whatever is stored.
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

/**
 * The views and variables of the account_account_pwc_travel_arranger_add_fragment layout.
 * LookupFragmentBinding binds them.
 */
public abstract class LookupBindingBase extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.appbase.views.LoadingLayout loading;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView lookupResultsList;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment;

  /**
   * Not a view but the binding of an included form-field layout, so its own views are reached
   * through this object.
   */
  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding travelArrangerLookupBox;

  /**
   * Starts null; getModel returns whatever has been stored here.
   */
  @Bindable
  protected com.pelratra.android.profile.account.AccountPwCTravelArrangerAddViewModel mModel;

  protected LookupBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.appbase.views.LoadingLayout loading, androidx.recyclerview.widget.RecyclerView lookupResultsList, com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment, com.pelratra.android.appbase.databinding.KayakFormFieldBinding travelArrangerLookupBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.lookupResultsList = lookupResultsList;
    this.toolbarFragment = toolbarFragment;
    this.travelArrangerLookupBox = travelArrangerLookupBox;
  }

  @Nullable
  public com.pelratra.android.profile.account.AccountPwCTravelArrangerAddViewModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable com.pelratra.android.profile.account.AccountPwCTravelArrangerAddViewModel Model);

  /**
   * Inflates the screen's layout through DataBindingUtil and returns its binding. attachToRoot
   * only takes effect when root is non-null.
   */
  @NonNull
  public static LookupBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.account_account_pwc_travel_arranger_add_fragment, root, attachToRoot);
  }
}
