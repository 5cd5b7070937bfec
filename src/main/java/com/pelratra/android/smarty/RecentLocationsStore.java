/*
 * Keeps a most-recent-first list of Smarty results in PersistentStore as Gson JSON under one key,
 * capped at 25 entries. The constructor loads the list, dropping null entries and falling back to
 * an empty list when data is missing or unreadable, then trims it. saveRecentLocation moves a
 * result to the front and rewrites the whole list. getRecentLocations and clearRecentLocations act
 * only on entries the SmartyKind supports, so entries of other kinds survive a clear.
 */
package com.pelratra.android.smarty;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pelratra.android.common.PersistentStore;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultDeserializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentLocationsStore {

    @VisibleForTesting
    public static final String KEY_RECENT_LOCATIONS_CURRENT = "smartyRecentLocations-a33";

    @VisibleForTesting
    public static final String KEY_RECENT_LOCATIONS_OLD = "smartyRecentLocations-a31";

    /**
     * The cap is applied after loading and after each save, and it drops entries from the end of
     * the list, which are the oldest.
     */
    private static final int RECENT_LIST_SIZE = 25;

    private final Context activity;
    private final SmartyKind verticalType;
    /**
     * Holds the entries of every kind, not only verticalType's, and index 0 is the most recent.
     */
    private List<SmartyResultBase> mRecentLocations;

    public RecentLocationsStore(Context activity, SmartyKind verticalType) {
        this.activity = activity;
        this.verticalType = verticalType;
        mRecentLocations = loadRecentLocations();
        trimToSizeLimit();
    }

    private static Gson getGson() {
        // A new Gson is built per call, and SmartyResultDeserializer is registered for
        // SmartyResultBase so that reading the list goes through it rather than through Gson's
        // default handling of the base type.
        return new GsonBuilder()
                .registerTypeAdapter(SmartyResultBase.class, new SmartyResultDeserializer(null))
                .create();
    }

    private static Type getSmartyListType() {
        // The anonymous TypeToken subclass keeps the generic List<SmartyResultBase> type, which a
        // plain class literal would lose to erasure.
        return new TypeToken<List<SmartyResultBase>>() {
        }.getType();
    }

    private List<SmartyResultBase> loadRecentLocations() {
        try {
            // Deletes the legacy key that is no longer used.
            PersistentStore.setPersistentObject(activity.getApplicationContext(),
                    KEY_RECENT_LOCATIONS_OLD, null);
            String smartyHistory = PersistentStore.getPersistentObject(activity.getApplicationContext(),
                    KEY_RECENT_LOCATIONS_CURRENT);
            List<SmartyResultBase> recentLocations =
                    getGson().fromJson(smartyHistory, getSmartyListType());
            // Gson returns null for a null JSON string, so an empty store falls through to the new
            // empty list.
            if (recentLocations != null) {
                // This removes every null element, because the singleton list contains null and
                // removeAll drops each element it contains.
                recentLocations.removeAll(Collections.singletonList(null));
                return recentLocations;
            }
        } catch (Exception e) {
            Logger.crashlytics(e);
        }
        return new ArrayList<>();
    }

    private void trimToSizeLimit() {
        if (mRecentLocations.size() > RECENT_LIST_SIZE) {
            // For example, 30 loaded entries keep indices 0 to 24; subList returns a view, and
            // later saves add and remove through it.
            mRecentLocations = mRecentLocations.subList(0, RECENT_LIST_SIZE);
        }
    }

    public void clearRecentLocations() {
        // The filtered list is rewritten to storage even when nothing was removed.
        mRecentLocations.removeAll(getRecentLocations());
        String json = getGson().toJson(mRecentLocations);
        PersistentStore.setPersistentObject(activity.getApplicationContext(),
                KEY_RECENT_LOCATIONS_CURRENT, json);
    }

    public List<SmartyResultBase> getRecentLocations() {
        List<SmartyResultBase> recentLocations = new ArrayList<>();
        for (SmartyResultBase currentSmarty : this.mRecentLocations) {
            if (verticalType.supportsSmartyResult(currentSmarty)) {
                recentLocations.add(currentSmarty);
            }
        }
        return recentLocations;
    }

    public void saveRecentLocation(SmartyResultBase smartyResult) {
        // Removing the first equal entry first means that re-saving moves a result to the front
        // instead of duplicating it, e.g. saving B into [A,B,C] gives [B,A,C].
        mRecentLocations.remove(smartyResult);
        mRecentLocations.add(0, smartyResult);
        // With 25 stored entries, a new result makes 26, and the last one is cut.
        trimToSizeLimit();
        String json = getGson().toJson(mRecentLocations);
        PersistentStore.setPersistentObject(activity.getApplicationContext(),
                KEY_RECENT_LOCATIONS_CURRENT, json);
    }
}
