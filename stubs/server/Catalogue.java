/*
 * Part of the stand-in for the app's REST backend (not the real service): the catalogue that only
 * the backend's operators write (seed.json beside this file: forum sections, goods, songs, report
 * cards, vaccine schedules, questionnaires, the current app version...), loaded at start into the
 * store's tables and read like stored rows, and the forum and mall answers computed from it and
 * from what users store. No payment service answers here: an order that leaves anything to pay
 * stays unpaid.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers the catalogue, forum and mall routes from rows held in Store. The constructor must run
 * first: it copies the seed pictures into the files map and seeds the store. After that, answer()
 * dispatches on the route's op and returns null for any op it does not own. Mall prices come from
 * bill(), which takes a SKU price and removes a coupon found by coupons() and a discount code
 * through less(). Both the money quote and order() call bill(), so a quote and the order it
 * becomes are priced the same way.
 */
final class Catalogue {
    private final Store store;
    /**
     * Bytes of files by bare file name, kept as the same map the caller passed, so the seed
     * pictures put here reach it; picture() reads image sizes from it.
     */
    private final Map<String, byte[]> files;

    /** Loads seed.json into the store; "{self}" in it is the server's own address. */
    @SuppressWarnings("unchecked")
    Catalogue(Store store, Map<String, byte[]> files, String self) throws IOException {
        this.store = store;
        this.files = files;
        // seed.json is read from this class's package on the class path, and a missing resource
        // makes construction fail with IOException.
        try (InputStream in = Catalogue.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path");
            String seed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // the catalogue's pictures: plain placeholders in files/ beside seed.json, served as uploads are
            Matcher picture = Pattern.compile("\\{self}/files/(seed-[\\w-]+\\.png)").matcher(seed);
            // Matching runs on the raw text because the pattern needs the literal {self} marker; a
            // picture with no resource under files/ is skipped, so its URL stays in the data
            // without bytes.
            while (picture.find()) {
                try (InputStream bytes = Catalogue.class.getResourceAsStream("files/" + picture.group(1))) {
                    if (bytes != null) files.put(picture.group(1), bytes.readAllBytes());
                }
            }
            // {self} is replaced only after the pictures are found; then the whole text is parsed
            // and given to store.seed as one map.
            store.seed((Map<String, Object>) Json.parse(seed.replace("{self}", self)));
        }
    }

