/*
 * Part of the travel service stand-in (see TravelService): the signed-in account's profile picture
 * and its linked social accounts, kept in memory.
 * - the profile picture upload (the multipart part "file") and removal: the picture is kept and
 *   served at its own address (our path), which the profile (see StartCalls) gives as its
 *   profilePictureUrl until it is removed; a removal answers the social picture, of which no
 *   account here has one;
 * - linking a Google account (its email, with an access token) or a Naver account (its access
 *   token) and unlinking them: the profile lists each linked site in its socialConnections. No
 *   token is checked (no sign-in service is reached); a Google email or Naver token that another
 *   account has linked is refused with the link answer's status 1 (already linked).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProfileCalls implements Calls {

    private static final String PICTURE = "/i/api/account/profile/v1/profilePicture";

    /** The uploaded pictures, by picture id. */
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    /** The account uid each linked social account belongs to, by site and the account's key there. */
    private final Map<String, String> linkedBy = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes, Data data) {
        routes.post(PICTURE, this::uploadPicture)
                .delete(PICTURE, r -> {
                    removePicture(signedInAccount(r));
                    return Json.obj("socialPictureUrl", null);
                })
                .get(PICTURE + "/{pictureId}", r -> {
                    byte[] picture = pictures.get(r.param("pictureId"));
                    if (picture == null) {
                        throw Reply.fail(404, "NOT_FOUND", "No picture " + r.param("pictureId"));
                    }
                    return new Reply(200, "image/jpeg", new String(picture, java.nio.charset.StandardCharsets.ISO_8859_1),
                            new java.util.LinkedHashMap<>());
                })
                .post("/k/run/googleauth/link", r -> link(r, "google", r.param("userId", "").toLowerCase(Locale.ROOT)))
                .post("/k/run/naverauth/link", r -> link(r, "naver", r.param("accessToken", "")))
                .post("/k/run/googleauth/unlink", r -> unlink(r, "google"))
                .post("/k/run/naverauth/unlink", r -> unlink(r, "naver"));
    }

    private Object uploadPicture(Request r) {
        Sessions.Account account = signedInAccount(r);
        byte[] picture = r.part("file");
        if (picture == null || picture.length == 0) {
            throw Reply.fail(400, "NO_PICTURE", "The picture is missing");
        }
        removePicture(account);
        String id = Sessions.newId();
        pictures.put(id, picture);
        account.profile.put("profilePictureUrl", r.origin() + PICTURE + "/" + id);
        return Json.obj();
    }

    private void removePicture(Sessions.Account account) {
        Object url = account.profile.remove("profilePictureUrl");
        if (url != null) {
            pictures.remove(String.valueOf(url).substring(String.valueOf(url).lastIndexOf('/') + 1));
        }
    }

    /** Links the site's account [key] to the signed-in account, unless another account has linked it. */
    private synchronized Object link(Request r, String site, String key) {
        Sessions.Account account = signedInAccount(r);
        if (r.param("accessToken", "").isBlank() || key.isBlank()) {
            throw Reply.fail(400, "BAD_REQUEST", "The access token and the account are required");
        }
        String owner = linkedBy.get(site + ":" + key);
        if (owner != null && !owner.equals(account.uid)) {
            return Json.obj("status", 1, "message", "This " + site + " account is linked to another account.");
        }
        unlink(account, site);
        linkedBy.put(site + ":" + key, account.uid);
        List<Object> connections = new ArrayList<>(connections(account));
        connections.add(Json.obj("name", site, "status", "linked"));
        account.profile.put("socialConnections", connections);
        return Json.obj("status", 0, "uid", account.uid);
    }

    private synchronized Object unlink(Request r, String site) {
        unlink(signedInAccount(r), site);
        return Json.obj();
    }

    private void unlink(Sessions.Account account, String site) {
        linkedBy.entrySet().removeIf(e -> e.getKey().startsWith(site + ":") && e.getValue().equals(account.uid));
        List<Object> connections = new ArrayList<>(connections(account));
        connections.removeIf(c -> c instanceof Map<?, ?> m && site.equals(m.get("name")));
        account.profile.put("socialConnections", connections);
    }

    private static List<?> connections(Sessions.Account account) {
        return account.profile.get("socialConnections") instanceof List<?> l ? l : List.of();
    }

    private static Sessions.Account signedInAccount(Request r) {
        Sessions.Account account = r.requireSession().account;
        if (account == null) {
            throw Reply.fail(401, "NOT_SIGNED_IN", "Sign in first");
        }
        return account;
    }
}
