/*
 * Holds a string value and drops any setValue whose value equals the current one, so observers
 * skip repeats.
 */
package com.pelratra.android.core.user.login

class DistinctStringLiveData : LoginSessionRenewLiveData() {

    public override fun postValue(value: String?) {
        super.postValue(value)
    }

    public override fun setValue(value: String?) {
        if (value != super.getValue()) {
            super.setValue(value)
        }
    }
}
