/*
 * Response to a price comparison request: currency, origin and destination airports, echoed
 * request id, and date-price entries.
 */
package com.cf.flightsearch.models.apis.pricecomparison;

import java.util.ArrayList;

public class PriceComparisonPostResponse {
    public String currency;
    public Airport origin;
    public Airport destination;
    public String requestId;

    public ArrayList<DateAndPrice> data;
}
