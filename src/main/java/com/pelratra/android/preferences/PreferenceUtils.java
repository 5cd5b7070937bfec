/*
 * Declares a final class with no members.
 */
package com.pelratra.android.preferences;

public final class PreferenceUtils {}
