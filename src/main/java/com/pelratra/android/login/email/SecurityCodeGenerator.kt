package com.pelratra.android.login.email

import kotlin.random.Random
import android.util.Base64
import java.math.BigInteger
import java.security.MessageDigest

class SecurityCodeGenerator {
    // The challenge is the encoded SHA-256 digest of the verifier's bytes.
    fun generate(
        randomGenerator: Random = Random.Default,
        challengeEncoder: (ByteArray, Int) -> String = Base64::encodeToString
    ): AuthSecurityCode {
        val verifier = randomGenerator.nextInt()
        val bigInt = BigInteger.valueOf(verifier.toLong())
        val byteArray = bigInt.toByteArray()
        val digest = MessageDigest.getInstance("SHA-256").digest(byteArray)
        val base64 = challengeEncoder(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return AuthSecurityCode(verifier, base64)
    }
}
