/*
 * Gives a typed handle for the unit_illustration_tile_carousel layout, which exposes no view
 * fields and no binding variables. The static inflate methods build a new view tree from the
 * layout and bind wraps an existing one; each goes through ViewDataBinding, which supplies the
 * concrete class.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.R;

public abstract class UnitIllustrationTileCarouselBinding extends ViewDataBinding {
  protected UnitIllustrationTileCarouselBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UnitIllustrationTileCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which may be null when none was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitIllustrationTileCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a given root only supplies layout parameters and the new view is
    // not added to it.
    return ViewDataBinding.<UnitIllustrationTileCarouselBinding>inflateInternal(inflater, R.layout.unit_illustration_tile_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static UnitIllustrationTileCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitIllustrationTileCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view gets no container layout parameters and is not
    // attached.
    return ViewDataBinding.<UnitIllustrationTileCarouselBinding>inflateInternal(inflater, R.layout.unit_illustration_tile_carousel, null, false, component);
  }

  public static UnitIllustrationTileCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitIllustrationTileCarouselBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout without inflating again, casting the result
    // to this type.
    return (UnitIllustrationTileCarouselBinding)bind(component, view, R.layout.unit_illustration_tile_carousel);
  }
}
