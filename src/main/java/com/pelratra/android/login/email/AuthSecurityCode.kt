/*
 * Pairs a random verifier with the challenge SecurityCodeGenerator derives from it.
 */
package com.pelratra.android.login.email

data class AuthSecurityCode(val verifier: String, val challenge: String)
