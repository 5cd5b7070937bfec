package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the flight_leg_container_revamp_view layout.
 * FlightSummaryLegBinding binds them.
 */
public abstract class FlightSummaryLegBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView airlineNameAndLegDuration;

  @NonNull
  public final android.widget.TextView arrivalDate;

  @NonNull
  public final android.widget.TextView arrivalTime;

  @NonNull
  public final android.widget.ImageView arrow;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cardCollapsed;

  @NonNull
  public final android.widget.LinearLayout cardExpanded;

  @NonNull
  public final android.widget.TextView departureDate;

  @NonNull
  public final android.widget.TextView departureTime;

  @NonNull
  public final android.widget.TextView destinationAirportCode;

  @NonNull
  public final android.widget.ImageView headerLogo;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier layoverBottomBarrier;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier layoverEndBarrier;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier layoverStartBarrier;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier layoverTopBarrier;

  @NonNull
  public final com.pelratra.android.search.views.LayoversView legLayover;

  @NonNull
  public final android.widget.LinearLayout legSummaryCard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout legSummaryCardHeader;

  @NonNull
  public final android.widget.LinearLayout legWarnings;

  @NonNull
  public final android.widget.TextView longLayoverWarning;

  @NonNull
  public final android.widget.TextView originAirport;

  @NonNull
  public final android.widget.TextView overnightWarning;

  @NonNull
  public final android.widget.TextView selfTransferWarning;

  @NonNull
  public final android.widget.TextView shortLayoverWarning;

  @NonNull
  public final android.widget.TextView titleAndDate;

  @Bindable
  protected com.pelratra.android.elvavo.results.details.flight.FlightSummaryLeg mViewModel;

  protected FlightSummaryLegBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView airlineNameAndLegDuration, android.widget.TextView arrivalDate, android.widget.TextView arrivalTime, android.widget.ImageView arrow, androidx.constraintlayout.widget.ConstraintLayout cardCollapsed, android.widget.LinearLayout cardExpanded, android.widget.TextView departureDate, android.widget.TextView departureTime, android.widget.TextView destinationAirportCode, android.widget.ImageView headerLogo, androidx.constraintlayout.widget.Barrier layoverBottomBarrier, androidx.constraintlayout.widget.Barrier layoverEndBarrier, androidx.constraintlayout.widget.Barrier layoverStartBarrier, androidx.constraintlayout.widget.Barrier layoverTopBarrier, com.pelratra.android.search.views.LayoversView legLayover, android.widget.LinearLayout legSummaryCard, androidx.constraintlayout.widget.ConstraintLayout legSummaryCardHeader, android.widget.LinearLayout legWarnings, android.widget.TextView longLayoverWarning, android.widget.TextView originAirport, android.widget.TextView overnightWarning, android.widget.TextView selfTransferWarning, android.widget.TextView shortLayoverWarning, android.widget.TextView titleAndDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineNameAndLegDuration = airlineNameAndLegDuration;
    this.arrivalDate = arrivalDate;
    this.arrivalTime = arrivalTime;
    this.arrow = arrow;
    this.cardCollapsed = cardCollapsed;
    this.cardExpanded = cardExpanded;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.destinationAirportCode = destinationAirportCode;
    this.headerLogo = headerLogo;
    this.layoverBottomBarrier = layoverBottomBarrier;
    this.layoverEndBarrier = layoverEndBarrier;
    this.layoverStartBarrier = layoverStartBarrier;
    this.layoverTopBarrier = layoverTopBarrier;
    this.legLayover = legLayover;
    this.legSummaryCard = legSummaryCard;
    this.legSummaryCardHeader = legSummaryCardHeader;
    this.legWarnings = legWarnings;
    this.longLayoverWarning = longLayoverWarning;
    this.originAirport = originAirport;
    this.overnightWarning = overnightWarning;
    this.selfTransferWarning = selfTransferWarning;
    this.shortLayoverWarning = shortLayoverWarning;
    this.titleAndDate = titleAndDate;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.flight.FlightSummaryLeg viewModel);
}
