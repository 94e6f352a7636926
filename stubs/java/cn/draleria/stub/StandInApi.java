// Stand-in for the app's REST server: the state and the answers under /v1/api/.
package cn.draleria.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

class StandInApi {
    static final int PAGE_SIZE = 6;
    private static final int RECENT = 10;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, JsonObject> zones = new LinkedHashMap<>();
    private final Map<String, JsonObject> sites = new LinkedHashMap<>();
    private final Map<String, JsonObject> teams = new LinkedHashMap<>();
    private final Map<String, JsonObject> acts = new LinkedHashMap<>(); // newest first
    private final Map<String, String[]> songs = new LinkedHashMap<>(); // id,name,style,originated,teamId
    private final Map<String, String[]> music = new LinkedHashMap<>(); // id,name,style,singer
    private final List<JsonObject> slides = new ArrayList<>();
    private final List<User> users = new ArrayList<>(); // oldest first
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // "reg:"/"back:" + mobile -> code
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Random rnd = new Random();
    private final JsonObject version;
    private int nextUserId = 1;
    private int avatarSeq;
    private String base; // "http://" + Host of the request being answered

    static class User {
        String id, name, mobile, password, gender = "", city = "", avatar;
        final Set<String> coll = new LinkedHashSet<>(); // "team:1", "site:2", "activity:3"
        final Set<String> subs = new LinkedHashSet<>();
        final List<String[]> inv = new ArrayList<>(); // team, site, song ids
        final List<String[]> diy = new ArrayList<>(); // team ids, site ids, song ids, music ids
    }

