/*
 * Carries a hotel details response: an overview, amenity lists and groups, optional landmarks,
 * similar hotels, tops-and-flops, photos, messages, rental information and an int status, filled
 * by Gson or from a Parcel. Success is judged from status alone, which isSuccessful compares with
 * 1. The seven-argument constructor sets status to 1 and the no-argument constructor sets it to 0.
 * The no-argument and Parcel constructors give overview and both amenity lists empty values rather
 * than null, while the other parts may stay null.
 */
package com.pelratra.android.elvavo.model.hotel.modular;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.details.stays.modular.model.Amenity;
import com.pelratra.android.search.details.stays.modular.model.AmenityGroup;
import com.pelratra.android.search.details.stays.modular.model.EmailCollectionMessage;
import com.pelratra.android.search.details.stays.modular.model.Overview;
import com.pelratra.android.search.details.stays.modular.model.ZensaRenDetails;
import com.pelratra.android.elvavo.model.hotel.modular.topsflops.HotelModularTopsFlops;

import java.util.ArrayList;
import java.util.List;

public class HotelModularResponse implements Parcelable {

    public static final Parcelable.Creator<HotelModularResponse> CREATOR = new Parcelable.Creator<HotelModularResponse>() {

        @Override
        public HotelModularResponse createFromParcel(Parcel in) {
            return new HotelModularResponse(in);
        }

        @Override
        public HotelModularResponse[] newArray(int size) {
            return new HotelModularResponse[size];
        }

    };

    @Nullable
    @SerializedName("overview")
    private final Overview overview;

    /**
     * The no-argument and Parcel constructors put an empty list here when no value is present.
     */
    @NonNull
    @SerializedName("amenities")
    private final List<Amenity> amenities;

    @NonNull
    @SerializedName("groupedAmenities")
    private final List<AmenityGroup> amenityGroups;

    @Nullable
    @SerializedName("nearbyLandmarks")
    private final List<HotelModularNearbyLandmark> nearbyLandmarks;

    @Nullable
    @SerializedName("similar")
    private final List<HotelModularSimilarHotel> similar;

    @Nullable
    @SerializedName("topsFlops")
    private final HotelModularTopsFlops topsFlops;

    @Nullable
    @SerializedName("photos")
    private final List<HotelModularPhoto> photos;

    /**
     * 1 means success for isSuccessful; the no-argument constructor sets 0, and any value other
     * than 1 from JSON or a parcel also counts as unsuccessful.
     */
    @SerializedName("status")
    private final int status;

    /**
     * Filled from the JSON key promotedHotelDetails rather than a key matching the field name.
     */
    @Nullable
    @SerializedName("promotedHotelDetails")
    private final ZensaRenDetails zensaRenDetails;

    @Nullable
    @SerializedName("emailCollectionMessage")
    private final EmailCollectionMessage emailCollectionMessage;

    /**
     * Uses the same EmailCollectionMessage type as emailCollectionMessage but is read from its own
     * noReviewsMessage JSON key and parceled separately.
     */
    @Nullable
    @SerializedName("noReviewsMessage")
    private final EmailCollectionMessage noReviewsMessage;

    @Nullable
    @SerializedName("rentalInformation")
    private final HotelModularRentalInformation rentalInformation;

    /**
     * Builds a response from data assembled in code: status is fixed at 1, so isSuccessful returns
     * true, and topsFlops, the promoted details and both messages are left null. The parameter
     * order (photos and rental information before landmarks and similar hotels) differs from the
     * field order, so callers must match arguments by position carefully.
     */
    public HotelModularResponse(@Nullable Overview overview, @Nullable List<Amenity> amenities, @Nullable List<AmenityGroup> amenityGroups, @Nullable List<HotelModularPhoto> photos, @Nullable HotelModularRentalInformation rentalInformation, @Nullable List<HotelModularNearbyLandmark> nearbyLandmarks, @Nullable List<HotelModularSimilarHotel> similar) {
        this.overview = overview;
        this.amenities = amenities;
        this.amenityGroups = amenityGroups;
        this.nearbyLandmarks = nearbyLandmarks;
        this.similar = similar;
        this.topsFlops = null;
        this.photos = photos;
        this.status = 1;
        this.zensaRenDetails = null;
        this.emailCollectionMessage = null;
        this.noReviewsMessage = null;
        this.rentalInformation = rentalInformation;
    }

