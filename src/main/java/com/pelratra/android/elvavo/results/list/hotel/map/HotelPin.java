/*
 * A map cluster item for one hotel: it carries the hotel's id, name, position, formatted price and
 * selection, visited and secret-deal flags, and builds the marker snippet from a format template.
 * Identity rests on the hotel id alone, so equals and hashCode treat two pins for the same hotel
 * as one even when position, price or flags differ. The same method adds the mutable display
 * fields for a fuller comparison.
 */
package com.pelratra.android.elvavo.results.list.hotel.map;

import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

import java.util.Locale;

import map.cluster.ClusterItem;

public class HotelPin implements ClusterItem {

    public static final float ANCHOR_U = 0.5f;
    public static final float ANCHOR_V = 1.0f;

    private final String hotelName;
    private final String hotelId;
    private final String snippetTemplate;
    /**
     * Position, selection and visited state can change through setters; name, id, template and the
     * secret-deal flag are fixed at construction, and formattedPrice has no setter.
     */
    private LatLng position;
    private boolean selected;
    private String formattedPrice;
    private boolean visited;
    private boolean secretDeal;

    public HotelPin(String hotelName, String hotelId, String snippetTemplate, LatLng position, boolean selected,
                    String formattedPrice, boolean visited, boolean secretDeal) {
        this.hotelName = hotelName;
        this.hotelId = hotelId;
        this.snippetTemplate = snippetTemplate;
        this.position = position;
        this.selected = selected;
        this.formattedPrice = formattedPrice;
        this.visited = visited;
        this.secretDeal = secretDeal;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        // The template receives hotelName as its first argument and formattedPrice as its second,
        // so a template such as "%1$s %2$s" yields the name and then the price; number and text
        // formatting follow the device's default locale.
        return String.format(Locale.getDefault(), snippetTemplate, hotelName, formattedPrice);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisited() {
        return visited;
    }

    public String getHotelId() {
        return hotelId;
    }

    public boolean isSecretDeal() {
        return secretDeal;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    @Override
    public String toString() {
        return "HotelPin{" +
                "hotelId='" + hotelId + '\'' +
                ", position=" + position +
                ", selected=" + selected +
                ", formattedPrice='" + formattedPrice + '\'' +
                ", visited=" + visited +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes only hotelId, matching equals; the setters never touch the id, so a pin stays
        // findable in a hash-based collection after it is moved or re-flagged.
        return HashUtils.hashCode(hotelId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HotelPin)) {
            return false;
        }
        HotelPin other = (HotelPin) obj;
        return ObjectUtils.eq(hotelId, other.hotelId);
    }

    /**
     * Compares the hotel id along with the position, selection, formatted price and visited state.
     */
    public boolean same(HotelPin other) {
        // Starts from equals, so pins for different hotels are never the same; hotelName,
        // snippetTemplate and secretDeal are not compared.
        return equals(other) &&
                ObjectUtils.eq(position, other.position) &&
                ObjectUtils.eq(selected, other.selected) &&
                ObjectUtils.eq(formattedPrice, other.formattedPrice) &&
                ObjectUtils.eq(visited, other.visited);
    }
}
