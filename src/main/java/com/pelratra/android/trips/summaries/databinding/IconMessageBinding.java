/*
 * Inflates or wraps the empty-banner layout and resolves its three required children by id,
 * failing at once when one is missing.
 */
package com.pelratra.android.trips.summaries.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.trips.summaries.R;

/**
 * Binding for trips_adapter_empty_banner: the banner's icon, message and button.
 */
public final class IconMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView link;

  @NonNull
  public static IconMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the root gets its layout params from parent. It
    // is added only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.trips_adapter_empty_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private IconMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView messageIcon,
      @NonNull TextView text, @NonNull TextView link) {
    this.rootView = rootView;
    this.messageIcon = messageIcon;
    this.text = text;
    this.link = link;
  }

  @NonNull
  public static IconMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first. A missing view breaks out of the block with id still naming
    // it, so the exception reports the view that was absent.
    missingId: {
      id = R.id.messageIcon;
      // A child of another class fails this cast with ClassCastException, not with the
      // NullPointerException below.
      ImageView messageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout.
      return new IconMessageBinding((LinearLayout) rootView, messageIcon, text, link);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, never after a successful return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
