/*
 * A list row that holds the card's title, text and tracking label, is compared by its content and
 * is identified by a fixed id.
 */
package com.pelratra.android.trips.summaries.adapters.items;

import com.pelratra.android.core.util.ObjectUtils;

/**
 * The card under the trips offering to connect an inbox, with the label it is tracked under.
 */
public class ConnectYourInboxItem extends TripSummaryBaseItem {

    private final String cardTitle;
    private final String cardText;
    private final String trackLabel;

    public ConnectYourInboxItem(String cardTitle, String cardText, String trackLabel) {
        this.cardTitle = cardTitle;
        this.cardText = cardText;
        this.trackLabel = trackLabel;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getCardText() {
        return cardText;
    }

    public String getTrackLabel() {
        return trackLabel;
    }

    @Override
    public String getItemId() {
        // Every instance shares this id.
        return "ConnectYourInboxItem";
    }

    @Override
    public boolean equals(Object object) {
        // trackLabel is left out, so cards that differ only in it count as equal.
        return object instanceof ConnectYourInboxItem
                && ObjectUtils.eq(cardTitle, ((ConnectYourInboxItem) object).cardTitle)
                && ObjectUtils.eq(cardText, ((ConnectYourInboxItem) object).cardText);
    }

    @Override
    public int hashCode() {
        // All instances hash alike, which keeps equal cards at equal hashes whatever their fields.
        return getItemId().hashCode();
    }
}
