/*
 * Abstract holder for a disclaimer header, a single TextView plus the StaysDisclaimerHeaderModel
 * behind it, with a static bind for a view that is already inflated.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the search_stays_results_listitem_french_disclaimer layout.
 * HotelStayHeaderBinding binds them.
 */
public abstract class StaysDisclaimerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView header;

  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerHeaderModel mModel;

  protected StaysDisclaimerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerHeaderModel model);

  /**
   * DataBindingUtil.bind returns a generic binding that is cast to this type on return, so a view
   * bound to a different layout fails here with a ClassCastException.
   */
  @NonNull
  public static StaysDisclaimerHeaderBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
