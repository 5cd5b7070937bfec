/*
 * Part of the travel service stand-in (see TravelService): the filter data of a stay search poll
 * (/i/api/search/v1/hotels/poll, answered by StaysCalls). Worked out from the hotels the poll
 * answers with, in the order of its results (a bucket holds the indexes of those results):
 * - price: the distinct prices shown (for the rooms and nights, nightly or total as the price mode
 *   asks), lowest first, and one above the highest; bucket i holds the results priced from value i
 *   up to value i + 1. The whole range is selected (minSelected 0, maxSelected the last value's index).
 * - stars: one item a star class of the hotels ("3+"), whose bucket holds the results with at least
 *   that many stars; nothing is selected.
 * - cityOnly: one item (no id: the app matches it by its text), the stays in the searched city, whose
 *   bucket holds the results of hotels of that city; not selected.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class StayFilterData {

    private StayFilterData() {
    }

    /** The filter data for these hotels, priced as the poll prices them. */
    static Map<String, Object> of(List<Map<String, String>> hotels, Map<String, String> city, int rooms, long nights, String priceMode) {
        List<Long> prices = new ArrayList<>();
        for (Map<String, String> hotel : hotels) {
            double nightly = Data.number(hotel, "nightlyPrice") * rooms;
            prices.add(Math.round("total".equals(priceMode) ? nightly * nights : nightly));
        }
        List<Long> values = new ArrayList<>(new TreeSet<>(prices));
        if (!values.isEmpty()) {
            values.add(values.get(values.size() - 1) + 1);
        }
        List<Object> priceBuckets = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        long sum = 0;
        for (int i = 0; i < values.size(); i++) {
            List<Integer> bucket = new ArrayList<>();
            for (int r = 0; r < prices.size(); r++) {
                if (i + 1 < values.size() && prices.get(r) >= values.get(i) && prices.get(r) < values.get(i + 1)) {
                    bucket.add(r);
                }
            }
            counts.add(bucket.size());
            if (i + 1 < values.size()) {
                priceBuckets.add(bucket);
            }
        }
        for (long price : prices) {
            sum += price;
        }

        List<Object> starItems = new ArrayList<>();
        List<Object> starBuckets = new ArrayList<>();
        for (int stars : new TreeSet<>(hotels.stream().map(h -> (int) Data.number(h, "stars")).toList())) {
            List<Integer> bucket = new ArrayList<>();
            for (int r = 0; r < hotels.size(); r++) {
                if ((int) Data.number(hotels.get(r), "stars") >= stars) {
                    bucket.add(r);
                }
            }
            starItems.add(Json.obj("id", stars + "+", "displayValue", stars + "+", "count", bucket.size()));
            starBuckets.add(bucket);
        }

        List<Integer> inCity = new ArrayList<>();
        for (int r = 0; r < hotels.size(); r++) {
            if (city.get("id").equals(hotels.get(r).get("cityId"))) {
                inCity.add(r);
            }
        }

        return Json.obj(
                "cityOnly", Json.obj(
                        "combineUsing", "union",
                        "items", List.of(Json.obj("displayValue", "Only stays in " + city.get("name"), "count", inCity.size())),
                        "buckets", List.of(inCity)),
                "price", Json.obj(
                        "values", values,
                        "count", counts,
                        "buckets", priceBuckets,
                        "minSelected", 0,
                        "maxSelected", Math.max(0, values.size() - 1),
                        "averagePrice", String.valueOf(prices.isEmpty() ? 0 : sum / prices.size())),
                "stars", Json.obj(
                        "combineUsing", "union",
                        "items", starItems,
                        "buckets", starBuckets));
    }
}