    /**
     * Empty, unsuccessful response: status 0 makes isSuccessful false, while overview and both
     * amenity lists hold empty objects, so their getters return empty values instead of null.
     */
    public HotelModularResponse() {
        overview = new Overview();
        amenities = new ArrayList<>();
        amenityGroups = new ArrayList<>();
        nearbyLandmarks = null;
        similar = null;
        topsFlops = null;
        photos = null;
        status = 0;
        zensaRenDetails = null;
        emailCollectionMessage = null;
        noReviewsMessage = null;
        rentalInformation = null;
    }

    /**
     * Mirrors writeToParcel field by field and substitutes empty values only for overview and the
     * two amenity lists. For example, a response built with null amenities and null photos comes
     * back from a round trip with an empty amenity list, while photos stay null, because
     * createTypedArrayList returns null for a list written as null.
     */
    private HotelModularResponse(Parcel p) {
        Overview p1 = ParcelUtils.readParcelable(p, Overview.CREATOR);
        overview = p1 == null ? new Overview() : p1;
        List<Amenity> p2 = p.createTypedArrayList(Amenity.CREATOR);
        amenities = p2 == null ? new ArrayList<>() : p2;
        List<AmenityGroup> p3 = p.createTypedArrayList(AmenityGroup.CREATOR);
        amenityGroups = p3 == null ? new ArrayList<>() : p3;
        // Landmarks and rental information are read with creators taken from ParcelableCreators
        // instead of a CREATOR field on their own class, and the write side must stay compatible
        // with those creators.
        nearbyLandmarks = p.createTypedArrayList(ParcelableCreators.getHotelModularNearbyLandmarksCreator());
        similar = p.createTypedArrayList(HotelModularSimilarHotel.CREATOR);
        topsFlops = ParcelUtils.readParcelable(p, HotelModularTopsFlops.CREATOR);
        photos = p.createTypedArrayList(HotelModularPhoto.CREATOR);
        // status sits between photos and zensaRenDetails in the parcel, matching the write
        // order.
        status = p.readInt();
        zensaRenDetails = ParcelUtils.readParcelable(p, ZensaRenDetails.CREATOR);
        emailCollectionMessage = ParcelUtils.readParcelable(p, EmailCollectionMessage.CREATOR);
        noReviewsMessage = ParcelUtils.readParcelable(p, EmailCollectionMessage.CREATOR);
        rentalInformation = ParcelUtils.readParcelable(p, ParcelableCreators.getHotelModularRentalInformation());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Amenity> getAmenities() {
        return amenities;
    }

    public List<AmenityGroup> getAmenityGroups() {
        return amenityGroups;
    }

    @Nullable
    public EmailCollectionMessage getEmailCollectionMessage() {
        return emailCollectionMessage;
    }

    @Nullable
    public List<HotelModularNearbyLandmark> getNearbyLandmarks() {
        return nearbyLandmarks;
    }

    @Nullable
    public EmailCollectionMessage getNoReviewsMessage() {
        return noReviewsMessage;
    }

    @Nullable
    public Overview getOverview() {
        return overview;
    }

    @Nullable
    public List<HotelModularPhoto> getPhotos() {
        return photos;
    }

    @Nullable
    public ZensaRenDetails getZensaRenDetails() {
        return zensaRenDetails;
    }

    @Nullable
    public HotelModularRentalInformation getRentalInformation() {
        return rentalInformation;
    }

    @Nullable
    public List<HotelModularSimilarHotel> getSimilarHotels() {
        return similar;
    }

    @Nullable
    public HotelModularTopsFlops getTopsFlops() {
        return topsFlops;
    }

    /**
     * True only for status 1; 0, negative numbers and any other code all count as failure.
     */
    public boolean isSuccessful() {
        return status == 1;
    }

    /**
     * The write order defines the parcel layout; a new field must be added at the matching
     * position in the Parcel constructor, or every later read will be shifted.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtils.writeParcelable(out, overview, flags);
        out.writeTypedList(amenities);
        out.writeTypedList(amenityGroups);
        out.writeTypedList(nearbyLandmarks);
        out.writeTypedList(similar);
        ParcelUtils.writeParcelable(out, topsFlops, flags);
        out.writeTypedList(photos);
        out.writeInt(status);
        ParcelUtils.writeParcelable(out, zensaRenDetails, flags);
        ParcelUtils.writeParcelable(out, emailCollectionMessage, flags);
        ParcelUtils.writeParcelable(out, noReviewsMessage, flags);
        ParcelUtils.writeParcelable(out, rentalInformation, flags);
    }

}