    StandInApi(JsonObject seed) {
        version = seed.getAsJsonObject("version").deepCopy();
        for (JsonElement e : seed.getAsJsonArray("zones")) put(zones, e);
        for (JsonElement e : seed.getAsJsonArray("sites")) put(sites, e);
        for (JsonElement e : seed.getAsJsonArray("teams")) {
            JsonObject t = put(teams, e);
            for (JsonElement s : t.getAsJsonArray("songs")) {
                String[] a = strings(s.getAsJsonArray(), 5);
                a[4] = str(t, "id");
                songs.put(a[0], a);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("music")) {
            String[] a = strings(e.getAsJsonArray(), 4);
            music.put(a[0], a);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("activities")) list.add(e.getAsJsonObject());
        Collections.sort(list, (x, y) -> str(y, "time").compareTo(str(x, "time")));
        for (JsonObject a : list) acts.put(str(a, "id"), a);
        for (JsonElement e : seed.getAsJsonArray("slides")) slides.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = str(o, "id");
            u.name = str(o, "name");
            u.mobile = str(o, "mobile");
            u.password = str(o, "password");
            u.gender = str(o, "gender");
            u.city = str(o, "city");
            if (o.has("avatar") && o.get("avatar").getAsBoolean()) u.avatar = "/img/user" + u.id + ".png";
            for (String t : ids(o, "follows")) u.coll.add("team:" + t);
            u.subs.addAll(ids(o, "subs"));
            if (o.has("invites")) {
                for (JsonElement i : o.getAsJsonArray("invites")) u.inv.add(strings(i.getAsJsonArray(), 3));
            }
            users.add(u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.id) + 1);
        }
    }

    synchronized String lastSmsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    synchronized void setVersionCode(int code) {
        version.addProperty("version_code", code);
        version.addProperty("version_name", "1." + Math.max(0, code - 1));
    }

    // One request: path is relative to /v1/api/, p holds query and form fields.
    synchronized String handle(String method, String path, Map<String, String> p, String auth, String base) {
        this.base = base;
        User me = userOf(auth);
        String[] seg = path.split("/");
        switch (path) {
            case "auth/sms": return sms(p.get("mobile"), true);
            case "auth/back": return sms(p.get("mobile"), false);
            case "auth/register": return register(p);
            case "auth/backpass": return backpass(p);
            case "auth/login": return login(p);
            case "auth/reset_pass": return resetPass(me, p);
            case "users/me": return me(me, method, p);
            case "users/avatar": return avatar(me);
            case "users/recent": return recentUsers();
            case "users/activity": return myActivity(me);
            case "users/team": return me == null ? env(401, null) : env(200, followed(me));
            case "users/my_invitation": return myInvitation(me, p.get("id"));
            case "users/check_collection": return checkCollection(me, p);
            case "users/add_collection": return addCollection(me, p);
            case "zones": return zonesList();
            case "slides": return slidesList(p.get("remark"));
            case "sites": return sitesList(p);
            case "teams": return teamsList(p, me);
            case "teams/recent": return recentTeams(me);
            case "search": return search(p, me);
            case "activities": return actsList(p, me);
            case "activities/sub": return subscribe(me, p.get("activity_id"));
            case "activities/diy": return diy(me, p);
            case "songs": return songsList(p);
            case "invitation": return invitation(me, p);
            case "version": return versionInfo();
            default: break;
        }
        if (seg.length == 2) {
            if (seg[0].equals("teams") && teams.containsKey(seg[1])) return env(200, team(teams.get(seg[1]), me));
            if (seg[0].equals("activities") && acts.containsKey(seg[1])) return env(200, act(acts.get(seg[1]), me));
            if (seg[0].equals("sites") && sites.containsKey(seg[1])) return env(200, site(sites.get(seg[1])));
        }
        return env(404, null);
    }

    // ---- auth ----

    private String sms(String mobile, boolean register) {
        if (mobile == null || !mobile.matches("\\d{11}")) return env(422, null);
        boolean known = byMobile(mobile) != null;
        if (register == known) return env(register ? 409 : 404, null);
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put((register ? "reg:" : "back:") + mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("[stand-in] SMS " + (register ? "register" : "reset") + " code for " + mobile + ": " + code);
        return env(200, null);
    }

    private boolean codeOk(String key, Map<String, String> p) {
        String want = codes.get(key);
        return want != null && want.equals(p.get("smsCode"));
    }

    private String register(Map<String, String> p) {
        String mobile = p.get("mobile"), pass = p.get("password");
        if (mobile == null || !codeOk("reg:" + mobile, p)) return env(401, new JsonPrimitive("401 error"));
        if (byMobile(mobile) != null) return env(409, null);
        if (!passOk(pass)) return env(422, null);
        codes.remove("reg:" + mobile);
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.mobile = mobile;
        u.password = pass;
        u.name = "乐迷" + mobile.substring(7);
        users.add(u);
        return env(200, user(u));
    }

    private String backpass(Map<String, String> p) {
        String mobile = p.get("mobile");
        User u = mobile == null ? null : byMobile(mobile);
        if (u == null || !codeOk("back:" + mobile, p)) return env(401, new JsonPrimitive("401 error"));
        if (!passOk(p.get("password"))) return env(422, null);
        codes.remove("back:" + mobile);
        u.password = p.get("password");
        return env(200, null);
    }

    private String login(Map<String, String> p) {
        User u = byMobile(p.get("mobile"));
        if (u == null) return env(401, new JsonPrimitive("401 error"));
        if (!u.password.equals(p.get("password"))) return env(402, new JsonPrimitive("402 error"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("name", u.name);
        o.addProperty("mobile", u.mobile);
        return env(200, o);
    }

    private String resetPass(User me, Map<String, String> p) {
        if (me == null) return env(403, null);
        String old = p.get("oldPass"), neu = p.get("newPass");
        if (!me.password.equals(old)) return env(402, new JsonPrimitive("402 error"));
        if (me.password.equals(neu)) return env(401, new JsonPrimitive("401 error"));
        if (!passOk(neu)) return env(422, null);
        me.password = neu;
        return ok();
    }

    // ---- users ----

    private String me(User me, String method, Map<String, String> p) {
        if (me == null) return env(401, null);
        if (method.equals("POST")) {
            if (p.containsKey("name")) me.name = p.get("name");
            if (p.containsKey("sex")) me.gender = p.get("sex");
            if (p.containsKey("gender")) me.gender = p.get("gender");
            if (p.containsKey("city")) me.city = p.get("city");
            String a = p.get("avatar");
            if (a != null && (a.startsWith("http") || a.startsWith("/img/"))) me.avatar = a;
        }
        return env(200, current(me));
    }

    // The upload's bytes are not kept: the avatar becomes a placeholder image URL.
    private String avatar(User me) {
        if (me == null) return env(401, null);
        me.avatar = "/img/avatar" + me.id + "_" + (++avatarSeq) + ".png";
        return env(200, current(me));
    }

    private String recentUsers() {
        JsonArray a = new JsonArray();
        for (int i = users.size() - 1; i >= 0 && a.size() < RECENT; i--) a.add(user(users.get(i)));
        return env(200, a);
    }

    private String myActivity(User me) {
        if (me == null) return env(401, null);
        JsonArray s = new JsonArray(), a = new JsonArray();
        for (String k : me.coll) {
            String[] c = k.split(":", 2);
            if (c[0].equals("site")) s.add(collSite(sites.get(c[1]), new JsonArray(), ""));
            if (c[0].equals("activity")) a.add(collAct(acts.get(c[1])));
        }
        JsonObject o = new JsonObject();
        o.add("sites", s);
        o.add("activities", a);
        return env(200, o);
    }

    private JsonArray followed(User u) {
        JsonArray a = new JsonArray();
        for (String k : u.coll) {
            if (k.startsWith("team:")) a.add(teamSummary(teams.get(k.substring(5))));
        }
        return a;
    }

    private String myInvitation(User me, String id) {
        User u = me;
        if (id != null) {
            u = byId(id);
            if (u == null) u = new User(); // unknown user: empty lists
        }
        if (u == null) return env(401, null);
        JsonArray team = new JsonArray(), site = new JsonArray(), act = new JsonArray(), diy = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (String[] i : u.inv) {
            if (seen.add(i[0])) team.add(teamSummary(teams.get(i[0])));
            JsonArray t = new JsonArray();
            t.add(teamSummary(teams.get(i[0])));
            site.add(collSite(sites.get(i[1]), t, i[2]));
        }
        for (String a : u.subs) act.add(collAct(acts.get(a)));
        for (String[] d : u.diy) {
            JsonObject o = new JsonObject();
            JsonArray ts = new JsonArray(), ss = new JsonArray();
            for (String t : split(d[0])) ts.add(teamSummary(teams.get(t)));
            for (String s : split(d[1])) ss.add(collSite(sites.get(s), ts, d[2]));
            o.add("teams", ts);
            o.add("sites", ss);
            o.add("song", songList(d[2]));
            JsonArray m = new JsonArray();
            for (String x : split(d[3])) m.add(pk(music.get(x)));
            o.add("music", m);
            diy.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("team", team);
        o.add("activity", act);
        o.add("site", site);
        o.add("activity_diy", diy);
        o.add("collections", followed(u));
        return env(200, o);
    }

    private boolean exists(String type, String id) {
        if (id == null) return false;
        switch (type == null ? "" : type) {
            case "team": return teams.containsKey(id);
            case "site": return sites.containsKey(id);
            case "activity": return acts.containsKey(id);
            default: return false;
        }
    }

    private String checkCollection(User me, Map<String, String> p) {
        boolean in = me != null && me.coll.contains(p.get("type") + ":" + p.get("object_id"));
        return env(200, new JsonPrimitive(in ? 1 : 0));
    }

    // 200 = now collected, 201 = removed.
    private String addCollection(User me, Map<String, String> p) {
        if (me == null) return env(401, null);
        String type = p.get("type"), id = p.get("object_id");
        if (!exists(type, id)) return env(404, null);
        String key = type + ":" + id;
        if (me.coll.remove(key)) return env(201, new JsonPrimitive(0));
        me.coll.add(key);
        return env(200, new JsonPrimitive(1));
    }

    // ---- lists ----

    private String zonesList() {
        JsonArray a = new JsonArray();
        for (JsonObject z : zones.values()) {
            String id = str(z, "id");
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", str(z, "name"));
            o.addProperty("image", img("zone" + id));
            o.addProperty("square_image", img("zone" + id + "_sq"));
            JsonArray t = new JsonArray();
            for (JsonObject act : acts.values()) { // newest first: the first match is the featured one
                if (id.equals(actZone(act))) {
                    t = actTeams(act, false);
                    break;
                }
            }
            o.add("activity_team", t);
            a.add(o);
        }
        return env(200, a);
    }

    private String slidesList(String remark) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < slides.size(); i++) {
            JsonObject s = slides.get(i);
            if (!str(s, "remark").equals(remark)) continue;
            String type = str(s, "type");
            JsonObject o = new JsonObject();
            o.addProperty("image", img("slide" + (i + 1)));
            o.addProperty("title", str(s, "title"));
            o.addProperty("url", base + "/h5/slide" + (i + 1) + ".html");
            o.addProperty("target", type.equals("external_link") ? "external_link" : "object");
            o.addProperty("type", type);
            o.addProperty("object_id", s.has("object_id") ? str(s, "object_id") : "");
            a.add(o);
        }
        return env(200, a);
    }

    private String sitesList(Map<String, String> p) {
        JsonArray a = new JsonArray();
        String zone = p.get("zone_id");
        for (JsonObject s : sites.values()) {
            if (zone == null || zone.equals(str(s, "zone"))) a.add(site(s));
        }
        return env(200, data(a, 1));
    }

    private String teamsList(Map<String, String> p, User me) {
        List<JsonObject> list = new ArrayList<>();
        String zone = p.get("zone_id");
        for (JsonObject t : teams.values()) {
            if (zone == null || zone.equals(str(t, "zone"))) list.add(t);
        }
        return env(200, teamPage(list, p.get("page"), PAGE_SIZE, me));
    }

    private String recentTeams(User me) {
        List<JsonObject> list = new ArrayList<>(teams.values());
        JsonArray a = new JsonArray();
        for (int i = list.size() - 1; i >= 0 && a.size() < 8; i--) a.add(team(list.get(i), me));
        return env(200, a);
    }

    private String search(Map<String, String> p, User me) {
        String type = p.get("type"), q = lower(p.get("contents"));
        List<JsonObject> list = new ArrayList<>();
        if (type == null || type.equals("team")) {
            for (JsonObject t : teams.values()) {
                if (lower(str(t, "name")).contains(q)) list.add(t);
            }
        }
        return env(200, teamPage(list, p.containsKey("page") ? p.get("page") : "1", num(p.get("pageSize"), 999), me));
    }

    private JsonObject teamPage(List<JsonObject> list, String page, int size, User me) {
        int pg = page == null ? 1 : Math.max(1, num(page, 1));
        int from = page == null ? 0 : (pg - 1) * size, to = page == null ? list.size() : from + size;
        JsonArray a = new JsonArray();
        for (int i = from; i < to && i < list.size(); i++) a.add(team(list.get(i), me));
        return data(a, pg);
    }

    private String actsList(Map<String, String> p, User me) {
        String zone = p.get("zone_id"), page = p.get("page");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : acts.values()) {
            if (zone == null || zone.equals(actZone(a))) list.add(a);
        }
        int pg = page == null ? 1 : Math.max(1, num(page, 1));
        int from = page == null ? 0 : (pg - 1) * PAGE_SIZE, to = page == null ? list.size() : from + PAGE_SIZE;
        JsonArray a = new JsonArray();
        for (int i = from; i < to && i < list.size(); i++) a.add(act(list.get(i), me));
        return env(200, data(a, pg));
    }

    private String songsList(Map<String, String> p) {
        List<String> ids = split(p.get("id"));
        String q = lower(p.get("contents"));
        JsonArray orig = new JsonArray(), cover = new JsonArray(), pks = new JsonArray();
        for (String[] s : songs.values()) {
            if (!ids.contains(s[4]) || !lower(s[1]).contains(q)) continue;
            (s[3].equals("1") ? orig : cover).add(song(s));
        }
        if (!ids.isEmpty()) {
            for (String[] m : music.values()) {
                if (lower(m[1]).contains(q)) pks.add(pk(m));
            }
        }
        JsonObject o = new JsonObject();
        o.add("song", orig);
        o.add("cover_song", cover);
        o.add("music", pks);
        return env(200, o);
    }

    private String versionInfo() {
        JsonObject o = version.deepCopy();
        o.addProperty("url", base + "/download/app-" + version.get("version_code").getAsInt() + ".apk");
        return env(200, o);
    }

    // ---- actions ----

    private String subscribe(User me, String id) {
        if (me == null) return env(401, null);
        if (id == null || !acts.containsKey(id)) return env(404, null);
        me.subs.add(id);
        return ok();
    }

    private String diy(User me, Map<String, String> p) {
        if (me == null) return env(401, null);
        List<String> t = split(p.get("team_id")), s = split(p.get("site_id"));
        if (t.size() != 2 || !teams.keySet().containsAll(t)) return env(422, null);
        if (s.size() > 3 || !sites.keySet().containsAll(s)) return env(422, null);
        String song = join(split(p.get("song")), songs.keySet());
        String mus = join(split(p.get("music")), music.keySet());
        me.diy.add(new String[] {String.join(",", t), String.join(",", s), song, mus});
        return ok();
    }

    private String invitation(User me, Map<String, String> p) {
        if (me == null) return env(401, null);
        String team = p.get("team_id"), site = p.get("site_id");
        if (!exists("team", team) || !exists("site", site)) return env(404, null);
        String song = join(split(p.get("song")), songs.keySet());
        for (String[] i : me.inv) {
            if (i[0].equals(team) && i[1].equals(site)) {
                i[2] = song;
                return ok();
            }
        }
        me.inv.add(new String[] {team, site, song});
        return ok();
    }

    // ---- JSON objects as the app reads them ----

    private JsonObject team(JsonObject t, User me) {
        String id = str(t, "id");
        JsonObject o = teamSummary(t);
        o.addProperty("label", str(t, "label"));
        o.addProperty("zone", str(t, "zone"));
        JsonArray fans = new JsonArray();
        for (User u : users) {
            if (u.coll.contains("team:" + id)) fans.add(user(u));
        }
        o.addProperty("followers_count", String.valueOf(num(str(t, "followers"), 0) + fans.size()));
        boolean invited = false;
        if (me != null) {
            for (String[] i : me.inv) invited |= i[0].equals(id);
        }
        o.addProperty("invited", invited ? "1" : "0");
        o.add("members", members(t));
        JsonArray s = new JsonArray();
        for (String[] x : songs.values()) {
            if (x[4].equals(id)) {
                JsonObject so = new JsonObject();
                so.addProperty("id", x[0]);
                so.addProperty("name", x[1]);
                so.addProperty("style", x[2]);
                so.addProperty("originated", x[3]);
                s.add(so);
            }
        }
        o.add("songs", s);
        JsonArray a = new JsonArray();
        for (JsonObject act : acts.values()) {
            if (ids(act, "teams").contains(id)) a.add(act(act, me));
        }
        o.add("activities", a);
        o.add("users", fans);
        return o;
    }

    private JsonObject teamSummary(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(t, "id"));
        o.addProperty("name", str(t, "name"));
        o.addProperty("img_url", img("team" + str(t, "id")));
        o.addProperty("content", str(t, "content"));
        return o;
    }

    private JsonArray members(JsonObject t) {
        JsonArray a = new JsonArray();
        JsonArray m = t.getAsJsonArray("members");
        for (int i = 0; i < m.size(); i++) {
            JsonArray x = m.get(i).getAsJsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("name", x.get(0).getAsString());
            o.addProperty("avatar", img("member" + str(t, "id") + "_" + (i + 1)));
            o.addProperty("position", x.get(1).getAsString());
            a.add(o);
        }
        return a;
    }

    private JsonArray actTeams(JsonObject act, boolean withMembers) {
        JsonArray a = new JsonArray();
        for (String id : ids(act, "teams")) {
            JsonObject t = teams.get(id), o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", str(t, "name"));
            if (withMembers) o.add("members", members(t));
            a.add(o);
        }
        return a;
    }

    private JsonObject act(JsonObject a, User me) {
        String id = str(a, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", str(a, "name"));
        o.addProperty("content", str(a, "content"));
        o.addProperty("img_url", img("act" + id));
        o.addProperty("time", str(a, "time"));
        o.addProperty("site", str(sites.get(str(a, "site")), "title"));
        o.addProperty("site_id", str(a, "site"));
        o.addProperty("fee", str(a, "fee"));
        o.addProperty("about", me != null && me.subs.contains(id) ? "1" : "0");
        o.add("teams", actTeams(a, true));
        JsonArray s = new JsonArray();
        for (String sid : ids(a, "songs")) {
            JsonObject x = song(songs.get(sid));
            x.remove("id");
            s.add(x);
        }
        o.add("songs", s);
        o.add("cover_songs", songList(String.join(",", ids(a, "cover_songs"))));
        JsonArray m = new JsonArray();
        for (String mid : ids(a, "music")) m.add(pk(music.get(mid)));
        o.add("music", m);
        return o;
    }

    private JsonObject site(JsonObject s) {
        String id = str(s, "id");
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "title", "address", "number", "zone", "content", "label"}) {
            o.addProperty(k, str(s, k));
        }
        o.addProperty("img_url", img("site" + id));
        JsonArray im = new JsonArray();
        for (int i = 1; i <= 3; i++) im.add(img("site" + id + "_" + i));
        o.add("image", im);
        JsonArray a = new JsonArray();
        for (JsonObject act : acts.values()) {
            if (!id.equals(str(act, "site"))) continue;
            JsonObject x = new JsonObject();
            x.addProperty("id", str(act, "id"));
            x.addProperty("name", str(act, "name"));
            x.addProperty("time", str(act, "time"));
            x.addProperty("img_url", img("act" + str(act, "id")));
            x.add("teams", actTeams(act, false));
            a.add(x);
        }
        o.add("activities", a);
        return o;
    }

    private JsonObject collSite(JsonObject s, JsonArray team, String songIds) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "title", "address", "number"}) o.addProperty(k, str(s, k));
        o.addProperty("img_url", img("site" + str(s, "id")));
        o.add("team", team);
        JsonArray a = new JsonArray();
        for (String id : split(songIds)) {
            String[] x = songs.get(id);
            JsonObject so = new JsonObject();
            so.addProperty("id", x[0]);
            so.addProperty("name", x[1]);
            so.addProperty("style", x[2]);
            so.addProperty("originated", x[3]);
            a.add(so);
        }
        o.add("song", a);
        return o;
    }

    private JsonObject collAct(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "name", "time", "fee"}) o.addProperty(k, str(a, k));
        o.addProperty("img_url", img("act" + str(a, "id")));
        JsonObject s = new JsonObject();
        s.addProperty("id", str(a, "site"));
        s.addProperty("title", str(sites.get(str(a, "site")), "title"));
        JsonArray sa = new JsonArray();
        sa.add(s);
        o.add("site", sa);
        return o;
    }

    private JsonArray songList(String ids) {
        JsonArray a = new JsonArray();
        for (String id : split(ids)) a.add(song(songs.get(id)));
        return a;
    }

    private JsonObject song(String[] s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s[0]);
        o.addProperty("name", s[1]);
        o.addProperty("style", s[2]);
        o.addProperty("team", str(teams.get(s[4]), "name"));
        return o;
    }

    private JsonObject pk(String[] m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m[0]);
        o.addProperty("name", m[1]);
        o.addProperty("style", m[2]);
        o.addProperty("singer", m[3]);
        return o;
    }

    private JsonObject user(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("avatar", abs(u.avatar));
        o.addProperty("city", u.city);
        return o;
    }

    private JsonObject current(User u) {
        JsonObject o = user(u);
        o.addProperty("mobile", u.mobile);
        o.addProperty("gender", u.gender);
        return o;
    }

    // ---- helpers ----

    private String env(int code, JsonElement message) {
        JsonObject e = new JsonObject(), o = new JsonObject();
        e.add("message", message);
        o.addProperty("status_code", code);
        o.add("errors", e);
        return gson.toJson(o);
    }

    private String ok() {
        return env(200, new JsonPrimitive("200 success"));
    }

    private static JsonObject data(JsonArray a, int page) {
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.add("data", a);
        return o;
    }

    private String img(String name) {
        return base + "/img/" + name + ".png";
    }

    private String abs(String url) {
        return url != null && url.startsWith("/") ? base + url : url;
    }

    private String actZone(JsonObject act) {
        return str(sites.get(str(act, "site")), "zone");
    }

    private User userOf(String auth) {
        if (auth == null) return null;
        String t = auth.trim();
        if (t.startsWith("Bearer")) t = t.substring(6).trim();
        return tokens.get(t);
    }

    private User byMobile(String mobile) {
        for (User u : users) {
            if (u.mobile != null && u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    private User byId(String id) {
        for (User u : users) {
            if (u.id.equals(id)) return u;
        }
        return null;
    }

    private static boolean passOk(String p) {
        return p != null && p.length() >= 8 && p.length() <= 16;
    }

    private static JsonObject put(Map<String, JsonObject> m, JsonElement e) {
        JsonObject o = e.getAsJsonObject();
        m.put(str(o, "id"), o);
        return o;
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static String[] strings(JsonArray a, int n) {
        String[] r = new String[n];
        for (int i = 0; i < a.size() && i < n; i++) r[i] = a.get(i).getAsString();
        return r;
    }

    private static List<String> ids(JsonObject o, String k) {
        List<String> r = new ArrayList<>();
        if (o.has(k)) {
            for (JsonElement e : o.getAsJsonArray(k)) r.add(e.getAsString());
        }
        return r;
    }

    // Comma-separated ids, blanks dropped.
    private static List<String> split(String s) {
        List<String> r = new ArrayList<>();
        if (s == null) return r;
        for (String x : s.split(",")) {
            if (!x.trim().isEmpty()) r.add(x.trim());
        }
        return r;
    }

    // Known ids only, joined with commas.
    private static String join(List<String> ids, Set<String> known) {
        List<String> r = new ArrayList<>();
        for (String id : ids) {
            if (known.contains(id) && !r.contains(id)) r.add(id);
        }
        return String.join(",", r);
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase();
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
