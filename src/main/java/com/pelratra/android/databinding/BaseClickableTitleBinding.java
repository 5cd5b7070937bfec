/*
 * Exposes the content and title text views of the profile split item layout and declares the
 * ProfileMenuItem3 model it binds; setModel is abstract and there is no getter.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the profile_split_item layout.
 * ClickableTitleBinding binds them.
 */
public abstract class BaseClickableTitleBinding extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView content;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView title;

  /**
   * The field is protected and has no getter, so subclasses and this package read it directly.
   */
  @Bindable
  protected com.pelratra.android.profile.ProfileMenuItem3 mModel;

  /**
   * Stores the two views in the fields of the same name and passes the rest to ViewDataBinding.
   */
  protected BaseClickableTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.core.uicomponents.FitTextView content, com.pelratra.android.core.uicomponents.FitTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.title = title;
  }

  public abstract void setModel(@Nullable com.pelratra.android.profile.ProfileMenuItem3 profileMenuItem3);
}
