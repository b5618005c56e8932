/*
 * Part of the stand-in backend (see StubServer): the in-memory store and the rules that compute each answer.
 *
 * Data files data/<area>.json hold collections of records shaped like the app's models, keyed by collection
 * name: by default the path itself if such a collection exists, else the path without its last segment (e.g.
 * "app/uc/contactsapi" for .../list, .../save, .../del). Optional "routes" {path: {rule, of, key, where, set,
 * data, radius}} and "auth" [path prefixes that need the session]. A path without a route gets its rule from
 * its last segment (see route).
 * Rules: list, page, detail, create, update, delete, count, me, send_code, verify, login. A list filter given as a
 * list of values keeps the records whose field equals any of them; an empty value or list, or "all", does not
 * filter, nor does a field that the record holds a list or object under.
 * Nothing stands in for a record that is not there: page answers the matching record nearest to the request's
 * latitude/longitude headers (within "radius" km when the route gives one, else {}), or 20004 when none matches
 * (a route's "none" template is its answer then, e.g. {"auth_status": 0} for a user who has no verified licence);
 * detail, update and delete act on the record the request's id fields name, or answer 20003.
 * An update route with "all": true and no id in the request updates every record that matches the request.
 * A create adds a record (a new id under the route's key; the request's other fields, id fields such as hotel_id
 * among them, are kept; "new": true, left in some routes, says the same). A create route with "merge": true
 * instead updates the record the route's key names, where there is one (one record per key, e.g. a review slot of an
 * order).
 * A list route's "words": x keeps the records one of whose "words" the request's text x holds; where none does,
 * the records without "words" (the default answer), e.g. an assistant's answers to a question.
 * A route's "inc" {field: n} adds n to the record's numeric fields on create/update (e.g. a like count).
 * A list route's "mark" {flag: filter} gives each listed record the flag: whether it also matches that filter (a
 * template, e.g. a coupon's canUse for the order asked about). A filter key "f<=" asks that the record's number f be at
 * most the value (a record without f passes), also in "$count:coll?f<=v"; "f>=" at least the value (e.g. a price range
 * through "as").
 * A route's "user" template, filled after the rule succeeds, is merged into the signed-in user.
 * Login with a login_type and no mobile is a third-party login: the user whose "<login_type>_openid" is the
 * request's openid (or code) is signed in; an unknown one gets NOT_REGISTERED and a pending session, which a
 * later login by mobile code (bind_mobile) links to that user.
 * A route's "envelope" {name: field} adds the envelope's fields under another service's names (e.g. "retmsg": "msg").
 * A "me" or "update" route's "set" is a template too.
 * A route's "data" is a template: "$url" (the request's own address on the https port, e.g. of an uploaded file),
 * "$list" "$total" "$next" "$pages" "$done" "$last" (1 on the last page),
 * "$list.x" (field x of each listed record), "$q.x" (request; "$q.x.y" a field of the JSON object its x holds,
 * "$q.x.0" the first item of the JSON list it holds),
 * "$r.x" (record; "$r.x.y" a field of its object x; "$r.x?A=0&B=1" its value A as 0, B as 1),
 * "$u.x" (signed-in user), "$u" (the user),
 * "$count:coll?f=v", "$list:coll?f=v" (all matching records), "$one:coll?f=v" (the first, or null; v may be "$q.x"
 * or "$r.x", and a v that gives no value matches no record; "$one:coll?f=v|x" its field x, "|x.y" field y of its
 * object x), "$sum.x:coll?f=v" (the sum of their numeric field x; "$sum.x:$q.y" the sum of every numeric field x at
 * any depth of the JSON the request's y holds, e.g. a posted plan's prices); a route's
 * "where" is a template too (e.g. {"uid": "$u.uid"}), and a where value {"from": a, "before": b} keeps the records
 * whose field's text is at or after a and before b (e.g. {"trip_date": {"from": "$today"}}); an object with
 * "$of": coll (and "$where", "$size") gets that collection's first page merged in as list/total/context. A create
 * route's "set" is a template too.
 * A list route with "near": f (a record field holding lat/lng, e.g. "loc") lists the records nearest first from the
 * request's "lat"/"lng" (or the route's "at": [latKey, lngKey]), each with its "distance" from there.
 * A route's "where" on a field that holds a list keeps the records one of whose items matches (e.g. an event's days).
 * "$today" is today's date (e.g. 2021-05-03). "$calc:a * b / c" works out numbers and references ("$q.x", "$r.x",
 * "$u.x", "$one:coll?f=v|x") joined by " + ", " - ", " * ", " / " (a space each side) from the left, e.g.
 * "$calc:$q.total_price * 100" (fen from yuan); "|%.2f" after it gives the result as text in that format (e.g.
 * "$calc:$r.pay_amount / 100|%.2f" is "468.00"); a missing value gives null. "$date:$r.x|MM月dd日" writes the date
 * x holds (2021-05-03, a time 2021-05-03 09:00 or in epoch seconds) in that pattern, in Chinese ("EEE" is the weekday, 周一).
 * A list route with "group": f lists one item per value of the records' field f (records without it are left out),
 * in the values' order, each the route's "each" template filled with "$r" the group's first record and "$list" its
 * records (e.g. an order list by day); a record whose f holds a list is in the group of each of its items, and "$key" is
 * the group's value (e.g. an event's days). "$yearly:a" is the date of the month-day a holds (06-24) in the twelve months
 * from the first of this month (e.g. a festival's day in a calendar of those months).
 * "$dist:a,b,c,d" is the distance between the request's points a,b and c,d (e.g. "1240米"), "$walk:a,b,c,d" its
 * walking time at 80 m a minute (e.g. "约16分钟"), "$time:a,b,c,d,m" the time at the speed of the request's mode m
 * ("driving" at 500 m a minute, else walking).
 * "$age:$q.a,$q.b?BAB=0&CHI=2&ADU=12" names the age reached by the first of the values that holds a birth date (an
 * 18-digit ID number's digits 7-14 or a yyyy-MM-dd date): the name of the highest age in years it has reached, e.g. a
 * passenger's age type derived from the ID number, as a server does.
 * A "near" object maps the dotted path of the objects holding a point (latitude/longitude, through lists, e.g.
 * "stationList.pickUpStation") to the templates of the request's point it is measured from: each such object gets
 * its "distance" in metres, and the records come nearest first by the first path.
 * A list route's "fields" maps fields (dotted paths through lists, e.g. "stationList.pickUpStation.totalPrice") to
 * templates filled with "$r" the object that holds the field, in each listed record's copy.
 * A page or list route's "as" {key: template} reads the request's value of key (where it gives one) as the template's value
 * (a list matches any of its items), e.g. a city's id as its area code; a key the request does not give filters by the
 * template's value where that is not empty (e.g. "id": "$q.specialSearch.carModelId", the one car model asked).
 * "$days:a,b" is the number of days begun from the time reference a holds to the one b holds (epoch ms or
 * "yyyy-MM-dd HH:mm"), e.g. a rental's days, also as a $calc term; "$q.x.-1" is x's last item.
 * The request's item offset "startIndex" pages like "offset". A detail's or page's "mark" flags the record it answers
 * (e.g. a review's isSelf); a page's "$list" is all its matching records; "$list.x" gives the items of a list field x,
 * "$list.x|s" the texts joined by s. An update route's "push" {field: template} puts the filled item first in the
 * record's list field (e.g. a step of a timeline).
 * "$split:$q.x" is the comma-separated items of x as a list (e.g. a where's any of the ids asked).
 * "$any:coll?f=v" is whether a record matches (e.g. a review's isLiked by the user). A detail's or page's "fields" fill
 * its record as a list's do; a create's "fields" fill the record it stores (e.g. a posted plan's times in epoch ms).
 * Detail, update, delete and a merge-create look for the record among those the route's "where" keeps (the user's own);
 * a merge-create matches on the route's key alone (not on other id fields such as province_id), or on the field its
 * "merge" names (e.g. "merge": "plan_id", an order by its plan).
 * A create route's "from": "$one:coll?f=v" starts the record as a copy of that record (20003 where there is none;
 * with "new": true a record of the request's fields), e.g. a coupon bound by its code. "$epoch" is the time now in epoch
 * seconds ("$date:$epoch|yyyy-MM-dd HH:mm" in a pattern).
 * A data file's "welcome" {coll: [records]} become each user's own (their uid set) at the user's first sign-in, e.g.
 * a welcome message and new-user coupons.
 * A time reference may also be a bare date (2021-05-03). "$today+n" is the date n days after today (n a number or a
 * reference). "$dates:a,b" lists the dates of the days begun from the time a holds to the one b holds (a stay's nights
 * between two dates; a rental's days, as many as "$days:a,b" counts). "$on:a,b" is
 * the time (epoch seconds) at the time of day b holds on the day a holds (each a date or epoch seconds), e.g. a
 * flight on the date asked. A list item {"$each": t, ...} stands for one item per element of the list t gives, filled
 * with "$i" that element ("$i.x" its field x). Through a list, "$q.x.y" gives the list of its items' fields y (through
 * a list of lists, one list of them all, e.g. "$q.plan.item_list.item_type" the types of every day's items).
 * "$list:coll?f=v|x" is field x of each match; "$join:a|s" the texts of the list a gives, joined by s (e.g.
 * "$join:$q.req_data.stay.city_name|、" the cities of a trip).
 * A list asked with no page parameter (none of size, page, context, offset, ...) is answered whole, e.g. all orders.
 * A "set" key may be a dotted path (e.g. "order_basic.status_display"): the field of each object there, through lists; a
 * step "f[k=x]" keeps the objects of f whose k is (one of) the request's x (e.g. "order_passengers[uid=passengers]", the
 * passengers a refund names).
 * A reference's step "f[k=x]" is the first object of f (through lists) whose k is the request's x, e.g.
 * "$r.stationList.pickUpStation[stationId=stationId].avgPrice" the price of the station asked.
 * A list route's "keep" {f: [k, template]} keeps of each record's list f the items whose field k (a dotted path) is the
 * template's value, where it gives one, and drops the records left with none (e.g. the station a car search names).
 */
