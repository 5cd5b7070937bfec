/*
 * Abstract data binding base for the social connections header item layout that holds the bindable
 * view model a concrete subclass binds to its views.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the social_connections_header_item layout.
 * SocialTitleBinding binds them.
 */
public abstract class TitleBindingBase extends ViewDataBinding {
  @Bindable
  protected com.pelratra.android.preferences.social.SocialConnectionsHeaderItem mViewModel;

  protected TitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.preferences.social.SocialConnectionsHeaderItem viewModel);
}
