/*
 * Parcelable request type that yields one BuzzResponse through an RxJava Single.
 */
package com.pelratra.android.dateselector.calendar.net

import android.os.Parcelable
import io.reactivex.rxjava3.core.Single

interface BuzzRequest : Parcelable {
    fun fetchBuzz(): Single<BuzzResponse>
}
