/*
 * Part of the travel service stand-in (see TravelService): the price check's picture upload
 * (`/i/api/pricecheck/v1/flights`, a multipart form with the picture in its "file" part). The real
 * service reads the flight from the picture's text; this stand-in holds no text recognition, so it
 * reads no flight from any picture: an upload without a picture is refused, and every picture is
 * answered as the service answers one it can read no flight from (its error, no search started).
 */
package backend;

import java.util.Map;

public final class PriceCheckCalls implements Calls {

    @Override
    public void register(Routes routes, Data data) {
        routes.post("/i/api/pricecheck/v1/flights", this::upload);
    }

    private Object upload(Request r) {
        String picture = r.form().getOrDefault("file", "");
        if (picture.isEmpty()) {
            throw Reply.fail(400, "MISSING_FILE", "The upload holds no picture");
        }
        System.out.println("price check: a picture of " + picture.length() + " characters, no flight read");
        Map<String, Object> error = Json.obj(
                "localizedErrorTitle", "We couldn't find a flight in this picture",
                "localizedErrorSubtitle", "Try a screenshot that shows the airports, dates and price of one flight.");
        return Json.obj("priceCheckError", error);
    }
}
