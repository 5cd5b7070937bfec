/*
 * Holds typed references to the trip event details content layout, whose root is a LinearLayout.
 * Two children are nested layouts, and bind wraps each in its own binding object through that
 * binding's bind method. The others are plain views, a ViewStub and two custom trip views. inflate
 * adds the root to a parent only when asked, and bind throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.views.TripsBookingDetailView;
import com.pelratra.android.trips.views.TripsEventBookingEmailsView;

public final class TripsEventDetailsContentBinding implements ViewBinding  {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its own root is the view found by the
   * bookingReceiptLayout id.
   */
  @NonNull
  public final BookingReceiptLayoutBinding bookingReceiptLayout;

  @NonNull
  public final ConcurMessageBannerBinding concurMessageBanner;

  @NonNull
  public final LinearLayout eventDetailsContentContainer;

  /**
   * Kept as the stub itself; once the stub is inflated it leaves the view hierarchy, so this
   * reference then points at a detached view.
   */
  @NonNull
  public final ViewStub eventViewStub;

  @NonNull
  public final LinearLayout travelersContainer;

  @NonNull
  public final TripsEventBookingEmailsView tripsBookingEmailsContainer;

  @NonNull
  public final TripsBookingDetailView tripsEventBookingDetailContainer;

  private TripsEventDetailsContentBinding(@NonNull LinearLayout rootView,
      @NonNull BookingReceiptLayoutBinding bookingReceiptLayout,
      @NonNull ConcurMessageBannerBinding concurMessageBanner,
      @NonNull LinearLayout eventDetailsContentContainer, @NonNull ViewStub eventViewStub,
      @NonNull LinearLayout travelersContainer,
      @NonNull TripsEventBookingEmailsView tripsBookingEmailsContainer,
      @NonNull TripsBookingDetailView tripsEventBookingDetailContainer) {
    this.rootView = rootView;
    this.bookingReceiptLayout = bookingReceiptLayout;
    this.concurMessageBanner = concurMessageBanner;
    this.eventDetailsContentContainer = eventDetailsContentContainer;
    this.eventViewStub = eventViewStub;
    this.travelersContainer = travelersContainer;
    this.tripsBookingEmailsContainer = tripsBookingEmailsContainer;
    this.tripsEventBookingDetailContainer = tripsEventBookingDetailContainer;
  }

  @Override
  @NonNull

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static TripsEventDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static TripsEventDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.trips_event_details_fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static TripsEventDetailsContentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the right missing view.
    missingId: {
      id = AppResources.ViewIds.bookingReceiptLayout;
      View bookingReceiptLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingReceiptLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found and can throw its own
      // NullPointerException for a missing child before the remaining lookups here.
      BookingReceiptLayoutBinding bindingBookingReceiptLayout = BookingReceiptLayoutBinding.bind(bookingReceiptLayout);

      id = AppResources.ViewIds.concurMessageBanner;
      View concurMessageBanner = ViewBindings.findChildViewById(rootView, id);
      if (concurMessageBanner == null) {
        break missingId;
      }
      // Same pattern as the receipt layout, checking the banner's own children through its bind.
      ConcurMessageBannerBinding bindingConcurMessageBanner = ConcurMessageBannerBinding.bind(concurMessageBanner);

      // The container is the root itself, so it needs no lookup.
      LinearLayout eventDetailsContentContainer = (LinearLayout) rootView;

      id = AppResources.ViewIds.eventViewStub;
      ViewStub eventViewStub = ViewBindings.findChildViewById(rootView, id);
      if (eventViewStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.travelersContainer;
      LinearLayout travelersContainer = ViewBindings.findChildViewById(rootView, id);
      if (travelersContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tripsBookingEmailsContainer;
      TripsEventBookingEmailsView tripsBookingEmailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripsBookingEmailsContainer == null) {
        break missingId;
      }

      // The id constant is named trips_event_booking_detail_container while the field is
      // tripsEventBookingDetailContainer; both refer to the same view.
      id = AppResources.ViewIds.trips_event_booking_detail_container;
      TripsBookingDetailView tripsEventBookingDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventBookingDetailContainer == null) {
        break missingId;
      }

      // Reached only when every lookup and both nested binds succeeded.
      return new TripsEventDetailsContentBinding((LinearLayout) rootView,
          bindingBookingReceiptLayout, bindingConcurMessageBanner, eventDetailsContentContainer,
          eventViewStub, travelersContainer, tripsBookingEmailsContainer,
          tripsEventBookingDetailContainer);
    }
    // The message names the resource of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
