/*
 * Binds the card used to edit one traveler of a trip event. The card holds a delete icon, a
 * traveler number label, an expandable container, and four text input layouts with their edit
 * texts for name, frequent number, seat and ticket. inflate builds the card and hands it to bind,
 * which looks up each of the eleven child views by id in a fixed order and builds the binding only
 * when all of them are found. The first id not found stops the lookups and is reported by name in
 * a NullPointerException.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources;

public final class TripsEventSingleTravelerEditBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView tripsEventEditTravelerDelete;

  /**
   * Each text input layout has a matching EditText field that is looked up by its own id, so both
   * ids must be present in the layout.
   */
  @NonNull
  public final TextInputLayout tripsEventEditTravelerFrequentNumber;

  @NonNull
  public final EditText tripsEventEditTravelerFrequentNumberEdit;

  @NonNull
  public final EditText tripsEventEditTravelerNameEdit;

  @NonNull
  public final TextView tripsEventEditTravelerNumber;

  @NonNull
  public final TextInputLayout tripsEventEditTravelerSeat;

  @NonNull
  public final EditText tripsEventEditTravelerSeatEdit;

  @NonNull
  public final TextInputLayout tripsEventEditTravelerTicket;

  @NonNull
  public final EditText tripsEventEditTravelerTicketEdit;

  @NonNull
  public final LinearLayout tripsEventEditTravelersExpandContainer;

  @NonNull
  public final TextInputLayout tripsEventEditTravelersName;

  /**
   * Private, so instances come only from bind after every view has been found, which is what keeps
   * the non-null annotations true.
   */
  private TripsEventSingleTravelerEditBinding(@NonNull CardView rootView,
      @NonNull ImageView tripsEventEditTravelerDelete,
      @NonNull TextInputLayout tripsEventEditTravelerFrequentNumber,
      @NonNull EditText tripsEventEditTravelerFrequentNumberEdit,
      @NonNull EditText tripsEventEditTravelerNameEdit, @NonNull TextView tripsEventEditTravelerNumber,
      @NonNull TextInputLayout tripsEventEditTravelerSeat,
      @NonNull EditText tripsEventEditTravelerSeatEdit,
      @NonNull TextInputLayout tripsEventEditTravelerTicket,
      @NonNull EditText tripsEventEditTravelerTicketEdit,
      @NonNull LinearLayout tripsEventEditTravelersExpandContainer,
      @NonNull TextInputLayout tripsEventEditTravelersName) {
    this.rootView = rootView;
    this.tripsEventEditTravelerDelete = tripsEventEditTravelerDelete;
    this.tripsEventEditTravelerFrequentNumber = tripsEventEditTravelerFrequentNumber;
    this.tripsEventEditTravelerFrequentNumberEdit = tripsEventEditTravelerFrequentNumberEdit;
    this.tripsEventEditTravelerNameEdit = tripsEventEditTravelerNameEdit;
    this.tripsEventEditTravelerNumber = tripsEventEditTravelerNumber;
    this.tripsEventEditTravelerSeat = tripsEventEditTravelerSeat;
    this.tripsEventEditTravelerSeatEdit = tripsEventEditTravelerSeatEdit;
    this.tripsEventEditTravelerTicket = tripsEventEditTravelerTicket;
    this.tripsEventEditTravelerTicketEdit = tripsEventEditTravelerTicketEdit;
    this.tripsEventEditTravelersExpandContainer = tripsEventEditTravelersExpandContainer;
    this.tripsEventEditTravelersName = tripsEventEditTravelersName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripsEventSingleTravelerEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is created detached and layout parameters from a
    // container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripsEventSingleTravelerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the manual addView below. Passing true with a null parent
    // throws from addView.
    View root = inflater.inflate(AppResources.LayoutIds.trips_event_single_traveler_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripsEventSingleTravelerEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below.
    int id;
    // id holds the last id tried, so after a break it names the view that was not found. For
    // example, if the delete icon is found but trips_event_edit_traveler_frequent_number is not,
    // the second check breaks, the message names that id, and the later views are never searched.
    missingId: {
      id = AppResources.ViewIds.trips_event_edit_traveler_delete;
      ImageView tripsEventEditTravelerDelete = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditTravelerDelete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_edit_traveler_frequent_number;
      TextInputLayout tripsEventEditTravelerFrequentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditTravelerFrequentNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_edit_traveler_frequent_number_edit;
      EditText tripsEventEditTravelerFrequentNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditTravelerFrequentNumberEdit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_edit_traveler_name_edit;
      EditText tripsEventEditTravelerNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditTravelerNameEdit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_edit_traveler_number;
      TextView tripsEventEditTravelerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditTravelerNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_edit_traveler_seat;
      TextInputLayout tripsEventEditTravelerSeat = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditTravelerSeat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_edit_traveler_seat_edit;
      EditText tripsEventEditTravelerSeatEdit = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditTravelerSeatEdit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_edit_traveler_ticket;
      TextInputLayout tripsEventEditTravelerTicket = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditTravelerTicket == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_edit_traveler_ticket_edit;
      EditText tripsEventEditTravelerTicketEdit = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditTravelerTicketEdit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_edit_travelers_expand_container;
      LinearLayout tripsEventEditTravelersExpandContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditTravelersExpandContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_edit_travelers_name;
      TextInputLayout tripsEventEditTravelersName = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventEditTravelersName == null) {
        break missingId;
      }

      // The root is cast to CardView, so bind on a view of another type throws ClassCastException,
      // but only after all eleven lookups succeed.
      return new TripsEventSingleTravelerEditBinding((CardView) rootView, tripsEventEditTravelerDelete,
          tripsEventEditTravelerFrequentNumber, tripsEventEditTravelerFrequentNumberEdit,
          tripsEventEditTravelerNameEdit, tripsEventEditTravelerNumber, tripsEventEditTravelerSeat,
          tripsEventEditTravelerSeatEdit, tripsEventEditTravelerTicket, tripsEventEditTravelerTicketEdit,
          tripsEventEditTravelersExpandContainer, tripsEventEditTravelersName);
    }
    // getResourceName resolves the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
