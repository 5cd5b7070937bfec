/*
 * Abstract data binding for the search_results_listitem_eu_omnibus_directive_banner layout. It
 * holds the close button, icon and title views plus an OmnibusBannerModel set through setModel.
 * The inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and the bind
 * overloads go through the inherited bind with the same resource id. DataBindingUtil's default
 * component is used when none is passed.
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
import com.pelratra.android.search.common.omnibus.OmnibusBannerModel;

public abstract class SearchResultsListitemEuOmnibusDirectiveBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView kayakIcon;

  @NonNull
  public final MaterialTextView title;

  /**
   * getModel returns whatever a subclass's setModel stored here; null until set.
   */
  @Bindable
  protected OmnibusBannerModel mModel;

  protected SearchResultsListitemEuOmnibusDirectiveBannerBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView closeBtn, ImageView kayakIcon,
      MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.kayakIcon = kayakIcon;
    this.title = title;
  }

  /**
   * Abstract; the subclass decides how the model is stored and applied to the views.
   */
  public abstract void setModel(@Nullable OmnibusBannerModel model);

  @Nullable
  public OmnibusBannerModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchResultsListitemEuOmnibusDirectiveBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchResultsListitemEuOmnibusDirectiveBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultsListitemEuOmnibusDirectiveBannerBinding inflate(
      @NonNull LayoutInflater inflater, Object bindingComponent) {
    // Null parent and false, so the inflated view is returned unattached.
    return ViewDataBinding.<SearchResultsListitemEuOmnibusDirectiveBannerBinding>inflateInternal(inflater, CommonResourceIds.Layout.search_results_listitem_eu_omnibus_directive_banner, null, false, bindingComponent);
  }

  @NonNull
  public static SearchResultsListitemEuOmnibusDirectiveBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultsListitemEuOmnibusDirectiveBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // Every inflate overload ends here or in the two-argument form, and both pass this layout's
    // resource id to inflateInternal.
    return ViewDataBinding.<SearchResultsListitemEuOmnibusDirectiveBannerBinding>inflateInternal(inflater, CommonResourceIds.Layout.search_results_listitem_eu_omnibus_directive_banner, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SearchResultsListitemEuOmnibusDirectiveBannerBinding bind(@NonNull View view,
      Object bindingComponent) {
    // The result comes from the mapper for this layout id, which in DataBinderMapperImpl is an
    // OmnibusBannerBinding built after the tag check. The cast requires that result to be of this
    // type.
    return (SearchResultsListitemEuOmnibusDirectiveBannerBinding)bind(bindingComponent, view, CommonResourceIds.Layout.search_results_listitem_eu_omnibus_directive_banner);
  }
}
