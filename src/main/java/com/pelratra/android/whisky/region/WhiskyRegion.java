package com.pelratra.android.whisky.region;

/**
 * A billing region (state, province, prefecture) of a card's country: the code sent to the card
 * service and the name shown in the region picker.
 */
public class WhiskyRegion {

    public final String value;
    private final String name;

    public WhiskyRegion(String value, String name) {
        this.value = value;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
