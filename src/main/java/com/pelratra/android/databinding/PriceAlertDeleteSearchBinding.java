/*
 * Abstract data binding base for a remove-search confirmation with cancel and confirm buttons, a
 * title and a subtitle, plus a bindable model slot. The constructor forwards the binding
 * component, root and observed-field count to ViewDataBinding and stores the four views; the
 * subclass fills the model through setModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the pricealert_listitem_deletesearch layout.
 * PriceAlertRemovalBinding binds them.
 */
public abstract class PriceAlertDeleteSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button cancelRemoval;

  @NonNull
  public final android.widget.Button confirmRemoval;

  @NonNull
  public final android.widget.TextView removalSubtitle;

  @NonNull
  public final android.widget.TextView removalTitle;

  /**
   * Protected so the concrete binding writes it in setModel and reads it while binding; null until
   * then.
   */
  @Bindable
  protected com.pelratra.android.pricealerts.newpricealerts.models.AlertIdentifiable mModel;

  /**
   * The view parameters are in alphabetical order of field name, which a subclass must follow when
   * passing its mapped views.
   */
  protected PriceAlertDeleteSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button cancelRemoval, android.widget.Button confirmRemoval, android.widget.TextView removalSubtitle, android.widget.TextView removalTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelRemoval = cancelRemoval;
    this.confirmRemoval = confirmRemoval;
    this.removalSubtitle = removalSubtitle;
    this.removalTitle = removalTitle;
  }

  /**
   * Takes any AlertIdentifiable or null.
   */
  public abstract void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.AlertIdentifiable model);
}
