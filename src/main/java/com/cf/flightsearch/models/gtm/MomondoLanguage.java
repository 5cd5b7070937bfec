/*
 * Language record with code and name; isValid requires both to be non-null and non-empty.
 */
package com.cf.flightsearch.models.gtm;

/**
 * Languages from GTM container.
 */

public class MomondoLanguage {
    public String Code;
    public String Name;

    public boolean isValid() {
        if (Code == null || Code.isEmpty()) { return false; }
        if (Name == null || Name.isEmpty()) { return false; }
        return true;
    }
}
