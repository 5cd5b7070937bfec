/*
 * Named list type for country records, adding no behavior.
 */
package com.cf.flightsearch.models.gtm;

import java.util.ArrayList;

public class MomondoCountryList extends ArrayList<MomondoCountry> {
    private static final long serialVersionUID = -5609336643265540188L;
}
