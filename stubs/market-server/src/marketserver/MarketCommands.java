/*
 * Part of the stand-in for the market backend (stubs/market-server): answers each command (the head's mcd, as
 * network/source/ZyRepository.kt sends them) from the catalog (catalog.json) and from state kept in memory (sent SMS
 * codes, logins, reservations, wish lists, feedback, teen-mode passwords; the reservations users made earlier come
 * from the catalog). Replies use the JSON keys of the client's response beans in network/response and network/data.
 */
package marketserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class MarketCommands {

    /**
     * Values that error() puts in errorCode; ok() puts 0 there instead, so a reply is a success
     * exactly when its errorCode is 0.
     */
    static final int NEED_LOGIN = 401;
    static final int BAD_REQUEST = 400;
    static final int UNKNOWN_COMMAND = 404;

    private final JsonObject catalog;
    /**
     * Catalog apps keyed by package name; the LinkedHashMap keeps catalog order, which every list
     * built from apps.values() follows. A repeated pName replaces the earlier entry but keeps its
     * first position.
     */
    private final Map<String, JsonObject> apps = new LinkedHashMap<>();

    /**
     * Phone number to the SMS code last sent to it; a successful login removes the entry.
     */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /**
     * Access token to user id: a phone number after SMS login, or "member:" plus the union open id
     * after member sync; logout removes the token.
     */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /**
     * User id to the refIds that user has reserved, seeded from the catalog and then toggled by
     * reserve.
     */
    private final Map<String, Set<Integer>> reservations = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> wishes = new ConcurrentHashMap<>();
    /**
     * Device key, as device() derives it, to the stored secret, problem and answer.
     */
    private final Map<String, JsonObject> teenModes = new ConcurrentHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    /**
     * One counter for all users, so wish ids are unique across the server; answer being
     * synchronized keeps the increments apart.
     */
    private int nextWishId = 1;

    /**
     * Fails fast: each app's download file is rebuilt by MarketAssets.downloadFile from its pName
     * and size, and the catalog's md5 must be that file's MD5, so the md5 handed to clients
     * matches the bytes served. Changing an app's size without its md5 stops the server from being
     * built.
     */
    MarketCommands(JsonObject catalog) {
        this.catalog = catalog;
        for (JsonElement app : catalog.getAsJsonArray("apps")) {
            JsonObject a = app.getAsJsonObject();
            byte[] file = MarketAssets.downloadFile(str(a, "pName"), a.get("size").getAsInt());
            if (!MarketAssets.md5(file).equals(str(a, "md5"))) {
                throw new IllegalStateException("catalog md5 of " + str(a, "pName") + " is not the MD5 of its file");
            }
            apps.put(str(a, "pName"), a);
        }
        // Every package named under a user's reservations must be a catalog app, since its refId
        // is looked up directly; users are keyed by phone number, as logins key them.
        for (Map.Entry<String, JsonElement> user : catalog.getAsJsonObject("reservations").entrySet()) {
            Set<Integer> mine = reservations.computeIfAbsent(user.getKey(), k -> new HashSet<>());
            for (JsonElement p : user.getValue().getAsJsonArray()) {
                mine.add(apps.get(p.getAsString()).get("refId").getAsInt());
            }
        }
    }

    static MarketCommands fromResource() throws IOException {
        // catalog.json is resolved relative to this class, in the marketserver package on the
        // classpath.
        try (InputStream in = MarketCommands.class.getResourceAsStream("catalog.json")) {
            return new MarketCommands(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    JsonObject app(String packageName) {
        return apps.get(packageName);
    }

    JsonObject selfUpdate() {
        return catalog.getAsJsonObject("selfUpdate");
    }

    /** Answers one command; base is the server's own URL ("http://host:port/") for the links it hands out. */
    synchronized JsonObject answer(int mcd, String acToken, JsonObject body, String base) {
        // A missing or non-object tInfo becomes an empty object, so device() and checkSelfUpdate
        // see absent keys rather than failing.
        JsonObject tInfo = body.has("tInfo") && body.get("tInfo").isJsonObject() ? body.getAsJsonObject("tInfo") : new JsonObject();
        // A token never issued, or one already logged out, gives a null user: the account cases
        // answer 401, and the list cases treat the caller as signed out.
        String user = acToken == null ? null : tokens.get(acToken);
        // Unknown mcd values fall to the default and get errorCode 404; the paged requests take
        // assIndex 1 and fixed 10 when these are absent.
        switch (mcd) {
            case 101151:
                return marketFrame(user, base);
            case 101139:
                // ok() adds errorCode to the object it is given, so the catalog's config is
                // deep-copied first to leave the catalog unchanged.
                return ok(catalog.getAsJsonObject("config").deepCopy());
            case 101160:
                return pageAssembly(str(body, "pageId"), integer(body, "assIndex", 1), integer(body, "fixed", 10), user, base);
            case 101053:
                return assemblyApps(str(body, "assId"), integer(body, "assIndex", 1), integer(body, "fixed", 10), user, base);
            case 101163:
                return page("appList", matchLabel(str(body, "label")), integer(body, "assIndex", 1), integer(body, "fixed", 10), user, base);
            case 101161:
                return categoriesLeft();
            case 101162:
                return categoriesRight(integer(body, "labelId", 0), user, base);
            case 101052:
                return page("appList", inCategory(integer(body, "labelId", 0)), integer(body, "assIndex", 1), integer(body, "fixed", 10), user, base);
            case 101141:
                return ok(obj("data", new JsonArray()));
            case 101146:
                return detailSuspension(base);
            case 101030:
            case 101031:
                // 101030 finds the app through its trackData (td: plus the package name), 101031
                // through pName; either way an unknown app gives an empty success from detail.
                return detail(mcd == 101030 ? fromTrackData(str(body, "trackData")) : apps.get(str(body, "pName")), user, base);
            case 101040:
                // resId is matched against refIds, and each call flips that reservation; see
                // reserve.
                return reserve(user, integer(body, "resId", 0));
            case 101041:
                return user == null ? needLogin() : ok(obj("appInfos", appList(reservedApps(user), user, base)));
            case 101042:
            case 101080:
            case 101081:
                return ok(new JsonObject());
            case 105101:
                return pushAutoPackages(user);
            case 101138:
                // Only the presence of scenesType picks the RecommendResp shape; its value is
                // never read.
                return recommend(body.has("scenesType"), str(body, "label"), str(body, "pNameList"), user, base);
            case 101131:
            case 101132:
                // Both commands answer with every catalog app, hottest first.
                return ok(obj("isShow", true, "showSite", 1, "installNum", 0, "clientModuleName", "大家都在玩", "appList", appList(byHot(), user, base)));
            case 101008:
                // marketId is compared as text, so the body's value must equal the catalog's
                // exactly; any other value, or none, is a 400.
                return catalog.get("marketId").getAsString().equals(str(body, "marketId"))
                        ? ok(obj("appList", appList(byHot(), user, base))) : error(BAD_REQUEST, "unknown market");
            case 101007:
                return associativeWords(str(body, "keyWords"), user, base);
            case 101149:
                // isFlag 1 limits matches to whole labels; start here is a 0-based offset, unlike
                // the 1-based assIndex of the paged lists.
                return search(str(body, "key"), integer(body, "start", 0), integer(body, "pSize", 16), integer(body, "isFlag", 0) == 1, user, base);
            case 101134:
                return updates(body.getAsJsonArray("appList"), user, base);
            case 101135:
                return distinguish(body.getAsJsonArray("packageNames"));
            case 104010:
                return addWish(user, body, base);
            case 104011:
                return user == null ? needLogin() : ok(obj("isDelete", false, "wishList", wishList(user, base)));
            case 104012:
                return deleteWishes(user, body.getAsJsonArray("wishIds"));
            case 104013:
                return user == null ? needLogin() : ok(new JsonObject());
            case 101144:
                feedback.add(body);
                return ok(new JsonObject());
            case 104101:
                return sendCode(str(body, "phone"));
            case 104102:
                return login(str(body, "phone"), str(body, "code"));
            case 104106:
                // One-key login takes a token the one-key sign-in issued; its stand-in (stubs/onekey-login) issues none,
                // so every token is one this backend never issued, and is refused.
                return error(BAD_REQUEST, "一键登录失败");
            case 104105:
            case 104104:
                return logout(acToken);
            case 104107:
                return syncMember(str(body, "unionOpenId"));
            case 101170:
                return teenQuestion(device(tInfo, user));
            case 101171:
                // isSame is true only when this device has teen mode set and the sent secret
                // equals the stored one; with no mode it is false, not an error.
                return ok(obj("isSame", teenModes.containsKey(device(tInfo, user))
                        && str(teenModes.get(device(tInfo, user)), "secret").equals(str(body, "secret"))));
            case 101172:
                return teenMode(device(tInfo, user), body);
            case 101173:
                return resetTeenPassword(device(tInfo, user), body);
            case 103001:
                return checkSelfUpdate(tInfo, base);
            case 101145:
                // 101145 wraps the one-key app list in a single titled group, while 101140 gives
                // the bare list.
                return ok(obj("data", array(obj("title", "装机必备", "appList", oneKeyApps(base)))));
            case 101140:
                return ok(obj("appList", oneKeyApps(base)));
            case 101137: {
                // One-key install picks: the same IntelligentRecommendReq (label, pNameList) as 101138, under its own title.
                JsonObject picks = recommend(false, str(body, "label"), str(body, "pNameList"), user, base);
                // Passing false gives the clientModuleName and appList shape; addProperty then
                // replaces 猜你喜欢 with 装机必备 under the same key.
                picks.addProperty("isShow", true);
                picks.addProperty("clientModuleName", "装机必备");
                return picks;
            }
            case 101136:
                return ok(obj("isShow", false, "interval", 0, "isMindInstalled", 0, "date", "", "appList", new JsonArray()));
            case 101020:
                return comments(str(body, "pName"));
            case 101085:
                return ok(new JsonObject());
            default:
                return error(UNKNOWN_COMMAND, "unknown command " + mcd);
        }
    }

    // ---------------------------------------------------------------- home, pages, categories

    private JsonObject marketFrame(String user, String base) {
        JsonArray pages = new JsonArray();
        for (JsonElement p : catalog.getAsJsonArray("pages")) {
            JsonObject page = p.getAsJsonObject();
            // Catalog paths begin with "/" and base ends with one, so substring(1) joins them with
            // a single slash: base ".../" and icon "/img/tab/a.png" give ".../img/tab/a.png". The
            // same page icon serves as both iconUrl and siconUrl.
            JsonObject out = obj("pageId", page.get("pageId"), "pageName", page.get("pageName"), "pageType", integer(page, "pageType", 0),
                    "locationId", page.get("pageId"), "iconUrl", base + str(page, "icon").substring(1), "siconUrl", base + str(page, "icon").substring(1));
            if (page.has("subMenu")) {
                JsonArray subMenu = new JsonArray();
                for (JsonElement s : page.getAsJsonArray("subMenu")) {
                    JsonObject sub = s.getAsJsonObject();
                    subMenu.add(obj("pageId", sub.get("pageId"), "pageName", sub.get("pageName"), "pageType", integer(sub, "pageType", 0),
                            "locationId", sub.get("pageId"), "isInstall", 0));
                }
                out.add("subMenu", subMenu);
            }
            pages.add(out);
        }
        JsonArray hot = new JsonArray();
        for (JsonElement word : catalog.getAsJsonArray("hotWords")) {
            hot.add(obj("text", word.getAsString()));
        }
        // The hot list is the catalog's hot words followed by the two hottest apps with their app
        // cards; the catalog needs at least two apps for this subList.
        for (JsonObject app : byHot().subList(0, 2)) {
            hot.add(obj("text", app.get("apkName"), "appInfo", appInfo(app, user, base)));
        }
        // basePageId and hotSearchName take the first page and the first hot word, so both catalog
        // arrays must be non-empty; urlList holds only this server's base.
        return ok(obj("marketId", catalog.get("marketId"), "basePageId", catalog.getAsJsonArray("pages").get(0).getAsJsonObject().get("pageId"),
                "logSwitch", 0, "hotSearchName", catalog.getAsJsonArray("hotWords").get(0), "hotSearchList", hot, "pageList", pages,
                "isTeenagers", 0, "urlList", array(base)));
    }

    private JsonObject pageAssembly(String pageId, int assIndex, int fixed, String user, String base) {
        // A page with no modules entry gets an empty reply whose assIndex is -1.
        JsonArray modules = catalog.getAsJsonObject("modules").has(pageId) ? catalog.getAsJsonObject("modules").getAsJsonArray(pageId) : new JsonArray();
        JsonArray list = new JsonArray();
        JsonArray assAppList = new JsonArray();
        JsonArray assImgList = new JsonArray();
        // Modules are paged as in page(), with a 1-based assIndex: with 12 modules, assIndex 1 and
        // fixed 10 read modules 0 to 9 and reply 11; assIndex 11 reads 10 and 11 and replies -1. A
        // fixed below 1 counts as 1.
        int from = Math.max(assIndex, 1) - 1;
        int to = Math.min(modules.size(), from + Math.max(fixed, 1));
        for (int i = from; i < to; i++) {
            JsonObject module = modules.get(i).getAsJsonObject();
            String type = str(module, "type");
            if ("app".equals(type)) {
                // A single-app module is an app card tagged sourceType 100101, with no entry in
                // assAppList.
                JsonObject single = appInfo(apps.get(str(module, "app")), user, base);
                single.addProperty("sourceType", 100101);
                list.add(single);
            } else if (module.has("images")) {
                // A banner draws as a carousel (300101), a special module as a row of buttons (300102).
                list.add(obj("assId", module.get("assId"), "sourceType", "banner".equals(type) ? 300101 : 300102));
                JsonArray images = new JsonArray();
                for (JsonElement e : module.getAsJsonArray("images")) {
                    images.add(image(e.getAsJsonObject(), user, base));
                }
                assImgList.add(obj("assId", module.get("assId"), "assName", module.get("name"), "imgList", images));
            } else {
                // Any other module is an app-list row (500101) whose apps go in assAppList under
                // the same assId, so list entries pair with their content by assId.
                list.add(obj("assId", module.get("assId"), "sourceType", 500101));
                assAppList.add(obj("assId", module.get("assId"), "assName", module.get("name"), "appList", appList(moduleApps(module), user, base)));
            }
        }
        return ok(obj("list", list, "assAppList", assAppList, "assImgList", assImgList, "assVideoList", new JsonArray(),
                "assIndex", to < modules.size() ? to + 1 : -1, "externalResArgs", ""));
    }

    private JsonObject assemblyApps(String assId, int assIndex, int fixed, String user, String base) {
        // Scans every page's modules in catalog order and uses the first with this assId that has
        // apps; image modules carry no apps and are never matched.
        for (Map.Entry<String, JsonElement> page : catalog.getAsJsonObject("modules").entrySet()) {
            for (JsonElement m : page.getValue().getAsJsonArray()) {
                JsonObject module = m.getAsJsonObject();
                if (module.has("assId") && module.get("assId").getAsString().equals(assId) && module.has("apps")) {
                    JsonObject paged = page("appList", moduleApps(module), assIndex, fixed, user, base);
                    // remove moves the paged appList into assInfo, so the reply carries it only
                    // there, next to the top-level assIndex.
                    JsonObject assInfo = obj("assName", module.get("name"), "type", 1, "style", 1, "appList", paged.remove("appList"));
                    paged.add("assInfo", assInfo);
                    return paged;
                }
            }
        }
        return error(BAD_REQUEST, "no assembly " + assId);
    }

    /** An image of a banner or special module; its link type from what it leads to: a zone page (0), an app (1), an H5 page (2), the categories (4). */
    private JsonObject image(JsonObject image, String user, String base) {
        JsonObject out = obj("imageUrl", base + str(image, "image").substring(1), "imageName", image.get("name"));
        // Checks run in the order page, h5, app, so an image with several of these keys takes the
        // first; an image with none leads to the categories.
        if (image.has("page")) {
            out.addProperty("linkType", 0);
            out.add("link", image.get("page"));
        } else if (image.has("h5")) {
            String pkg = str(image, "h5");
            out.addProperty("linkType", 2);
            // The link carries the same td: trackData that appInfo gives, which fromTrackData
            // turns back into the app: package com.example.game gives base +
            // h5/com.example.game.html?trackData=td:com.example.game.
            out.addProperty("link", base + "h5/" + pkg + ".html?trackData=td:" + pkg);
            out.add("appInfo", appInfo(apps.get(pkg), user, base));
        } else if (image.has("app")) {
            out.addProperty("linkType", 1);
            out.add("appInfo", appInfo(apps.get(str(image, "app")), user, base));
        } else {
            out.addProperty("linkType", 4);
        }
        return out;
    }

    private List<JsonObject> moduleApps(JsonObject module) {
        // A single value rather than an array under apps means every catalog app, hottest first;
        // an array names packages in its own order, each of which must be a catalog app.
        if (module.get("apps").isJsonPrimitive()) {
            return byHot();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : module.getAsJsonArray("apps")) {
            list.add(apps.get(p.getAsString()));
        }
        return list;
    }

    private JsonObject categoriesLeft() {
        JsonArray data = new JsonArray();
        for (JsonElement c : catalog.getAsJsonArray("categories")) {
            data.add(obj("labelId", c.getAsJsonObject().get("labelId"), "labelName", c.getAsJsonObject().get("labelName")));
        }
        return ok(obj("data", data));
    }

    private JsonObject categoriesRight(int labelId, String user, String base) {
        JsonArray data = new JsonArray();
        for (JsonElement c : catalog.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            // Only the requested top-level category contributes: each of its children becomes one
            // block holding the apps inCategory finds for that child id, and an unknown labelId
            // gives empty data.
            if (category.get("labelId").getAsInt() != labelId) {
                continue;
            }
            for (JsonElement s : category.getAsJsonArray("children")) {
                JsonObject child = s.getAsJsonObject();
                JsonObject ass = obj("labelId", child.get("labelId"), "labelName", child.get("labelName"), "parentId", labelId,
                        "appList", appList(inCategory(child.get("labelId").getAsInt()), user, base));
                data.add(obj("ass", ass, "styleType", 1));
            }
        }
        return ok(obj("data", data));
    }

    /** Apps of a category: a child id matches the app's labelId, a top-level id matches all its children. */
    private List<JsonObject> inCategory(int labelId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject app : apps.values()) {
            int id = app.get("labelId").getAsInt();
            // Integer division ties children to parents: id 3 matches apps with labelId 3 or 300
            // to 399, such as 301. With labelId 0, the default when absent, apps with labelIds 0
            // to 99 match.
            if (id == labelId || id / 100 == labelId) {
                list.add(app);
            }
        }
        return list;
    }

    private List<JsonObject> matchLabel(String label) {
        List<JsonObject> list = new ArrayList<>();
        // Both sides are comma lists compared whole and case-sensitively: label "rpg,card" matches
        // an app labelled "action,card" but not "cards". Each app appears once, in catalog order.
        Set<String> wanted = new HashSet<>(Arrays.asList((label == null ? "" : label).split(",")));
        for (JsonObject app : apps.values()) {
            for (String l : str(app, "labels").split(",")) {
                if (wanted.contains(l)) {
                    list.add(app);
                    break;
                }
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- detail, search, recommendations

    private JsonObject detail(JsonObject app, String user, String base) {
        if (app == null) {
            // The market doesn't have it: a success with no app.
            return ok(new JsonObject());
        }
        String pkg = str(app, "pName");
        StringBuilder shots = new StringBuilder();
        // Screenshot URLs follow the count in shots, numbered from 1 and joined by commas: 3 shots
        // of p give base + img/shot/p-1.png, -2.png and -3.png, paths MarketAssets.image draws at
        // 270 by 480.
        for (int i = 1; i <= app.get("shots").getAsInt(); i++) {
            shots.append(shots.length() == 0 ? "" : ",").append(base).append("img/shot/").append(pkg).append('-').append(i).append(".png");
        }
        // downUrl, iconUrl, trackData and orderInfo come from appInfo, so the detail page agrees
        // with the list cards, this user's reservation state included.
        JsonObject info = appInfo(app, user, base);
        JsonObject detail = obj("apkId", app.get("refId"), "apkName", app.get("apkName"), "pName", pkg, "brief", app.get("brief"),
                "desc", app.get("desc"), "company", app.get("company"), "companyType", 0, "isBusiness", 0, "downNum", app.get("downNum"),
                "downUrl", info.get("downUrl"), "fileSize", app.get("size"), "iconUrl", info.get("iconUrl"), "md5", app.get("md5"),
                "hot", app.get("hot"), "proType", integer(app, "proType", 0), "ageLimit", app.get("ageLimit"), "newLabelName", app.get("labels"),
                "scoreNum", app.get("score"), "trackData", info.get("trackData"), "uptime", app.get("uptime"), "verCode", app.get("verCode"),
                "verName", app.get("verName"), "verUptDes", app.get("verUptDes"), "shotImg", shots.toString(), "isLandScape", false,
                "privacyAgreement", base + "privacy/" + pkg, "permissions", permissions(app, base), "orderInfo", info.get("orderInfo"));
        return ok(obj("detailInfo", detail));
    }

    /** The app's permissions (catalog), explained and grouped as the catalog's permission groups are. */
    private JsonArray permissions(JsonObject app, String base) {
        Set<String> asked = new HashSet<>();
        for (JsonElement p : app.getAsJsonArray("permissions")) {
            asked.add(p.getAsString());
        }
        JsonArray groups = new JsonArray();
        // Groups keep catalog order and appear only when the app asks at least one of their
        // permissions; a permission in no group is left out, and each entry is a deep copy of the
        // catalog's explanation.
        for (JsonElement g : catalog.getAsJsonArray("permissionGroups")) {
            JsonObject group = g.getAsJsonObject();
            JsonArray detail = new JsonArray();
            for (Map.Entry<String, JsonElement> p : group.getAsJsonObject("permissions").entrySet()) {
                if (asked.contains(p.getKey())) {
                    detail.add(p.getValue().deepCopy());
                }
            }
            if (detail.size() > 0) {
                groups.add(obj("group", group.get("group"), "url", base + str(group, "icon").substring(1), "detail", detail));
            }
        }
        return groups;
    }

    /** 101146: the floating banner of the detail page, from the catalog. */
    private JsonObject detailSuspension(String base) {
        // Deep-copied because img is rewritten to a full URL and ok() adds errorCode, and both
        // would otherwise change the catalog.
        JsonObject banner = catalog.getAsJsonObject("detailSuspension").deepCopy();
        banner.addProperty("img", base + str(banner, "img").substring(1));
        return ok(obj("data", array(banner)));
    }

    private JsonObject fromTrackData(String trackData) {
        // Reverses appInfo's trackData: td:com.example.game gives that app, while null, another
        // prefix or an unknown package gives null.
        return trackData != null && trackData.startsWith("td:") ? apps.get(trackData.substring(3)) : null;
    }

    private JsonObject search(String key, int start, int pageSize, boolean byLabel, String user, String base) {
        // The needle is trimmed and lower-cased, and an empty one finds nothing; a label hit needs
        // a whole label equal to it, a text hit only a substring of apkName or pName.
        String needle = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject app : apps.values()) {
            boolean labelHit = Arrays.asList(str(app, "labels").toLowerCase(Locale.ROOT).split(",")).contains(needle);
            boolean textHit = str(app, "apkName").toLowerCase(Locale.ROOT).contains(needle) || str(app, "pName").toLowerCase(Locale.ROOT).contains(needle);
            if (!needle.isEmpty() && (labelHit || (!byLabel && textHit))) {
                found.add(app);
            }
        }
        // start and pageSize are clamped so subList cannot throw: start -5 reads from 0, pageSize
        // 0 reads one app, and a start past the end gives an empty page.
        List<JsonObject> pageApps = found.subList(Math.min(Math.max(start, 0), found.size()), Math.min(Math.max(start, 0) + Math.max(pageSize, 1), found.size()));
        JsonArray list = appList(pageApps, user, base);
        for (JsonElement app : list) {
            // The client draws each hit as a single app row (source type 100101).
            app.getAsJsonObject().addProperty("sourceType", 100101);
        }
        // assInfo gets a deep copy taken before the wish row is appended, so that row appears only
        // in appLst.
        JsonObject assInfo = obj("assName", key, "type", 1, "style", 1, "appList", list.deepCopy());
        if (start <= 0 && !byLabel && !needle.isEmpty() && found.isEmpty() && user != null) {
            // A keyword that finds no app gets, for a signed-in user, the row that offers to wish for it (700001).
            list.add(obj("sourceType", 700001));
        }
        return ok(obj("appLst", list, "assInfo", assInfo, "kwAppList", new JsonArray()));
    }

    private JsonObject associativeWords(String keyWords, String user, String base) {
        String needle = keyWords == null ? "" : keyWords.trim().toLowerCase(Locale.ROOT);
        JsonArray words = new JsonArray();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject app : apps.values()) {
            // A hit is a lower-cased substring of apkName, or the needle anywhere in the labels
            // text as stored.
            if (!needle.isEmpty() && (str(app, "apkName").toLowerCase(Locale.ROOT).contains(needle) || str(app, "labels").contains(needle))) {
                hits.add(app);
            }
        }
        // SearchActivity takes a first entry with a searchWord as the 查找其他 header: the entries carry none, so the
        // first hit's entry (key "", its app) is the app card, and the words follow.
        if (!hits.isEmpty()) {
            words.add(obj("key", "", "appInfo", appInfo(hits.get(0), user, base)));
        }
        // The first hit is listed twice, once as the app card above and again as a word, so two
        // hits give three entries.
        for (JsonObject app : hits) {
            words.add(obj("key", app.get("apkName")));
        }
        return ok(obj("searchWord", keyWords, "assWords", words, "kwAppList", new JsonArray(), "appList", new JsonArray()));
    }

    /** 101138 serves RecommendReq (scenesType, label: RecommendResp) and IntelligentRecommendReq (pNameList, label). */
    private JsonObject recommend(boolean scenes, String label, String exclude, String user, String base) {
        // exclude is a comma list of package names; null or empty excludes nothing.
        Set<String> skip = new HashSet<>(Arrays.asList((exclude == null ? "" : exclude).split(",")));
        List<JsonObject> picked = new ArrayList<>();
        // With no label every app is a candidate, hottest first; with one, the apps matchLabel
        // finds, in catalog order.
        for (JsonObject app : label == null || label.isEmpty() ? byHot() : matchLabel(label)) {
            if (!skip.contains(str(app, "pName"))) {
                picked.add(app);
            }
        }
        // When the label leaves nothing after exclusion, every non-excluded app is used, hottest
        // first; the list is empty only when all apps are excluded.
        if (picked.isEmpty()) {
            for (JsonObject app : byHot()) {
                if (!skip.contains(str(app, "pName"))) {
                    picked.add(app);
                }
            }
        }
        JsonArray list = appList(picked, user, base);
        return ok(scenes ? obj("isShow", true, "title", "猜你喜欢", "list", list) : obj("clientModuleName", "猜你喜欢", "appList", list));
    }

    private JsonObject updates(JsonArray installed, String user, String base) {
        List<JsonObject> newer = new ArrayList<>();
        // A null appList counts as empty. An app is offered when it is in the catalog, is not
        // proType 7, and its verCode exceeds the installed versionCode, compared as longs; an
        // entry with no versionCode is skipped.
        for (JsonElement e : installed == null ? new JsonArray() : installed) {
            JsonObject app = apps.get(str(e.getAsJsonObject(), "packageName"));
            JsonElement version = e.getAsJsonObject().get("versionCode");
            if (app != null && integer(app, "proType", 0) != 7 && version != null && !version.isJsonNull()
                    && app.get("verCode").getAsLong() > version.getAsLong()) {
                newer.add(app);
            }
        }
        return ok(obj("appList", appList(newer, user, base)));
    }

    private JsonObject distinguish(JsonArray packageNames) {
        JsonArray known = new JsonArray();
        // Keeps the names the catalog knows in request order, duplicates included; a null array
        // gives an empty list.
        for (JsonElement p : packageNames == null ? new JsonArray() : packageNames) {
            if (apps.containsKey(p.getAsString())) {
                known.add(p.getAsString());
            }
        }
        return ok(obj("packageNames", known));
    }

    private JsonObject comments(String packageName) {
        JsonObject app = apps.get(packageName);
        JsonArray list = new JsonArray();
        int total = 0;
        if (app != null) {
            for (JsonElement c : app.getAsJsonArray("comments")) {
                JsonObject comment = c.getAsJsonObject();
                list.add(obj("nickName", comment.get("nickName"), "stars", comment.get("stars"), "commentContent", comment.get("content"),
                        "time", comment.get("time"), "version", app.get("verName")));
                total += comment.get("stars").getAsInt();
            }
        }
        // aver is the mean of stars as a float: stars 5, 4 and 3 give 4.0; no comments, or an
        // unknown package, give total 0 and aver 0.
        return ok(obj("commentInfoList", list, "total", list.size(), "aver", list.size() == 0 ? 0f : (float) total / list.size()));
    }

    private JsonArray oneKeyApps(String base) {
        JsonArray list = new JsonArray();
        for (JsonObject app : byHot()) {
            // No user is passed, as only the URLs are taken from appInfo; every entry is
            // preselected with isSelect 1.
            JsonObject info = appInfo(app, null, base);
            list.add(obj("apkId", app.get("refId"), "apkName", app.get("apkName"), "pName", app.get("pName"), "verCode", app.get("verCode"),
                    "verName", app.get("verName"), "fileSize", app.get("size"), "md5", app.get("md5"), "downUrl", info.get("downUrl"),
                    "iconUrl", info.get("iconUrl"), "newLabelName", app.get("labels"), "isSelect", 1));
        }
        return list;
    }

    // ---------------------------------------------------------------- account, reservations, wish list

    private JsonObject sendCode(String phone) {
        // Only 11 digits starting with 1 are accepted. Every phone gets the catalog's one smsCode,
        // and a second send replaces the first.
        if (phone == null || !phone.matches("1\\d{10}")) {
            return error(BAD_REQUEST, "手机号格式不正确");
        }
        sentCodes.put(phone, str(catalog, "smsCode"));
        return ok(new JsonObject());
    }

    private JsonObject login(String phone, String code) {
        // A code works once: it is removed after a successful login, so repeating the request
        // fails until a new code is sent.
        if (phone == null || code == null || !code.equals(sentCodes.get(phone))) {
            return error(BAD_REQUEST, "验证码错误");
        }
        sentCodes.remove(phone);
        return loggedIn(phone);
    }

    private JsonObject loggedIn(String phone) {
        // Each login makes a new token and leaves older ones valid, so one phone may hold several.
        // For 12345678901 the reply shows 123****8901, userName 用户8901 and openId u12345678901.
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        JsonObject userInfo = obj("phone", phone.substring(0, 3) + "****" + phone.substring(7), "userName", "用户" + phone.substring(7),
                "openId", "u" + phone, "avatar", "");
        return ok(obj("data", obj("token", token, "userInfo", userInfo)));
    }

    private JsonObject logout(String acToken) {
        // A missing or unknown token gives 401 rather than success; 104104 and 104105 both end
        // here.
        if (acToken == null || tokens.remove(acToken) == null) {
            return needLogin();
        }
        return ok(new JsonObject());
    }

    private JsonObject syncMember(String unionOpenId) {
        if (unionOpenId == null || unionOpenId.isEmpty()) {
            return error(BAD_REQUEST, "缺少会员标识");
        }
        String token = UUID.randomUUID().toString();
        // The member: prefix keeps these ids apart from phone logins, which are 11 digits; no SMS
        // code is asked for.
        tokens.put(token, "member:" + unionOpenId);
        return ok(obj("data", obj("token", token)));
    }

    private JsonObject reserve(String user, int resId) {
        if (user == null) {
            return needLogin();
        }
        Set<Integer> mine = reservations.computeIfAbsent(user, k -> new HashSet<>());
        // Toggles: remove returns true when resId was reserved, so the call cancels it and answers
        // orderStatus 1; otherwise it is added and the answer is 2. Any int is accepted, whether
        // or not an app carries that refId.
        boolean reserved = !mine.remove(resId);
        if (reserved) {
            mine.add(resId);
        }
        return ok(obj("orderStatus", reserved ? 2 : 1));
    }

    private List<JsonObject> reservedApps(String user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject app : apps.values()) {
            // Walks apps, so reserved apps come back in catalog order, and reserved refIds that no
            // catalog app carries are skipped.
            if (reservations.getOrDefault(user, Set.of()).contains(app.get("refId").getAsInt())) {
                list.add(app);
            }
        }
        return list;
    }

    /** 105101: reserved apps that are out now, and wished apps that have come online with auto-install asked for. */
    private JsonObject pushAutoPackages(String user) {
        if (user == null) {
            return needLogin();
        }
        JsonArray ordered = new JsonArray();
        for (JsonObject app : reservedApps(user)) {
            // A reserved app counts only once it is no longer proType 7, that is once appInfo
            // would give it no reservation status.
            if (integer(app, "proType", 0) != 7) {
                ordered.add(str(app, "pName"));
            }
        }
        JsonArray wished = new JsonArray();
        for (JsonObject wish : wishes.getOrDefault(user, List.of())) {
            JsonObject app = byName(str(wish, "wishApkName"));
            // A wish matches an app by exact apkName, so a wish for a name the catalog already has
            // counts at once; isInstall must have been asked when the wish was added.
            if (app != null && wish.get("isInstall").getAsBoolean()) {
                wished.add(str(app, "pName"));
            }
        }
        return ok(obj("orderPkgList", ordered, "wishPkgList", wished, "wishTip", wished.size() > 0 ? 1 : 0));
    }

    private JsonObject addWish(String user, JsonObject body, String base) {
        if (user == null) {
            return needLogin();
        }
        String name = str(body, "wishApkName");
        // A blank name is refused. The stored name is trimmed, desc and pics are kept only when
        // sent, isInstall is false unless sent as true, and createdTm is in seconds.
        if (name == null || name.trim().isEmpty()) {
            return error(BAD_REQUEST, "请输入应用名称");
        }
        JsonObject wish = obj("wishId", nextWishId++, "wishApkName", name.trim(), "desc", body.get("desc"), "pics", body.get("pics"),
                "isInstall", body.has("isInstall") && body.get("isInstall").getAsBoolean(), "createdTm", System.currentTimeMillis() / 1000);
        wishes.computeIfAbsent(user, k -> new ArrayList<>()).add(wish);
        return ok(new JsonObject());
    }

    private JsonArray wishList(String user, String base) {
        JsonArray list = new JsonArray();
        for (JsonObject wish : wishes.getOrDefault(user, List.of())) {
            JsonObject out = wish.deepCopy();
            out.remove("desc");
            out.remove("pics");
            int count = 0;
            // num counts wishes with the same name across every user, this one included, so it is
            // at least 1.
            for (List<JsonObject> each : wishes.values()) {
                for (JsonObject w : each) {
                    count += str(w, "wishApkName").equals(str(wish, "wishApkName")) ? 1 : 0;
                }
            }
            out.addProperty("num", count);
            JsonObject app = byName(str(wish, "wishApkName"));
            // A wish whose name equals a catalog apkName carries that app's card and a reply text.
            if (app != null) {
                out.add("appInfo", appInfo(app, user, base));
                out.addProperty("reply", "您想要的应用已上架");
            }
            list.add(out);
        }
        return list;
    }

    private JsonObject deleteWishes(String user, JsonArray wishIds) {
        if (user == null) {
            return needLogin();
        }
        Set<Integer> ids = new HashSet<>();
        for (JsonElement id : wishIds == null ? new JsonArray() : wishIds) {
            ids.add(id.getAsInt());
        }
        // Only this user's own wishes can be removed; unknown ids are ignored, and a user with no
        // list still gets a success.
        wishes.getOrDefault(user, new ArrayList<>()).removeIf(w -> ids.contains(w.get("wishId").getAsInt()));
        return ok(new JsonObject());
    }

    private JsonObject byName(String name) {
        for (JsonObject app : apps.values()) {
            if (str(app, "apkName").equals(name)) {
                return app;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- teen mode, self-update

    private static String device(JsonObject tInfo, String user) {
        // Teen mode is keyed by the androidId in tInfo, else by the user id, else by one shared
        // key, so every request with neither shares one setting.
        String id = str(tInfo, "androidId");
        return id != null ? id : user != null ? user : "device";
    }

    private JsonObject teenQuestion(String device) {
        JsonObject mode = teenModes.get(device);
        return mode == null ? error(BAD_REQUEST, "未设置青少年模式") : ok(obj("problem", mode.get("problem")));
    }

    /** 101172 opens teen mode with a password (and question and answer), or closes it when the password matches. */
    private JsonObject teenMode(String device, JsonObject body) {
        String secret = str(body, "secret");
        // Opening needs a secret of at least 4 characters and replaces any setting the device had;
        // closing needs the stored secret, and a device without teen mode gets the password error.
        if (integer(body, "isOpen", 0) == 1) {
            if (secret == null || secret.length() < 4) {
                return error(BAD_REQUEST, "密码格式不正确");
            }
            teenModes.put(device, obj("secret", secret, "problem", body.get("problem"), "answer", body.get("answer")));
            return ok(new JsonObject());
        }
        JsonObject mode = teenModes.get(device);
        if (mode == null || !str(mode, "secret").equals(secret)) {
            return error(BAD_REQUEST, "密码错误");
        }
        teenModes.remove(device);
        return ok(new JsonObject());
    }

    private JsonObject resetTeenPassword(String device, JsonObject body) {
        JsonObject mode = teenModes.get(device);
        // A matching answer replaces the secret and leaves teen mode on.
        if (mode == null || !String.valueOf(str(mode, "answer")).equals(str(body, "answer"))) {
            return error(BAD_REQUEST, "答案错误");
        }
        mode.addProperty("secret", str(body, "secret"));
        return ok(new JsonObject());
    }

    private JsonObject checkSelfUpdate(JsonObject tInfo, String base) {
        JsonObject update = selfUpdate();
        // An absent apkVer counts as 0. policy 3 is the answer when the installed version already
        // reaches the catalog's ver; otherwise the catalog's policy and file data come back, with
        // fileUrl under download/ as for app files.
        long installed = tInfo.has("apkVer") ? tInfo.get("apkVer").getAsLong() : 0;
        if (installed >= update.get("ver").getAsLong()) {
            return ok(obj("policy", 3));
        }
        return ok(obj("policy", update.get("policy"), "ver", update.get("ver"), "verName", update.get("verName"), "pName", update.get("pName"),
                "title", update.get("title"), "content", update.get("content"), "totalSize", update.get("size"), "md5", update.get("md5"),
                "fileUrl", base + "download/" + str(update, "pName") + ".apk"));
    }

    // ---------------------------------------------------------------- app lists

    private List<JsonObject> byHot() {
        List<JsonObject> list = new ArrayList<>(apps.values());
        // Hottest first; List.sort is stable, so apps with equal hot values keep catalog order.
        list.sort((a, b) -> b.get("hot").getAsInt() - a.get("hot").getAsInt());
        return list;
    }

    /** A paged list under key: assIndex is the 1-based position to start at; the reply's assIndex is the next one, -1 at the end. */
    private JsonObject page(String key, List<JsonObject> all, int assIndex, int fixed, String user, String base) {
        // from is capped at the list size so subList cannot throw: with 5 apps, assIndex 4 and
        // fixed 10 read apps 3 and 4 and reply -1, while assIndex 7 gives an empty list and -1. A
        // fixed below 1 counts as 1.
        int from = Math.min(Math.max(assIndex, 1) - 1, all.size());
        int to = Math.min(all.size(), from + Math.max(fixed, 1));
        return ok(obj(key, appList(all.subList(from, to), user, base), "assIndex", to < all.size() ? to + 1 : -1, "externalResArgs", ""));
    }

    private JsonArray appList(List<JsonObject> list, String user, String base) {
        JsonArray out = new JsonArray();
        for (JsonObject app : list) {
            out.add(appInfo(app, user, base));
        }
        return out;
    }

    /** An app in the shape of network/data/AppInfoBto. */
    JsonObject appInfo(JsonObject app, String user, String base) {
        String pkg = str(app, "pName");
        // Every URL is built on base: iconUrl from the catalog path, downUrl as download/ plus
        // pName plus .apk, and trackData as td: plus pName, which fromTrackData reverses.
        JsonObject info = obj("pName", pkg, "apkName", app.get("apkName"), "iconUrl", base + str(app, "icon").substring(1),
                "brief", app.get("brief"), "isBusiness", 0, "refId", app.get("refId"), "trackData", "td:" + pkg,
                "verCode", app.get("verCode"), "verName", app.get("verName"), "fileSize", app.get("size"),
                "downUrl", base + "download/" + pkg + ".apk", "md5", app.get("md5"), "hot", app.get("hot"),
                "proType", integer(app, "proType", 0), "adType", 0, "ageLimit", app.get("ageLimit"), "newLabelName", app.get("labels"),
                "downNum", app.get("downNum"), "verUptDes", app.get("verUptDes"), "uptime", app.get("uptime"));
        // Status 1/2: a coming game, not reserved / reserved by this user; 0: no reservation to make.
        boolean reserved = user != null && reservations.getOrDefault(user, Set.of()).contains(app.get("refId").getAsInt());
        // Only proType 7 apps get a status: 2 when this user reserved the app, otherwise 1, which
        // is also what a signed-out caller sees.
        int status = integer(app, "proType", 0) != 7 ? 0 : reserved ? 2 : 1;
        // num adds this user's own reservation to the catalog's orderNum, so orderNum 40 shows 41
        // once reserved; obj leaves out an absent onlineTm.
        info.add("orderInfo", obj("num", integer(app, "orderNum", 0) + (status == 2 ? 1 : 0), "onlineTm", app.get("onlineTm"), "status", status));
        return info;
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject ok(JsonObject body) {
        // Changes and returns its argument, which is why catalog objects are deep-copied before
        // they reach it.
        body.addProperty("errorCode", 0);
        return body;
    }

    static JsonObject error(int code, String message) {
        return obj("errorCode", code, "errorMessage", message);
    }

    private static JsonObject needLogin() {
        return error(NEED_LOGIN, "请先登录");
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        // Takes alternating keys and values. A null value leaves its key out; JsonElements are
        // added as given, numbers and booleans as JSON primitives, anything else as its toString
        // text.
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v == null) {
                continue;
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    private static JsonArray array(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            // Values that are not JSON become strings: array(base) gives a one-element array
            // holding the URL text.
            a.add(v instanceof JsonElement ? (JsonElement) v : new JsonPrimitive(v.toString()));
        }
        return a;
    }

    static String str(JsonObject o, String key) {
        // null for a null object, a missing key or a JSON null; a number comes back as its text.
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int integer(JsonObject o, String key, int fallback) {
        try {
            // Falls back when the key is missing or null, and also when the value is text that is
            // not an int, since getAsInt then throws NumberFormatException.
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
