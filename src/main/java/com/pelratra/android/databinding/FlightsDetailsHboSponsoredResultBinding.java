/*
 * Binds a sponsored-result block whose layout is inflated straight into a caller's container, so
 * the binding's root is that container rather than a view of its own. The single inflate overload
 * requires the parent, adds the inflated content to it and then calls bind on the parent. bind
 * finds ten required children by id and hands them to the private constructor. A missing child
 * ends the lookup with a NullPointerException that names its resource id. The root is never cast,
 * so bind accepts any View that contains these ids.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;

public final class FlightsDetailsHboSponsoredResultBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent was passed to inflate, or whatever view was
   * given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FitTextView bookingButton;

  @NonNull
  public final FitTextView ghostBookingButton;

  @NonNull
  public final LinearLayout hboAd;

  @NonNull
  public final LinearLayout hboContent;

  @NonNull
  public final ImageView hboInfoIcon;

  @NonNull
  public final TextView hboMessage;

  @NonNull
  public final FitTextView hboPrice;

  @NonNull
  public final FitTextView hboProviderName;

  @NonNull
  public final TextView sponsored;

  @NonNull
  public final MaterialTextView textHboAd;

  private FlightsDetailsHboSponsoredResultBinding(@NonNull View rootView,
      @NonNull FitTextView bookingButton, @NonNull FitTextView ghostBookingButton,
      @NonNull LinearLayout hboAd, @NonNull LinearLayout hboContent, @NonNull ImageView hboInfoIcon,
      @NonNull TextView hboMessage, @NonNull FitTextView hboPrice,
      @NonNull FitTextView hboProviderName, @NonNull TextView sponsored,
      @NonNull MaterialTextView textHboAd) {
    this.rootView = rootView;
    this.bookingButton = bookingButton;
    this.ghostBookingButton = ghostBookingButton;
    this.hboAd = hboAd;
    this.hboContent = hboContent;
    this.hboInfoIcon = hboInfoIcon;
    this.hboMessage = hboMessage;
    this.hboPrice = hboPrice;
    this.hboProviderName = hboProviderName;
    this.sponsored = sponsored;
    this.textHboAd = textHboAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag here: the two-argument inflate call always attaches the
   * inflated content to parent, so parent must exist. The explicit check turns a null parent into
   * a NullPointerException with message parent before inflation starts.
   */
  @NonNull
  public static FlightsDetailsHboSponsoredResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.LayoutIds.elvavo_flights_details_hbo_sponsored_result_revamp, parent);
    // Binds the parent itself, since the inflated children now live directly inside it. The
    // lookups search the whole parent, including any children it held before this call.
    return bind(parent);
  }

  /**
   * The order of checks decides the error: bookingButton is tested first and textHboAd last. A
   * layout missing both ghostBookingButton and sponsored therefore reports ghostBookingButton.
   */
  @NonNull
  public static FlightsDetailsHboSponsoredResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.bookingButton;
      FitTextView bookingButton = ViewBindings.findChildViewById(rootView, id);
      if (bookingButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ghostBookingButton;
      FitTextView ghostBookingButton = ViewBindings.findChildViewById(rootView, id);
      if (ghostBookingButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hboAd;
      LinearLayout hboAd = ViewBindings.findChildViewById(rootView, id);
      if (hboAd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hboContent;
      LinearLayout hboContent = ViewBindings.findChildViewById(rootView, id);
      if (hboContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hboInfoIcon;
      ImageView hboInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (hboInfoIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hboMessage;
      TextView hboMessage = ViewBindings.findChildViewById(rootView, id);
      if (hboMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hboPrice;
      FitTextView hboPrice = ViewBindings.findChildViewById(rootView, id);
      if (hboPrice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hboProviderName;
      FitTextView hboProviderName = ViewBindings.findChildViewById(rootView, id);
      if (hboProviderName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sponsored;
      TextView sponsored = ViewBindings.findChildViewById(rootView, id);
      if (sponsored == null) {
        break missingId;
      }

      id = AppResources.ViewIds.textHboAd;
      MaterialTextView textHboAd = ViewBindings.findChildViewById(rootView, id);
      if (textHboAd == null) {
        break missingId;
      }

      // rootView is passed through uncast, so unlike the other bindings no ClassCastException can
      // arise at this point.
      return new FlightsDetailsHboSponsoredResultBinding(rootView, bookingButton,
          ghostBookingButton, hboAd, hboContent, hboInfoIcon, hboMessage, hboPrice, hboProviderName,
          sponsored, textHboAd);
    }
    // Reached only through break. id holds the id whose lookup returned null, and getResourceName
    // expands it to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
