package com.pelratra.android.login.email

import kotlin.random.Random
import kotlin.random.asKotlinRandom
import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

class SecurityCodeGenerator {
    // The verifier is the encoded form of 32 random bytes; the challenge is the encoded SHA-256
    // digest of the verifier's bytes.
    fun generate(
        randomGenerator: Random = SecureRandom().asKotlinRandom(),
        challengeEncoder: (ByteArray, Int) -> String = Base64::encodeToString
    ): AuthSecurityCode {
        val verifier = challengeEncoder(randomGenerator.nextBytes(32), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val byteArray = verifier.toByteArray()
        val digest = MessageDigest.getInstance("SHA-256").digest(byteArray)
        val base64 = challengeEncoder(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return AuthSecurityCode(verifier, base64)
    }
}
