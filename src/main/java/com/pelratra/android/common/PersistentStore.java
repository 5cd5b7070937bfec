/*
 * Reads and writes string values in one private SharedPreferences file. The file is opened from
 * the first non-null Context and then cached in a static field for all later calls. Until some
 * call has supplied a Context, reads return null and writes do nothing.
 */
package com.pelratra.android.common;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class PersistentStore {

    public static final String SHARED_PREFERENCES_NAME = "KayakTravelAppSotre";
    private static SharedPreferences store;

    private PersistentStore() { }

    public static String getPersistentObject(Context context, String key) {
        if (initStore(context)) {
            synchronized (store) {
                return store.getString(key, null);
            }
        } else {
            return null;
        }
    }

    private static boolean initStore(Context context) {
        if (store == null && context != null) {
            store = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return store != null;
    }

    public static void setPersistentObject(Context context, String key, String value) {
        if (initStore(context)) {
            synchronized (store) {
                SharedPreferences.Editor edit = store.edit();
                // A null value deletes the key, so a later read returns null, the same as for a
                // key that was never set.
                if (value == null) {
                    edit.remove(key);
                } else {
                    edit.putString(key, value);
                }
                edit.apply();
            }
        }
    }
}
