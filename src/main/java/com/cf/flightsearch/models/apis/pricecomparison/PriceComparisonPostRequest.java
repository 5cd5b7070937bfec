/*
 * Builds the body of a price comparison request for one route. The caller supplies the request id,
 * currency, origin and destination codes, and which segment out of how many. Culture and market
 * come from the current market settings, and the first and last dates come from DateUtils. Stops,
 * nearby airports and the mobile flag are always set from the fixed private values.
 */
package com.cf.flightsearch.models.apis.pricecomparison;

import com.cf.flightsearch.models.MarketSettings;
import com.cf.flightsearch.utilites.DateUtils;
import com.cf.flightsearch.utilites.LocaleProvider;
import com.google.b.a.a_2;

import java.util.Date;

public class PriceComparisonPostRequest {

    @a_2(a = false)
    public static final int OUTBOUND_SEGMENT = 0;
    @a_2(a = false)
    public static final int INBOUND_SEGMENT = 1;
    @a_2(a = false)
    private final boolean MOBILE_VALUE = true;
    @a_2(a = false)
    private final int MAX_STOPS_VALUE = 5;
    @a_2(a = false)
    private final boolean INCLUDE_NEARBY_VALUE = true;
    @a_2
    public String requestId;
    @a_2
    public String culture;
    @a_2
    public String market;
    @a_2
    public String currency;
    @a_2
    public String origCode;
    @a_2
    public String destCode;
    @a_2
    public Date firstDate;
    @a_2
    public Date lastDate;
    @a_2
    public int segments;
    @a_2
    public int segment;
    @a_2
    public int maxStops;
    @a_2
    public boolean includeNearby;
    @a_2
    public boolean isMobile;


    /**
     * segmentTotal is stored in segments, and segment is the index of this leg within that total.
     */
    public PriceComparisonPostRequest(String requestId, String currency, String origCode, String destCode, int segment, int segmentTotal) {
        this.requestId = requestId;

        MarketSettings ms = LocaleProvider.getMarketSettings();
        culture = ms.culture;
        market = ms.market;


        this.currency = currency;
        this.origCode = origCode;
        this.destCode = destCode;

        firstDate = DateUtils.getFirstDate();
        lastDate = DateUtils.getLastDate();

        this.segment = segment;
        this.segments = segmentTotal;

        maxStops = MAX_STOPS_VALUE;
        includeNearby = INCLUDE_NEARBY_VALUE;
        isMobile = MOBILE_VALUE;
    }
}
