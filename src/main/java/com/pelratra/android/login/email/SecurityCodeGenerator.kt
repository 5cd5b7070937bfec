package com.pelratra.android.login.email

import Xk.c_2
import android.util.Base64
import java.math.BigInteger
import java.security.MessageDigest

class SecurityCodeGenerator {
    // The challenge is the encoded SHA-256 digest of the verifier's bytes.
    fun generate(
        randomGenerator: c_2 = c_2.v,
        challengeEncoder: (ByteArray, Int) -> String = Base64::encodeToString
    ): AuthSecurityCode {
        val verifier = randomGenerator.f()
        val bigInt = BigInteger.valueOf(verifier.toLong())
        val byteArray = bigInt.toByteArray()
        val digest = MessageDigest.getInstance("SHA-256").digest(byteArray)
        val base64 = challengeEncoder(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return AuthSecurityCode(verifier, base64)
    }
}
