/*
 * Abstract data binding for the banner_omnibus_directive layout. It exposes the close button, icon
 * and title views and holds the OmnibusBanner view model, while BannerOmnibusDirectiveBindingImpl
 * supplies setViewModel and the binding logic. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or the inherited bind with this layout's resource id, using
 * DataBindingUtil's default component when none is passed.
 */
package com.pelratra.android.search.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.search.common.CommonResourceIds;
import com.pelratra.android.search.common.omnibus.OmnibusBanner;

public abstract class BannerOmnibusDirectiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView kayakIcon;

  @NonNull
  public final MaterialTextView title;

  /**
   * The subclass writes this field in setViewModel and reads it in executeBindings; it is null
   * until set.
   */
  @Bindable
  protected OmnibusBanner mViewModel;

  protected BannerOmnibusDirectiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, ImageView kayakIcon, MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.kayakIcon = kayakIcon;
    this.title = title;
  }

  /**
   * The subclass implementation also marks the binding dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable OmnibusBanner viewModel);

  @Nullable
  public OmnibusBanner getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BannerOmnibusDirectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerOmnibusDirectiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerOmnibusDirectiveBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Null parent and false, so the inflated view is returned unattached.
    return ViewDataBinding.<BannerOmnibusDirectiveBinding>inflateInternal(inflater, CommonResourceIds.Layout.banner_omnibus_directive, null, false, bindingComponent);
  }

  @NonNull
  public static BannerOmnibusDirectiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerOmnibusDirectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<BannerOmnibusDirectiveBinding>inflateInternal(inflater, CommonResourceIds.Layout.banner_omnibus_directive, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static BannerOmnibusDirectiveBinding bind(@NonNull View view, Object bindingComponent) {
    // The cast relies on the mapper returning a subtype of this class. For this layout id,
    // DataBinderMapperImpl returns a BannerOmnibusDirectiveBindingImpl when the root tag matches.
    return (BannerOmnibusDirectiveBinding)bind(bindingComponent, view, CommonResourceIds.Layout.banner_omnibus_directive);
  }
}
