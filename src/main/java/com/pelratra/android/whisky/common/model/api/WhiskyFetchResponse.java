/*
 * Holds the server's booking fetch data shared by every concrete fetch response: Gson fills the
 * annotated fields from JSON, and the object moves between Android components as a Parcelable.
 * Subclasses supply the order id, trip info, payment fees, accepted card brands and a withUserData
 * copy. The two-argument constructor builds such a copy by taking the user-specific fields
 * (encoded uid, travelers, saved cards, password-login flag) from a user data response and
 * everything else from the original. The Parcel constructor and writeToParcel share one fixed
 * field order. Several getters, such as the booking email, phone and expiry time, read through the
 * subclass's getTripInfo().
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.util.PciUrlUtils;
import com.pelratra.android.core.net.session.SessionAware;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.ServerType;
import com.pelratra.android.whisky.common.model.CardBrand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base class for Booking (Whisky) related fetch responses.  This class contains the essential
 * data from the server that is necessary to fulfill a booking.
 */
public abstract class WhiskyFetchResponse implements Parcelable, SessionAware {

    /**
     * Brand ids built from three CardBrand constants. The double-brace initializer fills an
     * anonymous ArrayList once, and unmodifiableList makes any add or remove on this shared
     * constant throw UnsupportedOperationException.
     */
    public static final List<String> ALLIANZ_VALID_CARDS = Collections.unmodifiableList(new ArrayList<String>() {
        {
            add(CardBrand.VISA.getBrandId());
            add(CardBrand.MC.getBrandId());
            add(CardBrand.AMEX.getBrandId());
        }
    });

    /**
     * Gson sets these final fields by reflection, using the JSON key named in each SerializedName
     * rather than the field name.
     */
    @SerializedName("success")
    private final boolean success;

    @SerializedName("encodedUid")
    private final String encodedUid;

    @SerializedName("clickId")
    private final String clickId;

    @SerializedName("travelers")
    private final List<WhiskyTraveler> travelers;

    /**
     * The JSON key listOfCCs maps to savedCreditCards, so renaming the field keeps the wire format
     * but changing the annotation breaks it.
     */
    @SerializedName("listOfCCs")
    private final List<WhiskyCreditCard> savedCreditCards;

    @SerializedName("needsPwdLoginForData")
    private final boolean needsPwdLoginForData;

    @SerializedName("travelInsuranceProduct")
    private final WhiskyTravelInsuranceProduct travelInsuranceProduct;

    @SerializedName("displayLanguageWarning")
    private final boolean displayLanguageWarning;

    @SerializedName("languageWarning")
    private final String languageWarning;

    @SerializedName("unknownStatusMessage")
    private final String unknownStatusMessage;

    /**
     * Raw host value from the server; callers reach it only through getPciHostUrl, which passes it
     * with a ServerType to PciUrlUtils.
     */
    @SerializedName("pciHostURL")
    private final String pciHostUrl;

    @SerializedName("errorMessage")
    private final String errorMessage;

    @SerializedName("bookingErrorTypes")
    private final List<String> bookingErrorTypes;

    @SerializedName("messages")
    private final List<WhiskyMessage> messages;

    @SerializedName("errorCode")
    private final String errorCode;

    @SerializedName("localizedMessage")
    private final String localizedMessage;

    @SerializedName("testEnvironmentWarning")
    private final String testEnvironmentWarning;

    @SerializedName("testEnvironment")
    private final boolean testEnvironment;

    public abstract String getOrderId();

    public abstract WhiskyTripInfo getTripInfo();

    public abstract Map<String, WhiskyPrice> getPaymentFees();

    /**
     * The CardBrand ids for the valid credit cards that can be used with this product.
     */
    public abstract List<String> getValidCreditCardBrands();

    /**
     * Abstract; the public two-argument constructor below provides the field merge that an
     * implementation can call via super.
     */
    public abstract WhiskyFetchResponse withUserData(WhiskyUserDataResponse whiskyUserDataResponse);

