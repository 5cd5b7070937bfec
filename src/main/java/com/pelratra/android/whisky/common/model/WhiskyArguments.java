/*
 * Defines the immutable, Parcelable set of values that the booking flow passes around: search,
 * result and provider ids, optional sub and order ids, start and end dates, a branded-provider
 * flag, a sharing path and a result deep link. Each concrete subclass pairs with a subclass of the
 * generic Builder. Its setters store values and return getThis(), and build() creates the
 * subclass, whose constructor hands the builder here to be checked and copied. newBuilder lets an
 * existing instance start a new builder, and the Parcel constructor restores fields in the order
 * that writeToParcel writes them.
 */
package com.pelratra.android.whisky.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.common.Preconditions;

import java.time.LocalDate;

public abstract class WhiskyArguments implements Parcelable {

    /**
     * T is the concrete builder type, so each setter returns T. A chain such as
     * searchId(..).resultId(..) then keeps the subclass's own setters and build() available.
     */
    public abstract static class Builder<T extends Builder<T>> {

        private String searchId;
        private String resultId;
        private String providerCode;
        private String subId;
        private String orderId;
        private LocalDate startDate;
        private LocalDate endDate;
        private boolean isBrandedProvider;
        private String sharingPath;
        private String resultDeeplink;

        /**
         * Subclass builders start empty here. build() reaches the checks in the WhiskyArguments
         * constructor, which require searchId, resultId, providerCode and startDate to be set.
         */
        protected Builder() {
            // protected to require subclassing
        }

        /**
         * Copies every field of an existing instance, so a subclass builder can change a few
         * values and build a modified copy. As a nested class, it can read the outer class's
         * private fields directly.
         */
        public Builder(final WhiskyArguments whiskyArguments) {
            searchId = whiskyArguments.searchId;
            resultId = whiskyArguments.resultId;
            providerCode = whiskyArguments.providerCode;
            subId = whiskyArguments.subId;
            orderId = whiskyArguments.orderId;
            startDate = whiskyArguments.startDate;
            endDate = whiskyArguments.endDate;
            isBrandedProvider = whiskyArguments.isBrandedProvider;
            sharingPath = whiskyArguments.sharingPath;
            resultDeeplink = whiskyArguments.resultDeeplink;
        }

        public T searchId(String searchId) {
            this.searchId = searchId;
            return getThis();
        }

        public T resultId(String resultId) {
            this.resultId = resultId;
            return getThis();
        }

        public T providerCode(String providerCode) {
            this.providerCode = providerCode;
            return getThis();
        }

        public T subId(String subId) {
            this.subId = subId;
            return getThis();
        }

        public T orderId(String orderId) {
            this.orderId = orderId;
            return getThis();
        }

        public T startDate(LocalDate startDate) {
            this.startDate = startDate;
            return getThis();
        }

        public T endDate(LocalDate endDate) {
            this.endDate = endDate;
            return getThis();
        }

        public T isBrandedProvider(boolean isBrandedProvider) {
            this.isBrandedProvider = isBrandedProvider;
            return getThis();
        }

        public T sharingPath(String sharingPath) {
            this.sharingPath = sharingPath;
            return getThis();
        }

        public T resultDeepLink(String resultDeeplink) {
            this.resultDeeplink = resultDeeplink;
            return getThis();
        }

        /**
         * Subclasses return this. The shared setters go through this method so that they can
         * return T without an unchecked cast.
         */
        public abstract T getThis();

        public abstract WhiskyArguments build();
    }

    private final String searchId;
    private final String resultId;
    private final String providerCode;
    private final String subId;
    private final String orderId;
    private final LocalDate startDate;
    private final LocalDate endDate;
    private final boolean isBrandedProvider;
    private final String sharingPath;
    private final String resultDeeplink;

    /**
     * searchId, resultId, providerCode and startDate pass through Preconditions.checkNotNull. The
     * other fields, including endDate, are copied as given and may be null. The raw Builder
     * parameter accepts any subclass builder.
     */
    protected WhiskyArguments(final Builder builder) {
        this.searchId = Preconditions.checkNotNull(builder.searchId);
        this.resultId = Preconditions.checkNotNull(builder.resultId);
        this.providerCode = Preconditions.checkNotNull(builder.providerCode);
        this.subId = builder.subId;
        this.orderId = builder.orderId;
        this.startDate = Preconditions.checkNotNull(builder.startDate);
        this.endDate = builder.endDate;
        this.isBrandedProvider = builder.isBrandedProvider;
        this.sharingPath = builder.sharingPath;
        this.resultDeeplink = builder.resultDeeplink;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. This path skips the checks of
     * the builder constructor, so it relies on the values having been checked when the written
     * instance was built.
     */
    protected WhiskyArguments(Parcel in) {
        this.searchId = in.readString();
        this.resultId = in.readString();
        this.providerCode = in.readString();
        this.subId = in.readString();
        this.orderId = in.readString();
        this.startDate = ParcelUtils.readLocalDate(in);
        this.endDate = ParcelUtils.readLocalDate(in);
        this.isBrandedProvider = ParcelUtils.readBoolean(in);
        this.sharingPath = in.readString();
        this.resultDeeplink = in.readString();
    }

    public String getSearchId() {
        return searchId;
    }

    public String getResultId() {
        return resultId;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getSubId() {
        return subId;
    }

    public String getOrderId() {
        return orderId;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public boolean isBrandedProvider() {
        return isBrandedProvider;
    }

    /**
     * Each subclass supplies its own Builder type here; the copying Builder constructor above lets
     * that builder start from this instance's values.
     */
    public abstract Builder newBuilder();

    public String getSharingPath() {
        return sharingPath;
    }

    public String getResultDeeplink() {
        return resultDeeplink;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchId);
        dest.writeString(resultId);
        dest.writeString(providerCode);
        dest.writeString(subId);
        dest.writeString(orderId);
        // The dates and the flag go through ParcelUtils rather than plain Parcel calls. Reordering
        // any write here without changing the matching read in the Parcel constructor would shift
        // every later field.
        ParcelUtils.writeLocalDate(dest, startDate);
        ParcelUtils.writeLocalDate(dest, endDate);
        ParcelUtils.writeBoolean(dest, isBrandedProvider);
        dest.writeString(sharingPath);
        dest.writeString(resultDeeplink);
    }
}
