/*
 * Intent-extra counterparts of the Bundle readers. On API 33 and above they pass T's class to the
 * typed getters, and below that they use the deprecated untyped getters followed by a
 * runtime-checked cast to the reified T.
 */
package app.android.extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Parcelable> Intent.getParcelableValue(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(key) as T?
    }
}

inline fun <reified T : Serializable> Intent.getSerializableValue(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key) as T?
    }
}
