/*
 * Holds the ComposeView of the price mode picker layout and declares the
 * RemotePriceOptionsViewModel it binds, leaving the setter abstract.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the stay_details_price_mode_picker layout.
 * ComposeViewBinding binds them.
 */
public abstract class BaseComposeViewBinding extends ViewDataBinding {
  /**
   * A ComposeView hosts Compose UI inside the view hierarchy; this class only holds it and sets no
   * content.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;

  @Bindable
  protected com.pelratra.android.search.details.stays.ui.model.RemotePriceOptionsViewModel mModel;

  protected BaseComposeViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.compose.ui.platform.ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  public abstract void setModel(@Nullable com.pelratra.android.search.details.stays.ui.model.RemotePriceOptionsViewModel remotePriceOptionsViewModel);
}
