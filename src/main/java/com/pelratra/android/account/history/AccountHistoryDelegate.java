/*
 * Turns the account history into a flat list of rows and keeps the progress bar, the message panel
 * and the options menu in step with it. The activity pushes data in through setLoadState and
 * setSearches, and edits it through removeSearch and removeClick. Each of these ends in
 * updateViews, which rebuilds every row and works out from searches and loadState together which
 * panel shows. Rows and message buttons call back into the activity, which decides what to launch
 * or delete. The searches and load state go into the saved state bundle and come back through
 * restoreInstanceState, which also redraws.
 */
package com.pelratra.android.account.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.account.history.model.AccountHistoryClickBase;
import com.pelratra.android.account.history.model.AccountHistorySearchBase;
import com.pelratra.android.directory.model.LoadState;

import java.util.ArrayList;
import java.util.List;

/**
 * The history screen's views: the account's searches, each followed by the results opened from
 * it, and what shows while they load, after a failed load (retry) and when there are none (a
 * search form). Keeps the searches and the load state across recreation. A tap opens a search or
 * result again; a long press asks to remove it.
 */
class AccountHistoryDelegate {

    /**
     * Bundle keys shared by saveInstanceState and restoreInstanceState; both methods must use the
     * same keys or the restored screen starts empty.
     */
    private static final String KEY_LOAD_STATE = "AccountHistoryDelegate.KEY_LOAD_STATE";
    private static final String KEY_SEARCHES = "AccountHistoryDelegate.KEY_SEARCHES";

    private final AccountHistoryActivity activity;
    private final HistoryAdapter adapter = new HistoryAdapter();
    private final View progress;
    private final View message;
    private final TextView messageText;
    private final Button messageButton;

    /**
     * Starts as not yet requested, so a fresh screen shows the progress bar until the activity
     * reports a load state or searches.
     */
    private LoadState loadState = LoadState.NOT_YET_REQUESTED;
    /** Null until the history is received, and again after a failed load. */
    private ArrayList<AccountHistorySearchBase> searches;

    /**
     * Looks the views up in the activity's current layout, so the activity must have set its
     * content view first; otherwise list is null and setLayoutManager throws.
     */
    AccountHistoryDelegate(AccountHistoryActivity activity) {
        this.activity = activity;
        RecyclerView list = activity.findViewById(AppResources.ViewIds.list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        progress = activity.findViewById(AppResources.ViewIds.progress);
        message = activity.findViewById(AppResources.ViewIds.message);
        messageText = activity.findViewById(AppResources.ViewIds.messageText);
        messageButton = activity.findViewById(AppResources.ViewIds.messageButton);
    }

    LoadState getLoadState() {
        return loadState;
    }

    void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        updateViews();
    }

    /**
     * The received history, or null when it could not be loaded.
     */
    void setSearches(List<AccountHistorySearchBase> searches) {
        // Copies the list, so removeSearch later changes only this copy and not the caller's list.
        this.searches = searches == null ? null : new ArrayList<>(searches);
        // Null means a failed load; any list, even an empty one, counts as received.
        loadState = searches == null ? LoadState.FAILED : LoadState.RECEIVED;
        updateViews();
    }

    /**
     * Finds the search whose click list contains the click, by that list's contains and so by the
     * click's equals; null when nothing is loaded or no search holds it.
     */
    AccountHistorySearchBase findSearch(AccountHistoryClickBase click) {
        if (searches != null) {
            for (AccountHistorySearchBase search : searches) {
                if (search.getClicks() != null && search.getClicks().contains(click)) {
                    return search;
                }
            }
        }
        return null;
    }

    void removeClick(AccountHistoryClickBase click) {
        AccountHistorySearchBase search = findSearch(click);
        if (search != null) {
            // Removes from the list the search's getClicks returns, then redraws; a click that no
            // search holds is ignored.
            search.getClicks().remove(click);
            updateViews();
        }
    }

    void removeSearch(AccountHistorySearchBase search) {
        // remove returns false when the search is not listed, so the views are redrawn only when
        // something changed.
        if (searches != null && searches.remove(search)) {
            updateViews();
        }
    }

    boolean onPrepareOptionsMenu(Menu menu) {
        // The clear item shows only when there is at least one search; updateViews calls
        // invalidateOptionsMenu so this check runs again after every change.
        MenuItem clear = menu.findItem(AppResources.ViewIds.clear);
        if (clear != null) {
            clear.setVisible(searches != null && !searches.isEmpty());
        }
        // Returning true keeps the menu shown.
        return true;
    }

