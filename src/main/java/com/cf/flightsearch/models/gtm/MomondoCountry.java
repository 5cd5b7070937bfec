/*
 * Country record with code, name and language list; isValid accepts it only with a non-empty code
 * and at least one language.
 */
package com.cf.flightsearch.models.gtm;

import java.util.ArrayList;

/**
 * Countries from GTM container.
 */

public class MomondoCountry {
    public String Code;
    public String Name;
    public ArrayList<MomondoLanguage> Languages;

    public boolean isValid() {
        if (Code == null || Code.isEmpty()) { return false; }
        if (Languages == null || Languages.size() <= 0) { return false; }
        return true;
    }
}
