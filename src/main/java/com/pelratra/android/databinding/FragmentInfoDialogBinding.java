/*
 * Declares the binding type for the info dialog layout. It exposes the title, message and
 * first-button text views and the icon image, plus a bindable InfoDialogFragmentViewModel whose
 * setter a subclass implements. The static inflate and bind factories all resolve to the
 * fragment_info_dialog layout and cast the result back to this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.common.widgets.InfoDialogFragmentViewModel;

public abstract class FragmentInfoDialogBinding extends ViewDataBinding {

  /**
   * The first button is an AppCompatTextView rather than a Button widget, so click handling is set
   * on it as on any view.
   */
  @NonNull
  public final AppCompatTextView firstButtonTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final AppCompatTextView messageTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @Bindable
  protected InfoDialogFragmentViewModel mViewModel;

  /**
   * Stores the four view references once. They are final and keep pointing at the dialog views
   * that were inflated with this binding.
   */
  protected FragmentInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView firstButtonTextView, ImageView iconImageView,
      AppCompatTextView messageTextView, AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButtonTextView = firstButtonTextView;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(@Nullable InfoDialogFragmentViewModel viewModel);

  @Nullable
  public InfoDialogFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component variant of the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. Otherwise root only provides layout
    // parameters.
    return (FragmentInfoDialogBinding)inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.fragment_info_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach, so the caller adds the returned root view itself.
    return (FragmentInfoDialogBinding)inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.fragment_info_dialog, null, false, component);
  }

  public static FragmentInfoDialogBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_info_dialog.
    return (FragmentInfoDialogBinding)bind(component, view, com.pelratra.android.AppResources.LayoutIds.fragment_info_dialog);
  }
}
