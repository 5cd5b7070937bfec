/*
 * Named list type for language records, adding no behavior.
 */
package com.cf.flightsearch.models.gtm;

import java.util.ArrayList;

public class MomondoLanguageList extends ArrayList<MomondoLanguage> {
    private static final long serialVersionUID = -7838076933147595641L;
}
