/*
 * Parcelable flight offer made of an outbound segment, an optional return segment, the agent
 * offers with a primary one, an optional expiry date and refundable and direct flags. Identity
 * rests on offerId alone: equals and hashCode ignore every other field, so two offers with the
 * same id count as equal in hash sets and maps. Stop counts are derived from the number of legs in
 * each segment.
 */
package com.cf.flightsearch.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public class FlightOffer implements Parcelable {
    public String offerId;
    public FlightOfferSegment outboundSegment;
    public FlightOfferSegment returnSegment;
    public ArrayList<AgentOffer> agentOffers;
    public AgentOffer primaryAgentOffer;
    public Date expiryDate = null;
    public boolean isRefundable;
    public boolean isDirect;

    /**
     * Constructor.
     */
    public FlightOffer() {
    }

    /**
     * Constructor.
     * @param source                    parcel to initialize from.
     */
    public FlightOffer(Parcel source) {
        readFromParcel(source);
    }
    
    public int getOutboundStopCount() {
        // The number of stops is one fewer than the number of legs, so 3 legs give 2 stops.
        // outboundSegment and its legs must be non-null, and zero legs would give -1.
        return outboundSegment.legs.size() - 1;
    }
    
    public Integer getReturnStopCount() {
        // Returns null rather than a count when there is no return segment; otherwise it counts
        // the same way as the outbound segment.
        return returnSegment != null ? returnSegment.legs.size() - 1 : null;
    }
    
    

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(agentOffers);
        dest.writeParcelable(primaryAgentOffer, flags);
        dest.writeParcelable(outboundSegment, flags);
        dest.writeParcelable(returnSegment, flags);
        // Writes 0 for a refundable offer, and readFromParcel treats 0 as refundable. The encoding
        // is inverted but consistent on both sides.
        dest.writeInt(isRefundable ? 0 : 1);
        // Writes 0 for a direct offer and 1 otherwise, which matches the read that treats 0 as
        // direct.
        dest.writeInt(!isDirect ? 1 : 0);
        // 0 marks a missing expiry and is read back as null.
        dest.writeLong(expiryDate == null ? 0 : expiryDate.getTime());
        dest.writeString(offerId);
    }
    
    private void readFromParcel(Parcel source) {
        // readTypedList fills an existing list, so a fresh one is needed before reading.
        this.agentOffers = new ArrayList<>();
        source.readTypedList(this.agentOffers, AgentOffer.CREATOR);
        this.primaryAgentOffer = (AgentOffer)source.readParcelable(AgentOffer.class.getClassLoader());
        this.outboundSegment = (FlightOfferSegment)source.readParcelable(FlightOfferSegment.class.getClassLoader());
        this.returnSegment = (FlightOfferSegment)source.readParcelable(FlightOfferSegment.class.getClassLoader());
        this.isRefundable = source.readInt() == 0;
        this.isDirect = source.readInt() == 0;
        long time = source.readLong();
        this.expiryDate = time == 0 ? null : new Date(time);
        this.offerId = source.readString();
    }

    public static final Creator<FlightOffer> CREATOR = new FlightOfferCreator();
    
    @Override
    public boolean equals(Object o) {
        boolean matched = false;
        if (o != null && o instanceof FlightOffer) {
            FlightOffer offer = (FlightOffer)o;
            // A match requires the other offer to have an offerId equal to this one, null included.
            matched = this.offerId == null ? offer.offerId == null : this.offerId.equals(offer.offerId);
        }
        return matched;
    }
    
    @Override
    public int hashCode() {
        // Hashes only offerId, to stay consistent with equals; a null id hashes to 0.
        return this.offerId == null ? 0 : this.offerId.hashCode();
    }
}
