package com.pelratra.android.dynamic.units.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the unit_carousel_item_button layout.
 * ButtonUnitBinding binds them.
 */
public abstract class AbstractButtonUnitBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView button;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final com.google.android.material.progressindicator.CircularProgressIndicator loadingProgress;

  @NonNull
  public final android.widget.ImageView overlayImageView;

  @NonNull
  public final android.widget.ScrollView textScroll;

  @Bindable
  protected com.pelratra.android.lorrazo.viewmodels.ButtonUnitViewModel mViewModel;

  protected AbstractButtonUnitBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView button, android.widget.ImageView imageView, com.google.android.material.progressindicator.CircularProgressIndicator loadingProgress, android.widget.ImageView overlayImageView, android.widget.ScrollView textScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.loadingProgress = loadingProgress;
    this.overlayImageView = overlayImageView;
    this.textScroll = textScroll;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.lorrazo.viewmodels.ButtonUnitViewModel buttonUnitViewModel);
}
