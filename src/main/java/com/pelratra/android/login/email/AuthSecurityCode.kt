package com.pelratra.android.login.email

data class AuthSecurityCode(val verifier: Int, val challenge: String)
