/*
 * Wraps the pricealert_detail_activity_divider layout, which exposes no child views, so the
 * binding only holds and returns its root view.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;

public final class PricealertDetailActivityDividerBinding
  implements androidx.viewbinding.ViewBinding
{
  @NonNull
  private final View rootView;
  
  private PricealertDetailActivityDividerBinding(@NonNull View rootView)
  {
    this.rootView = rootView;
  }
  
  @NonNull
  public static PricealertDetailActivityDividerBinding bind(@NonNull View view)
  {
    // This check runs even though the parameter is marked @NonNull, because the annotation is not
    // enforced at runtime.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    return new PricealertDetailActivityDividerBinding(view);
  }
  
  @NonNull
  public static PricealertDetailActivityDividerBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static PricealertDetailActivityDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Inflating against the parent without attaching lets the parent supply layout parameters, and
    // the view is added by hand only when requested. attachToParent true therefore needs a
    // non-null parent.
    View view = inflater.inflate(AppResources.LayoutIds.pricealert_detail_activity_divider, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  @Override
  @NonNull
  public View getRoot()
  {
    return this.rootView;
  }
}
