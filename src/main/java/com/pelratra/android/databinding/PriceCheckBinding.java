/*
 * Wraps the price-check upload screen, a LinearLayout with a toolbar, an animation, a title, an
 * upload button and a privacy policy text. inflate creates the layout and passes it to bind. bind
 * looks up each child by its resource ID in a fixed order and builds the binding only if all five
 * views are found. If one is absent, it throws with that view's resource name.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9Toolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for price_check: the price check's upload screen (toolbar, animation, title, the
 * upload button and the privacy policy link).
 */
public final class PriceCheckBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so callers get the root typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final R9Toolbar toolbar;

  @NonNull
  public final Button uploadScreenshot;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private PriceCheckBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView privacyPolicyTv,
      @NonNull TextView title, @NonNull R9Toolbar toolbar, @NonNull Button uploadScreenshot) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.privacyPolicyTv = privacyPolicyTv;
    this.title = title;
    this.toolbar = toolbar;
    this.uploadScreenshot = uploadScreenshot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that inflate returns the layout's own
    // root, not the parent, which is the view bind must receive. It is then added by hand when the
    // caller asks for attachment.
    View root = inflater.inflate(AppResources.LayoutIds.price_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceCheckBinding bind(@NonNull View rootView) {
    // id always holds the ID of the last lookup, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view; only that one is reported,
      // even if later ones are absent too.
      id = AppResources.ViewIds.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.privacyPolicyTv;
      TextView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.toolbar;
      R9Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.uploadScreenshot;
      Button uploadScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (uploadScreenshot == null) {
        break missingId;
      }

      // The cast requires the root of the price_check layout to be a LinearLayout; any other root
      // type throws ClassCastException here.
      return new PriceCheckBinding((LinearLayout) rootView, animationView, privacyPolicyTv, title,
          toolbar, uploadScreenshot);
    }
    // getResourceName turns the numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
