package backend;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A stay's reviews (/i/api/reviews/v1?hid=&sortType=&pageNum=&pageSize=), from data/hotel_reviews.csv:
 * sorted as asked (recent, oldest, scoreDesc, scoreAsc; recent when none is asked), one page of
 * pageSize from page 1, in a first bucket of all reviewers (code "none") and then a bucket for each
 * kind of reviewer, each with its count. An unknown stay is answered 404.
 */
public final class ReviewsCalls implements Calls {

    private static final Map<String, String> SORTS = new LinkedHashMap<>();

    static {
        SORTS.put("recent", "Most recent");
        SORTS.put("oldest", "Oldest");
        SORTS.put("scoreDesc", "Highest score");
        SORTS.put("scoreAsc", "Lowest score");
    }

    private Data data;

    @Override
    public void register(Routes routes, Data data) {
        this.data = data;
        routes.get("/i/api/reviews/v1", this::reviews);
    }

    private Object reviews(Request r) {
        String hotelId = r.param("hid");
        if (hotelId == null || data.find("hotels", "id", hotelId) == null) {
            throw Reply.fail(404, "HOTEL_NOT_FOUND", "no stay " + hotelId);
        }
        String sort = SORTS.containsKey(r.param("sortType", "")) ? r.param("sortType") : "recent";
        int page = Math.max(1, Integer.parseInt(r.param("pageNum", "1")));
        int pageSize = Math.max(1, Integer.parseInt(r.param("pageSize", "10")));

        List<Map<String, String>> rows = new ArrayList<>(data.where("hotel_reviews", "hotelId", hotelId));
        Comparator<Map<String, String>> byMonth = Comparator.comparing(row -> row.get("month"));
        Comparator<Map<String, String>> byScore = Comparator.comparingDouble(row -> Data.number(row, "score"));
        rows.sort(switch (sort) {
            case "oldest" -> byMonth;
            case "scoreDesc" -> byScore.reversed();
            case "scoreAsc" -> byScore;
            default -> byMonth.reversed();
        });

        Map<String, List<Map<String, String>>> byType = new LinkedHashMap<>();
        byType.put("none", rows);
        for (Map<String, String> row : rows) {
            byType.computeIfAbsent(row.get("reviewerType"), type -> new ArrayList<>()).add(row);
        }
        List<Object> buckets = new ArrayList<>();
        byType.forEach((type, reviews) -> {
            List<Object> shown = new ArrayList<>();
            for (Map<String, String> row : reviews.subList(Math.min(reviews.size(), (page - 1) * pageSize), Math.min(reviews.size(), page * pageSize))) {
                shown.add(review(row));
            }
            buckets.add(Json.obj(
                    "reviewerType", Json.obj("code", type, "localizedName", type.equals("none") ? "All reviewers" : capitalized(type)),
                    "reviewCount", reviews.size(),
                    "reviews", shown));
        });
        List<Object> sorts = new ArrayList<>();
        SORTS.forEach((code, name) -> sorts.add(Json.obj("code", code, "localizedName", name)));
        return Reply.json(200, Json.obj(
                "availableSorts", sorts,
                "currentSort", Json.obj("code", sort, "localizedName", SORTS.get(sort)),
                "buckets", buckets,
                "scoresByType", List.of()));
    }

    private static Map<String, Object> review(Map<String, String> row) {
        YearMonth month = YearMonth.parse(row.get("month"));
        return Json.obj(
                "author", row.get("author"),
                "localizedMonthYear", month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US)),
                "score", Data.number(row, "score"),
                "localizedRatingCategory", capitalized(row.get("reviewerType")),
                "positiveComment", emptyToNull(row.get("positive")),
                "negativeComment", emptyToNull(row.get("negative")),
                "siteName", row.get("site"),
                "isInternal", true);
    }

    private static String capitalized(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
