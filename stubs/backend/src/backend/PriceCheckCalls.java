/*
 * Part of the travel service stand-in (see TravelService): the price check's picture upload
 * (`/i/api/pricecheck/v1/flights`, a multipart form with the picture in its "file" part). The
 * picture's text is read by Debian's tesseract (`tesseract-ocr`, `tesseract-ocr-eng`); the flight is
 * the first two airports of data/airports.csv that the text names by code, its first day ("Jan 12",
 * the next one to come) as the departure, a second day as the return, and its first dollar amount as
 * the price. Its search is started as the flight polls start (ResultsCalls, polled under the search
 * id answered here) and answered with that id, the flight and the price; the polls of that search
 * compare the picture's price with the trips found (compare). An upload without a picture is
 * refused; a picture with no two airports and a day is answered with the service's error.
 */
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.MonthDay;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PriceCheckCalls implements Calls {

    private static final Pattern CODE = Pattern.compile("\\b[A-Z]{3}\\b");
    private static final Pattern DAY = Pattern.compile("\\b(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)[a-z]*\\.?\\s*(\\d{1,2})\\b");
    private static final Pattern PRICE = Pattern.compile("\\$\\s*(\\d[\\d,]*(?:\\.\\d\\d)?)");
    private static final List<String> MONTHS = List.of("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec");

    /** The price each picture showed, by the id of the search its upload started. */
    static final Map<String, BigDecimal> PRICES = new ConcurrentHashMap<>();

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.post("/i/api/pricecheck/v1/flights", this::upload);
    }

    private Object upload(Request r) {
        byte[] picture = r.part("file");
        if (picture == null || picture.length == 0) {
            throw Reply.fail(400, "MISSING_FILE", "The upload holds no picture");
        }
        String text = read(picture);
        List<Map<String, String>> airports = new ArrayList<>();
        for (Matcher code = CODE.matcher(text); code.find() && airports.size() < 2; ) {
            Map<String, String> airport = data.find("airports", "code", code.group());
            if (airport != null && !airports.contains(airport)) airports.add(airport);
        }
        List<LocalDate> days = new ArrayList<>();
        for (Matcher day = DAY.matcher(text); day.find() && days.size() < 2; ) {
            int month = MONTHS.indexOf(day.group(1)) + 1;
            int dayOfMonth = Integer.parseInt(day.group(2));
            if (dayOfMonth < 1 || dayOfMonth > java.time.Month.of(month).maxLength()) continue;
            LocalDate from = days.isEmpty() ? LocalDate.now() : days.get(0);
            LocalDate date = MonthDay.of(month, dayOfMonth).atYear(from.getYear());
            days.add(date.isBefore(from) ? date.plusYears(1) : date);
        }
        System.out.println("price check: read \"" + text.replace('\n', ' ').trim() + "\"");
        if (airports.size() < 2 || days.isEmpty()) {
            Map<String, Object> error = Json.obj(
                    "localizedErrorTitle", "We couldn't find a flight in this picture",
                    "localizedErrorSubtitle", "Try a screenshot that shows the airports, dates and price of one flight.");
            return Json.obj("priceCheckError", error);
        }
        Map<String, String> origin = airports.get(0);
        Map<String, String> destination = airports.get(1);
        List<Map<String, String>[]> legs = new ArrayList<>();
        legs.add(new Map[] {origin, destination});
        if (days.size() > 1) legs.add(new Map[] {destination, origin});
        String searchId = UUID.randomUUID().toString();
        ResultsCalls.FLIGHT_SEARCHES.put(searchId, new ResultsCalls.FlightSearch(legs, 1, legs.stream().map(l -> "economy").toList(), days));
        Matcher price = PRICE.matcher(text);
        Object totalPrice = null;
        if (price.find()) {
            BigDecimal amount = new BigDecimal(price.group(1).replace(",", ""));
            totalPrice = Json.obj("price", amount, "currency", "USD", "localizedPrice", dollars(amount));
            PRICES.put(searchId, amount);
        }
        return Json.obj("searchId", searchId, "totalPrice", totalPrice,
                "priceCheckSearchQuery", Json.obj("outboundLeg", Json.obj("origin", airport(origin), "destination", airport(destination)),
                        "departureDate", days.get(0).toString(), "returnDate", days.size() > 1 ? days.get(1).toString() : null));
    }

    /**
     * The price check's part of a poll (ResultsCalls) of a search a picture started with its price: the results' badges
     * (the best match, the trip nearest the picture's price, an exact match at it; the next nearest as the alternative;
     * the cheapest; the fastest, by each result's [minutes]) and the messages comparing the picture's price with the
     * cheapest trip found.
     */
    @SuppressWarnings("unchecked")
    static void compare(String searchId, List<Object> results, List<Integer> minutes, Map<String, Object> answer) {
        BigDecimal seen = PRICES.get(searchId);
        if (seen == null || results.isEmpty()) return;
        List<BigDecimal> totals = results.stream().map(o -> new BigDecimal((String) ((Map<String, Object>) o).get("totalPrice"))).toList();
        List<Integer> byNearness = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) byNearness.add(i);
        byNearness.sort(Comparator.comparing(i -> totals.get(i).subtract(seen).abs()));
        int cheapest = 0;
        int fastest = 0;
        for (int i = 1; i < results.size(); i++) {
            if (totals.get(i).compareTo(totals.get(cheapest)) < 0) cheapest = i;
            if (minutes.get(i) < minutes.get(fastest)) fastest = i;
        }
        List<List<String>> badges = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) badges.add(new ArrayList<>());
        int best = byNearness.get(0);
        badges.get(best).add(totals.get(best).compareTo(seen) == 0 ? "PRICE_CHECK_EXACT_MATCH" : "PRICE_CHECK_BEST_MATCH");
        if (byNearness.size() > 1) badges.get(byNearness.get(1)).add("PRICE_CHECK_ALTERNATIVE");
        badges.get(cheapest).add("PRICE_CHECK_CHEAPEST_MATCH");
        badges.get(fastest).add("PRICE_CHECK_FASTEST_MATCH");
        for (int i = 0; i < results.size(); i++) ((Map<String, Object>) results.get(i)).put("badges", badges.get(i));
        BigDecimal difference = totals.get(cheapest).subtract(seen);
        String compared = difference.signum() == 0 ? "the same price" : dollars(difference.abs()) + (difference.signum() > 0 ? " more" : " less");
        answer.put("priceCheckMessages", List.of(
                Json.obj("id", "PRICE_CHECK_HEADER", "localizedText", "Your picture's price: " + dollars(seen)),
                Json.obj("id", "PRICE_CHECK_SUBHEADER", "localizedText", "We found this trip from " + dollars(totals.get(cheapest)) + ", " + compared),
                Json.obj("id", "PRICE_CHECK_SUBTITLE", "localizedText", "More flights on these dates")));
    }

    private static String dollars(BigDecimal amount) {
        return String.format(Locale.US, "$%,.0f", amount);
    }

    /** The picture's text as tesseract reads it (empty when tesseract can't be run). */
    private static String read(byte[] picture) {
        try {
            ProcessBuilder command = new ProcessBuilder("tesseract", "-", "-").redirectError(ProcessBuilder.Redirect.DISCARD);
            // One thread: on a busy machine tesseract's thread pool makes a read take seconds instead of a fraction of one.
            command.environment().put("OMP_THREAD_LIMIT", "1");
            Process tesseract = command.start();
            try (OutputStream in = tesseract.getOutputStream()) {
                in.write(picture);
            }
            try (InputStream out = tesseract.getInputStream()) {
                return new String(out.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            System.out.println("price check: tesseract could not read the picture: " + e);
            return "";
        }
    }

    private Map<String, Object> airport(Map<String, String> airport) {
        Map<String, String> city = data.find("cities", "id", airport.get("cityId"));
        return Json.obj("code", airport.get("code"), "cityId", airport.get("cityId"),
                "cityDisplayName", city == null ? airport.get("cityId") : city.get("name"));
    }
}
