/*
 * Screen for the account's search history and clicked results. Server calls go through an
 * AccountHistoryNetworkFragment looked up by TAG, which calls back the public handle methods with
 * results or errors. AccountHistoryDelegate holds the lists, the load state and the menu state.
 * Clearing history and deleting a click or search first show a confirmation dialog inside
 * doIfOnline; its positive button goes through AccountHistoryGate, whose callbacks call the
 * fragment. The fragment is added only on first creation, and history is fetched from
 * onResumeFragments while the load state is NOT_YET_REQUESTED.
 */
package com.pelratra.android.account.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.pelratra.android.AppResources;
import com.pelratra.android.account.history.model.AccountHistoryClickBase;
import com.pelratra.android.account.history.model.AccountHistorySearchBase;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.errors.UnexpectedErrorDialog;
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder;
import com.pelratra.android.elvavo.params.SearchParamsStorage;
import com.pelratra.android.elvavo.results.list.ElvaVoIntents;

import kotlin.Unit;

import com.pelratra.android.directory.model.LoadState;

import org.koin.java.KoinJavaComponent;

import viewmodels.FragmentModels;

import java.util.ArrayList;
import java.util.List;

public class AccountHistoryActivity extends BaseActivity {

    /**
     * Boolean extra, always set to true, put on the intents started by launchClick and
     * launchSearch.
     */
    public static final String KEY_LAUNCHED_FROM_ACCOUNT_HISTORY = "com.pelratra.android.account.history.KEY_LAUNCHED_FROM_ACCOUNT_HISTORY";

    private AccountHistoryDelegate delegate;
    private AccountHistoryViewModel viewModel;

    /**
     * Built in the constructor, before onCreate, so it cannot use views or fragments directly. Its
     * callbacks resolve the fragment only when they run.
     */
    private final AccountHistoryGate gate;

    private final SearchFormIntentBuilder searchFormIntentsFactory = KoinJavaComponent.get(SearchFormIntentBuilder.class);
    private AccountHistoryResultsIntentFactory accountHistoryResultIntentFactory;

    /**
     * Each gate callback runs the matching network fragment action and returns Unit as the
     * lambda's result.
     */
    public AccountHistoryActivity() {
        // Each callback calls getNetworkFragment at invocation time, so it reaches the fragment
        // currently registered under TAG, not one captured at construction.
        gate = new AccountHistoryGate(
                this, () -> {
            getNetworkFragment().clearSearchHistory();
            return Unit.INSTANCE;
        }, (AccountHistoryClickBase click) -> {
            getNetworkFragment().deleteClick(click);
            return Unit.INSTANCE;
        }, (AccountHistorySearchBase search) -> {
            getNetworkFragment().deleteSearch(search);
            return Unit.INSTANCE;
        });
    }

    private void clearSearchHistory() {
        doIfOnline(() -> new AlertDialog.Builder(this)
                .setTitle(AppResources.StringResources.ACCOUNT_HISTORY_CLEAR_HISTORY_TITLE)
                .setMessage(AppResources.StringResources.ACCOUNT_HISTORY_CLEAR_HISTORY_BODY)
                .setPositiveButton(AppResources.StringResources.ACCOUNT_HISTORY_BUTTON_CLEAR, (d, w) -> gate.gateClearHistory())
                .setNegativeButton(AppResources.StringResources.CANCEL, null)
                .show());
    }

    private void fetchSearchHistory() {
        // Offline, no request is made and the state goes straight to FAILED. Online, the state
        // becomes REQUESTED right after the request starts, and the result arrives later through
        // handleSearchHistory or handleSearchHistoryError.
        if (networkStateManager.isDeviceOnline()) {
            getNetworkFragment().fetchSearchHistory();
            delegate.setLoadState(LoadState.REQUESTED);
        } else {
            delegate.setLoadState(LoadState.FAILED);
        }
    }

    private AccountHistoryNetworkFragment getNetworkFragment() {
        // The fragment is registered under this TAG in onCreate; the cast relies on that tag being
        // used only for this fragment type.
        return (AccountHistoryNetworkFragment) getSupportFragmentManager().findFragmentByTag(AccountHistoryNetworkFragment.TAG);
    }

    private void startActivityAndSetupTransition(Intent intent) {
        startActivity(intent);
        ElvaVoIntents.disableTransitionAnimationIfRequired(this);
    }

    /**
     * Returns true whether or not the dialog appears. The deletion happens only when the positive
     * button passes the click to the gate.
     */
    public boolean deleteClick(final AccountHistoryClickBase click) {
        doIfOnline(() -> new AlertDialog.Builder(this)
                .setMessage(AppResources.StringResources.ACCOUNT_HISTORY_DELETE_CLICK)
                .setPositiveButton(AppResources.StringResources.ACCOUNT_HISTORY_BUTTON_REMOVE, (d, w) -> gate.gateDeleteClick(click))
                .setNegativeButton(AppResources.StringResources.CANCEL, null)
                .show());
        return true;
    }