    /** The answer of a catalogue route, or null when the route is not one. */
    Object answer(Store.Route r, Map<String, Object> p, String user) {
        // Each case returns a finished answer body; the default null marks an op that is not a
        // catalogue one.
        switch (r.op) {
            case "version": {
                // The latest row has the largest numeric versionCode: codes "3" and "12" pick 12,
                // not the string-wise larger "3".
                Map<String, Object> latest = store.rows("version", user).stream()
                        .max(Comparator.comparingLong(v -> Long.parseLong(Store.str(v.get("versionCode"))))).orElse(null);
                Map<String, Object> out = latest == null ? new LinkedHashMap<>() : new LinkedHashMap<>(latest);
                // hasUpdate only says whether any version row exists; the version the app runs is
                // not compared here.
                out.put("hasUpdate", latest != null);
                return Store.ok(out);
            }
            case "userConfig": {
                // the user's own order and switches of a group's cards, else the catalogue's
                List<Map<String, Object>> own = new ArrayList<>();
                for (Map<String, Object> row : store.match("dailyConfig", user, p)) if (user.equals(row.get("consumerId"))) own.add(row);
                // saved looks at groupType alone. Once the user has stored any card of a group,
                // their own rows replace the repConfig rows for it, even when the match above
                // found none.
                boolean saved = store.rows("dailyConfig", user).stream().anyMatch(row -> user.equals(row.get("consumerId"))
                        && Store.str(row.get("groupType")).equals(Store.str(p.get("groupType"))));
                List<Map<String, Object>> cards = saved ? own : store.match("repConfig", user, p);
                // Cards come back in ascending numeric orderSort, so 2, 10, 11 rather than 10, 11,
                // 2.
                cards.sort(Comparator.comparingLong(c -> Long.parseLong(Store.str(c.get("orderSort")))));
                return Store.ok(cards);
            }
            case "reminders": {
                // the week's reminders for the baby's age: week and day of life from the birthday, unless asked for
                Map<String, Object> file = store.find("file", user, "fileId", p.get("consumerFileId"));
                // Only the first ten characters (yyyy-MM-dd) of the birthday are parsed, so a
                // value with a time part still reads.
                if (file == null || Store.str(file.get("birthday")) == null) return Store.fail(500, "档案不存在");
                LocalDate birthday = LocalDate.parse(Store.str(file.get("birthday")).substring(0, 10));
                // A birthday in the future gives age 0 rather than a negative age.
                long age = Math.max(0, ChronoUnit.DAYS.between(birthday, LocalDate.now()));
                // Week and day count from 1: a baby 10 days old gets week 10/7+1 = 2 and day
                // 10%7+1 = 4. A weekCount or skyCount sent in the request overrides its value.
                long week = p.get("weekCount") != null ? Long.parseLong(Store.str(p.get("weekCount"))) : age / 7 + 1;
                long day = p.get("skyCount") != null ? Long.parseLong(Store.str(p.get("skyCount"))) : age % 7 + 1;
                Map<String, Object> tips = null;
                // The tips row has the largest weekCount not above the week. With rows for weeks 1
                // and 3, week 2 gets week 1's tips; with none at or below, only the computed
                // fields come back.
                for (Map<String, Object> row : store.rows("babyRemind", user)) {
                    long from = Long.parseLong(Store.str(row.get("weekCount")));
                    if (from <= week && (tips == null || from > Long.parseLong(Store.str(tips.get("weekCount"))))) tips = row;
                }
                Map<String, Object> out = tips == null ? new LinkedHashMap<>() : new LinkedHashMap<>(tips);
                out.put("weekCount", week);
                out.put("skyCount", day);
                // babySky counts days of life from 0, so week 2, day 4 gives 7+4-1 = 10.
                // currentDay is the birthday plus those days, which is today for a past birthday
                // when no count is overridden.
                out.put("babySky", (week - 1) * 7 + day - 1);
                out.put("birthday", birthday.toString());
                out.put("currentDay", birthday.plusDays((week - 1) * 7 + day - 1).toString());
                return Store.ok(out);
            }
            case "writeNote": {
                // the app sends the text base64-encoded and the pictures as uploaded URLs
                Map<String, Object> fields = new LinkedHashMap<>(p);
                String content = Store.str(p.get("content"));
                try {
                    // Content the base64 decoder accepts is stored decoded as UTF-8; text it
                    // rejects throws IllegalArgumentException and is kept as sent.
                    if (content != null) fields.put("content", new String(Base64.getDecoder().decode(content.trim()), StandardCharsets.UTF_8));
                } catch (IllegalArgumentException plain) {
                    fields.put("content", content);
                }
                List<Object> pictures = new ArrayList<>();
                Object urls = p.get("picUrls");
                // Each URL becomes a picture map carrying its pixel size, and a picUrls that is
                // not a collection yields an empty list.
                if (urls instanceof Collection) for (Object url : (Collection<?>) urls) pictures.add(picture(String.valueOf(url)));
                fields.put("picUrls", pictures);
                return Store.ok(store.decorate("note", store.insert("note", user, fields), user));
            }
            case "forumUser": {
                // Without consumerUserId the profile shown is the caller's own, and self is then
                // true.
                String id = Store.str(p.getOrDefault("consumerUserId", user));
                Map<String, Object> u = store.table("user").get(id);
                if (u == null) return Store.fail(500, "用户不存在");
                Map<String, Object> out = new LinkedHashMap<>();
                for (String k : new String[] {"consumerId", "nickName", "introduction"}) out.put(k, u.get(k));
                out.put("avatarUrl", u.get("headUrl"));
                out.put("self", id.equals(user));
                Set<String> notes = new HashSet<>();
                // Note ids are gathered as strings so that noteId values of any type match below.
                for (Map<String, Object> n : store.table("note").values()) if (id.equals(n.get("consumerId"))) notes.add(Store.str(n.get("id")));
                out.put("noteCount", notes.size());
                // stars counts noteStar rows on this user's notes, fans the follow rows aimed at
                // this user, watches the ones this user made, and followStatus whether the caller
                // follows this user.
                out.put("stars", store.table("noteStar").values().stream().filter(s -> notes.contains(Store.str(s.get("noteId")))).count());
                out.put("fans", store.table("follow").values().stream().filter(f -> id.equals(Store.str(f.get("consumerUserId")))).count());
                out.put("watches", store.table("follow").values().stream().filter(f -> id.equals(f.get("consumerId"))).count());
                out.put("followStatus", store.table("follow").values().stream()
                        .anyMatch(f -> user.equals(f.get("consumerId")) && id.equals(Store.str(f.get("consumerUserId")))));
                return Store.ok(out);
            }
            case "item": {
                // The route's k option names the lookup field (id by default), and its miss option
                // gives the failure message.
                Map<String, Object> row = store.find(r.res, user, r.opt("k", "id"), p.get(r.opt("k", "id")));
                return row == null ? Store.fail(500, r.opt("miss", "不存在")) : Store.ok(row);
            }
            case "classes": {
                // each category with its goods
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> c : store.rows("classification", user)) {
                    Map<String, Object> row = new LinkedHashMap<>(c);
                    Map<String, Object> in = Map.of("classificationId", c.get("classificationId"));
                    row.put("goodsList", store.match("goods", user, in));
                    rows.add(row);
                }
                // Categories are sorted by numeric sortNum, and a missing value counts as 0.
                rows.sort(Comparator.comparingLong(c -> Long.parseLong(Store.str(c.getOrDefault("sortNum", 0)))));
                // List answers carry total and rows at the top level: the body starts from
                // Store.fail with code 200 and is then extended.
                Map<String, Object> body = Store.fail(200, "查询成功");
                body.put("total", rows.size());
                body.put("rows", rows);
                return body;
            }
            case "coupons": {
                Map<String, Object> body = Store.fail(200, "查询成功");
                // A null skip lets every order not in status 5 spend its coupon.
                List<Map<String, Object>> held = coupons(user, null);
                body.put("total", held.size());
                body.put("rows", held);
                return body;
            }
            case "money": {
                // paying an unpaid order again, the app asks its price without the orderId: the coupon that order holds stays its own
                Map<String, Object> ask = new LinkedHashMap<>(p);
                // Without an orderId, the first unpaid order (status 1) with the same SKU and
                // coupon lends its id. coupons() then does not count that order's own coupon as
                // spent, and the quote keeps the discount.
                if (ask.get("orderId") == null) store.rows("order", user).stream().filter(o -> "1".equals(Store.str(o.get("orderStatus")))
                        && Objects.equals(Store.str(o.get("skuId")), Store.str(p.get("skuId"))) && Objects.equals(Store.str(o.get("couponId")), Store.str(p.get("couponId"))))
                        .findFirst().ifPresent(o -> ask.put("orderId", o.get("id")));
                Map<String, Object> bill = bill(ask, user);
                if (bill == null) return Store.fail(500, "商品不存在");
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("money", bill.get("money"));
                // money is the total before coupons, as a string; goodMoney_YUAN is what is left
                // to pay.
                out.put("goodMoney_YUAN", yuan((BigDecimal) bill.get("pay")));
                return Store.ok(out);
            }
            case "order":
                return order(p, user);
            case "giftCount": {
                // Counts the caller's held cards of this goods and SKU that no order has taken
                // yet.
                long count = store.rows("giftCardHeld", user).stream().filter(c -> c.get("orderId") == null
                        && Store.str(c.get("goodsId")).equals(Store.str(p.get("goodsId"))) && Store.str(c.get("skuId")).equals(Store.str(p.get("skuId")))).count();
                return Store.ok(Map.of("count", count));
            }
            case "redeem": {
                Map<String, Object> card = store.rows("giftCard", user).stream().filter(c -> Store.str(c.get("cardNo")).equals(Store.str(p.get("cardNo")))
                        && Store.str(c.get("cardSecret")).equals(Store.str(p.get("cardSecret")))).findFirst().orElse(null);
                if (card == null) return Store.fail(500, "礼品卡不存在");
                // This check runs over the whole giftCardHeld table, so a card already redeemed by
                // any user is refused.
                if (store.table("giftCardHeld").values().stream().anyMatch(h -> card.get("cardNo").equals(h.get("cardNo")))) return Store.fail(500, "礼品卡已被兑换");
                Map<String, Object> held = new LinkedHashMap<>();
                // The held row keeps only number, goods and SKU, and it gains an orderId when an
                // order uses it.
                for (String k : new String[] {"cardNo", "goodsId", "skuId"}) held.put(k, card.get(k));
                store.insert("giftCardHeld", user, held);
                Map<String, Object> out = new LinkedHashMap<>(card);
                // The answer leaves out the secret and repeats goodsId as goodId.
                out.remove("cardSecret");
                out.put("goodId", card.get("goodsId"));
                return Store.ok(out);
            }
            case "saveAddr": {
                // one default address: saving one as default (isDefault 0, as the app writes it) makes the others not
                Map<String, Object> saved = store.run(new Store.Route("POST x " + r.opt("do", "create") + " addr"), p, user, null);
                Map<?, ?> row = (Map<?, ?>) saved.get("data");
                // Here isDefault 0 means default, so saving a default address sets every other
                // address of the user to 1.
                if ("0".equals(Store.str(row.get("isDefault")))) {
                    for (Map<String, Object> a : store.rows("addr", user)) if (!a.get("id").equals(row.get("id"))) a.put("isDefault", 1);
                }
                return saved;
            }
            case "invoice": {
                // stored, and on its order, whose invoice button then goes (invoiceState 2)
                Map<String, Object> order = store.find("order", user, "orderId", p.get("orderId"));
                if (order == null) return Store.fail(500, "订单不存在");
                order.put("invoiceType", p.get("invoiceType"));
                // invoiceState 2 marks the order invoiced, against the 1 that order() sets; the
                // order row changes before the invoice is inserted.
                order.put("invoiceState", 2);
                return Store.ok(store.insert("invoice", user, p));
            }
            case "defaultAddr": {
                // by id, else the default one: the app writes isDefault 0 for the default address
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> a : store.rows("addr", user)) {
                    // With an id, this finds the address of that id; otherwise it finds every
                    // address marked default. Each match is put at the head, reversing the order
                    // rows() gives.
                    if (p.get("id") != null ? Store.str(p.get("id")).equals(a.get("id")) : "0".equals(Store.str(a.get("isDefault")))) found.add(0, a);
                }
                return Store.ok(found);
            }
            case "logistics": {
                Map<String, Object> order = store.find("order", user, "orderId", p.get("orderId"));
                if (order == null) return Store.fail(500, "订单不存在");
                // Only an order with a deliveryTime has logistics.
                if (order.get("deliveryTime") == null) return Store.fail(500, "订单尚未发货");
                Map<String, Object> out = new LinkedHashMap<>();
                // Status 4 reads as signed, and any other shipped status as shipped.
                out.put("signStatus", "4".equals(Store.str(order.get("orderStatus"))) ? "已签收" : "已发货");
                // what whoever shipped the order stored on it: carrier, waybill and ship time
                out.put("name", order.get("express"));
                out.put("num", order.get("logisticsNo"));
                out.put("deliveryTime", order.get("deliveryTime"));
                List<Map<String, Object>> traces = new ArrayList<>();
                // Later steps are inserted at the head, so the trace reads newest first: signed
                // (status 4 only), picked up, paid (when payTime exists), submitted.
                traces.add(Map.of("time", order.get("createTime"), "context", "订单已提交"));
                if (order.get("payTime") != null) traces.add(0, Map.of("time", order.get("payTime"), "context", "订单已支付，等待发货"));
                traces.add(0, Map.of("time", order.get("deliveryTime"), "context", order.get("express") + " 已揽收，运单号 " + order.get("logisticsNo")));
                if ("4".equals(Store.str(order.get("orderStatus")))) traces.add(0, Map.of("time", order.get("updateTime"), "context", "已签收"));
                out.put("result", traces);
                return Store.ok(out);
            }
            default:
                return null;
        }
    }

    /** A forum picture as NoteDetBean reads it: its URL and, for an upload, its size in pixels. */
    private Map<String, Object> picture(String url) {
        Map<String, Object> pic = new LinkedHashMap<>();
        pic.put("url", url);
        int width = 0;
        int height = 0;
        // The file name after the last slash keys the files map, so a URL with no stored bytes
        // gets a size of 0 by 0.
        byte[] bytes = files.get(url.substring(url.lastIndexOf('/') + 1));
        try {
            // ImageIO.read returns null for a format it has no reader for and throws on broken
            // data; both leave width and height at 0.
            BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (image != null) {
                width = image.getWidth();
                height = image.getHeight();
            }
        } catch (IOException unreadable) {
            // not an image the JDK reads: its size stays unknown
        }
        pic.put("imageWidth", width);
        pic.put("imageHeight", height);
        return pic;
    }

    /** The coupons a user holds and has not spent on an order that still stands (but order skip). */
    private List<Map<String, Object>> coupons(String user, Object skip) {
        Set<String> spent = new HashSet<>();
        for (Map<String, Object> o : store.rows("order", user)) {
            // spent holds the couponId of every order not in status 5, except the order whose id
            // equals skip, so an order being priced again does not spend its own coupon.
            if (!"5".equals(Store.str(o.get("orderStatus"))) && !o.get("id").equals(Store.str(skip))) spent.add(Store.str(o.get("couponId")));
        }
        List<Map<String, Object>> held = new ArrayList<>();
        for (Map<String, Object> c : store.rows("userCoupon", user)) if (!spent.contains(Store.str(c.get("couponId")))) held.add(c);
        return held;
    }

    /** What an order of goodsCount of a SKU costs: price × count, less the coupon and the discount code; 0 with a gift card. */
    private Map<String, Object> bill(Map<String, Object> p, String user) {
        // An unknown SKU gives null, and both callers turn that into a failure.
        Map<String, Object> sku = store.find("sku", user, "id", p.get("skuId"));
        if (sku == null) return null;
        // The base is the SKU's discounted price times goodsCount (1 when absent); a price that is
        // not a map counts as 0.
        BigDecimal money = amount(sku.get("discountedPrice_YUAN")).multiply(new BigDecimal(Store.str(p.getOrDefault("goodsCount", 1))));
        // The coupon counts only while the user still holds it unspent.
        Map<String, Object> coupon = coupons(user, p.get("orderId")).stream()
                .filter(c -> Store.str(c.get("couponId")).equals(Store.str(p.get("couponId")))).findFirst().orElse(null);
        Map<String, Object> code = store.find("coupon", user, "id", p.get("exchangeCodeId"));
        // The coupon comes off first, then the code, each against the running total. For example,
        // 19.90 × 3 = 59.70; a cash coupon of 10 with trigger 50 leaves 49.70; a code with
        // discount 9 then gives 49.70 × 9 / 10 = 44.730.
        BigDecimal pay = less(less(money, coupon), code);
        Map<String, Object> card = null;
        // With giftCard true or payType 3, the caller's first unused held card of this SKU makes
        // the pay zero; with no such card the price stands.
        if ("true".equals(Store.str(p.get("giftCard"))) || "3".equals(Store.str(p.get("payType")))) {
            card = store.rows("giftCardHeld", user).stream().filter(c -> c.get("orderId") == null
                    && Store.str(c.get("skuId")).equals(sku.get("id"))).findFirst().orElse(null);
            if (card != null) pay = BigDecimal.ZERO;
        }
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("sku", sku);
        bill.put("coupon", coupon);
        bill.put("code", code);
        bill.put("card", card);
        bill.put("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        // pay is floored at 0, and both amounts round half up to two places, so 44.730 becomes
        // 44.73.
        bill.put("pay", pay.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP));
        return bill;
    }

    /** A cash coupon takes its amount off, a discount coupon its rate, once the total reaches triggerMoney. */
    private static BigDecimal less(BigDecimal total, Map<String, Object> coupon) {
        // A missing coupon, or a total below triggerMoney, leaves the total unchanged; a total
        // exactly equal to it qualifies.
        if (coupon == null || total.compareTo(number(coupon.get("triggerMoney"))) < 0) return total;
        // Type 1 subtracts a cash amount; any other type multiplies by discount over 10, so
        // discount 8 keeps 80%.
        return "1".equals(Store.str(coupon.get("type"))) ? total.subtract(number(coupon.get("preferentialPrice")))
                : total.multiply(number(coupon.get("discount"))).divide(BigDecimal.TEN);
    }

    private static BigDecimal number(Object v) {
        String s = Store.str(v);
        // A null or blank value reads as 0; anything else must parse as a decimal.
        return s == null || s.isBlank() ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }

    private static BigDecimal amount(Object yuan) {
        // A price is a map holding a money field; any other value reads as 0.
        return yuan instanceof Map ? number(((Map<?, ?>) yuan).get("money")) : BigDecimal.ZERO;
    }

    private static Map<String, Object> yuan(BigDecimal money) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("coin", "¥");
        out.put("money", money.toPlainString());
        return out;
    }

    /** Creates the order (or prices again an unpaid one), copying the goods' and SKU's display fields; nothing to pay marks it paid. */
    @SuppressWarnings("unchecked")
    private Object order(Map<String, Object> p, String user) {
        // Pricing runs first, so an unknown SKU fails before any order row is created.
        Map<String, Object> bill = bill(p, user);
        if (bill == null) return Store.fail(500, "商品不存在");
        Map<String, Object> sku = (Map<String, Object>) bill.get("sku");
        Map<String, Object> order = store.find("order", user, "orderId", p.get("orderId"));
        // Only an unpaid order (status 1) may be priced again.
        if (order != null && !"1".equals(Store.str(order.get("orderStatus")))) return Store.fail(500, "订单状态已变更");
        if (order == null) {
            order = store.insert("order", user, new LinkedHashMap<>());
            // A new order's number is the digits of Store.now() followed by the new row's id.
            order.put("orderNo", Store.now().replaceAll("\\D", "") + order.get("id"));
        }
        // Request fields are copied over, so on repricing they replace the old ones, and absent
        // fields become null.
        for (String k : new String[] {"addressId", "consumerRemarks", "skuId", "goodsCount", "payType", "couponId", "exchangeCodeId"}) order.put(k, p.get(k));
        order.put("goodsId", sku.get("goodsId"));
        order.put("goodsName", sku.get("goodsName"));
        order.put("goodsColors", sku.get("skuName"));
        order.put("goodsCover", sku.get("skuCover"));
        order.put("goodsPrice_YUAN", sku.get("discountedPrice_YUAN"));
        order.put("coupon", bill.get("coupon"));
        order.put("exchangeCode", bill.get("code"));
        BigDecimal pay = (BigDecimal) bill.get("pay");
        order.put("goodsAmount_YUAN", yuan(pay));
        order.put("orderType", 1);
        order.put("invoiceState", 1);
        order.put("aftermarket", "0");
        // Nothing left to pay, from a gift card or coupons that cover the price, sets order and
        // payment to status 2 at once, with a payTime; otherwise both stay 1.
        boolean paid = pay.signum() == 0;
        order.put("orderStatus", paid ? 2 : 1);
        order.put("payStatus", paid ? 2 : 1);
        if (paid) order.put("payTime", Store.now());
        Map<String, Object> card = (Map<String, Object>) bill.get("card");
        // Tying the card to this order stops giftCount and later bills from offering it.
        if (card != null) card.put("orderId", order.get("id"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderId", order.get("id"));
        // orderBody is a query string of the order number, the amount to pay and the goods name.
        out.put("orderBody", "out_trade_no=" + order.get("orderNo") + "&total_amount=" + pay.toPlainString() + "&subject=" + sku.get("goodsName"));
        return Store.ok(out);
    }
}
