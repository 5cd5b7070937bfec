/*
 * Maps single-letter type codes to location kinds and back. apply builds an id by prefixing the
 * code, as CITY.apply("123") gives "Z123". decode reads an id back into a constant, and
 * decodeToSmartyType turns that constant into the search type string. isSupported checks the first
 * character against the same code table.
 */
package com.pelratra.android.smarty.model;

public enum SmartyDestinationType {
    CITY('Z'),
    AIRPORT('A'),
    HOTEL('H'),
    REGION('X'),
    FREEREGION('Y'),
    NEIGHBORHOOD('S'),
    LANDMARK('L'),
    COUNTRY('U'),
    CONTINENT('N'),
    DESCRIPTIVE('D'),
    OFFICE('O'),
    /**
     * ADDRESS overrides apply to add a suffix rather than a prefix: apply("123") gives "123-R".
     * decode recognizes this form before it checks the first letter.
     */
    ADDRESS('R') {
        @Override
        public String apply(String locationId) {
            return locationId + "-R";
        }
    };

    private final char typeCode;

    SmartyDestinationType(char typeCode) {
        this.typeCode = typeCode;
    }

    public String apply(String locationId) {
        return typeCode + locationId;
    }

    /**
     * Decode the supported location identifiers into the appropriate searchType for the given locationId
     */
    public static String decodeToSmartyType(String locationId) {
        // decode throws on an empty or unknown id before the switch is reached, so every value
        // that reaches the switch is one of the twelve constants.
        final SmartyDestinationType locationIdType = decode(locationId);
        switch (locationIdType) {
            case CITY:
                return SmartyResultDeserializer.LocationType.CITY.getLocationTypeApiKey();
            case AIRPORT:
                return SmartyResultDeserializer.LocationType.AIRPORT.getLocationTypeApiKey();
            case HOTEL:
                return SmartyResultDeserializer.LocationType.HOTEL.getLocationTypeApiKey();
            case REGION:
                return SmartyResultDeserializer.LocationType.REGION.getLocationTypeApiKey();
            case FREEREGION:
                return SmartyResultDeserializer.LocationType.FREE_REGION.getLocationTypeApiKey();
            case NEIGHBORHOOD:
                return SmartyResultDeserializer.LocationType.NEIGHBORHOOD.getLocationTypeApiKey();
            case LANDMARK:
                return SmartyResultDeserializer.LocationType.LANDMARK.getLocationTypeApiKey();
            case COUNTRY:
                return SmartyResultDeserializer.LocationType.COUNTRY.getLocationTypeApiKey();
            case OFFICE:
                return SmartyResultDeserializer.LocationType.OFFICE.getLocationTypeApiKey();
            case ADDRESS:
                return SmartyResultDeserializer.LocationType.ADDRESS.getLocationTypeApiKey();
            // These two kinds have no LocationType entry in the switch, so they return literal
            // strings.
            case DESCRIPTIVE:
                return "descriptive";
            case CONTINENT:
                return "continent";
        }
        // Every constant has a case above, so this line runs only if a constant is added without a
        // case. Java also needs it, because the switch has no default.
        throw new IllegalStateException("Add support for destinationCode: " + locationId);
    }

    public static boolean isSupported(String locationId) {
        // Only the first character is checked, case-insensitively. "a456" returns true, and so
        // does "R123". A "123-R" id returns false because its first character, '1', matches no
        // code. An empty string makes charAt throw.
        final char typeCodeT = Character.toUpperCase(locationId.charAt(0));
        for (SmartyDestinationType type : values()) {
            if (typeCodeT == type.typeCode) {
                return true;
            }
        }
        return false;
    }

    public static SmartyDestinationType decode(String locationId) {
        // The length check stops a bare "-R" from counting as an address. That string falls
        // through to the letter match, where '-' matches nothing and the method throws.
        if(locationId.length() > 2 && locationId.endsWith("-R")) {
            return ADDRESS;
        }

        final char typeCodeT = Character.toUpperCase(locationId.charAt(0));
        // Type codes are distinct, so at most one constant can match. "z99" becomes 'Z' and
        // returns CITY.
        for (SmartyDestinationType type : values()) {
            if (typeCodeT == type.typeCode) {
                return type;
            }
        }

        throw new IllegalArgumentException("unknown destination type, code=" + locationId);
    }
}
