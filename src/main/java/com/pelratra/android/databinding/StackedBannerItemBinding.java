/*
 * Declares the abstract data binding for a stacked banner item in trip summaries, holding three
 * MaterialTextViews (header, bullet and text) and the DisplayMessageItem that feeds them. The
 * inflate and bind helpers all target the trips_display_message_stacked_banner_item layout.
 * Helpers that take no component pass DataBindingUtil's default component, while setViewModel is
 * left abstract for the concrete binding to implement.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.trips.summaries.adapters.viewholders.DisplayMessageItem;

public abstract class StackedBannerItemBinding extends ViewDataBinding {
  public final MaterialTextView header;

  public final MaterialTextView messageBullet;

  public final MaterialTextView text;

  /**
   * Only a subclass sets this field, inside setViewModel, so getViewModel returns null until then.
   */
  protected DisplayMessageItem mViewModel;

  /**
   * The three text views arrive already resolved from the inflated layout. The constructor stores
   * them in the public final fields so callers can reach them directly.
   */
  protected StackedBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView header, MaterialTextView messageBullet, MaterialTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.messageBullet = messageBullet;
    this.text = text;
  }

  public abstract void setViewModel(@Nullable DisplayMessageItem viewModel);

  @Nullable
  public DisplayMessageItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StackedBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This convenience overload supplies the default component and lets the four-argument version
    // do the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StackedBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StackedBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true, and returns the
    // binding typed as this class.
    return ViewDataBinding.<StackedBannerItemBinding>inflateInternal(inflater, AppResources.LayoutIds.trips_display_message_stacked_banner_item, root, attachToRoot,
      component);
  }

  @NonNull
  @Deprecated
  public static StackedBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller is responsible for placing the returned root
    // view.
    return ViewDataBinding.<StackedBannerItemBinding>inflateInternal(inflater, AppResources.LayoutIds.trips_display_message_stacked_banner_item, null, false, component);
  }

  @NonNull
  public static StackedBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StackedBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view. The cast assumes the view came from
    // the stacked banner item layout.
    return (StackedBannerItemBinding)bind(component, view, AppResources.LayoutIds.trips_display_message_stacked_banner_item);
  }
}
