/*
 * Part of the stand-in for the app's REST backend (not the real service): the catalogue that only
 * the backend's operators write (seed.json beside this file: forum sections, goods, songs, report
 * cards, vaccine schedules, questionnaires, the current app version...), loaded at start into the
 * store's tables and read like stored rows, and the answers computed from it.
 */
package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {
    private final Store store;

    /** Loads seed.json into the store; "{self}" in it is the server's own address. */
    @SuppressWarnings("unchecked")
    Catalogue(Store store, String self) throws IOException {
        this.store = store;
        try (InputStream in = Catalogue.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path");
            store.seed((Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{self}", self)));
        }
    }

    /** The answer of a catalogue route, or null when the route is not one. */
    Object answer(Store.Route r, Map<String, Object> p, String user) {
        switch (r.op) {
            case "version": {
                Map<String, Object> latest = store.rows("version", user).stream()
                        .max(Comparator.comparingLong(v -> Long.parseLong(Store.str(v.get("versionCode"))))).orElse(null);
                Map<String, Object> out = latest == null ? new LinkedHashMap<>() : new LinkedHashMap<>(latest);
                out.put("hasUpdate", latest != null);
                return Store.ok(out);
            }
            case "userConfig": {
                // the user's own order and switches of a group's cards, else the catalogue's
                List<Map<String, Object>> own = new ArrayList<>();
                for (Map<String, Object> row : store.match("dailyConfig", user, p)) if (user.equals(row.get("consumerId"))) own.add(row);
                boolean saved = store.rows("dailyConfig", user).stream().anyMatch(row -> user.equals(row.get("consumerId"))
                        && Store.str(row.get("groupType")).equals(Store.str(p.get("groupType"))));
                List<Map<String, Object>> cards = saved ? own : store.match("repConfig", user, p);
                cards.sort(Comparator.comparingLong(c -> Long.parseLong(Store.str(c.get("orderSort")))));
                return Store.ok(cards);
            }
            default:
                return null;
        }
    }
}
