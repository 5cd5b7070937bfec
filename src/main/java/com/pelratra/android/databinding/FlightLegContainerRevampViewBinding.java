/*
 * Declares the abstract binding type for the flight leg container layout. It holds final
 * references to every view a concrete binding maps: the collapsed and expanded cards, the time,
 * date and airport texts, the warning texts, four layout barriers and the layover view. The static
 * bind and inflate methods all resolve to the same layout id, with the short forms filling in
 * DataBindingUtil's default component, and return the binding the data-binding runtime builds for
 * it. The FlightSummaryLeg view model lives in a protected field read by getViewModel, and
 * setViewModel is left to a subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.views.LayoversView;
import com.pelratra.android.elvavo.results.details.flight.FlightSummaryLeg;

public abstract class FlightLegContainerRevampViewBinding extends ViewDataBinding {
    public final TextView airlineNameAndLegDuration;
    public final TextView arrivalDate;
    public final TextView arrivalTime;
    public final ImageView arrow;
    public final ConstraintLayout cardCollapsed;
    public final LinearLayout cardExpanded;
    public final TextView departureDate;
    public final TextView departureTime;
    public final TextView destinationAirportCode;
    public final ImageView headerLogo;
    public final Barrier layoverBottomBarrier;
    public final Barrier layoverEndBarrier;
    public final Barrier layoverStartBarrier;
    public final Barrier layoverTopBarrier;
    public final LayoversView legLayover;
    public final LinearLayout legSummaryCard;
    public final ConstraintLayout legSummaryCardHeader;
    public final LinearLayout legWarnings;
    public final TextView longLayoverWarning;
    public final TextView originAirport;
    public final TextView overnightWarning;
    public final TextView selfTransferWarning;
    public final TextView shortLayoverWarning;
    public final TextView titleAndDate;
    /**
     * Protected so the concrete binding can assign it; it stays null until a model is set.
     */
    protected FlightSummaryLeg mViewModel;

    /**
     * The views arrive already looked up and cast by the subclass; n goes to ViewDataBinding as
     * the number of observed fields.
     */
    protected FlightLegContainerRevampViewBinding(final Object o, final View view, final int n, final TextView airlineNameAndLegDuration, final TextView arrivalDate, final TextView arrivalTime, final ImageView arrow, final ConstraintLayout cardCollapsed, final LinearLayout cardExpanded, final TextView departureDate, final TextView departureTime, final TextView destinationAirportCode, final ImageView headerLogo, final Barrier layoverBottomBarrier, final Barrier layoverEndBarrier, final Barrier layoverStartBarrier, final Barrier layoverTopBarrier, final LayoversView legLayover, final LinearLayout legSummaryCard, final ConstraintLayout legSummaryCardHeader, final LinearLayout legWarnings, final TextView longLayoverWarning, final TextView originAirport, final TextView overnightWarning, final TextView selfTransferWarning, final TextView shortLayoverWarning, final TextView titleAndDate) {
        super(o, view, n);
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

    /**
     * Binds an already inflated view with the default component; the view has to come from this
     * layout for the result to be this type.
     */
    public static FlightLegContainerRevampViewBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * b is the attach-to-parent flag passed through to inflation; the parent also provides the
     * root's layout params.
     */
    public static FlightLegContainerRevampViewBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightLegContainerRevampViewBinding bind(final View view, final Object o) {
        // The cast assumes the runtime built a binding of this type for the flight leg container
        // layout id.
        return (FlightLegContainerRevampViewBinding) bind(o, view, AppResources.LayoutIds.flight_leg_container_revamp_view);
    }

    @Deprecated
    public static FlightLegContainerRevampViewBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // Inflates the layout and creates its binding in one step, with o used as the binding
        // component.
        return ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.flight_leg_container_revamp_view, viewGroup, b, o);
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container.
     */
    public static FlightLegContainerRevampViewBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightLegContainerRevampViewBinding inflate(final LayoutInflater layoutInflater, final Object o) {
        return ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.flight_leg_container_revamp_view, null, false, o);
    }

    public FlightSummaryLeg getViewModel() {
        return this.mViewModel;
    }

    /**
     * Implemented by the concrete binding, which decides when the new leg reaches the views.
     */
    public abstract void setViewModel(final FlightSummaryLeg p0);
}
