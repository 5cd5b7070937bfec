/*
 * Typed ArrayList of Region objects with no added behaviour.
 */
package com.cf.flightsearch.models.apis.region;

import java.util.ArrayList;

public class RegionList extends ArrayList<Region> {

	private static final long serialVersionUID = -7208799376584696678L;

}
