/*
 * Concrete fetch request that only forwards construction from WhiskyArguments or from a parcel to
 * BaseWhiskyFetchRequest, and adds the CREATOR that Android needs to rebuild it.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.whisky.common.model.WhiskyArguments;

public class WhiskyFetchRequest extends BaseWhiskyFetchRequest {

    /**
     * Lets Android rebuild this exact type from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<WhiskyFetchRequest> CREATOR = new Parcelable.Creator<WhiskyFetchRequest>() {
        @Override
        public WhiskyFetchRequest createFromParcel(Parcel in) {
            return new WhiskyFetchRequest(in);
        }

        @Override
        public WhiskyFetchRequest[] newArray(int size) {
            return new WhiskyFetchRequest[size];
        }
    };

    public WhiskyFetchRequest(WhiskyArguments whiskyArguments) {
        super(whiskyArguments);
    }

    /**
     * Protected so subclasses such as the error details record can read the base fields before
     * their own.
     */
    protected WhiskyFetchRequest(Parcel in) {
        super(in);
    }

}
