/*
 * A retained fragment with no UI that requests restaurant listings for a location and date and
 * passes successful responses to its host. addIfMissing reuses the instance registered under TAG
 * or adds a new one, so repeated calls share one fragment, and setRetainInstance keeps that
 * instance across configuration changes. The host context must implement OpenTableListener:
 * onAttach casts it, and onDetach clears it, so responses that arrive while the fragment is
 * detached are dropped.
 */
package com.pelratra.android.opentable;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.RxErrorHandlers;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class OpenTableNetworkFragment extends BaseFragment {

    public static final String TAG = "com.pelratra.android.opentable.OpenTableNetworkFragment.TAG";
    private OpenTableListener listener;

    /**
     * Returns the fragment registered under TAG, or adds a new one with no container view and
     * returns it.
     */
    public static OpenTableNetworkFragment addIfMissing(FragmentManager manager) {
        OpenTableNetworkFragment fragment = findNetworkFragment(manager);
        if (fragment == null) {
            fragment = new OpenTableNetworkFragment();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(fragment, TAG);
            transaction.commit();
        }
        return fragment;
    }

    public static OpenTableNetworkFragment findNetworkFragment(FragmentManager manager) {
        return (OpenTableNetworkFragment) manager.findFragmentByTag(TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OpenTableListener fails here with a ClassCastException.
        listener = (OpenTableListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void onSuccess(OpenTableResponse openTableResponse) {
        // Only successful responses reach the listener; failed responses are ignored here, and
        // stream errors go to the logging handler.
        if (listener != null && openTableResponse.isSuccess()) {
            listener.onOpenTableResponse(openTableResponse);
        }
    }

    public void loadOpenTableRestaurants(String location, LocalDate checkInDate) {
        OpenTableRepository openTableRepository = new OpenTableRepository();

        // default to today's date if the given date is not after today
        LocalDate today = LocalDate.now();

        // A date that is today or earlier becomes today, and a later date is kept as given.
        if (checkInDate.isAfter(today)) {
            today = checkInDate;
        }

        // The quoted literal fixes the time, so every request is for 19:00:00 on the chosen day,
        // for example yyyy-MM-ddT19:00:00.
        String dateTimeParam = today.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'19:00:00"));
        addSubscription(openTableRepository.getOpenTables(location, dateTimeParam)
            .subscribe(this::onSuccess, RxErrorHandlers.rx3LogExceptions()));
    }
}
