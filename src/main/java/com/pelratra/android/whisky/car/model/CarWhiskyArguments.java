/*
 * Car subtype of WhiskyArguments that adds no fields, so construction and parceling go to the
 * superclass. The nested Builder and CREATOR exist so that building, copying or unparceling
 * produces a CarWhiskyArguments, the type CarWhiskyBookingActivity casts its arguments to.
 */
package com.pelratra.android.whisky.car.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.whisky.common.model.WhiskyArguments;

public class CarWhiskyArguments extends WhiskyArguments implements Parcelable {

    protected CarWhiskyArguments(Builder builder) {
        super(builder);
    }

    protected CarWhiskyArguments(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public WhiskyArguments.Builder newBuilder() {
        // Returns a car Builder seeded from this instance, so a copy built from it stays a
        // CarWhiskyArguments.
        return new Builder(this);
    }

    public static final class Builder extends WhiskyArguments.Builder<Builder> {

        public Builder() {
        }

        public Builder(CarWhiskyArguments args) {
            super(args);
        }

        @Override
        public CarWhiskyArguments build() {
            return new CarWhiskyArguments(this);
        }

        /**
         * Returns this as the concrete Builder, matching the type parameter passed to
         * WhiskyArguments.Builder.
         */
        @Override
        public Builder getThis() {
            return this;
        }
    }

    public static final Parcelable.Creator<CarWhiskyArguments> CREATOR = new Parcelable.Creator<CarWhiskyArguments>() {
        @Override
        public CarWhiskyArguments createFromParcel(Parcel in) {
            return new CarWhiskyArguments(in);
        }

        @Override
        public CarWhiskyArguments[] newArray(int size) {
            return new CarWhiskyArguments[size];
        }
    };
}
