// Part of the stand-in for the app's server (not the real one): Facebook's Graph API host
// (graph.facebook.com) as far as the app's sign-in calls it. GET /{version}/me answers the user of
// the access token from the seed's facebookUsers, with the asked fields; a token is issued for a
// seed user by the stand-in's own path /stub/facebook-token?id= (what Facebook's login hands the app).
package backend;

import static backend.Req.*;

import backend.Req.Raw;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class FacebookGraph {
    private FacebookGraph() {}

    /** A new access token for the seed user with this id (the stand-in's own path). */
    static Object issueToken(State st, String id) {
        if (user(st, id) == null) throw new Fail(404, 404, "Нет пользователя Facebook " + id);
        String token = "EAA" + st.digits(24);
        st.facebookTokens.put(token, id);
        return map("id", id, "access_token", token);
    }

    static Object handle(State st, Req r) {
        if (!r.is("GET *") && !r.is("GET */me")) return error(400, 100, "GraphMethodException", "Unsupported request");
        Map<String, Object> user = user(st, st.facebookTokens.get(r.query.get("access_token")));
        if (user == null) return error(400, 190, "OAuthException", "Invalid OAuth access token.");
        if (!r.path.endsWith("me")) return error(400, 100, "GraphMethodException", "Unsupported request");
        Map<String, Object> all = new LinkedHashMap<>(user);
        all.put("name", user.get("first_name") + " " + user.get("last_name"));
        String fields = r.query.getOrDefault("fields", "id,name");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields.split(",")) if (all.containsKey(f.trim())) out.put(f.trim(), all.get(f.trim()));
        return out;
    }

    private static Map<String, Object> user(State st, String id) {
        for (Map<String, Object> u : st.list("facebookUsers")) if (str(u.get("id")).equals(id)) return u;
        return null;
    }

    private static Raw error(int status, int code, String type, String message) {
        String body = Json.write(map("error", map("message", message, "type", type, "code", code)));
        return new Raw(status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8), null);
    }
}
