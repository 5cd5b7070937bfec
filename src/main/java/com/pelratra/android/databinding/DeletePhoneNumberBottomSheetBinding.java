/*
 * Holds the title, the subtitle and a label of a delete phone number bottom sheet, the
 * DeletePhoneNumberViewModel bound to them, and an inflate helper for the layout. A subclass
 * implements setViewModel, and getViewModel returns the stored model, which is null until one is
 * set.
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
 * The views and variables of the delete_phone_number_bottom_sheet layout.
 * DeletePhoneContentBinding binds them.
 */
public abstract class DeletePhoneNumberBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView label1;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.pelratra.android.login.phone.delete.DeletePhoneNumberViewModel mViewModel;

  /**
   * All three views are TextViews, so a swapped argument order compiles; subclasses must pass
   * label1, subtitle and title in this order.
   */
  protected DeletePhoneNumberBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView label1, android.widget.TextView subtitle, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label1 = label1;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.login.phone.delete.DeletePhoneNumberViewModel ViewModel);

  @Nullable
  public com.pelratra.android.login.phone.delete.DeletePhoneNumberViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeletePhoneNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.delete_phone_number_bottom_sheet, root, attachToRoot);
  }
}
