/*
 * Part of the stand-in for the app's REST backend (not the real service): the sounds a device plays.
 * Songs and categories come from the catalogue and from the user's own recordings; the user's
 * playlists are stored as one row per (list, song) pair; a device's queue is the list, album or
 * song it was last told to play, less the songs removed from it; next and previous step through it.
 */
package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Music {
    private final Store store;

    Music(Store store) {
        this.store = store;
    }

    Object answer(String op, Map<String, Object> p, String user) {
        switch (op) {
            case "songs":
                return Store.pageBody(songs(p, user), p);
            case "home":
                return Store.ok(home(user));
            case "myLists": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> l : store.rows("playlist", user)) {
                    Map<String, Object> row = new LinkedHashMap<>(l);
                    row.put("playListSongId", l.get("id"));
                    row.put("songCount", (long) listSongs(Store.str(l.get("id")), user).size());
                    out.add(row);
                }
                return Store.ok(out);
            }
            case "official":
            case "listSongs": {
                Map<String, Object> list = op.equals("official") ? store.rows("officialSong", user).stream().findFirst().orElse(null)
                        : store.find("playlist", user, "id", p.get("playListSongId"));
                if (list == null) return Store.fail(500, "播放列表不存在");
                Map<String, Object> row = new LinkedHashMap<>(list);
                row.put("playListSongId", list.getOrDefault("playListSongId", list.get("id")));
                row.put("list", Store.pageBody(listSongs(Store.str(row.get("playListSongId")), user), p).get("rows"));
                Map<String, Object> body = Store.pageBody(List.of(row), Map.of());
                body.put("total", listSongs(Store.str(row.get("playListSongId")), user).size());
                return body;
            }
            case "pair":
            case "unpair": {
                for (String list : ids(p.get("playListSongId"))) {
                    for (String song : ids(p.get("songId"))) {
                        store.table("playlistSong").values().removeIf(r -> user.equals(r.get("consumerId"))
                                && list.equals(r.get("playListSongId")) && song.equals(r.get("songId")));
                        if (op.equals("pair") && store.find("playlist", user, "id", list) != null) {
                            store.insert("playlistSong", user, new LinkedHashMap<>(Map.of("playListSongId", list, "songId", song)));
                        }
                    }
                }
                return Store.ok(null);
            }
            case "dropList":
                store.table("playlist").values().removeIf(r -> user.equals(r.get("consumerId")) && r.get("id").equals(p.get("id")));
                store.table("playlistSong").values().removeIf(r -> user.equals(r.get("consumerId")) && p.get("id").equals(r.get("playListSongId")));
                return Store.ok(null);
            case "heads": {
                List<Map<String, Object>> out = new ArrayList<>();
                out.add(new LinkedHashMap<>(Map.of("playListName", "当前播放", "playListSongId", "")));
                for (Map<String, Object> l : store.rows("playlist", user)) {
                    out.add(new LinkedHashMap<>(Map.of("playListName", String.valueOf(l.get("playListName")), "playListSongId", l.get("id"))));
                }
                return Store.ok(out);
            }
            case "queue": {
                Map<String, Object> state = state(p);
                List<Map<String, Object>> songs = "1".equals(Store.str(p.get("status")))
                        ? listSongs(Store.str(p.get("playListSongId")), user) : queue(state, user);
                List<Object> songList = new ArrayList<>();
                for (Map<String, Object> s : songs) {
                    songList.add(new LinkedHashMap<>(Map.of("id", s.get("id"), "songName", String.valueOf(s.get("title")),
                            "alias", String.valueOf(s.get("alias")))));
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("playMode", state.getOrDefault("playMode", 1));
                row.put("songId", state.get("noiseId"));
                row.put("isPlay", "1".equals(Store.str(state.get("type"))));
                Map<String, Object> current = store.find("noiseSong", user, "id", state.get("noiseId"));
                row.put("playSongName", current == null ? null : current.get("title"));
                row.put("songList", songList);
                return Store.pageBody(List.of(row), Map.of());
            }
            case "unqueue": {
                Map<String, Object> state = state(p);
                List<Object> left = new ArrayList<>();
                for (Map<String, Object> s : queue(state, user)) if (!s.get("id").equals(p.get("id"))) left.add(s.get("id"));
                state.put("queue", left);
                state.put("queueOf", source(state));
                return Store.ok(null);
            }
            default:
                return null;
        }
    }

    private Map<String, Object> state(Map<String, Object> p) {
        String code = store.deviceCode(p);
        return store.table("device").computeIfAbsent(code == null ? "" : code, k -> new LinkedHashMap<>(Map.of("deviceCode", k)));
    }

    private static String source(Map<String, Object> state) {
        return Store.str(state.get("songListId")) + "/" + Store.str(state.get("noiseId"));
    }

    /** Has the device play the song before (-1) or after (1) the one it plays in its queue, wrapping at its ends. */
    void step(Map<String, Object> state, String user, int by) {
        List<Map<String, Object>> songs = queue(state, user);
        if (songs.isEmpty()) return;
        boolean kept = source(state).equals(state.get("queueOf"));
        int at = 0;
        for (int i = 0; i < songs.size(); i++) if (Store.str(songs.get(i).get("id")).equals(Store.str(state.get("noiseId")))) at = i;
        state.put("noiseId", songs.get(Math.floorMod(at + by, songs.size())).get("id"));
        if (kept) state.put("queueOf", source(state));
    }

    /** The device's queue: the list it plays (a playlist or the official album), else the one song. */
    private List<Map<String, Object>> queue(Map<String, Object> state, String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (state.get("queue") instanceof Collection && source(state).equals(state.get("queueOf"))) {
            for (Object id : (Collection<?>) state.get("queue")) {
                Map<String, Object> s = store.find("noiseSong", user, "id", id);
                if (s != null) out.add(s);
            }
            return out;
        }
        String list = Store.str(state.get("songListId"));
        if (list != null) return listSongs(list, user);
        Map<String, Object> one = store.find("noiseSong", user, "id", state.get("noiseId"));
        if (one != null) out.add(one);
        return out;
    }

    /** The songs of a user's playlist, or of the official album by its playListSongId. */
    private List<Map<String, Object>> listSongs(String list, String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (list == null) return out;
        for (Map<String, Object> o : store.rows("officialSong", user)) {
            if (list.equals(Store.str(o.get("playListSongId"))) && o.get("songIds") instanceof Collection) {
                for (Object id : (Collection<?>) o.get("songIds")) {
                    Map<String, Object> s = store.find("noiseSong", user, "id", id);
                    if (s != null) out.add(s);
                }
                return out;
            }
        }
        for (Map<String, Object> pair : store.rows("playlistSong", user)) {
            if (!list.equals(Store.str(pair.get("playListSongId")))) continue;
            Map<String, Object> s = store.find("noiseSong", user, "id", pair.get("songId"));
            if (s != null) out.add(s);
        }
        return out;
    }

    /** Songs by id, category and part of the title; the user's recordings are named by their category. */
    private List<Map<String, Object>> songs(Map<String, Object> p, String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        String title = Store.str(p.get("title"));
        Map<String, Object> device = store.table("device").get(Store.str(p.get("deviceCode")));
        for (Map<String, Object> s : store.rows("noiseSong", user)) {
            if (p.get("songId") != null && !ids(p.get("songId")).contains(Store.str(s.get("id")))) continue;
            if (p.get("classification") != null && !Store.str(p.get("classification")).equals(Store.str(s.get("classification")))) continue;
            if (title != null && !String.valueOf(s.get("title")).contains(title)) continue;
            Map<String, Object> row = new LinkedHashMap<>(s);
            row.putIfAbsent("name", s.get("title"));
            row.put("isDefault", device != null && Store.str(s.get("id")).equals(Store.str(device.get("defaultnoiseId"))));
            for (Map<String, Object> c : store.rows("noiseClass", user)) {
                if (Store.str(c.get("key")).equals(Store.str(s.get("classification")))) row.putIfAbsent("classificationName", c.get("value"));
            }
            out.add(row);
        }
        return out;
    }

    /** The home page: each category with its songs, and all categories as one group to browse. */
    private Map<String, Object> home(String user) {
        List<Object> list1 = new ArrayList<>();
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> c : store.rows("noiseClass", user)) {
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("name", c.get("value"));
            category.put("type", c.get("key"));
            List<Map<String, Object>> songs = songs(Map.of("classification", c.get("key")), user);
            category.put("particulars", songs.isEmpty() ? null : songs.get(0).get("particulars"));
            result.add(new LinkedHashMap<>(category));
            category.put("deviceNoiseConfigInfoList", songs);
            if (!songs.isEmpty()) list1.add(category);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("title", "全部分类");
        group.put("description", result.size() + " 个分类");
        group.put("result", result);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list1", list1);
        out.put("list2", List.of(group));
        return out;
    }

    private static List<String> ids(Object v) {
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        for (Object o : v instanceof Collection ? (Collection<?>) v : List.of(v)) {
            for (String s : Store.str(o).split(",")) if (!s.isBlank()) out.add(s.trim());
        }
        return out;
    }
}
