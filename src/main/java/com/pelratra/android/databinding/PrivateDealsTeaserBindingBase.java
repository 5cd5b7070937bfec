/*
 * Holds the one view of the private deals banner layout, the privateDealsTeaser LinearLayout, for
 * a concrete binding that extends this class. That class finds the view and passes it to the
 * protected constructor, which also hands the binding component, the root and the observed-field
 * count to ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the details_private_deals_banner layout.
 * PrivateDealsTeaserBinding binds them.
 */
public abstract class PrivateDealsTeaserBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout privateDealsTeaser;

  /**
   * The superclass call must come first; the banner view is then stored once in its final field.
   */
  protected PrivateDealsTeaserBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout privateDealsTeaser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privateDealsTeaser = privateDealsTeaser;
  }
}
