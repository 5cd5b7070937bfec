/*
 * Holds typed references to each child of the flight-event detail layout, plus a nested header
 * binding, so callers can fill in departure, arrival, gate, terminal, seat, baggage, status and
 * action fields without their own lookups. Both inflate overloads inflate the layout and hand its
 * root to bind. Bind checks each required child in a fixed order and calls the private constructor
 * only after every check passes. A missing child ends the checks at that point and throws
 * NullPointerException, so a partly filled instance is never returned. The root must be a
 * LinearLayout, because bind casts the given view to one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.trips.details.databinding.TripDetailsHeaderBinding;
import com.pelratra.android.trips.views.FlightProgressView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps the same views for its lifetime and must be built again if the layout is inflated
 * again.
 */
public final class TripDetailsFlightEventBinding implements ViewBinding {
    /**
     * Each field from here to textOvernightStays is set once in the constructor from bind's
     * lookups, so every view reference in a built instance is non-null. Keep each field type, its
     * constructor parameter and its cast in bind in step with one another.
     */
    public final MaterialTextView arrivalCity;
    public final MaterialTextView arrivalGate;
    public final LinearLayout arrivalGateLayout;
    public final LinearLayout arrivalInfo;
    public final MaterialTextView arrivalLabel;
    public final MaterialTextView arrivalStrikethroughCity;
    public final MaterialTextView arrivalStrikethroughTime;
    public final MaterialTextView arrivalTerminal;
    public final LinearLayout arrivalTerminalLayout;
    public final MaterialTextView arrivalTime;
    public final MaterialTextView baggageClaim;
    public final LinearLayout baggageLayout;
    /**
     * All three button slots are required: a layout must contain all three ids for bind to
     * succeed.
     */
    public final MaterialTextView button1;
    public final MaterialTextView button2;
    public final MaterialTextView button3;
    public final MaterialTextView confirmation;
    /**
     * This is typed as a plain View and bind applies no cast to it, so a view of any class under
     * this id is accepted.
     */
    public final View confirmationDivider;
    public final LinearLayout confirmationLayout;
    public final MaterialTextView departureCity;
    /**
     * This is typed TextView, while arrivalGate is a MaterialTextView. Bind casts this lookup to
     * TextView, so any TextView subclass, MaterialTextView included, fits here.
     */
    public final TextView departureGate;
    public final LinearLayout departureGateLayout;
    public final LinearLayout departureInfo;
    public final MaterialTextView departureLabel;
    public final MaterialTextView departureStrikethroughTime;
    public final MaterialTextView departureTerminal;
    public final LinearLayout departureTerminalLayout;
    public final MaterialTextView departureTime;
    public final MaterialTextView directConnectLabel;
    public final MaterialTextView duration;
    public final LinearLayout durationLayout;
    /**
     * Bind casts this lookup to FlightProgressView, so a view of another class under this id fails
     * with ClassCastException instead of being skipped.
     */
    public final FlightProgressView flightProgress;
    /**
     * This must be a Space, because bind casts to Space. Its presence is required even though a
     * Space draws nothing.
     */
    public final Space flightProgressWithoutMargin;
    public final MaterialTextView flightStatus;
    public final LinearLayout flightStatusBanner;
    public final MaterialTextView flightTitle;
    /**
     * This is not a view but a nested binding. Bind builds it by passing the view found under the
     * headerLayout id to TripDetailsHeaderBinding.bind.
     */
    public final TripDetailsHeaderBinding headerLayout;
    public final MaterialTextView lastUpdateTime;
    public final LinearLayout layoutArriveTime;
    public final MaterialTextView messageDetailsTextView;
    public final MaterialTextView operator;
    /**
     * Like confirmationDivider, this accepts any View class, because bind checks only that the id
     * is present.
     */
    public final View operatorDivider;
    public final LinearLayout operatorLayout;
    public final MaterialTextView seats;
    public final MaterialTextView seatsLabel;
    public final LinearLayout seatsLayout;
    /**
     * This is also an uncast View. Bind still requires it to exist, although its class is never
     * checked.
     */
    public final View stubView;
    public final MaterialTextView textOvernightStays;
    /**
     * This is the view that bind received, cast to LinearLayout. It is private and is exposed only
     * through getRoot.
     */
    private final LinearLayout rootView;

