/*
 * Headless fragment that performs the trips settings network calls: refreshing the preferences
 * overview, and subscribing or unsubscribing one alert type. Each call resolves its listener from
 * the Context passed at call time, runs the request on the io scheduler, observes on the main
 * scheduler, and registers the disposable with addSubscription. A settings response reaches the
 * listener as its overview. For subscribe and unsubscribe, success values are discarded and only
 * errors are reported, via onTripsSettingsError. setRetainInstance keeps the instance across
 * configuration changes.
 */
package com.pelratra.android.account.trips;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.rxjava3.functions.Consumer;

import com.pelratra.android.account.alerts.AlertSubscriptionType;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.trips.models.preferences.PreferencesOverview;
import com.pelratra.android.trips.preferences.PreferencesApi;

import java.util.Collections;

import locator.ServiceLocator;
import schedulers.SchedulersProvider;

public class TripsSettingsNetworkFragment extends BaseFragment {

    /**
     * Both dependencies are resolved from ServiceLocator when the fragment is constructed, whereas
     * the subscription service is looked up again on every call.
     */
    private final PreferencesApi tripsPreferencesController = ServiceLocator.get(PreferencesApi.class);
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    public static final String TAG = "TripsSettingsNetworkFragment.TAG";

    private SubscriptionService getSubscriptionsRetrofitService() {
        return ServiceLocator.get(SubscriptionService.class);
    }

    /**
     * Any failure to cast the context is swallowed and yields null. The request still runs, but
     * its result and errors never reach a listener.
     */
    private TripsSettingsListener getTripsSettingsResponseListener(Context context) {
        try {
            return ContextUtils.castContextTo(context, TripsSettingsListener.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the error consumer shared by subscribe and unsubscribe. A failure reaches a non-null
     * listener as onTripsSettingsError, and with a null listener only the RxErrorHandlers wrapper
     * handles it.
     */
    private static Consumer<Throwable> onSubscriptionsError(final TripsSettingsListener tripsSettingsListener) {
        return RxErrorHandlers.rx3LogExceptions(throwable -> {
            if (tripsSettingsListener != null) {
                tripsSettingsListener.onTripsSettingsError();
            }
        });
    }

    public void getTripsSettings(Context context) {
        final TripsSettingsListener tripsSettingsListener = getTripsSettingsResponseListener(context);
        // Only response.getOverview() is passed on, not the whole response. The error branch does
        // inline what onSubscriptionsError builds.
        addSubscription(
                tripsPreferencesController.refreshPreferences().subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(response -> {
                            if (tripsSettingsListener != null) {
                                tripsSettingsListener.onTripsSettingsResponse(response.getOverview());
                            }
                        }, RxErrorHandlers.rx3LogExceptions(throwable -> {
                            if (tripsSettingsListener != null) {
                                tripsSettingsListener.onTripsSettingsError();
                            }
                        }))
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance is why the activity adds this fragment only when
        // savedInstanceState is null.
        setRetainInstance(true);
    }

    public void subscribe(Context context, AlertSubscriptionType subscriptionType) {
        final TripsSettingsListener tripsSettingsListener = getTripsSettingsResponseListener(context);

        // The service takes a collection of keys, so the single type's key is wrapped in a
        // one-element set. The success value goes to RxErrorHandlers::doNothingWith.
        addSubscription(getSubscriptionsRetrofitService().subscribe(Collections.singleton(subscriptionType.key))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(RxErrorHandlers::doNothingWith, onSubscriptionsError(tripsSettingsListener)));
    }

    public void unsubscribe(Context context, AlertSubscriptionType subscriptionType) {
        final TripsSettingsListener tripsSettingsListener = getTripsSettingsResponseListener(context);

        // Mirrors subscribe with the service's unsubscribe call and the same scheduling and error
        // handling.
        addSubscription(getSubscriptionsRetrofitService().unsubscribe(Collections.singleton(subscriptionType.key))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(RxErrorHandlers::doNothingWith, onSubscriptionsError(tripsSettingsListener)));
    }

    /**
     * Implemented by the host activity and found via ContextUtils.castContextTo from whatever
     * Context the caller passes.
     */
    public interface TripsSettingsListener {

        void onTripsSettingsError();

        void onTripsSettingsResponse(final PreferencesOverview response);
    }

}
