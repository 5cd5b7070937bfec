/*
 * Part of the travel service stand-in (see TravelService): the legal pages that the app opens in its web page screen
 * at the server's path (LegalSettings: the privacy policy, /privacy, with the web view's hcd and hidehf parameters)
 * and the explore travel advisory's pages (ExploreCalls).
 * Each path of data/legal_pages.csv is served as a page headed by its title, one paragraph a row; the pages have no
 * header, footer or cookie dialog to hide.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LegalPagesCalls implements Calls {

    @Override
    public void register(Routes routes, Data data) {
        Map<String, List<Map<String, String>>> pages = new LinkedHashMap<>();
        for (Map<String, String> row : data.rows("legal_pages")) {
            pages.computeIfAbsent(row.get("path"), k -> new ArrayList<>()).add(row);
        }
        pages.forEach((path, rows) -> routes.get(path, r -> {
            StringBuilder body = new StringBuilder();
            for (Map<String, String> row : rows) {
                body.append("<p>").append(Reply.escape(row.get("text"))).append("</p>");
            }
            return Reply.page(200, rows.get(0).get("title"), body.toString());
        }));
    }
}
