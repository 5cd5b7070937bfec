/*
 * Gives a footer row's binding one bindable StaysImpressumModel slot and no view handles; the
 * constructor only forwards the binding component, root and observed-field count to
 * ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the search_stays_results_listitem_french_disclaimer_footer layout.
 * StaysItemBinding2 binds them.
 */
public abstract class BaseStaysItemBinding extends ViewDataBinding {
  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysImpressumModel mModel;

  protected BaseStaysItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left to the subclass, which decides how a null model is handled.
   */
  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysImpressumModel staysImpressumModel);
}
