/*
 * Binds the layout saved_elvavo_flights_results_listitem_itinerary_leg to a
 * TransitLegItemViewModel and exposes thirteen of its child views as final public fields. Callers
 * get a binding through the static inflate and bind factories. The ones without a component
 * argument look up DataBindingUtil's default component and forward to deprecated overloads that
 * pass the layout id to ViewDataBinding. The protected constructor is the only place the view
 * fields are assigned, so the subclass that creates the binding must find every view first. The
 * view model sits in mViewModel, and setViewModel is left abstract for that subclass to implement.
 */
package com.pelratra.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FlightsResultsItineraryLegBinding extends ViewDataBinding {

    @NonNull
    public static FlightsResultsItineraryLegBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, LayoutInflater takes layout params from
        // root without adding the view to it. With attachToRoot true, the view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightsResultsItineraryLegBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightsResultsItineraryLegBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlightsResultsItineraryLegBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Every inflate path ends here or in the next overload. inflateInternal builds the binding
        // for this layout id with the given component.
        return ViewDataBinding.<FlightsResultsItineraryLegBinding>inflateInternal(inflater, com.pelratra.android.R.layout.saved_elvavo_flights_results_listitem_itinerary_leg, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FlightsResultsItineraryLegBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return ViewDataBinding.<FlightsResultsItineraryLegBinding>inflateInternal(inflater, com.pelratra.android.R.layout.saved_elvavo_flights_results_listitem_itinerary_leg, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FlightsResultsItineraryLegBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The layout id passed here picks the binding that ViewDataBinding builds for the view.
        // The cast narrows the result to this type.
        return (FlightsResultsItineraryLegBinding)bind(component, view, com.pelratra.android.R.layout.saved_elvavo_flights_results_listitem_itinerary_leg);
    }

    /**
     * airlineLegLogo and airlineLegLogoStacked are two distinct StackImageView references, and
     * nothing in this class chooses between them.
     */
    @NonNull
    public final com.pelratra.android.common.uicomponents.StackImageView airlineLegLogo;
    @NonNull
    public final com.pelratra.android.common.uicomponents.StackImageView airlineLegLogoStacked;
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView arrivalTime;
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView departureDate;
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView departureTime;
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView destinationCode;
    @NonNull
    public final android.widget.FrameLayout destinationCodeContainer;
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView duration;
    @NonNull
    public final android.widget.ImageView imagePlaceholder;
    /**
     * Typed as LayoversView rather than a plain view, so callers can use that class's own methods
     * directly on the field.
     */
    @NonNull
    public final com.pelratra.android.search.views.LayoversView layoversCount;
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView originCode;
    @NonNull
    public final android.widget.FrameLayout originCodeContainer;
    @NonNull
    public final android.widget.LinearLayout topRow;

    @Nullable
    public com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel ViewModel);

    /**
     * _localFieldCount goes to ViewDataBinding unchanged and sets how many observable slots it
     * tracks. The view arguments must come in the order of the fields below and are stored without
     * any null check.
     */
    protected FlightsResultsItineraryLegBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull com.pelratra.android.common.uicomponents.StackImageView airlineLegLogo
        , @NonNull com.pelratra.android.common.uicomponents.StackImageView airlineLegLogoStacked
        , @NonNull com.pelratra.android.core.uicomponents.FitTextView arrivalTime
        , @NonNull com.pelratra.android.core.uicomponents.FitTextView departureDate
        , @NonNull com.pelratra.android.core.uicomponents.FitTextView departureTime
        , @NonNull com.pelratra.android.core.uicomponents.FitTextView destinationCode
        , @NonNull android.widget.FrameLayout destinationCodeContainer
        , @NonNull com.pelratra.android.core.uicomponents.FitTextView duration
        , @NonNull android.widget.ImageView imagePlaceholder
        , @NonNull com.pelratra.android.search.views.LayoversView layoversCount
        , @NonNull com.pelratra.android.core.uicomponents.FitTextView originCode
        , @NonNull android.widget.FrameLayout originCodeContainer
        , @NonNull android.widget.LinearLayout topRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airlineLegLogo = airlineLegLogo;
        this.airlineLegLogoStacked = airlineLegLogoStacked;
        this.arrivalTime = arrivalTime;
        this.departureDate = departureDate;
        this.departureTime = departureTime;
        this.destinationCode = destinationCode;
        this.destinationCodeContainer = destinationCodeContainer;
        this.duration = duration;
        this.imagePlaceholder = imagePlaceholder;
        this.layoversCount = layoversCount;
        this.originCode = originCode;
        this.originCodeContainer = originCodeContainer;
        this.topRow = topRow;
    }

    /**
     * Starts null. getViewModel returns it unchanged, and only the subclass's setViewModel is
     * expected to write it.
     */
    @Nullable
    protected com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel mViewModel;
}
