/*
 * Binds the travel stats layout: a LinearLayout root holding tabs, a scroll view and ten stats and
 * sharing views. It uses the same inflate-then-bind path as the other view bindings. Every lookup
 * goes through findRequired, which throws on the first missing id, so a returned binding never
 * holds a null view. Because the argument list is evaluated left to right, views are checked in
 * constructor order.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.trips.summaries.views.QuameFenDistanceTraveledView;
import com.pelratra.android.trips.summaries.views.QuameFenPlacesVisitedView;
import com.pelratra.android.trips.summaries.views.QuameFenTimeTraveledView;
import com.pelratra.android.trips.summaries.views.QuameFenTopAirportsView;
import com.pelratra.android.trips.summaries.views.UnlockMoreStatsPromoView;

/**
 * View binding for the travel stats screen: the year tabs over the scrolling stats sections and
 * the share-your-stats views.
 */
public final class FragmentQuameFenBinding implements ViewBinding {
    /**
     * These fields carry no nullness annotations, but bind only ever passes views that
     * findRequired has confirmed exist.
     */
    private final LinearLayout rootView;
    public final TabLayout tabs;
    public final ScrollView contentScrollView;
    public final QuameFenPlacesVisitedView placesVisited;
    public final TextView scrollReminder;
    public final QuameFenDistanceTraveledView distanceTraveled;
    public final QuameFenTimeTraveledView timeTraveled;
    public final QuameFenTopAirportsView topAirports;
    public final UnlockMoreStatsPromoView unlockMoreStatsPromo;
    public final TextView shareStatsPromoLabel;
    public final Button shareAllStatsButton;

    private FragmentQuameFenBinding(LinearLayout rootView, TabLayout tabs, ScrollView contentScrollView,
                                    QuameFenPlacesVisitedView placesVisited, TextView scrollReminder,
                                    QuameFenDistanceTraveledView distanceTraveled, QuameFenTimeTraveledView timeTraveled,
                                    QuameFenTopAirportsView topAirports, UnlockMoreStatsPromoView unlockMoreStatsPromo,
                                    TextView shareStatsPromoLabel, Button shareAllStatsButton) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.contentScrollView = contentScrollView;
        this.placesVisited = placesVisited;
        this.scrollReminder = scrollReminder;
        this.distanceTraveled = distanceTraveled;
        this.timeTraveled = timeTraveled;
        this.topAirports = topAirports;
        this.unlockMoreStatsPromo = unlockMoreStatsPromo;
        this.shareStatsPromoLabel = shareStatsPromoLabel;
        this.shareAllStatsButton = shareAllStatsButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout parameters are not built
     * from any container.
     */
    public static FragmentQuameFenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z is the attach flag. When it is true, viewGroup must be non-null, because addView is called
     * on it.
     */
    public static FragmentQuameFenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View root = layoutInflater.inflate(AppResources.LayoutIds.fragment_quame_fen, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast of view to LinearLayout runs before any lookup. After it, the lookups run in
     * argument order. Example: if both timeTraveled and topAirports are missing, the message names
     * timeTraveled, because topAirports is never reached.
     */
    public static FragmentQuameFenBinding bind(View view) {
        return new FragmentQuameFenBinding((LinearLayout) view,
                findRequired(view, AppResources.ViewIds.tabs),
                findRequired(view, AppResources.ViewIds.contentScrollView),
                findRequired(view, AppResources.ViewIds.placesVisited),
                findRequired(view, AppResources.ViewIds.scrollReminder),
                findRequired(view, AppResources.ViewIds.distanceTraveled),
                findRequired(view, AppResources.ViewIds.timeTraveled),
                findRequired(view, AppResources.ViewIds.topAirports),
                findRequired(view, AppResources.ViewIds.unlockMoreStatsPromo),
                findRequired(view, AppResources.ViewIds.shareStatsPromoLabel),
                findRequired(view, AppResources.ViewIds.shareAllStatsButton));
    }

    /**
     * T is inferred from the constructor parameter each call feeds. No type check happens here, so
     * a view of the wrong class under the right id fails with ClassCastException at the call site
     * instead.
     */
    private static <T extends View> T findRequired(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }
}