package com.bralera.yyn.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.MonthDay;
import java.time.Period;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    static final int NOT_REGISTERED = 20001, NOT_LOGGED_IN = 20002, PARAM_ERROR = 20003, UNKNOWN = 20004, LOGIN_FAIL = 20005;
    static final String SESSION = "yyn_session";
    private static final List<String> PAGING = Arrays.asList("size", "page_size", "per_page", "pageSize", "limit",
            "context", "next", "last", "offset", "startIndex", "page", "current_page", "pageNo", "pageIndex", "p");
    private static final String[] PHONES = {"mobile", "phone", "old_mobile", "new_mobile"};
    private static final List<String> KEYWORDS = Arrays.asList("keyword", "keywords", "query_text", "kw");
    private static final JsonObject LIST = JsonParser.parseString(
            "{\"list\":\"$list\",\"total\":\"$total\",\"context\":\"$next\"}").getAsJsonObject();

    final Map<String, List<JsonObject>> data = new HashMap<>();
    final Map<String, JsonObject> routes = new HashMap<>();
    final List<String> auth = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** The records each user gets as their own at their first sign-in (collection -> records), and the uids that have. */
    final Map<String, List<JsonObject>> welcome = new HashMap<>();
    private final Set<String> welcomed = new HashSet<>();
    /** Sessions of third-party sign-ins that no user has yet: token -> {login_type, openid}. */
    final Map<String, JsonObject> pending = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    static final class Answer {
        final JsonObject json = new JsonObject();
        String cookie;
    }

    /** What a template is filled from. */
    private static final class Ctx {
        Map<String, JsonElement> p;
        String path;
        JsonObject user, rec;
        JsonElement item; // the element an "$each" list item is filled for
        String key; // the value of a "group" the template is filled for
        JsonArray list = new JsonArray();
        int total, pages;
        String next = "";
    }

    Store() {
        try {
            for (String name : dataFiles()) {
                try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
                    JsonObject file = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : file.entrySet()) {
                        if (e.getKey().equals("routes")) {
                            for (Map.Entry<String, JsonElement> r : e.getValue().getAsJsonObject().entrySet()) {
                                routes.put(r.getKey(), r.getValue().getAsJsonObject());
                            }
                        } else if (e.getKey().equals("welcome")) {
                            for (Map.Entry<String, JsonElement> w : e.getValue().getAsJsonObject().entrySet()) {
                                w.getValue().getAsJsonArray().forEach(rec -> welcome.computeIfAbsent(w.getKey(), k -> new ArrayList<>())
                                        .add(rec.getAsJsonObject()));
                            }
                        } else if (e.getKey().equals("auth")) {
                            for (JsonElement a : e.getValue().getAsJsonArray()) {
                                auth.add(a.getAsString());
                            }
                        } else {
                            for (JsonElement rec : e.getValue().getAsJsonArray()) {
                                coll(e.getKey()).add(rec.getAsJsonObject());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data: " + e, e);
        }
    }

    /** The data files beside the placeholder image, in a jar or a classes folder. */
    private static List<String> dataFiles() throws Exception {
        List<String> names = new ArrayList<>();
        URL url = Store.class.getResource("/data/img/placeholder.png");
        if (url.getProtocol().equals("jar")) {
            JarURLConnection conn = (JarURLConnection) url.openConnection();
            conn.setUseCaches(false);
            try (JarFile jar = conn.getJarFile()) {
                for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                    names.add(en.nextElement().getName());
                }
            }
        } else {
            for (String n : new File(url.toURI()).getParentFile().getParentFile().list()) {
                names.add("data/" + n);
            }
        }
        names.removeIf(n -> !n.matches("data/[^/]+\\.json"));
        Collections.sort(names);
        return names;
    }

    byte[] image(String path) throws IOException {
        InputStream in = getClass().getClassLoader().getResourceAsStream("data/" + path);
        if (in == null) {
            in = getClass().getClassLoader().getResourceAsStream("data/img/placeholder.png");
        }
        try (InputStream i = in) {
            return StubServer.readAll(i);
        }
    }

    List<JsonObject> coll(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Answer answer(String path, Map<String, JsonElement> p, Headers headers) {
        JsonObject r = route(path);
        Answer a = answer(path, r, p, headers);
        if (r.has("envelope")) { // another service's names for the code and the message
            for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("envelope").entrySet()) {
                a.json.add(e.getKey(), a.json.get(e.getValue().getAsString()));
            }
        }
        return a;
    }

    private Answer answer(String path, JsonObject r, Map<String, JsonElement> p, Headers headers) {
        String rule = r.get("rule").getAsString();
        String of = r.has("of") ? r.get("of").getAsString()
                : data.containsKey(path) ? path : path.substring(0, Math.max(0, path.lastIndexOf('/')));
        String key = r.has("key") ? r.get("key").getAsString() : "id";
        p.remove("pay_status"); // payment is a stand-in: no client sets an order paid
        Ctx c = new Ctx();
        c.p = p;
        c.path = path;
        c.user = session(headers);
        boolean open = rule.equals("send_code") || rule.equals("verify") || rule.equals("login");
        if (c.user == null && (rule.equals("me") || rule.equals("count") || !open && auth.stream().anyMatch(path::startsWith))) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        JsonElement tpl = r.get("data");
        JsonObject where = r.has("where") ? fill(r.get("where"), c).getAsJsonObject() : null; // e.g. {"uid": "$u.uid"}
        switch (rule) {
            case "list": {
                List<JsonObject> m = select(of, where, r.has("as") ? as(p, r.getAsJsonObject("as"), c) : p);
                if (r.has("keep")) {
                    m = kept(m, r.getAsJsonObject("keep"), c);
                }
                if (r.has("mark")) {
                    m = marked(of, m, r.getAsJsonObject("mark"), c);
                }
                if (r.has("words")) {
                    m = byWords(m, text(p, r.get("words").getAsString()));
                }
                m = r.has("group") ? groups(m, r, c) : !r.has("near") ? m
                        : r.get("near").isJsonObject() ? nearIn(m, r.getAsJsonObject("near"), c) : near(m, r, p);
                if (r.has("fields")) {
                    m = fields(m, r.get("fields"), c);
                }
                return ok(paged(m, tpl == null ? LIST : tpl, c));
            }
            case "page": {
                List<JsonObject> m = select(of, where, r.has("as") ? as(p, r.getAsJsonObject("as"), c) : p);
                c.rec = nearest(m, headers, r.has("radius") ? r.get("radius").getAsDouble() : -1);
                if (c.rec == null) {
                    return r.has("none") ? ok(fill(r.get("none"), c)) : r.has("radius") ? ok(new JsonObject()) : fail(UNKNOWN, "暂无数据");
                }
                m.forEach(c.list::add);
                c.rec = r.has("mark") ? marked(of, Collections.singletonList(c.rec), r.getAsJsonObject("mark"), c).get(0) : c.rec;
                c.rec = r.has("fields") ? fields(Collections.singletonList(c.rec), r.get("fields"), c).get(0) : c.rec;
                return ok(fill(tpl == null ? c.rec : tpl, c));
            }
            case "detail":
            case "update":
            case "delete":
                if (rule.equals("update") && !hasId(p, key) && r.has("all") && r.get("all").getAsBoolean()) {
                    for (JsonObject rec : select(of, where, p)) {
                        merge(rec, new HashMap<>(), r, key);
                    }
                    return ok(tpl == null ? JsonNull.INSTANCE : fill(tpl, c));
                }
                // among the records the route acts on (its where: the user's own, in the state it acts on)
                c.rec = hasId(p, key) ? byId(select(of, where, new HashMap<>()), key, p) : null;
                if (c.rec == null) {
                    return fail(PARAM_ERROR, "记录不存在");
                }
                if (rule.equals("delete")) {
                    coll(of).remove(c.rec);
                } else if (rule.equals("update")) {
                    if (r.has("set")) { // the fields it sets may be templates of the request and record
                        r = r.deepCopy();
                        r.add("set", fill(r.get("set"), c));
                    }
                    merge(c.rec, p, r, key);
                    push(c.rec, r, c);
                }
                c.rec = r.has("mark") ? marked(of, Collections.singletonList(c.rec), r.getAsJsonObject("mark"), c).get(0) : c.rec;
                c.rec = r.has("fields") ? fields(Collections.singletonList(c.rec), r.get("fields"), c).get(0) : c.rec;
                return ok(fill(tpl == null ? c.rec : tpl, c));
            case "create":
                String on = r.has("merge") && r.get("merge").getAsJsonPrimitive().isString() ? r.get("merge").getAsString() : key;
                c.rec = r.has("merge") && !text(p, on).isEmpty() // only the route's key (or its "merge" field) names the record
                        ? byId(select(of, where, new HashMap<>()), on, Collections.singletonMap(on, p.get(on))) : null;
                JsonElement from = c.rec == null && r.has("from") ? fill(r.get("from"), c) : JsonNull.INSTANCE;
                if (c.rec == null && r.has("from") && from.isJsonNull() && !r.has("new")) {
                    return fail(PARAM_ERROR, "记录不存在");
                }
                if (c.rec == null) {
                    c.rec = from.isJsonNull() ? new JsonObject() : from.getAsJsonObject().deepCopy();
                    c.rec.addProperty(key, String.valueOf(++seq));
                    coll(of).add(c.rec);
                }
                if (r.has("set")) { // a created record's fixed fields may be templates of the request
                    r = r.deepCopy();
                    r.add("set", fill(r.get("set"), c));
                }
                merge(c.rec, p, r, key);
                if (r.has("fields")) { // the stored record's fields worked out from its own (e.g. a posted plan's times in ms)
                    JsonObject rec = c.rec;
                    fields(Collections.singletonList(rec), r.get("fields"), c).get(0).entrySet().forEach(e -> rec.add(e.getKey(), e.getValue()));
                    c.rec = rec;
                }
                return ok(fill(tpl == null ? c.rec : tpl, c));
            case "me":
                if (r.has("set")) { // the user's fields it sets may be templates of the request
                    r = r.deepCopy();
                    r.add("set", fill(r.get("set"), c));
                }
                merge(c.user, p, r, "uid");
                return ok(fill(tpl == null ? c.user : tpl, c));
            case "count":
                return ok(fill(tpl, c));
            case "send_code": {
                String mobile = text(p, PHONES);
                if (!mobile.matches("1\\d{10}")) {
                    return fail(PARAM_ERROR, "手机号格式不正确");
                }
                codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                System.out.println("stand-in SMS to " + mobile + ": " + codes.get(mobile));
                return ok(JsonNull.INSTANCE);
            }
            default: { // verify, login
                String mobile = text(p, PHONES), code = text(p, "code", "captcha");
                String type = text(p, "login_type");
                if (rule.equals("login") && mobile.isEmpty() && !type.isEmpty()) {
                    return thirdPartyLogin(of, type, text(p, "openid", "code"), tpl, c);
                }
                if (code.isEmpty() || !code.equals(codes.get(mobile))) {
                    return fail(LOGIN_FAIL, "验证码错误");
                }
                if (rule.equals("verify")) {
                    if (r.has("user") && c.user != null) {
                        merge(c.user, toMap(fill(r.get("user"), c).getAsJsonObject()), new JsonObject(), "uid");
                    }
                    return ok(fill(tpl == null ? new JsonObject() : tpl, c));
                }
                codes.remove(mobile);
                JsonObject user = coll(of).stream().filter(u -> same(u.get("mobile"), mobile)).findFirst().orElse(null);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("uid", String.valueOf(++seq));
                    user.addProperty("nick", "游客" + mobile.substring(7));
                    user.addProperty("mobile", mobile);
                    user.add("bind_account", JsonParser.parseString("{\"wx\":0,\"qq\":0}"));
                    coll(of).add(user);
                }
                JsonObject third = pending.remove(sessionToken(headers));
                if (third != null) {
                    link(user, third.get("login_type").getAsString(), third.get("openid").getAsString());
                }
                return signIn(user, tpl, c);
            }
        }
    }

    /** A third-party sign-in: the linked user is signed in; an unknown id gets a pending session. */
    private Answer thirdPartyLogin(String of, String type, String openid, JsonElement tpl, Ctx c) {
        if (openid.isEmpty()) {
            return fail(PARAM_ERROR, "参数错误");
        }
        JsonObject user = coll(of).stream().filter(u -> same(u.get(type + "_openid"), openid)).findFirst().orElse(null);
        if (user != null) {
            return signIn(user, tpl, c);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject third = new JsonObject();
        third.addProperty("login_type", type);
        third.addProperty("openid", openid);
        pending.put(token, third);
        JsonObject data = new JsonObject();
        data.add("cookie", cookie(token));
        Answer a = fail(NOT_REGISTERED, "请绑定手机号");
        a.json.add("data", data);
        a.cookie = SESSION + "=" + token;
        return a;
    }

    private static void link(JsonObject user, String type, String openid) {
        user.addProperty(type + "_openid", openid);
        JsonObject bound = user.has("bind_account") && user.get("bind_account").isJsonObject()
                ? user.getAsJsonObject("bind_account") : new JsonObject();
        bound.addProperty(type, 1);
        user.add("bind_account", bound);
    }

    private Answer signIn(JsonObject user, JsonElement tpl, Ctx c) {
        if (welcomed.add(user.get("uid").getAsString())) {
            welcome.forEach((coll, recs) -> recs.forEach(rec -> {
                JsonObject own = rec.deepCopy();
                own.add("uid", user.get("uid"));
                coll(coll).add(own);
            }));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        user.add("cookie", cookie(token));
        sessions.put(token, user);
        c.user = user;
        Answer a = ok(fill(tpl == null ? user : tpl, c));
        a.cookie = SESSION + "=" + token;
        return a;
    }

    private static JsonArray cookie(String token) {
        JsonObject cookie = new JsonObject();
        cookie.addProperty("key", SESSION);
        cookie.addProperty("value", token);
        JsonArray cookies = new JsonArray();
        cookies.add(cookie);
        return cookies;
    }

    /** A route from the data files, or one inferred from the path's last segment. */
    private JsonObject route(String path) {
        JsonObject r = routes.get(path);
        if (r != null) {
            return r;
        }
        String last = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        String rule = last.matches("del|delete|remove|.*_del|.*[-_]delete") ? "delete"
                : last.matches(".*(cancel|revoke).*") ? "update"
                : last.matches(".*send.*code.*") ? "send_code"
                : last.matches(".*verify.*") ? "verify"
                : last.contains("login") ? "login"
                : last.matches(".*(list|search|feeds).*") ? "list"
                : last.matches(".*(detail|info).*") ? "detail"
                : last.matches(".*(save|add|create|submit|comment|appeal|evidence).*") ? "create" : "page";
        r = new JsonObject();
        r.addProperty("rule", rule);
        if (rule.equals("update")) {
            r.add("set", JsonParser.parseString("{\"status\":-1}"));
        }
        return r;
    }

    private JsonObject session(Headers headers) {
        return sessions.get(sessionToken(headers));
    }

    private static String sessionToken(Headers headers) {
        for (String line : headers.getOrDefault("Cookie", Collections.<String>emptyList())) {
            for (String part : line.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(SESSION)) {
                    return kv[1];
                }
            }
        }
        return "";
    }

    /** The records of a collection that match the fixed "where" and every request field they hold a plain value under. */
    private List<JsonObject> select(String of, JsonObject where, Map<String, JsonElement> p) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject rec : coll(of)) {
            if (where != null) {
                for (Map.Entry<String, JsonElement> w : where.entrySet()) {
                    if (w.getValue().isJsonObject() ? !within(rec.get(w.getKey()), w.getValue().getAsJsonObject())
                            : !matches(rec, w.getKey(), w.getValue())) {
                        continue next;
                    }
                }
            }
            for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                String k = e.getKey(), v = text(p, k);
                if (v.isEmpty() || v.equals("[]") || v.equals("all") || PAGING.contains(k)) {
                    continue;
                }
                if (KEYWORDS.contains(k) ? !contains(rec, v)
                        : (k.endsWith("<=") || k.endsWith(">=") || rec.has(k) && rec.get(k).isJsonPrimitive()) && !matches(rec, k, e.getValue())) {
                    continue next;
                }
            }
            out.add(rec);
        }
        return out;
    }

    /** Copies of the records, each with the mark's flags: whether it also matches the flag's filter. */
    private List<JsonObject> marked(String of, List<JsonObject> recs, JsonObject mark, Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : recs) {
            JsonObject copy = rec.deepCopy();
            for (Map.Entry<String, JsonElement> e : mark.entrySet()) {
                copy.addProperty(e.getKey(), select(of, fill(e.getValue(), c).getAsJsonObject(), new HashMap<>()).contains(rec));
            }
            out.add(copy);
        }
        return out;
    }

    /** A field's text is at or after "from" and before "before" (e.g. dates 2021-05-03). */
    private static boolean within(JsonElement e, JsonObject range) {
        String v = e != null && e.isJsonPrimitive() ? e.getAsString() : null;
        return v != null && (!range.has("from") || v.compareTo(range.get("from").getAsString()) >= 0)
                && (!range.has("before") || v.compareTo(range.get("before").getAsString()) < 0);
    }

    /** The records that have the route's "group" field, one filled "each" template a value, in the value's order. */
    private List<JsonObject> groups(List<JsonObject> recs, JsonObject r, Ctx c) {
        String field = r.get("group").getAsString();
        Map<String, Ctx> by = new TreeMap<>();
        for (JsonObject rec : recs) {
            JsonArray values = new JsonArray(); // a list field: one group per item
            if (rec.has(field) && rec.get(field).isJsonArray()) {
                values = rec.getAsJsonArray(field);
            } else if (rec.has(field)) {
                values.add(rec.get(field));
            }
            for (JsonElement v : values) {
                Ctx g = by.computeIfAbsent(v.getAsString(), k -> new Ctx());
                g.p = c.p;
                g.path = c.path;
                g.user = c.user;
                g.key = v.getAsString();
                g.rec = g.rec == null ? rec : g.rec;
                g.list.add(rec);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        by.values().forEach(g -> out.add(fill(r.get("each"), g).getAsJsonObject()));
        return out;
    }

    /** The records one of whose "words" the text holds; where none does, those without words. */
    private static List<JsonObject> byWords(List<JsonObject> recs, String text) {
        List<JsonObject> hits = new ArrayList<>(), defaults = new ArrayList<>();
        for (JsonObject rec : recs) {
            if (!rec.has("words")) {
                defaults.add(rec);
            }
            for (JsonElement w : rec.has("words") ? rec.getAsJsonArray("words") : new JsonArray()) {
                if (text.contains(w.getAsString())) {
                    hits.add(rec);
                    break;
                }
            }
        }
        return hits.isEmpty() ? defaults : hits;
    }

    /** One page of the records, by the app's page parameters, filled into the template (a request with none: all of them). */
    private JsonElement paged(List<JsonObject> all, JsonElement tpl, Ctx c) {
        boolean whole = c.p.keySet().stream().noneMatch(PAGING::contains); // a list the app asks for whole, e.g. all orders
        int size = whole ? Math.max(1, all.size()) : num(c.p, 10, "size", "page_size", "per_page", "pageSize", "limit");
        size = size > 0 ? size : 10;
        int from = num(c.p, -1, "context", "next", "last", "offset", "startIndex");
        from = Math.max(0, from >= 0 ? from : (num(c.p, 1, "page", "current_page", "pageNo", "pageIndex", "p") - 1) * size);
        int to = Math.min(all.size(), from + size);
        for (int i = from; i < to; i++) {
            c.list.add(all.get(i));
        }
        c.total = all.size();
        c.pages = (all.size() + size - 1) / size;
        c.next = to < all.size() ? String.valueOf(to) : "";
        return fill(tpl, c);
    }

    private JsonElement fill(JsonElement t, Ctx c) {
        if (t.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("$each")) {
                    out.add(fill(e, c));
                    continue;
                }
                JsonElement each = fill(e.getAsJsonObject().get("$each"), c), outer = c.item;
                for (JsonElement i : each.isJsonArray() ? each.getAsJsonArray() : new JsonArray()) {
                    c.item = i;
                    out.add(fill(e, c));
                }
                c.item = outer;
            }
            return out;
        }
        if (t.isJsonObject()) {
            JsonObject o = t.getAsJsonObject(), out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!e.getKey().startsWith("$")) {
                    out.add(e.getKey(), fill(e.getValue(), c));
                }
            }
            if (o.has("$of")) {
                Ctx sub = new Ctx();
                sub.p = new HashMap<>(c.p);
                sub.p.keySet().removeAll(PAGING);
                sub.p.put("size", o.has("$size") ? o.get("$size") : new JsonPrimitive(10));
                JsonObject page = paged(select(o.get("$of").getAsString(), o.getAsJsonObject("$where"), sub.p), LIST, sub).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : page.entrySet()) {
                    out.add(e.getKey(), e.getValue());
                }
            }
            return out;
        }
        String s = t.isJsonPrimitive() && t.getAsJsonPrimitive().isString() ? t.getAsString() : "";
        if (!s.startsWith("$")) {
            return t;
        }
        switch (s) {
            case "$list": return c.list;
            case "$total": return new JsonPrimitive(c.total);
            case "$pages": return new JsonPrimitive(c.pages);
            case "$next": return new JsonPrimitive(c.next);
            case "$done": return new JsonPrimitive(c.next.isEmpty());
            case "$last": return new JsonPrimitive(c.next.isEmpty() ? 1 : 0);
            case "$u": return c.user == null ? JsonNull.INSTANCE : c.user;
            case "$url": return new JsonPrimitive("{tls}" + c.path);
            case "$today": return new JsonPrimitive(LocalDate.now().toString());
            case "$epoch": return new JsonPrimitive(Instant.now().getEpochSecond());
            case "$i": return c.item == null ? JsonNull.INSTANCE : c.item;
            case "$key": return c.key == null ? JsonNull.INSTANCE : new JsonPrimitive(c.key);
            default:
        }
        if (s.startsWith("$split:")) { // the comma-separated items of the text a reference holds, as a list
            JsonArray out = new JsonArray();
            Arrays.stream(ref(s.substring(7), c).split(",")).filter(x -> !x.isEmpty()).forEach(out::add);
            return out;
        }
        if (s.startsWith("$join:")) { // "$join:$q.x.y|s" the texts of the list a reference gives, joined by s
            int at = s.lastIndexOf('|');
            JsonElement v = fill(new JsonPrimitive(s.substring(6, at)), c);
            StringBuilder text = new StringBuilder();
            for (JsonElement e : v.isJsonArray() ? v.getAsJsonArray() : new JsonArray()) {
                text.append(text.length() > 0 ? s.substring(at + 1) : "").append(e.isJsonPrimitive() ? e.getAsString() : "");
            }
            return v.isJsonArray() ? new JsonPrimitive(text.toString()) : v;
        }
        if (s.startsWith("$calc:")) { // terms joined by " + " " - " " * " " / ", worked out from the left; "|%.2f" formats it
            int at = s.lastIndexOf("|%");
            Matcher m = Pattern.compile("(?:^|\\s([-+*/])\\s)(\\S+)").matcher(s.substring(6, at < 0 ? s.length() : at));
            double v = 0;
            while (m.find()) {
                String term = m.group(2);
                double x = parse(term.startsWith("$") ? ref(term, c) : term);
                String op = m.group(1) == null ? "+" : m.group(1);
                v = op.equals("-") ? v - x : op.equals("*") ? v * x : op.equals("/") ? v / x : v + x;
            }
            return Double.isNaN(v) ? JsonNull.INSTANCE : at >= 0 ? new JsonPrimitive(String.format(Locale.ROOT, s.substring(at + 1), v))
                    : v == Math.rint(v) ? new JsonPrimitive((long) v) : new JsonPrimitive(v);
        }
        if (s.startsWith("$date:")) { // "$date:$r.x|MM月dd日" writes the date x holds (2021-05-03) in the pattern, in Chinese
            int at = s.lastIndexOf('|');
            try {
                String v = ref(s.substring(6, at), c); // a date, or a time in epoch seconds (a flight's)
                return new JsonPrimitive(DateTimeFormatter.ofPattern(s.substring(at + 1), Locale.CHINA).format(zoned(v)));
            } catch (RuntimeException e) {
                return JsonNull.INSTANCE;
            }
        }
        if (s.startsWith("$yearly:")) { // "$yearly:a" the date of the month-day a holds in the twelve months from this month's first
            try {
                LocalDate first = LocalDate.now().withDayOfMonth(1);
                MonthDay day = MonthDay.parse("--" + ref(s.substring(8), c));
                return new JsonPrimitive(day.atYear(first.getYear() + (day.atYear(first.getYear()).isBefore(first) ? 1 : 0)).toString());
            } catch (RuntimeException e) {
                return JsonNull.INSTANCE;
            }
        }
        if (s.startsWith("$today+")) { // "$today+n" the date n days after today
            String n = s.substring(7);
            return new JsonPrimitive(LocalDate.now().plusDays((long) parse(n.startsWith("$") ? ref(n, c) : n)).toString());
        }
        if (s.startsWith("$dates:") || s.startsWith("$on:")) { // "$dates:a,b" the dates of the days begun from a to b; "$on:a,b" b's time on a's day
            String[] ends = s.substring(s.indexOf(':') + 1).split(",");
            try {
                ZonedDateTime a = zoned(ref(ends[0], c)), b = zoned(ref(ends[1], c));
                JsonArray days = new JsonArray();
                for (LocalDateTime d = a.toLocalDateTime(); d.isBefore(b.toLocalDateTime()); d = d.plusDays(1)) {
                    days.add(d.toLocalDate().toString());
                }
                return s.startsWith("$on:") ? new JsonPrimitive(a.with(b.toLocalTime()).toEpochSecond()) : days;
            } catch (RuntimeException e) {
                return JsonNull.INSTANCE;
            }
        }
        if (s.startsWith("$days:")) { // "$days:a,b" the days begun from the time a holds to the time b holds
            String[] ends = s.substring(6).split(",");
            try {
                long day = 24 * 3600 * 1000L, ms = millis(ref(ends[1], c)) - millis(ref(ends[0], c));
                return new JsonPrimitive(Math.max(1, (ms + day - 1) / day));
            } catch (RuntimeException e) {
                return JsonNull.INSTANCE;
            }
        }
        if (s.startsWith("$list.")) { // a field that holds a list gives its items; "$list.x|s" joins the texts with s
            String[] x = s.substring(6).split("\\|", 2);
            JsonArray out = new JsonArray();
            c.list.forEach(r -> {
                JsonElement v = r.getAsJsonObject().get(x[0]);
                if (v != null && v.isJsonArray()) {
                    out.addAll(v.getAsJsonArray());
                } else {
                    out.add(v);
                }
            });
            if (x.length > 1) {
                StringBuilder text = new StringBuilder();
                out.forEach(v -> text.append(text.length() > 0 ? x[1] : "").append(v.isJsonPrimitive() ? v.getAsString() : ""));
                return new JsonPrimitive(text.toString());
            }
            return out;
        }
        if (s.startsWith("$dist:") || s.startsWith("$walk:") || s.startsWith("$time:")) {
            String[] k = s.substring(6).split(",");
            double km = km(parse(text(c.p, k[0])), parse(text(c.p, k[1])), parse(text(c.p, k[2])), parse(text(c.p, k[3])));
            double perMinute = k.length > 4 && text(c.p, k[4]).equals("driving") ? 500 : 80;
            return new JsonPrimitive(s.startsWith("$dist:") ? distanceText(km)
                    : Double.isNaN(km) ? "" : "约" + Math.max(1, Math.round(km * 1000 / perMinute)) + "分钟");
        }
        if (s.startsWith("$age:")) {
            return ageName(s.substring(5), c);
        }
        if (s.startsWith("$sum.") && s.substring(s.indexOf(':') + 1).startsWith("$")) { // "$sum.x:$q.y", at any depth
            return new JsonPrimitive(sumOf(fill(new JsonPrimitive(s.substring(s.indexOf(':') + 1)), c), s.substring(5, s.indexOf(':'))));
        }
        if (s.startsWith("$count:") || s.startsWith("$any:") || s.startsWith("$list:") || s.startsWith("$one:") || s.startsWith("$sum.")) {
            String[] one = s.split("\\|", 2); // "$one:coll?f=v|x" is field x of the first match
            String[] q = one[0].substring(s.indexOf(':') + 1).split("\\?", 2);
            Map<String, JsonElement> where = new HashMap<>();
            for (String kv : q.length > 1 ? q[1].split("&") : new String[0]) {
                String k = kv.split("=", 2)[0], v = kv.split("=", 2)[1];
                where.put(k.endsWith("<") ? k + "=" : k, v.startsWith("$") ? fill(new JsonPrimitive(v), c) : new JsonPrimitive(v));
            }
            // a reference that gives no value (a request field sent empty or not at all) names no record
            boolean none = where.values().stream().anyMatch(v -> v.isJsonNull() || v.isJsonPrimitive() && v.getAsString().isEmpty());
            List<JsonObject> found = none ? new ArrayList<>() : select(q[0], null, where);
            if (s.startsWith("$one:")) {
                JsonElement v = found.isEmpty() ? JsonNull.INSTANCE : found.get(0);
                for (String x : one.length > 1 ? one[1].split("\\.") : new String[0]) { // "|x.y" is field y of its object x
                    v = v != null && v.isJsonObject() ? v.getAsJsonObject().get(x) : null;
                }
                return v == null ? JsonNull.INSTANCE : v;
            }
            if (s.startsWith("$count:")) {
                return new JsonPrimitive(found.size());
            }
            if (s.startsWith("$any:")) {
                return new JsonPrimitive(!found.isEmpty());
            }
            if (s.startsWith("$sum.")) {
                String x = s.substring(5, s.indexOf(':'));
                return new JsonPrimitive(found.stream().mapToLong(f -> f.has(x) ? f.get(x).getAsLong() : 0).sum());
            }
            JsonArray out = new JsonArray(); // "$list:coll?f=v|x" is field x of each match
            found.forEach(f -> out.add(one.length > 1 ? f.get(one[1]) : f));
            return out;
        }
        String[] pick = s.split("\\?", 2); // "$r.x?A=0&B=1" gives 0 where x is A, 1 where it is B
        String[] path = pick[0].substring(3).split("\\."); // "$r.a.b" reads b of the record's object a
        JsonElement from = s.startsWith("$q.") ? c.p.get(path[0]) : s.startsWith("$r.") && c.rec != null ? c.rec.get(path[0])
                : s.startsWith("$u.") && c.user != null ? c.user.get(path[0])
                : s.startsWith("$i.") && c.item != null && c.item.isJsonObject() ? c.item.getAsJsonObject().get(path[0]) : null;
        for (int i = 1; i < path.length && from != null; i++) {
            Matcher f = Pattern.compile("(.+)\\[(.+)=(.+)]").matcher(path[i]); // "f[k=x]": the first object of f whose k is the request's x
            String step = f.matches() ? f.group(1) : path[i];
            from = from.isJsonObject() ? from.getAsJsonObject().get(step)
                    : from.isJsonArray() && !step.matches("-?\\d+") ? fieldOfEach(from.getAsJsonArray(), step)
                    : from.isJsonArray() && index(from, step) >= 0
                    && index(from, step) < from.getAsJsonArray().size() ? from.getAsJsonArray().get(index(from, step)) : null;
            if (f.matches()) {
                from = objects(from, new String[0], 0).stream().filter(o -> c.p.containsKey(f.group(3)) && same(o.get(f.group(2)), c.p.get(f.group(3))))
                        .findFirst().orElse(null);
            }
        }
        for (String kv : pick.length > 1 && from != null && from.isJsonPrimitive() ? pick[1].split("&") : new String[0]) {
            if (kv.split("=", 2)[0].equals(from.getAsString())) {
                return JsonParser.parseString(kv.split("=", 2)[1]);
            }
        }
        return from == null ? JsonNull.INSTANCE : from;
    }

    /** The request with each value that a key of the route's "as" names read through that key's template. */
    private Map<String, JsonElement> as(Map<String, JsonElement> p, JsonObject as, Ctx c) {
        Map<String, JsonElement> out = new HashMap<>(p);
        for (Map.Entry<String, JsonElement> e : as.entrySet()) {
            JsonElement v = p.containsKey(e.getKey()) ? null : fill(e.getValue(), c); // a key the request does not give
            if (!text(p, e.getKey()).isEmpty() || v != null && v.isJsonPrimitive() && !v.getAsString().isEmpty()) {
                out.put(e.getKey(), v != null ? v : fill(e.getValue(), c));
            }
        }
        return out;
    }

    /** Item i of a list, counted from its end where i is negative. */
    private static int index(JsonElement list, String i) {
        int n = Integer.parseInt(i);
        return n < 0 ? list.getAsJsonArray().size() + n : n;
    }

    /** A time in epoch ms, given so or as "yyyy-MM-dd HH:mm" (seconds after it ignored) or a bare "yyyy-MM-dd". */
    private static long millis(String t) {
        return t.matches("\\d+") ? Long.parseLong(t)
                : LocalDateTime.parse((t + " 00:00").substring(0, 16).replace(' ', 'T')).toEpochSecond(ZoneOffset.UTC) * 1000;
    }

    /** A date (2021-05-03, at its start), a time "2021-05-03 09:00" (seconds after it ignored) or in epoch seconds, in this zone. */
    private static ZonedDateTime zoned(String v) {
        return v.matches("\\d+") ? Instant.ofEpochSecond(Long.parseLong(v)).atZone(ZoneId.systemDefault())
                : v.length() > 10 ? LocalDateTime.parse(v.substring(0, 16).replace(' ', 'T')).atZone(ZoneId.systemDefault())
                : LocalDate.parse(v).atStartOfDay(ZoneId.systemDefault());
    }

    /** Field x of each item of the list (e.g. the ids of the passengers a request names). */
    private static JsonArray fieldOfEach(JsonArray list, String x) {
        JsonArray out = new JsonArray();
        list.forEach(e -> {
            if (e.isJsonArray()) { // a list of lists (each day's items of a plan) gives its items' fields in one list
                out.addAll(fieldOfEach(e.getAsJsonArray(), x));
            } else {
                out.add(e.isJsonObject() ? e.getAsJsonObject().get(x) : JsonNull.INSTANCE);
            }
        });
        return out;
    }

    /** Copies of the records, each list of "keep" cut to the items whose field is the template's value (where it gives one). */
    private List<JsonObject> kept(List<JsonObject> recs, JsonObject keep, Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject rec : recs) {
            JsonObject copy = rec.deepCopy();
            for (Map.Entry<String, JsonElement> e : keep.entrySet()) {
                String[] field = e.getValue().getAsJsonArray().get(0).getAsString().split("\\.");
                String v = ref(e.getValue().getAsJsonArray().get(1).getAsString(), c);
                if (v.isEmpty()) {
                    continue; // none asked: the whole list
                }
                JsonArray items = new JsonArray();
                for (JsonElement i : rec.has(e.getKey()) ? rec.getAsJsonArray(e.getKey()) : new JsonArray()) {
                    if (objects(i, Arrays.copyOf(field, field.length - 1), 0).stream().anyMatch(o -> same(o.get(field[field.length - 1]), v))) {
                        items.add(i);
                    }
                }
                if (items.size() == 0) {
                    continue next; // none is the one asked
                }
                copy.add(e.getKey(), items);
            }
            out.add(copy);
        }
        return out;
    }

    /** Copies of the records, each field of the route's "fields" (a dotted path, through lists) set to its template. */
    private List<JsonObject> fields(List<JsonObject> recs, JsonElement fields, Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : recs) {
            JsonObject copy = rec.deepCopy();
            for (Map.Entry<String, JsonElement> e : fields.getAsJsonObject().entrySet()) {
                String[] path = e.getKey().split("\\.");
                for (JsonObject o : objects(copy, Arrays.copyOf(path, path.length - 1), 0)) {
                    c.rec = o;
                    o.add(path[path.length - 1], fill(e.getValue(), c));
                }
            }
            out.add(copy);
        }
        c.rec = null;
        return out;
    }

    /** "$q.a,$q.b?BAB=0&CHI=2&ADU=12": the name of the highest age reached from the first birth date found, or null. */
    private JsonElement ageName(String t, Ctx c) {
        String[] q = t.split("\\?", 2);
        LocalDate born = null;
        for (String from : q[0].split(",")) {
            String d = ref(from, c);
            d = d.matches("\\d{17}[\\dXx]") ? d.substring(6, 10) + "-" + d.substring(10, 12) + "-" + d.substring(12, 14) : d;
            try {
                born = born == null && d.matches("\\d{4}-\\d{2}-\\d{2}.*") ? LocalDate.parse(d.substring(0, 10)) : born;
            } catch (DateTimeException e) {
                // not a date: try the next value
            }
        }
        int age = born == null ? -1 : Period.between(born, LocalDate.now()).getYears(), reached = -1;
        JsonElement name = JsonNull.INSTANCE;
        for (String kv : q.length > 1 ? q[1].split("&") : new String[0]) {
            int from = Integer.parseInt(kv.split("=", 2)[1]);
            if (from <= age && from > reached) {
                reached = from;
                name = new JsonPrimitive(kv.split("=", 2)[0]);
            }
        }
        return name;
    }

    /** The sum of the numeric fields named x at any depth of the value (e.g. the items' prices in a posted plan). */
    private static long sumOf(JsonElement e, String x) {
        long sum = 0;
        for (JsonElement i : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
            sum += sumOf(i, x);
        }
        for (Map.Entry<String, JsonElement> f : e.isJsonObject() ? e.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            boolean number = f.getValue().isJsonPrimitive() && f.getValue().getAsJsonPrimitive().isNumber();
            sum += f.getKey().equals(x) && number ? Math.round(f.getValue().getAsDouble()) : sumOf(f.getValue(), x);
        }
        return sum;
    }

    /** Puts each item of the route's "push" {field: template}, filled, first in the record's list field. */
    private void push(JsonObject rec, JsonObject r, Ctx c) {
        for (Map.Entry<String, JsonElement> e : r.has("push") ? r.getAsJsonObject("push").entrySet() : new JsonObject().entrySet()) {
            JsonArray list = new JsonArray();
            list.add(fill(e.getValue(), c));
            if (rec.has(e.getKey()) && rec.get(e.getKey()).isJsonArray()) {
                list.addAll(rec.getAsJsonArray(e.getKey()));
            }
            rec.add(e.getKey(), list);
        }
    }

    /** The text a reference ("$q.x", "$r.x", "$u.x") stands for, or "". */
    private String ref(String t, Ctx c) {
        JsonElement e = fill(new JsonPrimitive(t), c);
        return e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** Stores the request's fields (not its page or id fields, of a create only its key) and the route's fixed "set" fields. */
    private static void merge(JsonObject rec, Map<String, JsonElement> p, JsonObject r, String key) {
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            boolean id = r.has("rule") && r.get("rule").getAsString().equals("create") ? e.getKey().equals(key) : isId(e.getKey(), key);
            if (!PAGING.contains(e.getKey()) && !id && !text(p, e.getKey()).isEmpty()) {
                rec.add(e.getKey(), e.getValue());
            }
        }
        if (r.has("set")) {
            for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("set").entrySet()) {
                String[] path = e.getKey().split("\\.");
                for (JsonObject o : objectsAt(rec, Arrays.copyOf(path, path.length - 1), p)) {
                    o.add(path[path.length - 1], e.getValue());
                }
            }
        }
        if (r.has("inc")) {
            for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("inc").entrySet()) {
                rec.addProperty(e.getKey(), (rec.has(e.getKey()) ? rec.get(e.getKey()).getAsLong() : 0) + e.getValue().getAsLong());
            }
        }
    }

    /** The objects at the dotted path under rec, through lists; a step "f[k=x]" keeps those whose k is (one of) the request's x. */
    private static List<JsonObject> objectsAt(JsonObject rec, String[] path, Map<String, JsonElement> p) {
        List<JsonObject> out = Collections.singletonList(rec);
        for (String step : path) {
            Matcher m = Pattern.compile("([^\\[]+)(?:\\[(.+)=(.+)])?").matcher(step);
            m.matches();
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject o : out) {
                for (JsonObject x : objects(o.get(m.group(1)), new String[0], 0)) {
                    if (m.group(2) == null || p.containsKey(m.group(3)) && same(x.get(m.group(2)), p.get(m.group(3)))) {
                        next.add(x);
                    }
                }
            }
            out = next;
        }
        return out;
    }

    private static Map<String, JsonElement> toMap(JsonObject o) {
        Map<String, JsonElement> m = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            m.put(e.getKey(), e.getValue());
        }
        return m;
    }

    private static boolean isId(String k, String key) {
        return k.equals(key) || k.equals("id") || k.endsWith("_id") || k.endsWith("Id");
    }

    private static boolean hasId(Map<String, JsonElement> p, String key) {
        for (String k : p.keySet()) {
            if (isId(k, key) && !text(p, k).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The record whose id fields match the request's: a field the record lacks is matched against its key. */
    private static JsonObject byId(List<JsonObject> recs, String key, Map<String, JsonElement> p) {
        for (JsonObject rec : recs) {
            boolean hit = false, miss = false;
            for (String k : p.keySet()) {
                String v = text(p, k);
                if (!v.isEmpty() && isId(k, key)) {
                    boolean eq = same(rec.has(k) ? rec.get(k) : rec.get(key), v);
                    hit |= eq;
                    miss |= !eq && rec.has(k);
                }
            }
            if (hit && !miss) {
                return rec;
            }
        }
        return null;
    }

    /** The record nearest to the request's latitude/longitude headers (within radius km when given). */
    private static JsonObject nearest(List<JsonObject> recs, Headers h, double radius) {
        double lat = parse(h.getFirst("latitude")), lng = parse(h.getFirst("longitude"));
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject rec : recs) {
            double km = Double.isNaN(lat) || !rec.has("lat") ? Double.MAX_VALUE / 2 : Math.hypot(
                    (rec.get("lat").getAsDouble() - lat) * 110.6,
                    (rec.get("lng").getAsDouble() - lng) * 111.3 * Math.cos(Math.toRadians(lat)));
            if (km < bestKm && (radius < 0 || km <= radius)) {
                best = rec;
                bestKm = km;
            }
        }
        return best;
    }

    /** Copies of the records, nearest first from the request's point, each with its distance. */
    private static List<JsonObject> near(List<JsonObject> recs, JsonObject r, Map<String, JsonElement> p) {
        String field = r.get("near").getAsString();
        JsonArray at = r.has("at") ? r.getAsJsonArray("at") : JsonParser.parseString("[\"lat\",\"lng\"]").getAsJsonArray();
        double lat = parse(text(p, at.get(0).getAsString())), lng = parse(text(p, at.get(1).getAsString()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : recs) {
            JsonObject copy = rec.deepCopy();
            JsonObject loc = rec.has(field) ? rec.getAsJsonObject(field) : null;
            double km = loc == null || Double.isNaN(lat) ? Double.MAX_VALUE
                    : km(lat, lng, loc.get("lat").getAsDouble(), loc.get("lng").getAsDouble());
            copy.addProperty("$km", km);
            if (km < Double.MAX_VALUE) {
                copy.addProperty("distance", distanceText(km));
            }
            out.add(copy);
        }
        out.sort((a, b) -> Double.compare(a.get("$km").getAsDouble(), b.get("$km").getAsDouble()));
        out.forEach(o -> o.remove("$km"));
        return out;
    }

    /** Copies of the records, each point at a path of "near" with its distance in metres, nearest first by the first. */
    private List<JsonObject> nearIn(List<JsonObject> recs, JsonObject near, Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : recs) {
            JsonObject copy = rec.deepCopy();
            double first = Double.MAX_VALUE;
            for (Map.Entry<String, JsonElement> n : near.entrySet()) {
                JsonElement la = fill(n.getValue().getAsJsonArray().get(0), c), ln = fill(n.getValue().getAsJsonArray().get(1), c);
                double lat = la.isJsonPrimitive() ? parse(la.getAsString()) : Double.NaN;
                double lng = ln.isJsonPrimitive() ? parse(ln.getAsString()) : Double.NaN;
                for (JsonObject o : objects(copy, n.getKey().split("\\."), 0)) {
                    if (!Double.isNaN(lat + lng) && o.has("latitude")) {
                        double km = km(lat, lng, o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble());
                        o.addProperty("distance", Math.round(km * 1000));
                        first = n.getKey().equals(near.keySet().iterator().next()) ? Math.min(first, km) : first;
                    }
                }
            }
            copy.addProperty("$km", first);
            out.add(copy);
        }
        out.sort((a, b) -> Double.compare(a.get("$km").getAsDouble(), b.get("$km").getAsDouble()));
        out.forEach(o -> o.remove("$km"));
        return out;
    }

    /** The objects at the dotted path under e, through lists. */
    private static List<JsonObject> objects(JsonElement e, String[] path, int i) {
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> out.addAll(objects(x, path, i)));
        } else if (e != null && e.isJsonObject()) {
            if (i == path.length) {
                out.add(e.getAsJsonObject());
            } else {
                out.addAll(objects(e.getAsJsonObject().get(path[i]), path, i + 1));
            }
        }
        return out;
    }

    /** Great-circle distance in km (equirectangular, which is close enough within a city). */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        return Math.hypot((lat2 - lat1) * 110.6, (lng2 - lng1) * 111.3 * Math.cos(Math.toRadians(lat1)));
    }

    /** In metres, as the app reads it: 0.35 km is "350米", 1.24 km is "1240米". */
    private static String distanceText(double km) {
        return Double.isNaN(km) ? "" : Math.round(km * 1000) + "米";
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static boolean contains(JsonElement e, String v) {
        if (e.isJsonPrimitive()) {
            return e.getAsString().contains(v);
        }
        List<JsonElement> parts = new ArrayList<>();
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(parts::add);
        } else if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> parts.add(x.getValue()));
        }
        return parts.stream().anyMatch(x -> contains(x, v));
    }

    /** Whether the record's field k holds v; a key "f<=" ("f>=") asks that its number f be at most (least) v (none: no limit). */
    private static boolean matches(JsonObject rec, String k, JsonElement v) {
        if (rec.get(k) != null && rec.get(k).isJsonArray()) { // a list field: where one of its items matches
            for (JsonElement item : rec.getAsJsonArray(k)) {
                if (same(item, v)) {
                    return true;
                }
            }
            return false;
        }
        if (!k.endsWith("<=") && !k.endsWith(">=")) {
            return same(rec.get(k), v);
        }
        JsonElement f = rec.get(k.substring(0, k.length() - 2));
        return f == null || v.isJsonPrimitive() && (k.endsWith("<=") ? f.getAsDouble() <= parse(v.getAsString())
                : f.getAsDouble() >= parse(v.getAsString()));
    }

    private static boolean same(JsonElement e, String v) {
        return e != null && e.isJsonPrimitive() && e.getAsString().equals(v);
    }

    /** A request value that is a list matches a record value equal to any of its items. */
    private static boolean same(JsonElement e, JsonElement v) {
        if (v.isJsonArray()) {
            for (JsonElement item : v.getAsJsonArray()) {
                if (same(e, item)) {
                    return true;
                }
            }
            return false;
        }
        return same(e, v.isJsonPrimitive() ? v.getAsString() : v.toString());
    }

    private static String text(Map<String, JsonElement> p, String... keys) {
        for (String k : keys) {
            JsonElement e = p.get(k);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return "";
    }

    private static int num(Map<String, JsonElement> p, int def, String... keys) {
        for (String k : keys) {
            try {
                return Integer.parseInt(text(p, k));
            } catch (NumberFormatException e) {
                // absent or not a number: try the next name
            }
        }
        return def;
    }

    private static Answer ok(JsonElement data) {
        Answer a = new Answer();
        a.json.addProperty("ret", 0);
        a.json.addProperty("errorcode", 0);
        a.json.addProperty("msg", "");
        a.json.add("data", data);
        return a;
    }

    private static Answer fail(int code, String msg) {
        Answer a = new Answer();
        a.json.addProperty("ret", code);
        a.json.addProperty("errorcode", code);
        a.json.addProperty("msg", msg);
        return a;
    }
}
