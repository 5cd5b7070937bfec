package com.pelratra.android.core.util

import java.security.MessageDigest

/**
 * Builds hashCode() values one field at a time: start from [hashCode] of the first field and
 * fold each further field in with [updateHash].
 */
object HashUtils {

    private const val MULTIPLIER = 31

    /** The value's hash code, 0 for null; arrays hash by their contents. */
    @JvmStatic
    fun hashCode(value: Any?): Int = when (value) {
        null -> 0
        is Array<*> -> value.contentDeepHashCode()
        is IntArray -> value.contentHashCode()
        is LongArray -> value.contentHashCode()
        is DoubleArray -> value.contentHashCode()
        is FloatArray -> value.contentHashCode()
        is BooleanArray -> value.contentHashCode()
        is ByteArray -> value.contentHashCode()
        is CharArray -> value.contentHashCode()
        is ShortArray -> value.contentHashCode()
        else -> value.hashCode()
    }

    /** [hash] with the hash code of [value] folded in, the way List.hashCode() folds elements. */
    @JvmStatic
    fun updateHash(hash: Int, value: Any?): Int = MULTIPLIER * hash + hashCode(value)

    /** The hash codes of all the values, folded in order. */
    @JvmStatic
    fun combinedHashCode(vararg values: Any?): Int {
        if (values.isEmpty()) return 0
        var hash = hashCode(values[0])
        for (i in 1 until values.size) {
            hash = updateHash(hash, values[i])
        }
        return hash
    }

    /** Lower-case hex of the SHA-1 digest of the text's UTF-8 bytes. */
    @JvmStatic
    fun hashString(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xFF) }
}

/** See [HashUtils.hashCode]. */
fun hashCode(value: Any?): Int = HashUtils.hashCode(value)

/** See [HashUtils.updateHash]. */
fun Int.updateHash(value: Any?): Int = HashUtils.updateHash(this, value)
