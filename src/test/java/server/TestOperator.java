package server;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test code only: does in the stand-in server's store what only the backend's operators or a payment
 * service would do. No gift card ships with the server and no payment service answers there, so
 * only tests issue a card, mark an order paid or ship it.
 */
public final class TestOperator {
    private TestOperator() {
    }

    private static Store store(StandInServer server) throws Exception {
        Field field = StandInServer.class.getDeclaredField("store");
        field.setAccessible(true);
        return (Store) field.get(server);
    }

    public static void issueGiftCard(StandInServer server, Map<String, Object> card) throws Exception {
        Store store = store(server);
        synchronized (server) {
            store.insert("giftCard", null, new LinkedHashMap<>(card));
        }
    }

    /** Stands in for the backend's operators renaming the forum's sections, in turn from names; answers their names before. */
    public static List<Object> nameSections(StandInServer server, List<?> names) throws Exception {
        Store store = store(server);
        synchronized (server) {
            List<Object> before = new ArrayList<>();
            for (Map<String, Object> section : store.table("section").values()) {
                before.add(section.get("sectionName"));
                section.put("sectionName", names.get((before.size() - 1) % names.size()));
            }
            return before;
        }
    }

    /** Stands in for a payment that no service makes here. */
    public static void markPaid(StandInServer server, String orderId) throws Exception {
        Store store = store(server);
        synchronized (server) {
            Map<String, Object> order = store.table("order").get(orderId);
            order.put("orderStatus", 2);
            order.put("payStatus", 2);
        }
    }

    /** Stands in for the merchant shipping an order, which no app code or route does: carrier, waybill and ship time. */
    public static void ship(StandInServer server, String orderId, String express, String logisticsNo) throws Exception {
        Store store = store(server);
        synchronized (server) {
            Map<String, Object> order = store.table("order").get(orderId);
            order.put("orderStatus", 3);
            order.put("express", express);
            order.put("logisticsNo", logisticsNo);
            order.put("deliveryTime", Store.now());
        }
    }
}
