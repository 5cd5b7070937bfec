/*
 * An abstract Parcelable request whose subclasses each supply their own buzz-calendar fetch.
 */
package com.pelratra.android.calendar.net;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import io.c.x;

public abstract class BuzzRequest implements Parcelable {

    @NonNull
    public abstract x<BuzzResponse> fetchBuzz();

}