    /**
     * This is called only from bind, after every lookup has succeeded. Its parameter order must
     * match the argument list at bind's return. Many parameters share the type MaterialTextView,
     * so swapping two of them would still compile while wiring fields to the wrong views.
     */
    private TripDetailsFlightEventBinding(LinearLayout rootView, MaterialTextView arrivalCity, MaterialTextView arrivalGate, LinearLayout arrivalGateLayout, LinearLayout arrivalInfo, MaterialTextView arrivalLabel, MaterialTextView arrivalStrikethroughCity, MaterialTextView arrivalStrikethroughTime, MaterialTextView arrivalTerminal, LinearLayout arrivalTerminalLayout, MaterialTextView arrivalTime, MaterialTextView baggageClaim, LinearLayout baggageLayout, MaterialTextView button1, MaterialTextView button2, MaterialTextView button3, MaterialTextView confirmation, View confirmationDivider, LinearLayout confirmationLayout, MaterialTextView departureCity, TextView departureGate, LinearLayout departureGateLayout, LinearLayout departureInfo, MaterialTextView departureLabel, MaterialTextView departureStrikethroughTime, MaterialTextView departureTerminal, LinearLayout departureTerminalLayout, MaterialTextView departureTime, MaterialTextView directConnectLabel, MaterialTextView duration, LinearLayout durationLayout, FlightProgressView flightProgress, Space flightProgressWithoutMargin, MaterialTextView flightStatus, LinearLayout flightStatusBanner, MaterialTextView flightTitle, TripDetailsHeaderBinding headerLayout, MaterialTextView lastUpdateTime, LinearLayout layoutArriveTime, MaterialTextView messageDetailsTextView, MaterialTextView operator, View operatorDivider, LinearLayout operatorLayout, MaterialTextView seats, MaterialTextView seatsLabel, LinearLayout seatsLayout, View stubView, MaterialTextView textOvernightStays) {
        // Every final field must be assigned exactly once here, which the compiler enforces. The
        // order of these assignments has no effect.
        this.rootView = rootView;
        this.arrivalCity = arrivalCity;
        this.arrivalGate = arrivalGate;
        this.arrivalGateLayout = arrivalGateLayout;
        this.arrivalInfo = arrivalInfo;
        this.arrivalLabel = arrivalLabel;
        this.arrivalStrikethroughCity = arrivalStrikethroughCity;
        this.arrivalStrikethroughTime = arrivalStrikethroughTime;
        this.arrivalTerminal = arrivalTerminal;
        this.arrivalTerminalLayout = arrivalTerminalLayout;
        this.arrivalTime = arrivalTime;
        this.baggageClaim = baggageClaim;
        this.baggageLayout = baggageLayout;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.confirmation = confirmation;
        this.confirmationDivider = confirmationDivider;
        this.confirmationLayout = confirmationLayout;
        this.departureCity = departureCity;
        this.departureGate = departureGate;
        this.departureGateLayout = departureGateLayout;
        this.departureInfo = departureInfo;
        this.departureLabel = departureLabel;
        this.departureStrikethroughTime = departureStrikethroughTime;
        this.departureTerminal = departureTerminal;
        this.departureTerminalLayout = departureTerminalLayout;
        this.departureTime = departureTime;
        this.directConnectLabel = directConnectLabel;
        this.duration = duration;
        this.durationLayout = durationLayout;
        this.flightProgress = flightProgress;
        this.flightProgressWithoutMargin = flightProgressWithoutMargin;
        this.flightStatus = flightStatus;
        this.flightStatusBanner = flightStatusBanner;
        this.flightTitle = flightTitle;
        // This stores the nested binding object itself, not the header's view.
        this.headerLayout = headerLayout;
        this.lastUpdateTime = lastUpdateTime;
        this.layoutArriveTime = layoutArriveTime;
        this.messageDetailsTextView = messageDetailsTextView;
        this.operator = operator;
        this.operatorDivider = operatorDivider;
        this.operatorLayout = operatorLayout;
        this.seats = seats;
        this.seatsLabel = seatsLabel;
        this.seatsLayout = seatsLayout;
        this.stubView = stubView;
        this.textOvernightStays = textOvernightStays;
    }

