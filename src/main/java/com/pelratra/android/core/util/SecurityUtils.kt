@file:JvmName("SecurityUtils")

package com.pelratra.android.core.util

import java.security.MessageDigest

/**
 * Lower-case hex of the SHA-256 digest of [value]'s UTF-8 bytes, sent next to the device id so the
 * server can check the id was not altered on the way.
 */
fun getSecureHash(value: String): String =
    MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it.toInt() and 0xFF) }
