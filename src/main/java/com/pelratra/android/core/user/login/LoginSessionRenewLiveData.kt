package com.pelratra.android.core.user.login

import androidx.lifecycle.MutableLiveData

/**
 * The session id of the session a login renewed.
 */
open class LoginSessionRenewLiveData : MutableLiveData<String>()
