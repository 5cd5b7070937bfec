/*
 * Declares the views of a removable item row (a title, two description texts, an image and a
 * remove image) and a RemovableTravelerItem model that a subclass stores through setModel. No
 * inflate or bind factory is declared, so bindings of this type come only from a subclass's
 * constructor. getModel returns null until a model is stored.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * TripInfoCardBinding binds them.
 */
public abstract class TravelersPwcRemovableItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView description2;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ImageView remove;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.pelratra.android.appbase.profile.travelers.ui.RemovableTravelerItem mModel;

  /**
   * Assigns each view to its field; _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected TravelersPwcRemovableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView description, android.widget.TextView description2, android.widget.ImageView image, android.widget.ImageView remove, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.description2 = description2;
    this.image = image;
    this.remove = remove;
    this.title = title;
  }

  public abstract void setModel(@Nullable com.pelratra.android.appbase.profile.travelers.ui.RemovableTravelerItem Model);

  @Nullable
  public com.pelratra.android.appbase.profile.travelers.ui.RemovableTravelerItem getModel() {
    return mModel;
  }
}