    public boolean deleteSearch(final AccountHistorySearchBase search) {
        doIfOnline(() -> new AlertDialog.Builder(this)
                .setMessage(AppResources.StringResources.ACCOUNT_HISTORY_DELETE_SEARCH)
                .setPositiveButton(AppResources.StringResources.ACCOUNT_HISTORY_BUTTON_REMOVE, (d, w) -> gate.gateDeleteSearch(search))
                .setNegativeButton(AppResources.StringResources.CANCEL, null)
                .show());
        return true;
    }

    public void goToSearchForm() {
        startActivity(searchFormIntentsFactory.buildIntent(this,
                null));
    }

    /**
     * Runs after the server has cleared history: locally stored search params are cleared too, and
     * the list becomes an empty list, not null.
     */
    public void handleClearSearchHistory() {
        SearchParamsStorage.clear(this);
        delegate.setSearches(new ArrayList<>());
    }

    public void handleClearSearchHistoryError() {
        new UnexpectedErrorDialog.Builder(this)
                .setTitleId(AppResources.StringResources.ACCOUNT_HISTORY_CLEAR_HISTORY_ERROR_TITLE)
                .showWithPendingAction();
    }

    public void handleClickDeleted(AccountHistoryClickBase click) {
        delegate.removeClick(click);
    }

    public void handleClickDeletedError() {
        new UnexpectedErrorDialog.Builder(this)
                .setTitleId(AppResources.StringResources.ACCOUNT_HISTORY_DELETE_CLICK_ERROR_TITLE)
                .showWithPendingAction();
    }

    public void handleSearchDeleted(AccountHistorySearchBase search) {
        delegate.removeSearch(search);
    }

    public void handleSearchDeletedError() {
        new UnexpectedErrorDialog.Builder(this)
                .setTitleId(AppResources.StringResources.ACCOUNT_HISTORY_DELETE_SEARCH_ERROR_TITLE)
                .showWithPendingAction();
    }

    public void handleSearchHistory(List<AccountHistorySearchBase> searches) {
        delegate.setSearches(searches);
    }

    /**
     * Failure is passed to the delegate as a null list, which differs from the empty list set by
     * handleClearSearchHistory.
     */
    public void handleSearchHistoryError() {
        delegate.setSearches(null);
    }

    /**
     * The click's matching search, found by the delegate, is passed to getResultDetailsIntent. The
     * intent is built even when offline but is started only inside doIfOnline.
     */
    public void launchClick(AccountHistoryClickBase click) {
        AccountHistorySearchBase search = delegate.findSearch(click);
        Intent intent = click.getResultDetailsIntent(search, this);
        intent.putExtra(KEY_LAUNCHED_FROM_ACCOUNT_HISTORY, true);
        doIfOnline(() -> startActivity(intent));
    }

    /**
     * A null intent from the factory ends the method silently, before any online check.
     */
    public void launchSearch(AccountHistorySearchBase search) {
        Intent intent = accountHistoryResultIntentFactory.getSearchResultsIntent(this, search, viewModel);
        if (intent == null) {
            return;
        }

        intent.putExtra(KEY_LAUNCHED_FROM_ACCOUNT_HISTORY, true);
        doIfOnline(() -> startActivityAndSetupTransition(intent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.account_history_activity);
        setInsets();

        viewModel = FragmentModels.getViewModel(this, AccountHistoryViewModel.class);
        accountHistoryResultIntentFactory = KoinJavaComponent.get(AccountHistoryResultsIntentFactory.class);

        delegate = new AccountHistoryDelegate(this);
        // Restored delegate state decides whether onResumeFragments fetches again, because that
        // fetch happens only while the load state is NOT_YET_REQUESTED.
        delegate.restoreInstanceState(savedInstanceState);

        // On recreation the fragment manager brings back the existing fragment, so adding a new
        // one here would leave two fragments under the same tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(new AccountHistoryNetworkFragment(), AccountHistoryNetworkFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(AppResources.MenuResources.actionbar_account_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == AppResources.ViewIds.clear) {
            clearSearchHistory();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return delegate.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Runs on every resume but fetches only before any request has been made; later attempts
        // go through retryFetchSearchHistory.
        if (delegate.getLoadState() == LoadState.NOT_YET_REQUESTED) {
            fetchSearchHistory();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.saveInstanceState(outState);
    }

    /**
     * Makes the same request as fetchSearchHistory, but gated by doIfOnline instead of an explicit
     * online check, and with no FAILED state set here.
     */
    public void retryFetchSearchHistory() {
        doIfOnline(() -> {
            getNetworkFragment().fetchSearchHistory();
            delegate.setLoadState(LoadState.REQUESTED);
        });
    }

    private void setInsets() {
        // The list's bottom margin takes the inset's bottom value. The insets are then consumed, so
        // they are not passed further down.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(AppResources.ViewIds.list), (view, windowInsets) -> {
            androidx.core.graphics.Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Example: a 48 px bottom system-bar inset gives the list a 48 px bottom margin. Any
            // earlier margin value is replaced, not added to.
            mlp.bottomMargin = insets.bottom;
            view.setLayoutParams(mlp);
            return WindowInsetsCompat.CONSUMED;
        });
    }
}
