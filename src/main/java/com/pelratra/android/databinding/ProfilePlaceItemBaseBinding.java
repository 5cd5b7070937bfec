/*
 * Declares the four views of a place row and the PlaceItem the row shows. The constructor only
 * stores the views, and the subclass implements setViewModel to store the item and schedule a
 * rebind.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * ProfilePlaceItemBinding binds them.
 */
public abstract class ProfilePlaceItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView arrow;

  @NonNull
  public final android.widget.ImageView placeIcon;

  @NonNull
  public final androidx.cardview.widget.CardView placeIconContainer;

  @NonNull
  public final android.widget.TextView placeTitle;

  @Bindable
  protected com.pelratra.android.profile.places.PlaceItem mViewModel;

  /**
   * The views are stored as given and are never reassigned after this.
   */
  protected ProfilePlaceItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView arrow, android.widget.ImageView placeIcon, androidx.cardview.widget.CardView placeIconContainer, android.widget.TextView placeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.placeIcon = placeIcon;
    this.placeIconContainer = placeIconContainer;
    this.placeTitle = placeTitle;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.profile.places.PlaceItem ViewModel);
}
