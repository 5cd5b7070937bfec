/*
 * Holds the views of the saved-items cart dialog, a title and subtitle over an item list with
 * dividers and close and checkout controls, plus its cart view model variable. A subclass
 * implements setModel and the binding. Callers create it through inflate and reach the views
 * through these final fields.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the save_to_trips_cart_item_dialog layout.
 * SavedItemsDialogBinding binds them.
 */
public abstract class AbstractSavedItemsDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bottomDivider;

  @NonNull
  public final android.widget.Button checkoutButton;

  @NonNull
  public final android.widget.ImageView closeBtn;

  /**
   * The cart items are shown in a RecyclerView, so the rows come from an adapter set on it rather
   * than from this binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView content;

  @NonNull
  public final android.widget.TextView dialogSubtitle;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView dialogTitle;

  @NonNull
  public final android.view.View headerDivider;

  /**
   * Backing field of the model variable; this class neither reads nor writes it and exposes no
   * getter.
   */
  @Bindable
  protected com.pelratra.android.trips.savetotrips.saveditems.CartViewModel mModel;

  protected AbstractSavedItemsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bottomDivider, android.widget.Button checkoutButton, android.widget.ImageView closeBtn, androidx.recyclerview.widget.RecyclerView content, android.widget.TextView dialogSubtitle, com.pelratra.android.core.uicomponents.FitTextView dialogTitle, android.view.View headerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.checkoutButton = checkoutButton;
    this.closeBtn = closeBtn;
    this.content = content;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTitle = dialogTitle;
    this.headerDivider = headerDivider;
  }

  public abstract void setModel(@Nullable com.pelratra.android.trips.savetotrips.saveditems.CartViewModel Model);

  /**
   * Returns the binding for save_to_trips_cart_item_dialog; when attachToRoot is false the caller
   * must add the root view itself.
   */
  @NonNull
  public static AbstractSavedItemsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.save_to_trips_cart_item_dialog, root, attachToRoot);
  }
}
