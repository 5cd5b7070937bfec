/*
 * Reads typed values from a Bundle on every Android version. On API 33 (TIRAMISU) and above it
 * calls the class-checked getters with the reified T's class, and below that it falls back to the
 * deprecated untyped getters. requireParcelableValue runs the same lookup and adds a non-null
 * check.
 */
package app.android.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Parcelable> Bundle.getParcelableList(key: String?): List<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayList(key)
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableValue(key: String?): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}

inline fun <reified T : Serializable> Bundle.getSerializableValue(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        // Because T is reified, this cast is checked at runtime, so a stored value of another
        // Serializable class throws ClassCastException.
        @Suppress("DEPRECATION")
        getSerializable(key) as T?
    }
}

inline fun <reified T : Parcelable> Bundle.requireParcelableValue(key: String?): T {
    val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }

    // A missing key or null value throws IllegalArgumentException naming the key, for example
    // "Mandatory 'trip' argument is missing".
    return requireNotNull(value) { "Mandatory '$key' argument is missing" }
}
