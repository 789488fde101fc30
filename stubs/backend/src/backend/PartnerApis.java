// Part of the stand-in for the app's server (not the real one): the config hosts
// (config{1,2,3}.loyalty.example), the stars showcase and films (www.google.com), delivery
// (delivery-wg.example) and table reservation (admin.example), answered from the in-memory state.
package backend;

import static backend.Req.*;

import backend.Req.Fail;
import backend.State.User;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PartnerApis {
    private PartnerApis() {}

    static String packageName(State st) {
        return str(obj(st.seed.get("clients")).get("packageName"));
    }

    /** GET {packageName} under https://configN.loyalty.example/cmp/v2/: the server config. */
    static Object config(State st, Req r) {
        if (r.is("GET cmp/v2/*") && r.arg(0).equals(packageName(st))) return st.config;
        throw new Fail(404, 404, "Нет конфигурации: " + r.path);
    }

    // ---- www.google.com: the films list (GET of the base URL) and the stars showcase ----

    static Object showcase(State st, Req r) {
        if (r.is("GET ")) return map("data", map("items", st.list("films")));
        if (!st.isClient(r.basic("Authorization"), "showcase")) throw new Fail(401, 401, "Неверные учётные данные");
        if (r.is("GET cards/one/*")) {
            for (Map<String, Object> g : st.list("starGoods")) {
                if (str(g.get("id")).equals(r.arg(0))) return goodView(g, null);
            }
            return map("statusCode", 404, "message", "Товар не найден");
        }
        if (r.is("POST cards")) return goods(st, r, r.json());
        if (r.is("GET sold/count/*")) {
            User x = buyer(st, r.arg(0));
            return map("totalElements", x == null ? 0 : x.bought.size());
        }
        if (r.is("POST sold/search/*")) {
            User x = buyer(st, r.arg(0));
            List<Map<String, Object>> all = x == null ? List.of() : x.bought;
            return page(r, all, map("statusCode", 200));
        }
        if (r.is("POST payment")) return buy(st, r.json());
        throw new Fail(404, 404, "Нет такого метода: " + r.method + " " + r.path);
    }

    private static User buyer(State st, String phone) {
        return st.users.get(State.phoneKey(phone));
    }

    private static Map<String, Object> firstCertificate(Map<String, Object> good) {
        List<Map<String, Object>> certificates = maps(good.get("certificates"));
        return certificates.isEmpty() ? map() : certificates.get(0);
    }

    private static boolean limitExceeded(User x, Map<String, Object> good) {
        double days = num(good.get("purchase_interval"));
        if (x == null || !(days > 0)) return false;
        for (Map<String, Object> b : x.bought) {
            if (num(b.get("goodId")) == num(good.get("id"))
                    && num(b.get("billTime")) > System.currentTimeMillis() - days * 86_400_000) return true;
        }
        return false;
    }

    private static Map<String, Object> goodView(Map<String, Object> good, User x) {
        Map<String, Object> view = new LinkedHashMap<>(good);
        view.put("limitIsExceeded", limitExceeded(x, good));
        return view;
    }

    private static Object goods(State st, Req r, Map<String, Object> f) {
        User x = buyer(st, str(f.get("phone")));
        Map<String, Object> price = obj(f.get("price"));
        List<Map<String, Object>> found = new ArrayList<>();
        Set<Object> categories = new LinkedHashSet<>();
        Set<Object> subcategories = new LinkedHashSet<>();
        Set<Object> platforms = new LinkedHashSet<>();
        Set<Object> currencies = new LinkedHashSet<>();
        Set<Object> names = new LinkedHashSet<>();
        Set<Object> partners = new LinkedHashSet<>();
        for (Map<String, Object> g : st.list("starGoods")) {
            Map<String, Object> c = firstCertificate(g);
            categories.addAll(list(g.get("category")));
            subcategories.add(g.get("subcategory"));
            platforms.add(g.get("platform"));
            currencies.add(c.get("currency"));
            names.add(g.get("name"));
            partners.add(g.get("partner"));
            if (f.get("category") != null && !list(g.get("category")).contains(f.get("category"))) continue;
            if (f.get("name") != null && !str(g.get("name")).toLowerCase().contains(str(f.get("name")).toLowerCase())) continue;
            if (f.get("currency") != null && !str(f.get("currency")).equalsIgnoreCase(str(c.get("currency")))) continue;
            double nominal = num(c.get("nominal"));
            if (price.get("priceStart") != null && nominal < num(price.get("priceStart"))) continue;
            if (price.get("priceEnd") != null && nominal > num(price.get("priceEnd"))) continue;
            found.add(goodView(g, x));
        }
        Map<String, Object> filters = map("categories", new ArrayList<>(categories),
                "subcategories", new ArrayList<>(subcategories), "platforms", new ArrayList<>(platforms),
                "currency", new ArrayList<>(currencies), "names", new ArrayList<>(names),
                "partners", new ArrayList<>(partners));
        return page(r, found, map("filters", filters, "statusCode", 200));
    }

    /** Sorts by ?sort=field,DIR and cuts ?page (from 0) of ?size into the answer's content. */
    private static Map<String, Object> page(Req r, List<Map<String, Object>> items, Map<String, Object> answer) {
        String[] sort = r.query.getOrDefault("sort", "id,ASC").split(",");
        Comparator<Map<String, Object>> order = sort[0].equals("nominal")
                ? Comparator.comparingDouble(g -> num(firstCertificate(g).get("nominal")))
                : Comparator.comparing(g -> String.valueOf(sort[0].equals("currency")
                        ? firstCertificate(g).get("currency") : g.get(sort[0])));
        if (sort.length > 1 && sort[1].equalsIgnoreCase("DESC")) order = order.reversed();
        List<Map<String, Object>> sorted = new ArrayList<>(items);
        sorted.sort(order);
        int size = (int) num(r.query.getOrDefault("size", "20"));
        int page = (int) num(r.query.getOrDefault("page", "0"));
        if (!(size > 0)) size = 20;
        page = Math.max(page, 0);
        int from = Math.min(sorted.size(), page * size);
        answer.put("page", page);
        answer.put("size", size);
        answer.put("totalPages", (sorted.size() + size - 1) / size);
        answer.put("totalElements", sorted.size());
        answer.put("content", sorted.subList(from, Math.min(sorted.size(), from + size)));
        return answer;
    }

    private static Object buy(State st, Map<String, Object> b) {
        User x = buyer(st, str(b.get("phone")));
        if (x == null || x.card == null) return map("statusCode", 404, "message", "Покупатель не найден");
        for (Map<String, Object> good : st.list("starGoods")) {
            for (Map<String, Object> c : maps(good.get("certificates"))) {
                if (!str(c.get("_id")).equals(str(b.get("certificateId")))) continue;
                if (Boolean.FALSE.equals(c.get("isAvailable"))) return map("statusCode", 410, "message", "CERTIFICATE_IS_ALREADY_SOLD");
                if (limitExceeded(x, good)) return map("statusCode", 429, "message", "PURCHASE_LIMIT_EXCEPTION");
                double price = num(c.get("nominal"));
                boolean stars = "star".equalsIgnoreCase(str(c.get("currency")));
                if (stars ? x.stars < price : x.balance < price) {
                    return map("statusCode", 402, "message", stars ? "NOT_ENOUGH_STARS" : "Недостаточно бонусов");
                }
                if (stars) x.stars -= price;
                else st.addOperation(x, str(good.get("partner")), "PAYMENT", price, price, 0, -1);
                String code = Long.toString(st.random.nextLong() & Long.MAX_VALUE, 36).toUpperCase();
                long now = System.currentTimeMillis();
                Map<String, Object> bought = map("_id", "sold-" + st.id(), "section", good.get("section"),
                        "platform", good.get("platform"), "category", good.get("category"), "name", good.get("name"),
                        "jpg_url", good.get("jpg_url"), "nominal", c.get("nominal"), "subscription", c.get("subscription"),
                        "partner", good.get("partner"), "partner_url", good.get("partner_url"),
                        "activation_code", code, "graph_code", code, "currency", c.get("currency"),
                        "how_to", c.get("how_to"), "bill_date", State.date("yyyy-MM-dd'T'HH:mm:ss", now),
                        "goodId", good.get("id"), "billTime", now);
                x.bought.add(0, bought);
                return map("email", b.get("email"), "certificate", bought, "statusCode", 200);
            }
        }
        return map("statusCode", 404, "message", "CERTIFICATE_IS_NOT_FOUND");
    }

    // ---- delivery-wg.example ----

    static Object delivery(State st, Req r) {
        String[] user = r.basic("AuthorizationUser");
        boolean noUser = user == null || (user[0].isEmpty() && user[1].isEmpty());
        if (!st.isClient(r.basic("AuthorizationDelivery"), "delivery") || !noUser && st.user(user) == null) {
            throw new Fail(401, 401, "Неверные учётные данные");
        }
        Map<String, Object> d = obj(st.seed.get("delivery"));
        if (r.is("GET catalog")) return d.get("catalog");
        if (r.is("GET delivery/zones")) {
            List<Object> features = new ArrayList<>();
            for (Map<String, Object> z : maps(d.get("zones"))) {
                features.add(map("type", "Feature", "geometry", map("type", "Polygon", "coordinates", z.get("coordinates")),
                        "title", z.get("title"), "subtitle", "", "isTextInTitle", false, "zIndex", features.size(),
                        "fill", z.get("fill"), "stroke", z.get("stroke"), "balloonCoordinates", List.of(),
                        "properties", zoneProperties(z)));
            }
            return map("userMap", map("features", features, "map", d.get("map"), "title", "Зоны доставки",
                    "description", "", "isPublicAccess", true, "isEditable", false, "id", "zones",
                    "lastUpdated", 0, "isTrafficShown", false));
        }
        if (r.is("POST delivery/zones")) return zoneProperties(zoneAt(d, r.json().get("coordinates")));
        if (r.is("POST delivery/range")) {
            Map<String, Object> z = zoneAt(d, r.json().get("coordinates"));
            return map("start", z.get("open"), "end", z.get("close"));
        }
        if (r.is("POST orders")) return order(st, d, r.json());
        if (r.is("POST payment/confirm/card")) {
            for (Map<String, Object> o : st.orders.values()) {
                if (!String.valueOf(o.get("bill_id")).equals(r.str("bill_id"))) continue;
                if (!"PAID".equals(o.get("status"))) throw new Fail(400, 6, "Заказ не оплачен");
                return map("order_id", o.get("order_id"));
            }
            throw new Fail(404, 4, "Заказ не найден");
        }
        throw new Fail(404, 404, "Нет такого метода: " + r.method + " " + r.path);
    }

    private static Map<String, Object> zoneProperties(Map<String, Object> zone) {
        return map("delivery_time", str(zone.get("delivery_time")), "order_min_sum", str(zone.get("order_min_sum")));
    }

    /** The zone whose polygon holds the point [lat, lng] (ray casting). */
    private static Map<String, Object> zoneAt(Map<String, Object> d, Object coordinates) {
        List<Object> point = list(coordinates);
        if (point.size() == 2) {
            double lat = num(point.get(0));
            double lng = num(point.get(1));
            for (Map<String, Object> z : maps(d.get("zones"))) {
                List<Map<String, Object>> poly = maps(z.get("coordinates"));
                boolean inside = false;
                for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
                    double yi = num(poly.get(i).get("lat"));
                    double xi = num(poly.get(i).get("lng"));
                    double yj = num(poly.get(j).get("lat"));
                    double xj = num(poly.get(j).get("lng"));
                    if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside;
                }
                if (inside) return z;
            }
        }
        throw new Fail(400, 7, "Адрес вне зоны доставки");
    }

    private static Object order(State st, Map<String, Object> d, Map<String, Object> b) {
        List<Map<String, Object>> goods = maps(b.get("goods"));
        if (goods.isEmpty()) throw new Fail(400, 9, "Пустой заказ");
        double total = 0;
        for (Map<String, Object> g : goods) {
            Map<String, Object> item = null;
            for (Map<String, Object> c : maps(d.get("catalog"))) if (str(c.get("id")).equals(str(g.get("id")))) item = c;
            if (item == null || !(num(g.get("count")) > 0)) throw new Fail(400, 9, "Нет товара " + g.get("id"));
            total += num(item.get("nominal")) * num(g.get("count"));
        }
        Map<String, Object> zone = zoneAt(d, obj(b.get("address")).get("coordinates"));
        if (total < num(zone.get("order_min_sum"))) throw new Fail(400, 10, "Минимальная сумма заказа " + zone.get("order_min_sum"));
        if (num(b.get("total_sum")) != total) throw new Fail(400, 11, "Сумма заказа не совпадает: " + money(total));
        String id = String.valueOf(st.id());
        Map<String, Object> order = new LinkedHashMap<>(b);
        order.put("order_id", id);
        st.orders.put(id, order);
        if (!"card".equals(b.get("payment_type"))) {
            order.put("status", "NEW");
            return map("order_id", id);
        }
        order.put("status", "WAITING_PAYMENT");
        String url = st.payPage(() -> order.put("status", "PAID"), str(b.get("success_url")));
        order.put("bill_id", url.substring(url.indexOf("mdOrder=") + 8));
        return map("formUrl", url, "code", 0, "state", "SUCCESS", "message", "");
    }

    // ---- admin.example ----

    static Object reservation(State st, Req r) {
        if (!st.isClient(r.basic("Authorization"), "reservation")) throw new Fail(401, 401, "Неверные учётные данные");
        if (!packageName(st).equals(r.header("ProjectID"))) throw new Fail(403, 403, "Неизвестный проект");
        if (!r.is("POST reservation")) throw new Fail(404, 404, "Нет такого метода: " + r.method + " " + r.path);
        Map<String, Object> data = obj(r.json().get("data"));
        Map<String, Object> place = st.place(r.json().get("placeId"));
        if (place == null || !bool(place.get("booking"))) return MasApi.templateError(4, "Бронирование в этом месте недоступно");
        for (String k : new String[] {"firstName", "phone", "date", "time"}) {
            if (str(data.get(k)) == null || str(data.get(k)).isBlank()) return MasApi.templateError(9, "Не заполнено поле " + k);
        }
        if (!(num(data.get("persons")) >= 1)) return MasApi.templateError(9, "Неверное число гостей");
        st.reservations.add(map("id", st.id(), "placeId", place.get("id"), "data", data));
        return map("data", map("state", "success"), "error", null);
    }
}
