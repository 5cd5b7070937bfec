/*
 * Exposes a prompt screen's image, title, subtitle and two buttons, button and skip, plus a
 * bindable model set through the abstract setModel. inflate builds it from its layout and the
 * constructor keeps the five found views once; no getter exposes the model.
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
 * The views and variables of the push_authorization_fragment layout.
 * TormeDexBinding binds them.
 */
public abstract class BaseTormeDexBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button button;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.Button skip;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Null until a model is stored; with no getter, only subclass code reads it.
   */
  @Bindable
  protected com.pelratra.android.preferences.tormedex.TormeDexViewModel mModel;

  protected BaseTormeDexBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button button, android.widget.ImageView image, android.widget.Button skip, android.widget.TextView subtitle, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.image = image;
    this.skip = skip;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setModel(@Nullable com.pelratra.android.preferences.tormedex.TormeDexViewModel model);

  /**
   * DataBindingUtil.inflate returns the binding for this layout, cast by the generic return; pass
   * root with attachToRoot false to get its layout params without adding the view.
   */
  @NonNull
  public static BaseTormeDexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.push_authorization_fragment, root, attachToRoot);
  }
}
