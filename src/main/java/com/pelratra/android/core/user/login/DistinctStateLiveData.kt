/*
 * Holds login state and drops any setValue whose value equals the current one, so observers skip
 * repeats.
 */
package com.pelratra.android.core.user.login

class DistinctStateLiveData : LoginStateLiveData() {

    public override fun postValue(value: LoginState?) {
        super.postValue(value)
    }

    public override fun setValue(value: LoginState?) {
        if (value != super.getValue()) {
            super.setValue(value)
        }
    }
}
