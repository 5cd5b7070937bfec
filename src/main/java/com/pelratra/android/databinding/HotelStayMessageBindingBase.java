/*
 * Abstract data binding for a single-message banner in stay results: header, text and link
 * TextViews, a message icon and three alert images, plus the HotelMessageItem variable. A subclass
 * supplies the views through the constructor and implements setModel. Callers get an instance from
 * an existing view through bind.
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
 * The views and variables of the search_stays_results_listitem_single_display_message_banner layout.
 * HotelStayMessageBinding binds them.
 */
public abstract class HotelStayMessageBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView alertBottom;

  @NonNull
  public final android.widget.ImageView alertMiddle;

  @NonNull
  public final android.widget.ImageView alertTop;

  @NonNull
  public final android.widget.TextView header;

  @NonNull
  public final android.widget.TextView link;

  @NonNull
  public final android.widget.ImageView messageIcon;

  @NonNull
  public final android.widget.TextView text;

  /**
   * Set only by the subclass's setModel; no getter is declared here.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelMessageItem mModel;

  protected HotelStayMessageBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView alertBottom, android.widget.ImageView alertMiddle, android.widget.ImageView alertTop, android.widget.TextView header, android.widget.TextView link, android.widget.ImageView messageIcon, android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBottom = alertBottom;
    this.alertMiddle = alertMiddle;
    this.alertTop = alertTop;
    this.header = header;
    this.link = link;
    this.messageIcon = messageIcon;
    this.text = text;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelMessageItem Model);

  @NonNull
  public static HotelStayMessageBindingBase bind(@NonNull View view) {
    // DataBindingUtil.bind looks up the binding for the view's layout, and the result is cast to
    // this class on return. The view must therefore be the root of a layout whose binding extends
    // this class.
    return DataBindingUtil.bind(view);
  }
}
