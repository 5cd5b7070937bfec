/*
 * Runs the account history server calls for AccountHistoryActivity. Each public method subscribes
 * to an AccountHistoryApi call on the io scheduler, observes on main, and passes the result or
 * error to the matching handle method of the activity. The instance is retained across activity
 * recreation. The activity reference is set in onAttach and cleared in onDetach, so every callback
 * checks it for null and does nothing while detached. Each subscription goes to addSubscription,
 * and the clear and delete calls also flag the front door for a forced refresh.
 */
package com.pelratra.android.account.history;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.account.history.model.AccountHistoryClickBase;
import com.pelratra.android.account.history.model.AccountHistorySearchBase;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.RxErrorHandlers;

import frontdoor.FrontDoorStorage;

import org.koin.java.KoinJavaComponent;

import schedulers.SchedulersProvider;

public class AccountHistoryNetworkFragment extends BaseFragment {
    public static final String TAG = "AccountHistoryNetworkFragment.TAG";

    private AccountHistoryActivity activity;

    private final SchedulersProvider schedulersProvider = KoinJavaComponent.get(SchedulersProvider.class);
    private final FrontDoorStorage frontDoorStorage = KoinJavaComponent.get(FrontDoorStorage.class);

    /**
     * Fetched from Koin on every call instead of being cached in a field.
     */
    private AccountHistoryApi getService() {
        return KoinJavaComponent.get(AccountHistoryApi.class);
    }

    private void setShouldRefreshFrontDoor() {
        frontDoorStorage.setShouldForceRefresh(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the fragment is attached only to AccountHistoryActivity; any other host makes
        // this cast throw ClassCastException.
        activity = (AccountHistoryActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets running subscriptions outlive a recreated activity. The new activity is picked up
        // by the next onAttach.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public void clearSearchHistory() {
        // doOnComplete runs before the subscriber's completion callback, so the front door refresh
        // flag is set on success even when no activity is attached. An error skips it.
        addSubscription(getService()
                .clearSearchHistory()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doOnComplete(this::setShouldRefreshFrontDoor)
                .subscribe(
                        () -> {
                            if (activity != null) {
                                activity.handleClearSearchHistory();
                            }
                        },
                        RxErrorHandlers.rx3LogExceptions(error -> {
                                    if (activity != null) {
                                        activity.handleClearSearchHistoryError();
                                    }
                                }
                        )
                )
        );
    }

    /**
     * Sends the click's vertical and id. On success, the same click object is handed back to the
     * activity so the delegate can remove it from the list.
     */
    public void deleteClick(AccountHistoryClickBase click) {
        addSubscription(getService()
                .deleteClick(click.getVertical(), click.getClickId())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doOnComplete(this::setShouldRefreshFrontDoor)
                .subscribe(
                        () -> {
                            if (activity != null) {
                                activity.handleClickDeleted(click);
                            }
                        },
                        RxErrorHandlers.rx3LogExceptions(error -> {
                                    if (activity != null) {
                                        activity.handleClickDeletedError();
                                    }
                                }
                        )
                )
        );
    }

    /**
     * Same flow as deleteClick, keyed by the search's vertical and search id.
     */
    public void deleteSearch(AccountHistorySearchBase search) {
        addSubscription(getService()
                .deleteSearch(search.getVertical(), search.getSearchId())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doOnComplete(this::setShouldRefreshFrontDoor)
                .subscribe(
                        () -> {
                            if (activity != null) {
                                activity.handleSearchDeleted(search);
                            }
                        },
                        RxErrorHandlers.rx3LogExceptions(error -> {
                                    if (activity != null) {
                                        activity.handleSearchDeletedError();
                                    }
                                }
                        )
                )
        );
    }

    /**
     * Unlike the clear and delete calls, fetching leaves the front door flag untouched. The
     * emitted list goes straight to handleSearchHistory.
     */
    public void fetchSearchHistory() {
        addSubscription(getService()
                .fetchSearchHistory()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        (searches) -> {
                            if (activity != null) {
                                activity.handleSearchHistory(searches);
                            }
                        },
                        RxErrorHandlers.rx3LogExceptions(
                                error -> {
                                    if (activity != null) {
                                        activity.handleSearchHistoryError();
                                    }
                                }
                        )
                )
        );
    }
}
