/*
 * Forwards each JobBundle call unchanged to the wrapped BaseBundle, so a job's attributes can be
 * saved to and restored from an intent's Bundle or a PersistableBundle through one interface. The
 * wrapper keeps no state of its own. Every read and write goes straight to the bundle it was
 * given.
 */
package com.pelratra.android.core.jobs;

import android.os.BaseBundle;

/**
 * A {@link JobBundle} over a {@link android.os.Bundle}, the extras of the intent that runs a job
 * in the job service, or over any other {@link BaseBundle}.
 */
public class BundleWrapper implements JobBundle {

    /**
     * The reference is not copied, so writes through the wrapper change the caller's bundle.
     */
    private final BaseBundle bundle;

    public BundleWrapper(BaseBundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }

    @Override
    public String getString(String key) {
        return bundle.getString(key);
    }

    @Override
    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    @Override
    public int getInt(String key) {
        // An absent key gives the bundle default of 0 (false for getBoolean), which is why
        // JobBundle's nullable getters check containsKey first.
        return bundle.getInt(key);
    }

    @Override
    public void putInt(String key, int value) {
        bundle.putInt(key, value);
    }

    @Override
    public long getLong(String key) {
        return bundle.getLong(key);
    }

    @Override
    public void putLong(String key, long value) {
        bundle.putLong(key, value);
    }

    @Override
    public double getDouble(String key) {
        return bundle.getDouble(key);
    }

    @Override
    public void putDouble(String key, double value) {
        bundle.putDouble(key, value);
    }

    @Override
    public boolean getBoolean(String key) {
        return bundle.getBoolean(key);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    @Override
    public String[] getStringArray(String key) {
        // Gives null when the key is absent or holds another type.
        return bundle.getStringArray(key);
    }

    @Override
    public void putStringArray(String key, String[] value) {
        bundle.putStringArray(key, value);
    }

    @Override
    public void remove(String key) {
        bundle.remove(key);
    }
}