    void restoreInstanceState(Bundle savedInstanceState) {
        // On a first start there is no bundle, so the fields keep their initial values (not yet
        // requested, no searches) and the redraw below shows the progress bar.
        if (savedInstanceState != null) {
            LoadState saved = (LoadState) savedInstanceState.getSerializable(KEY_LOAD_STATE);
            // A bundle without a load state falls back to not yet requested.
            loadState = saved == null ? LoadState.NOT_YET_REQUESTED : saved;
            searches = savedInstanceState.getParcelableArrayList(KEY_SEARCHES);
        }
        updateViews();
    }

    void saveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_LOAD_STATE, loadState);
        outState.putParcelableArrayList(KEY_SEARCHES, searches);
    }

    private void updateViews() {
        adapter.setSearches(searches);
        // Progress shows only while there is no list and the load has neither failed nor been
        // received. For example, null searches with REQUESTED shows it, while an empty list with
        // RECEIVED hides it and shows the empty message with a search button.
        boolean loading = searches == null && (loadState == LoadState.NOT_YET_REQUESTED || loadState == LoadState.REQUESTED);
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (searches == null && loadState == LoadState.FAILED) {
            showMessage(AppResources.StringResources.ACCOUNT_HISTORY_LOAD_ERROR, AppResources.StringResources.TRY_AGAIN,
                    v -> activity.retryFetchSearchHistory());
        } else if (searches != null && searches.isEmpty()) {
            showMessage(AppResources.StringResources.ACCOUNT_HISTORY_EMPTY, AppResources.StringResources.SEARCH,
                    v -> activity.goToSearchForm());
        } else {
            message.setVisibility(View.GONE);
        }
        activity.invalidateOptionsMenu();
    }

    /**
     * The error and the empty case share one message panel, so its text, button label and button
     * action are all replaced each time.
     */
    private void showMessage(int textId, int buttonTextId, View.OnClickListener onButtonClick) {
        message.setVisibility(View.VISIBLE);
        messageText.setText(textId);
        messageButton.setText(buttonTextId);
        messageButton.setOnClickListener(onButtonClick);
    }

    /** One row per search, followed by one row per result opened from it. */
    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View types that pick the row layout; getItemViewType tells them apart by the item's
         * class.
         */
        private static final int TYPE_SEARCH = 0;
        private static final int TYPE_CLICK = 1;

        /**
         * Holds searches and clicks in one flat list, each search followed by its clicks. For two
         * searches with two and zero clicks it holds search, click, click, search: four rows, with
         * rows one and two being clicks.
         */
        private final List<Object> items = new ArrayList<>();

        void setSearches(List<AccountHistorySearchBase> searches) {
            items.clear();
            if (searches != null) {
                for (AccountHistorySearchBase search : searches) {
                    items.add(search);
                    if (search.getClicks() != null) {
                        items.addAll(search.getClicks());
                    }
                }
            }
            // The list is rebuilt from scratch on every change, so every row is redrawn.
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof AccountHistorySearchBase ? TYPE_SEARCH : TYPE_CLICK;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layout = viewType == TYPE_SEARCH
                    ? AppResources.LayoutIds.account_history_search_row
                    : AppResources.LayoutIds.account_history_click_row;
            // ViewHolder is abstract, so an empty anonymous subclass just holds the row; inflate
            // passes false because the RecyclerView attaches the row itself.
            return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            View view = holder.itemView;
            if (item instanceof AccountHistorySearchBase) {
                AccountHistorySearchBase search = (AccountHistorySearchBase) item;
                ((ImageView) view.findViewById(AppResources.ViewIds.icon)).setImageResource(search.getIconDrawableId());
                ((TextView) view.findViewById(AppResources.ViewIds.locations)).setText(search.getLocationsText(activity));
                ((TextView) view.findViewById(AppResources.ViewIds.dates)).setText(search.getDatesText(activity));
                // Listeners are set again on each bind because a recycled row may now show a
                // different search or click.
                view.setOnClickListener(v -> activity.launchSearch(search));
                // deleteSearch's boolean result tells the view whether the long press was
                // consumed.
                view.setOnLongClickListener(v -> activity.deleteSearch(search));
            } else {
                AccountHistoryClickBase click = (AccountHistoryClickBase) item;
                ((TextView) view.findViewById(AppResources.ViewIds.brand)).setText(click.getBrandText());
                ((TextView) view.findViewById(AppResources.ViewIds.price)).setText(click.getPriceText());
                view.setOnClickListener(v -> activity.launchClick(click));
                view.setOnLongClickListener(v -> activity.deleteClick(click));
            }
        }
    }
}