    // Looks up every required child view; the id of the first missing one is reported.
    public static TripDetailsFlightEventBinding bind(View view) {
        // i always holds the id of the lookup in progress. It is set just before each
        // findChildViewById call, so when a lookup returns null and control drops out of the
        // nested ifs, the throw at the end reads the failing id from i.
        int i = AppResources.ViewIds.arrivalCity;
        // findChildViewById searches below view, and null means no descendant has this id. The
        // cast applies to the result, so a view with the right id but another class throws
        // ClassCastException rather than the NullPointerException at the end.
        MaterialTextView arrivalCity = (MaterialTextView) ViewBindings.findChildViewById(view, i);
        // Each check encloses the next, so checks run strictly in field order and stop at the
        // first miss. Once one view is absent, no later view is looked up at all.
        if (arrivalCity != null) {
            // To add a required view, add one more level of this set-i, look-up, cast and
            // null-test pattern at the right place in the order. Then add its constructor
            // parameter in the same position and extend the argument list at the return.
            i = AppResources.ViewIds.arrivalGate;
            MaterialTextView arrivalGate = (MaterialTextView) ViewBindings.findChildViewById(view, i);
            if (arrivalGate != null) {
                i = AppResources.ViewIds.arrivalGateLayout;
                LinearLayout arrivalGateLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (arrivalGateLayout != null) {
                    i = AppResources.ViewIds.arrivalInfo;
                    LinearLayout arrivalInfo = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (arrivalInfo != null) {
                        i = AppResources.ViewIds.arrivalLabel;
                        MaterialTextView arrivalLabel = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                        if (arrivalLabel != null) {
                            // Arrival has both a strikethrough city and a strikethrough time.
                            // Departure has only a strikethrough time, checked further down.
                            i = AppResources.ViewIds.arrivalStrikethroughCity;
                            MaterialTextView arrivalStrikethroughCity = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                            if (arrivalStrikethroughCity != null) {
                                i = AppResources.ViewIds.arrivalStrikethroughTime;
                                MaterialTextView arrivalStrikethroughTime = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                if (arrivalStrikethroughTime != null) {
                                    i = AppResources.ViewIds.arrivalTerminal;
                                    MaterialTextView arrivalTerminal = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                    if (arrivalTerminal != null) {
                                        i = AppResources.ViewIds.arrivalTerminalLayout;
                                        LinearLayout arrivalTerminalLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (arrivalTerminalLayout != null) {
                                            i = AppResources.ViewIds.arrivalTime;
                                            MaterialTextView arrivalTime = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                            if (arrivalTime != null) {
                                                i = AppResources.ViewIds.baggageClaim;
                                                MaterialTextView baggageClaim = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                if (baggageClaim != null) {
                                                    // Example: if a layout lacked baggageLayout, lookups
                                                    // succeed through baggageClaim, and i becomes the
                                                    // baggageLayout id here. The lookup yields null,
                                                    // every enclosing if falls through, and the
                                                    // exception names baggageLayout's resource. button1
                                                    // and everything after it are never searched.
                                                    i = AppResources.ViewIds.baggageLayout;
                                                    LinearLayout baggageLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                    if (baggageLayout != null) {
                                                        // The three buttons are checked one after another. A
                                                        // layout with only button1 and button2 fails here,
                                                        // reporting button3.
                                                        i = AppResources.ViewIds.button1;
                                                        MaterialTextView button1 = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                        if (button1 != null) {
                                                            i = AppResources.ViewIds.button2;
                                                            MaterialTextView button2 = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                            if (button2 != null) {
                                                                i = AppResources.ViewIds.button3;
                                                                MaterialTextView button3 = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                if (button3 != null) {
                                                                    i = AppResources.ViewIds.confirmation;
                                                                    MaterialTextView confirmation = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                    if (confirmation != null) {
                                                                        i = AppResources.ViewIds.confirmationDivider;
                                                                        // No cast is applied here, so only the presence of
                                                                        // this id is checked.
                                                                        View confirmationDivider = ViewBindings.findChildViewById(view, i);
                                                                        if (confirmationDivider != null) {
                                                                            i = AppResources.ViewIds.confirmationLayout;
                                                                            LinearLayout confirmationLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (confirmationLayout != null) {
                                                                                i = AppResources.ViewIds.departureCity;
                                                                                MaterialTextView departureCity = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (departureCity != null) {
                                                                                    i = AppResources.ViewIds.departureGate;
                                                                                    // This casts to TextView, the broader type, to match
                                                                                    // the field's declared type.
                                                                                    TextView departureGate = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (departureGate != null) {
                                                                                        i = AppResources.ViewIds.departureGateLayout;
                                                                                        LinearLayout departureGateLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                        if (departureGateLayout != null) {
                                                                                            i = AppResources.ViewIds.departureInfo;
                                                                                            LinearLayout departureInfo = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                            if (departureInfo != null) {
                                                                                                i = AppResources.ViewIds.departureLabel;
                                                                                                MaterialTextView departureLabel = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (departureLabel != null) {
                                                                                                    i = AppResources.ViewIds.departureStrikethroughTime;
                                                                                                    // No departure strikethrough city is looked up,
                                                                                                    // which matches the fields: only arrival has a
                                                                                                    // strikethrough city.
                                                                                                    MaterialTextView departureStrikethroughTime = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (departureStrikethroughTime != null) {
                                                                                                        i = AppResources.ViewIds.departureTerminal;
                                                                                                        MaterialTextView departureTerminal = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (departureTerminal != null) {
                                                                                                            i = AppResources.ViewIds.departureTerminalLayout;
                                                                                                            LinearLayout departureTerminalLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                            if (departureTerminalLayout != null) {
                                                                                                                i = AppResources.ViewIds.departureTime;
                                                                                                                MaterialTextView departureTime = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (departureTime != null) {
                                                                                                                    i = AppResources.ViewIds.directConnectLabel;
                                                                                                                    MaterialTextView directConnectLabel = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (directConnectLabel != null) {
                                                                                                                        i = AppResources.ViewIds.duration;
                                                                                                                        MaterialTextView duration = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (duration != null) {
                                                                                                                            i = AppResources.ViewIds.durationLayout;
                                                                                                                            LinearLayout durationLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (durationLayout != null) {
                                                                                                                                i = AppResources.ViewIds.flightProgress;
                                                                                                                                // This cast ties the layout to FlightProgressView. A
                                                                                                                                // different view class under this id throws here
                                                                                                                                // even though the id exists.
                                                                                                                                FlightProgressView flightProgress = (FlightProgressView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (flightProgress != null) {
                                                                                                                                    i = AppResources.ViewIds.flightProgressWithoutMargin;
                                                                                                                                    // This cast requires a Space under this id.
                                                                                                                                    Space flightProgressWithoutMargin = (Space) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (flightProgressWithoutMargin != null) {
                                                                                                                                        i = AppResources.ViewIds.flightStatus;
                                                                                                                                        MaterialTextView flightStatus = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (flightStatus != null) {
                                                                                                                                            i = AppResources.ViewIds.flightStatusBanner;
                                                                                                                                            LinearLayout flightStatusBanner = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (flightStatusBanner != null) {
                                                                                                                                                i = AppResources.ViewIds.flightTitle;
                                                                                                                                                MaterialTextView flightTitle = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (flightTitle != null) {
                                                                                                                                                    i = AppResources.ViewIds.headerLayout;
                                                                                                                                                    // The header is fetched as a plain View and is never
                                                                                                                                                    // stored. Only the binding built from it in the next
                                                                                                                                                    // step ends up in a field.
                                                                                                                                                    View headerView = ViewBindings.findChildViewById(view, i);
                                                                                                                                                    if (headerView != null) {
                                                                                                                                                        // The header's own bind runs before the remaining
                                                                                                                                                        // lookups and has no try around it. Anything it
                                                                                                                                                        // throws leaves this method directly, i is not read,
                                                                                                                                                        // and lastUpdateTime and the views after it are
                                                                                                                                                        // never checked.
                                                                                                                                                        TripDetailsHeaderBinding headerLayout = TripDetailsHeaderBinding.bind(headerView);
                                                                                                                                                        // After the nested binding is built, lookups resume
                                                                                                                                                        // against the outer view passed to this method.
                                                                                                                                                        i = AppResources.ViewIds.lastUpdateTime;
                                                                                                                                                        MaterialTextView lastUpdateTime = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                        if (lastUpdateTime != null) {
                                                                                                                                                            i = AppResources.ViewIds.layoutArriveTime;
                                                                                                                                                            LinearLayout layoutArriveTime = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                            if (layoutArriveTime != null) {
                                                                                                                                                                i = AppResources.ViewIds.messageDetailsTextView;
                                                                                                                                                                MaterialTextView messageDetailsTextView = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                if (messageDetailsTextView != null) {
                                                                                                                                                                    i = AppResources.ViewIds.operator;
                                                                                                                                                                    MaterialTextView operator = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                    if (operator != null) {
                                                                                                                                                                        i = AppResources.ViewIds.operatorDivider;
                                                                                                                                                                        // Like confirmationDivider, this is looked up
                                                                                                                                                                        // without a cast, so any view class under this id is
                                                                                                                                                                        // accepted.
                                                                                                                                                                        View operatorDivider = ViewBindings.findChildViewById(view, i);
                                                                                                                                                                        if (operatorDivider != null) {
                                                                                                                                                                            i = AppResources.ViewIds.operatorLayout;
                                                                                                                                                                            LinearLayout operatorLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                            if (operatorLayout != null) {
                                                                                                                                                                                // The seat label and its value are separate required
                                                                                                                                                                                // views, so a layout missing either one fails here
                                                                                                                                                                                // or at the next check.
                                                                                                                                                                                i = AppResources.ViewIds.seats;
                                                                                                                                                                                MaterialTextView seats = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                if (seats != null) {
                                                                                                                                                                                    i = AppResources.ViewIds.seatsLabel;
                                                                                                                                                                                    MaterialTextView seatsLabel = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                    if (seatsLabel != null) {
                                                                                                                                                                                        i = AppResources.ViewIds.seatsLayout;
                                                                                                                                                                                        LinearLayout seatsLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                        if (seatsLayout != null) {
                                                                                                                                                                                            i = AppResources.ViewIds.stubView;
                                                                                                                                                                                            // This is an uncast lookup, so only the existence of
                                                                                                                                                                                            // the stubView id is required.
                                                                                                                                                                                            View stubView = ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                            if (stubView != null) {
                                                                                                                                                                                                i = AppResources.ViewIds.textOvernightStays;
                                                                                                                                                                                                MaterialTextView textOvernightStays = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                if (textOvernightStays != null) {
                                                                                                                                                                                                    // This is reached only when every lookup above
                                                                                                                                                                                                    // succeeded. The root is cast to LinearLayout only
                                                                                                                                                                                                    // here, so a root of another type passes every child
                                                                                                                                                                                                    // check and then fails with ClassCastException.
                                                                                                                                                                                                    return new TripDetailsFlightEventBinding((LinearLayout) view, arrivalCity, arrivalGate, arrivalGateLayout, arrivalInfo, arrivalLabel, arrivalStrikethroughCity, arrivalStrikethroughTime, arrivalTerminal, arrivalTerminalLayout, arrivalTime, baggageClaim, baggageLayout, button1, button2, button3, confirmation, confirmationDivider, confirmationLayout, departureCity, departureGate, departureGateLayout, departureInfo, departureLabel, departureStrikethroughTime, departureTerminal, departureTerminalLayout, departureTime, directConnectLabel, duration, durationLayout, flightProgress, flightProgressWithoutMargin, flightStatus, flightStatusBanner, flightTitle, headerLayout, lastUpdateTime, layoutArriveTime, messageDetailsTextView, operator, operatorDivider, operatorLayout, seats, seatsLabel, seatsLayout, stubView, textOvernightStays);
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null, because success returns at the
        // innermost level. getResourceName turns i into a package:type/entry name, so a missing
        // seatsLabel yields a message ending in id/seatsLabel.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * This convenience form inflates with no parent, so the root gets no parent layout params and
     * is never attached.
     */
    public static TripDetailsFlightEventBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the LinearLayout that bind received. For inflate calls, that is the newly inflated
     * layout root, not the parent group.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TripDetailsFlightEventBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false. The parent is still supplied so the inflater can build
        // layout params for the root, and attaching by hand afterwards keeps root as the inflated
        // view that bind needs.
        View root = layoutInflater.inflate(AppResources.LayoutIds.trip_details_flight_event_view, viewGroup, false);
        // When this is true, viewGroup must be non-null. The single-argument inflate passes null
        // with false, so it never reaches addView.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Bind runs after attaching. If a required child is missing, the root is already in
        // viewGroup when the exception is thrown.
        return bind(root);
    }
}
