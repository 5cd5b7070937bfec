/*
 * Part of the travel service stand-in (see TravelService): the static map signing call
 * (/i/api/signing/v1/maps), which the app's static map views ask to sign a map image's path and
 * query before they load it from the map host. The signature is an HMAC-SHA1 (URL-safe Base64) of
 * the path and query under a key this stand-in makes when it starts; only a map image path is
 * signed, and a request without its query is refused.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MapsCalls implements Calls {

    private static final String MAP_PATH = "/maps/api/staticmap";

    private final byte[] key = new byte[32];

    @Override
    public void register(Routes routes, Data data) {
        new SecureRandom().nextBytes(key);
        routes.post("/i/api/signing/v1/maps", this::sign);
    }

    private Object sign(Request r) throws Exception {
        Map<?, ?> body = r.json() instanceof Map<?, ?> m ? m : Map.of();
        String path = body.get("path") == null ? "" : String.valueOf(body.get("path"));
        String query = body.get("queryString") == null ? "" : String.valueOf(body.get("queryString"));
        if (!path.equals(MAP_PATH)) {
            throw Reply.fail(400, "UNSIGNABLE_PATH", "Only map images are signed, not " + path);
        }
        if (query.isBlank()) {
            throw Reply.fail(400, "MISSING_QUERY", "A map image needs its size and place");
        }
        String pathAndQuery = path + "?" + query;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        String signature = Base64.getUrlEncoder().encodeToString(mac.doFinal(pathAndQuery.getBytes(StandardCharsets.UTF_8)));
        return Json.obj("pathAndQueryString", pathAndQuery + "&signature=" + signature);
    }
}
