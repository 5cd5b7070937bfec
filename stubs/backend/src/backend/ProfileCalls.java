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
 *   account has linked is refused with the link answer's status 1 (already linked);
 * - signing in with a Google account (its ID token, whose email claim is read unchecked) or a Naver
 *   account (its access token): the account that linked it is signed in; a Google email that none
 *   has linked signs in the account of that email, made as a sign-up makes one when there is none,
 *   and links it; a Naver token that none has linked is refused (it tells no email here).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProfileCalls implements Calls {

    private static final String PICTURE = "/i/api/account/profile/v1/profilePicture";

    /** The uploaded pictures, by picture id. */
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    /** The account each linked social account belongs to, by site and the account's key there. */
    private final Map<String, Sessions.Account> linkedBy = new ConcurrentHashMap<>();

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
                .post("/k/run/naverauth/unlink", r -> unlink(r, "naver"))
                .post("/k/run/googleauth/login", r -> login(r, "google", googleEmail(r.param("accessToken", ""))))
                .post("/k/run/naverauth/login", r -> login(r, "naver", r.param("accessToken", "")));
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
        Sessions.Account owner = linkedBy.get(site + ":" + key);
        if (owner != null && owner != account) {
            return Json.obj("status", 1, "message", "This " + site + " account is linked to another account.");
        }
        link(account, site, key);
        return Json.obj("status", 0, "uid", account.uid);
    }

    private void link(Sessions.Account account, String site, String key) {
        unlink(account, site);
        linkedBy.put(site + ":" + key, account);
        List<Object> connections = new ArrayList<>(connections(account));
        connections.add(Json.obj("name", site, "status", "linked"));
        account.profile.put("socialConnections", connections);
    }

    /**
     * Signs the session in as the account that linked the site's account [key], answered as the password sign-in is;
     * a Google email that no account has linked signs in (and links) the account of that email, made if there is none.
     */
    private synchronized Object login(Request r, String site, String key) {
        Sessions.Session session = r.requireSession();
        if (key.isBlank()) {
            return Json.obj("status", 0, "errorCode", "INVALID_TOKEN", "message", "The " + site + " sign-in could not be read.");
        }
        Sessions.Account account = linkedBy.get(site + ":" + key);
        if (account == null || AccountCalls.known(account.email) != account) {
            if (!site.equals("google")) {
                return Json.obj("status", 0, "errorCode", "NOT_LINKED", "message", "No account is linked to this " + site + " account.");
            }
            account = AccountCalls.known(key);
            if (account == null) {
                account = Sessions.account(key);
                AccountCalls.signedUp(account);
            }
            link(account, site, key);
        }
        session.account = account;
        return AccountCalls.withToken(AccountCalls.signedIn(account), account.token);
    }

    /** The lower-case email claim of a Google ID token (a JWT), its signature not checked; empty when it has none. */
    private static String googleEmail(String idToken) {
        String[] parts = idToken.split("\\.");
        try {
            Object claims = parts.length < 2 ? null : Json.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return claims instanceof Map<?, ?> m && m.get("email") instanceof String email ? email.trim().toLowerCase(Locale.ROOT) : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private synchronized Object unlink(Request r, String site) {
        unlink(signedInAccount(r), site);
        return Json.obj();
    }

    private void unlink(Sessions.Account account, String site) {
        linkedBy.entrySet().removeIf(e -> e.getKey().startsWith(site + ":") && e.getValue() == account);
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
