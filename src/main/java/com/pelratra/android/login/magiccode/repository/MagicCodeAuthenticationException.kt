/*
 * Unchecked exception carrying a verification response whose status was ERROR.
 */
package com.pelratra.android.login.magiccode.repository

import com.pelratra.android.core.user.login.LoginResponse

class MagicCodeAuthenticationException(val response: LoginResponse) : RuntimeException("Magic Code authentication failure")
