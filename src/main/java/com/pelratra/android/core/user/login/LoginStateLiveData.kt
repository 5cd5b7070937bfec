package com.pelratra.android.core.user.login

import androidx.lifecycle.MutableLiveData

/**
 * The latest [LoginState].
 */
open class LoginStateLiveData : MutableLiveData<LoginState>()