    /**
     * Merges two responses: encodedUid, travelers, savedCreditCards and needsPwdLoginForData come
     * from userDataResponse, and all other fields come from fetchResponse. List and object
     * references are assigned, not copied, so both responses hold the same list instances. Both
     * arguments must be non-null, or the first dereference throws NullPointerException.
     */
    public WhiskyFetchResponse(WhiskyFetchResponse fetchResponse, WhiskyUserDataResponse userDataResponse) {
        success = fetchResponse.success;
        encodedUid = userDataResponse.getEncodedUid();
        // Read through the getter rather than the field, so a subclass override of getClickId
        // takes effect here.
        clickId = fetchResponse.getClickId();
        travelers = userDataResponse.getTravelers();
        savedCreditCards = userDataResponse.getSavedCreditCards();
        needsPwdLoginForData = userDataResponse.isNeedsPwdLoginForData();
        travelInsuranceProduct = fetchResponse.travelInsuranceProduct;
        displayLanguageWarning = fetchResponse.displayLanguageWarning;
        languageWarning = fetchResponse.languageWarning;
        unknownStatusMessage = fetchResponse.unknownStatusMessage;
        pciHostUrl = fetchResponse.pciHostUrl;
        errorMessage = fetchResponse.errorMessage;
        testEnvironmentWarning = fetchResponse.testEnvironmentWarning;
        testEnvironment = fetchResponse.testEnvironment;
        bookingErrorTypes = fetchResponse.bookingErrorTypes;
        messages = fetchResponse.messages;
        errorCode = fetchResponse.errorCode;
        localizedMessage = fetchResponse.localizedMessage;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field in
     * one method without the other misaligns every later read.
     */
    protected WhiskyFetchResponse(Parcel in) {
        success = ParcelUtils.readBoolean(in);
        encodedUid = in.readString();
        clickId = in.readString();
        travelers = in.createTypedArrayList(WhiskyTraveler.CREATOR);
        savedCreditCards = in.createTypedArrayList(WhiskyCreditCard.CREATOR);
        needsPwdLoginForData = ParcelUtils.readBoolean(in);
        travelInsuranceProduct = ParcelUtils.readParcelable(in, WhiskyTravelInsuranceProduct.CREATOR);
        displayLanguageWarning = ParcelUtils.readBoolean(in);
        languageWarning = in.readString();
        unknownStatusMessage = in.readString();
        pciHostUrl = in.readString();
        errorMessage = in.readString();
        // readStringList fills an existing list, so a fresh ArrayList is created first; after
        // unparceling, this field is therefore never null.
        bookingErrorTypes = new ArrayList<>();
        in.readStringList(bookingErrorTypes);
        messages = in.createTypedArrayList(WhiskyMessage.CREATOR);
        errorCode = in.readString();
        localizedMessage = in.readString();
        testEnvironmentWarning = in.readString();
        testEnvironment = ParcelUtils.readBoolean(in);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getEncodedUid() {
        return encodedUid;
    }

    public String getClickId() {
        return clickId;
    }

    public List<WhiskyTraveler> getTravelers() {
        return travelers;
    }

    public List<WhiskyCreditCard> getSavedCreditCards() {
        return savedCreditCards;
    }

    public boolean isNeedsPwdLoginForData() {
        return needsPwdLoginForData;
    }

    public WhiskyTravelInsuranceProduct getTravelInsuranceProduct() {
        return travelInsuranceProduct;
    }

    public boolean isDisplayLanguageWarning() {
        return displayLanguageWarning;
    }

    public String getLanguageWarning() {
        return languageWarning;
    }

    public String getUnknownStatusMessage() {
        return unknownStatusMessage;
    }

    /**
     * The stored host is not returned directly; PciUrlUtils derives the result from it and the
     * given ServerType.
     */
    public String getPciHostUrl(ServerType serverType) {
        return PciUrlUtils.getPciHostUrl(pciHostUrl, serverType);
    }

    /**
     * Delegates to the subclass's trip info, so getTripInfo() must return non-null here, in
     * getDefaultBookingPhone and in getBookingExpireMinutes.
     */
    public String getDefaultBookingEmail() {
        return getTripInfo().getDefaultBookingEmail();
    }

    public String getDefaultBookingPhone() {
        return getTripInfo().getDefaultBookingPhone();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    /**
     * Tests errorMessage with StringUtils.hasText, whereas isSessionError only needs it to be
     * non-null before its substring search.
     */
    public boolean hasErrorMessage() {
        return StringUtils.hasText(errorMessage);
    }

    public List<WhiskyMessage> getMessages() {
        return messages;
    }

    public List<String> getBookingErrorTypes() {
        return bookingErrorTypes;
    }

    public String getTestEnvironmentWarning() {
        return testEnvironmentWarning;
    }

    public boolean isTestEnvironment() {
        return testEnvironment;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay identical to the Parcel constructor's read order.
        ParcelUtils.writeBoolean(dest, success);
        dest.writeString(encodedUid);
        dest.writeString(clickId);
        dest.writeTypedList(travelers);
        dest.writeTypedList(savedCreditCards);
        ParcelUtils.writeBoolean(dest, needsPwdLoginForData);
        ParcelUtils.writeParcelable(dest, travelInsuranceProduct, flags);
        ParcelUtils.writeBoolean(dest, displayLanguageWarning);
        dest.writeString(languageWarning);
        dest.writeString(unknownStatusMessage);
        dest.writeString(pciHostUrl);
        dest.writeString(errorMessage);
        dest.writeStringList(bookingErrorTypes);
        dest.writeTypedList(messages);
        dest.writeString(errorCode);
        dest.writeString(localizedMessage);
        dest.writeString(testEnvironmentWarning);
        ParcelUtils.writeBoolean(dest, testEnvironment);
    }

    @Override
    public boolean isSessionError() {
        // Detects a missing server session by searching errorMessage for the marker text. The null
        // check avoids a NullPointerException when no error was sent, and a message that contains
        // the marker anywhere counts as a match.
        return errorMessage != null && errorMessage.contains("CheckoutMessage.USER_SESSION_DOES_NOT_EXIST");
    }

    public int getBookingExpireMinutes() {
        // Chains through trip info and provider info, so both must be non-null; the value is
        // whatever getResultsExpiredTime returns.
        return getTripInfo().getProviderInfo().getResultsExpiredTime();
    }

    public int getResultCount() {
        // Fixed at 1 here; a subclass can override this public method.
        return 1;
    }
}
