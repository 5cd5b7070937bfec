/*
 * Declares the card's image view and its ExploreDiscoveryCardItem variable, and leaves binding
 * that item to the views to a subclass.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the explore_discovery_card_adapter_item layout.
 * ExploreCardBinding binds them.
 */
public abstract class ExploreCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView exploreCardImage;

  @Bindable
  protected com.pelratra.android.frontdoor.explore.ExploreDiscoveryCardItem mViewModel;

  protected ExploreCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView exploreCardImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreCardImage = exploreCardImage;
  }

  /**
   * Nothing in this class stores the item; mViewModel changes only through a subclass.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.frontdoor.explore.ExploreDiscoveryCardItem ViewModel);
}
