/*
 * Lets code write one preference with index syntax, such as prefs["key"] = 5. Each overload opens
 * an editor, puts the value and calls apply, which updates memory at once and writes to disk in
 * the background.
 */
package com.pelratra.android.core.net

import android.content.SharedPreferences

operator fun SharedPreferences.set(key: String, value: String?) {
    val editor = edit()
    // A null value removes the key.
    editor.putString(key, value)
    editor.apply()
}

operator fun SharedPreferences.set(key: String, value: Set<String>) {
    val editor = edit()
    editor.putStringSet(key, value)
    editor.apply()
}

operator fun SharedPreferences.set(key: String, value: Int) {
    val editor = edit()
    editor.putInt(key, value)
    editor.apply()
}

operator fun SharedPreferences.set(key: String, value: Long) {
    val editor = edit()
    editor.putLong(key, value)
    editor.apply()
}

operator fun SharedPreferences.set(key: String, value: Float) {
    val editor = edit()
    editor.putFloat(key, value)
    editor.apply()
}

operator fun SharedPreferences.set(key: String, value: Boolean) {
    val editor = edit()
    editor.putBoolean(key, value)
    editor.apply()
}
