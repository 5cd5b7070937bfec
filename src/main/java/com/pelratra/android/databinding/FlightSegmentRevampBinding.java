/*
 * Gives typed access to the views of one flight segment in the details screen and holds the
 * segment's view model. The constructor passes the binding component, root and observed-field
 * count to ViewDataBinding and stores each view once in a final field. inflate builds the binding
 * through DataBindingUtil. The concrete subclass then takes a model through setViewModel, and
 * getViewModel reads it back from the shared protected field.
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
 * The views and variables of the elvavo_flights_details_flightleg_flightsegment_revamp layout.
 * FlightSegmentRevampBindingImpl binds them.
 */
public abstract class FlightSegmentRevampBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView airlineLogo;

  @NonNull
  public final android.widget.TextView airlineNameAndNumber;

  @NonNull
  public final android.widget.ImageView amenitiesArrow;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout amenitiesContainer;

  @NonNull
  public final android.widget.TextView arrivalAirportNameAndCode;

  @NonNull
  public final android.widget.TextView arrivalDate;

  @NonNull
  public final android.widget.TextView arrivalTime;

  @NonNull
  public final android.widget.TextView cabinClass;

  /**
   * The amenity fields follow a fixed pattern for five amenities: entertainment, food, power, seat
   * info and wifi. Each has one collapsed icon field beside this container, and further down a
   * ConstraintLayout row, an icon and a message field, next to expandedAmenitiesContainer.
   */
  @NonNull
  public final android.widget.LinearLayout collapsedAmenitiesContainer;

  @NonNull
  public final android.widget.ImageView collapsedEntertainmentIcon;

  @NonNull
  public final android.widget.ImageView collapsedFoodIcon;

  @NonNull
  public final android.widget.ImageView collapsedPowerIcon;

  @NonNull
  public final android.widget.ImageView collapsedSeatInfoIcon;

  @NonNull
  public final android.widget.ImageView collapsedWifiIcon;

  @NonNull
  public final android.widget.TextView departureAirportNameAndCode;

  @NonNull
  public final android.widget.TextView departureDate;

  @NonNull
  public final android.widget.TextView departureTime;

  @NonNull
  public final android.widget.TextView duration;

  /**
   * This is the entertainment row; its icon and message fields follow it, and the food, power,
   * seatInfo and wifi rows repeat the same three-field pattern.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout entertainment;

  @NonNull
  public final android.widget.ImageView entertainmentIcon;

  @NonNull
  public final android.widget.TextView entertainmentMessage;

  @NonNull
  public final android.widget.TextView equipmentType;

  @NonNull
  public final android.widget.LinearLayout expandedAmenitiesContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout food;

  @NonNull
  public final android.widget.ImageView foodIcon;

  @NonNull
  public final android.widget.TextView foodMessage;

  @NonNull
  public final android.widget.ImageView layoverIcon;

  @NonNull
  public final android.widget.TextView operatedBy;

  @NonNull
  public final android.widget.TextView overnightWarning;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout power;

  @NonNull
  public final android.widget.ImageView powerIcon;

  @NonNull
  public final android.widget.TextView powerMessage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout seatInfo;

  @NonNull
  public final android.widget.ImageView seatInfoIcon;

  @NonNull
  public final android.widget.TextView seatInfoMessage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout wifi;

  @NonNull
  public final android.widget.ImageView wifiIcon;

  @NonNull
  public final android.widget.TextView wifiMessage;

  /**
   * Bindable registers the property with BR. The model type is nested inside
   * FlightSegmentRevampLayout, and the field stays null until a subclass stores a model.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.details.flight.FlightSegmentRevampLayout.FlightSegmentRevampViewModel mViewModel;

  /**
   * Each view is stored in the same-named field in parameter order. There are many ImageView and
   * TextView arguments of the same type, so swapping two of them, such as departureTime and
   * arrivalTime, would compile but bind the wrong view.
   */
  protected FlightSegmentRevampBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView airlineLogo, android.widget.TextView airlineNameAndNumber, android.widget.ImageView amenitiesArrow, androidx.constraintlayout.widget.ConstraintLayout amenitiesContainer, android.widget.TextView arrivalAirportNameAndCode, android.widget.TextView arrivalDate, android.widget.TextView arrivalTime, android.widget.TextView cabinClass, android.widget.LinearLayout collapsedAmenitiesContainer, android.widget.ImageView collapsedEntertainmentIcon, android.widget.ImageView collapsedFoodIcon, android.widget.ImageView collapsedPowerIcon, android.widget.ImageView collapsedSeatInfoIcon, android.widget.ImageView collapsedWifiIcon, android.widget.TextView departureAirportNameAndCode, android.widget.TextView departureDate, android.widget.TextView departureTime, android.widget.TextView duration, androidx.constraintlayout.widget.ConstraintLayout entertainment, android.widget.ImageView entertainmentIcon, android.widget.TextView entertainmentMessage, android.widget.TextView equipmentType, android.widget.LinearLayout expandedAmenitiesContainer, androidx.constraintlayout.widget.ConstraintLayout food, android.widget.ImageView foodIcon, android.widget.TextView foodMessage, android.widget.ImageView layoverIcon, android.widget.TextView operatedBy, android.widget.TextView overnightWarning, androidx.constraintlayout.widget.ConstraintLayout power, android.widget.ImageView powerIcon, android.widget.TextView powerMessage, androidx.constraintlayout.widget.ConstraintLayout seatInfo, android.widget.ImageView seatInfoIcon, android.widget.TextView seatInfoMessage, androidx.constraintlayout.widget.ConstraintLayout wifi, android.widget.ImageView wifiIcon, android.widget.TextView wifiMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineLogo = airlineLogo;
    this.airlineNameAndNumber = airlineNameAndNumber;
    this.amenitiesArrow = amenitiesArrow;
    this.amenitiesContainer = amenitiesContainer;
    this.arrivalAirportNameAndCode = arrivalAirportNameAndCode;
    this.arrivalDate = arrivalDate;
    this.arrivalTime = arrivalTime;
    this.cabinClass = cabinClass;
    this.collapsedAmenitiesContainer = collapsedAmenitiesContainer;
    this.collapsedEntertainmentIcon = collapsedEntertainmentIcon;
    this.collapsedFoodIcon = collapsedFoodIcon;
    this.collapsedPowerIcon = collapsedPowerIcon;
    this.collapsedSeatInfoIcon = collapsedSeatInfoIcon;
    this.collapsedWifiIcon = collapsedWifiIcon;
    this.departureAirportNameAndCode = departureAirportNameAndCode;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.duration = duration;
    this.entertainment = entertainment;
    this.entertainmentIcon = entertainmentIcon;
    this.entertainmentMessage = entertainmentMessage;
    this.equipmentType = equipmentType;
    this.expandedAmenitiesContainer = expandedAmenitiesContainer;
    this.food = food;
    this.foodIcon = foodIcon;
    this.foodMessage = foodMessage;
    this.layoverIcon = layoverIcon;
    this.operatedBy = operatedBy;
    this.overnightWarning = overnightWarning;
    this.power = power;
    this.powerIcon = powerIcon;
    this.powerMessage = powerMessage;
    this.seatInfo = seatInfo;
    this.seatInfoIcon = seatInfoIcon;
    this.seatInfoMessage = seatInfoMessage;
    this.wifi = wifi;
    this.wifiIcon = wifiIcon;
    this.wifiMessage = wifiMessage;
  }

  /**
   * Abstract, so the concrete binding can combine storing the model with its own dirty-flag and
   * rebind handling. Passing null clears the model.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.flight.FlightSegmentRevampLayout.FlightSegmentRevampViewModel ViewModel);

  /**
   * Returns the last model a subclass stored. It is null before any setViewModel call, or after
   * one made with null.
   */
  @Nullable
  public com.pelratra.android.elvavo.results.details.flight.FlightSegmentRevampLayout.FlightSegmentRevampViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the segment layout by its resource id. When attachToRoot is true the view is added to
   * root; when false, root only provides layout parameters. Going through DataBindingUtil creates
   * the binding object together with the views.
   */
  @NonNull
  public static FlightSegmentRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.elvavo_flights_details_flightleg_flightsegment_revamp, root, attachToRoot);
  }
}
