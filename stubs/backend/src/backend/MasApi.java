// Part of the stand-in for the app's server (not the real one): the calls under
// https://mas.srv.example/mobile-mas/ (MyCardApi, ExtraFieldApi, ExtraPaymentCardApi, GiftCardApi,
// PlaceApi, PhoneApi, SpecialOffersApi, QrPaymentApi), answered from the in-memory state.
package backend;

import static backend.Req.*;

import backend.Req.Fail;
import backend.State.User;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MasApi {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private final State st;
    private final Req r;
    private final String[] creds;
    private final User u;

    private MasApi(State st, Req r) {
        this.st = st;
        this.r = r;
        creds = r.basic("Authorization");
        u = st.user(creds);
    }

    static Object handle(State st, Req r) {
        return new MasApi(st, r).route();
    }

    private Object route() {
        // Each client type sends its own credentials (see AccessTokenInterceptor): AUTH the
        // temporary or service ones, GUEST the service ones, QR_PAYMENT the registration or
        // temporary ones, COMMON the registration ones.
        String p = r.path;
        boolean temp = st.isTemp(creds);
        boolean service = st.isService(creds);
        boolean allowed;
        if (p.startsWith("rest/phones/")) allowed = temp || service;
        else if (p.matches("rest/(feedbacks|points|points/news|registration)")) allowed = service;
        else if (p.equals("rest/addresses")) allowed = u != null || service;
        else if (p.matches("rest/(store/.*|address|draft/email)")) allowed = u != null || temp;
        else allowed = u != null;
        if (!allowed) throw new Fail(401, 401, "Неверные учётные данные");
        Object answer = phone();
        if (answer == null) answer = card();
        if (answer == null) answer = places();
        if (answer == null) answer = extraFields();
        if (answer == null) answer = bankCards();
        if (answer == null) answer = giftCards();
        if (answer == null) answer = parking();
        if (answer == null) answer = specialOffers();
        if (answer == null) answer = qrPayment();
        if (answer == null) throw new Fail(404, 404, "Нет такого метода: " + r.method + " " + p);
        return answer;
    }

    private Object phone() {
        if (r.is("POST rest/phones/*/token")) {
            String key = State.phoneKey(r.arg(0));
            if (key.length() < 10) throw new Fail(400, 9, "Неверный номер телефона");
            st.smsCodes.put(key, st.digits(5));
            return map("state", "success");
        }
        if (r.is("POST rest/phones/*/approving")) {
            String key = State.phoneKey(r.arg(0));
            String code = st.smsCodes.get(key);
            if (code == null || !code.equals(r.str("code"))) return map("code", 1);
            st.smsCodes.remove(key);
            User user = st.users.computeIfAbsent(key, k -> new User(r.arg(0)));
            user.password = Long.toHexString(st.random.nextLong() & Long.MAX_VALUE);
            return map("code", 0, "password", user.password);
        }
        return null;
    }

    private Object card() {
        if (r.is("GET rest/cards/mycard")) return st.cardJson(u);
        if (r.is("POST rest/cards")) {
            if (u.card != null) return map("code", "2", "message", "Карта уже зарегистрирована");
            st.newCard(u, null, r.json());
            return st.cardJson(u);
        }
        if (r.is("PUT rest/cards/mycard")) {
            if (u.card != null) st.updateProfile(u, r.json());
            return st.cardJson(u);
        }
        if (r.is("PUT rest/cards/mycard/byCardNum")) {
            String number = r.str("cardNum");
            Map<String, Object> plastic = null;
            for (Map<String, Object> c : st.list("plasticCards")) {
                if (c.get("cardNum").equals(number) && c.get("rrn").equals(r.str("rrn"))) plastic = c;
            }
            if (plastic == null || !st.usedPlasticCards.add(number)) {
                return map("code", "3", "message", "Карта не найдена или код неверен");
            }
            if (u.card == null) st.newCard(u, number, map());
            u.card.put("cardNum", number);
            u.card.put("cardMask", number.substring(0, 4) + "****" + number.substring(number.length() - 4));
            double balance = num(plastic.get("balance"));
            if (balance > 0) st.addOperation(u, str(st.rules.get("programName")), "DEPOSIT", balance, 0, balance, -1);
            return st.cardJson(u);
        }
        if (r.is("PUT rest/cards/mycard/bySocial")) {
            String id = r.str("socialId");
            if (id == null || id.isEmpty()) return map("code", "3", "message", "Нет данных соцсети");
            if (u.card == null) st.newCard(u, null, map());
            return st.cardJson(u);
        }
        if (r.is("GET rest/cards/mycard/operations")) return st.requireCard(u).operations;
        if (r.is("GET rest/cards/mycard/balance")) {
            if (!str(st.requireCard(u).card.get("id")).equals(r.query.get("cardId"))) {
                throw new Fail(404, 1, "Карта не найдена");
            }
            return map("amount", round2(u.balance), "balance", round2(u.balance));
        }
        if (r.is("GET rest/star/balance")) return map("stars", u.stars, "state", "success");
        if (r.is("GET rest/cards/mycard/salt")) {
            return u.card == null ? map("code", 57, "message", "") : map("code", 0, "message", u.salt);
        }
        if (r.is("POST rest/cards/mycard/pushId")) {
            String id = r.str("pushId");
            if (id == null || id.isEmpty()) return map("state", "error");
            u.pushId = id;
            return map("state", "success");
        }
        if (r.is("POST rest/star/earn")) return earnStars(r.json());
        if (r.is("PUT rest/refer")) {
            User inviter = null;
            for (User x : st.users.values()) {
                if (x.card != null && num(x.card.get("id")) == num(r.json().get("referId"))) inviter = x;
            }
            if (inviter == null || inviter == u) throw new Fail(404, 4, "Пригласивший не найден");
            if (u.referrer == null) u.referrer = (long) num(inviter.card.get("id"));
            return map("state", "success");
        }
        if (r.is("GET rest/refer/")) return referrals();
        return null;
    }

    private Map<String, Object> earnStars(Map<String, Object> receipt) {
        double sum = num(receipt.get("s"));
        String key = receipt.get("fn") + "/" + receipt.get("fd") + "/" + receipt.get("fp");
        // The codes are the app's ErrorCode: 3 card not found, 310 incorrect QR request, 303 duplicate.
        String error = u.card == null ? "Карта не найдена"
                : !(sum > 0) || receipt.get("fn") == null ? "Неверные данные чека"
                : !st.receipts.add(key) ? "Чек уже учтён" : null;
        if (error != null) {
            int code = u.card == null ? 3 : error.startsWith("Чек") ? 303 : 310;
            return map("code", code, "message", error, "detailedMessage", error, "starsEarned", 0, "state", "error");
        }
        double stars = Math.floor(sum * st.rule("starsPerRuble"));
        u.stars += stars;
        return map("code", 0, "message", "", "detailedMessage", "", "starsEarned", stars, "state", "success");
    }

    /** Three levels of invited users; per level four periods (day, week, month, year). */
    private List<Object> referrals() {
        String[] names = {"Day", "Week", "Month", "Year"};
        long[] days = {1, 7, 30, 365};
        List<Object> rates = list(st.rules.get("referralRates"));
        long now = System.currentTimeMillis();
        List<Object> levels = new ArrayList<>();
        Set<Long> inviters = new HashSet<>();
        if (u.card != null) inviters.add((long) num(u.card.get("id")));
        for (int level = 1; level <= 3; level++) {
            List<User> invited = new ArrayList<>();
            for (User x : st.users.values()) {
                if (x.referrer != null && inviters.contains(x.referrer) && x.card != null) invited.add(x);
            }
            List<Object> periods = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                long from = now - days[i] * 86_400_000L;
                int people = 0;
                int purchases = 0;
                double charges = 0;
                for (User x : invited) {
                    if (x.createdAt >= from) people++;
                    for (Map<String, Object> op : x.operations) {
                        if (!"PAYMENT".equals(op.get("type")) || num(op.get("time")) < from) continue;
                        purchases++;
                        charges += num(op.get("amount")) * num(rates.get(level - 1)) / 100;
                    }
                }
                periods.add(map("timeInterval", names[i], "purchasesNumber", purchases,
                        "chargesNumber", round2(charges), "referalsNumber", people));
            }
            levels.add(map("level", level, "referalInfoPerTimes", periods));
            inviters.clear();
            for (User x : invited) inviters.add((long) num(x.card.get("id")));
        }
        return levels;
    }

    private Object places() {
        if (r.is("GET rest/addresses")) return st.list("places");
        if (r.is("GET rest/points")) {
            List<Object> points = new ArrayList<>();
            for (Map<String, Object> p : st.list("places")) {
                points.add(map("id", p.get("id"), "networkId", p.get("networkId"), "firmId", p.get("firmId")));
            }
            return points;
        }
        if (r.is("GET rest/points/news")) return st.list("news");
        if (r.is("GET rest/registration")) {
            String login = "guest" + st.id();
            String password = Long.toHexString(st.random.nextLong() & Long.MAX_VALUE);
            st.tempLogins.put(login, password);
            return map("login", login, "password", password);
        }
        if (r.is("POST rest/feedbacks")) {
            double rating = num(r.json().get("rating"));
            if (!(rating >= 1 && rating <= 5)) throw new Fail(400, 9, "Оценка должна быть от 1 до 5");
            Map<String, Object> feedback = new LinkedHashMap<>(r.json());
            feedback.put("id", st.id());
            st.feedbacks.add(feedback);
            return map("state", "success", "id", feedback.get("id"));
        }
        return null;
    }

    private Object extraFields() {
        if (!r.path.equals("rest/associationList")) return null;
        Set<String> known = new HashSet<>();
        for (Map<String, Object> f : maps(st.config.get("extra_fields"))) known.add(str(f.get("attribute")));
        String state = "success";
        if (r.is("POST rest/associationList")) {
            List<Map<String, Object>> attributes = maps(r.json().get("attributes"));
            for (Map<String, Object> a : attributes) if (!known.contains(str(a.get("key")))) state = "error";
            if (state.equals("success")) {
                for (Map<String, Object> a : attributes) u.extraFields.put(str(a.get("key")), str(a.get("value")));
                rewardFilledFields();
            }
        } else if (r.is("DELETE rest/associationList")) {
            if (known.contains(r.str("key"))) u.extraFields.remove(r.str("key"));
            else state = "error";
        } else if (!r.is("GET rest/associationList")) {
            return null;
        }
        List<Object> parameters = new ArrayList<>();
        u.extraFields.forEach((k, v) -> parameters.add(map("key", k, "value", v)));
        return map("state", state, "parameters", parameters);
    }

    private void rewardFilledFields() {
        for (Map<String, Object> f : maps(st.config.get("extra_fields"))) {
            String value = u.extraFields.get(str(f.get("attribute")));
            if (bool(f.get("required")) && (value == null || value.isBlank())) return;
        }
        if (!u.fieldsRewarded) {
            u.fieldsRewarded = true;
            u.stars += num(obj(obj(st.config.get("params")).get("starBonuses")).get("forExtraFields"));
        }
    }

    private Object bankCards() {
        if (r.is("GET rest/extraPayment/card")) return bankCardList();
        if (r.is("GET rest/extraPayment/bind")) {
            User owner = u;
            String url = st.payPage(() -> st.bindBankCard(owner, "BINDING"), "zalderia://binding/success");
            return map("formUrl", url, "code", 0, "state", "SUCCESS", "message", "");
        }
        if (r.is("POST rest/extraPayment/bind/google")) {
            String token = r.str("token");
            if (token == null || token.isEmpty()) return map("code", 9, "state", "ERROR", "message", "Нет токена Google Pay");
            st.bindBankCard(u, "GOOGLE_PAY");
            return map("code", 0, "state", "SUCCESS", "message", "");
        }
        boolean v1 = r.is("PUT rest/extraPayment/card/*") || r.is("DELETE rest/extraPayment/card/*");
        boolean v2 = !v1 && (r.is("PUT rest/v2/extraPayment/card/activate/*") || r.is("DELETE rest/v2/extraPayment/card/*"));
        if (!v1 && !v2) return null;
        Map<String, Object> card = null;
        for (Map<String, Object> c : u.bankCards) if (num(c.get("bindingId")) == r.idArg(0)) card = c;
        if (card == null) {
            return v1 ? map("code", 4, "state", "ERROR", "message", "Карта не найдена") : templateError(4, "Карта не найдена");
        }
        if (r.method.equals("DELETE")) {
            u.bankCards.remove(card);
        } else if (v2 || bool(r.json().get("isActivated"))) {
            for (Map<String, Object> c : u.bankCards) c.put("bindingState", "INACTIVE");
            card.put("bindingState", "ACTIVE");
        } else {
            card.put("bindingState", "INACTIVE");
        }
        if (v1 && r.method.equals("PUT") && r.json().get("limitPay") != null) {
            card.put("limitPay", (long) num(r.json().get("limitPay")));
        }
        return v1 ? map("code", 0, "state", "SUCCESS", "message", "") : map("data", bankCardList(), "error", null);
    }

    private Map<String, Object> bankCardList() {
        return map("bindingCards", u.bankCards, "code", 0, "state", "SUCCESS", "message", "");
    }

    private Object giftCards() {
        if (r.is("GET temprest/giftCards")) {
            String key = State.phoneKey(u.phone);
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> g : st.giftCards) {
                if (key.equals(g.get("sender")) || key.equals(State.phoneKey(str(g.get("phone"))))) mine.add(g);
            }
            return mine;
        }
        if (r.is("GET temprest/giftCards/Images")) return list(st.seed.get("giftCardImages"));
        if (!r.is("POST temprest/giftCards")) return null;
        Map<String, Object> parts = r.multipart();
        double amount = num(parts.get("bonusAmount"));
        String phone = str(parts.get("phoneNumber"));
        if (!(amount > 0) || State.phoneKey(phone).length() < 10 || u.card == null) {
            return giftError(9, "Неверные данные подарочной карты");
        }
        double spend = Math.min(u.balance, amount);
        double rest = round2(amount - spend);
        if (rest > 0 && !bool(parts.get("isExtraPaymentAvailable"))) return giftError(101, "Недостаточно бонусов");
        try {
            if (rest > 0) st.chargeBankCard(u, rest);
        } catch (Fail f) {
            return giftError(101, f.getMessage());
        }
        st.addOperation(u, "Подарочная карта", "PAYMENT", amount, spend, 0, rest > 0 ? rest : -1);
        long id = st.id();
        String imagePath = "/mobile/pictures/gift/" + id + ".jpg";
        parts.forEach((k, v) -> {
            if (k.endsWith(":bytes")) st.media.put(imagePath, (byte[]) v);
        });
        String imageUrl = "https://media.example" + imagePath;
        String cardNum = str(st.rules.get("giftCardPrefix")) + String.format("%012d", id);
        String congratulation = str(parts.get("congratulation"));
        st.giftCards.add(0, map("id", id, "phone", phone, "date", State.date("dd.MM.yyyy", System.currentTimeMillis()),
                "imageUrl", imageUrl, "balance", money(amount), "cardNum", cardNum,
                "sender", State.phoneKey(u.phone), "congratulation", congratulation));
        return map("balance", amount, "url", "https://mas.srv.example/stub/gift/" + cardNum,
                "imageUrl", imageUrl, "congratulation", congratulation);
    }

    private static Map<String, Object> giftError(int code, String message) {
        return map("code", code, "message", message, "detailedMessage", message);
    }

    private Object parking() {
        if (r.is("GET rest/parking/ticket/*")) {
            Map<String, Object> t = st.tickets.get(r.arg(0));
            if (t == null) return map("code", 2, "message", "Билет не найден", "detailedMessage", "Нет билета " + r.arg(0));
            long now = System.currentTimeMillis();
            boolean paid = t.get("exitTo") != null;
            Bill bill = paid ? new Bill() : bill(t);
            double spent = u.card == null ? 0 : Math.min(u.balance, bill.sum);
            return map("status", t.containsKey("status") ? (long) num(t.get("status")) : paid ? 0L : 2L,
                    "entryTime", State.date(TIME, (long) num(t.get("entry"))),
                    "exitTime", State.date(TIME, paid ? (long) num(t.get("exitTo")) : now),
                    "sum", bill.sum, "sumStars", bill.stars, "spentBonus", round2(spent),
                    "surcharge", round2(bill.sum - spent),
                    "tariffs", List.of(map("tariffName", "Парковка", "items", bill.items)));
        }
        boolean byStars = r.is("POST rest/parking/buyTicketByStars");
        if (!byStars && !r.is("POST rest/parking/buyTicket")) return null;
        Map<String, Object> t = st.tickets.get(r.str("ticketNumber"));
        if (t == null) return buyError(2, "Билет не найден");
        if (t.get("exitTo") != null || t.containsKey("status")) return buyError(5, "Билет уже оплачен или недействителен");
        if (u.card == null) return buyError(1, "Карта не найдена");
        Bill bill = bill(t);
        long exitTo = System.currentTimeMillis() + (long) st.rule("parkingExitMinutes") * 60_000;
        if (byStars) {
            if (u.stars < bill.stars) return buyError(101, "Недостаточно звёзд");
            u.stars -= bill.stars;
            t.put("exitTo", exitTo);
            return map("state", "success", "spent", bill.stars, "exitTo", State.date(TIME, exitTo));
        }
        double spend = Math.min(u.balance, bill.sum);
        double rest = round2(bill.sum - spend);
        // isStars carries the app's "including surcharge" flag: the rest goes to the bank card.
        if (rest > 0 && !bool(r.json().get("isStars"))) return buyError(101, "Недостаточно бонусов");
        try {
            if (rest > 0) st.chargeBankCard(u, rest);
        } catch (Fail f) {
            return buyError(f.code, f.getMessage());
        }
        st.addOperation(u, "Парковка", "PAYMENT", bill.sum, spend, 0, rest > 0 ? rest : -1);
        t.put("exitTo", exitTo);
        return map("rrn", st.digits(12), "state", "success", "errorCode", 0, "spent", spend, "earned", 0,
                "leftToPay", rest, "needSmsConfirm", false, "exitTo", State.date(TIME, exitTo));
    }

    private static Map<String, Object> buyError(int code, String message) {
        return map("state", "error", "errorCode", code, "code", code, "message", message, "detailedMessage", message);
    }

    private static final class Bill {
        double sum;
        double stars;
        final List<Object> items = new ArrayList<>();
    }

    /** The price so far, by the tariffs of the config (params/parkingTariffs), in order. */
    private Bill bill(Map<String, Object> ticket) {
        Bill bill = new Bill();
        long left = (long) Math.ceil((System.currentTimeMillis() - num(ticket.get("entry"))) / 60_000.0);
        for (Map<String, Object> tariff : maps(obj(st.config.get("params")).get("parkingTariffs"))) {
            long interval = (long) num(tariff.get("timeInterval"));
            long count = (left + interval - 1) / interval;
            if (tariff.get("maxCount") != null) count = Math.min(count, (long) num(tariff.get("maxCount")));
            if (count <= 0) continue;
            left -= count * interval;
            double cost = num(tariff.get("cost"));
            double costStars = Math.ceil(cost / st.rule("rublesPerStar"));
            bill.items.add(map("name", interval + " мин", "count", count, "itemTime", interval,
                    "itemPrice", cost, "itemPriceStars", costStars));
            bill.sum += count * cost;
            bill.stars += count * costStars;
        }
        return bill;
    }

    private Object specialOffers() {
        boolean toggle = r.is("PATCH rest/specialUnits/changeActivationState/*");
        if (!toggle && !r.is("GET rest/specialUnits")) return null;
        List<Object> offers = new ArrayList<>();
        for (Map<String, Object> o : st.list("specialOffers")) {
            long id = (long) num(o.get("id"));
            boolean active = u.offers.getOrDefault(id, bool(o.get("active")));
            if (toggle && id == r.idArg(0)) {
                if (!bool(o.get("availableToActivate"))) return templateError(5, "Акцию нельзя активировать");
                u.offers.put(id, active = !active);
                toggle = false;
            }
            Map<String, Object> copy = new LinkedHashMap<>(o);
            copy.put("active", active);
            offers.add(copy);
        }
        if (toggle) return templateError(4, "Акция не найдена");
        return map("data", map("bonusRuleSpecialUnits", offers), "error", null);
    }

    static Map<String, Object> templateError(int code, String message) {
        return map("data", null, "error", map("code", code, "message", message, "detailedMessage", message));
    }

    private Object qrPayment() {
        if (r.is("GET rest/address")) {
            Map<String, Object> place = st.place(r.query.get("id"));
            if (place == null) throw new Fail(404, 4, "Точка не найдена");
            return place;
        }
        if (r.is("GET rest/store/balance")) {
            if (u == null) return List.of();
            return List.of(map("accountType", "GLOBAL", "availableAmount", round2(u.balance), "amount", round2(u.balance)),
                    map("accountType", "STAR", "availableAmount", u.stars, "amount", u.stars));
        }
        if (r.is("POST rest/store/createDraft")) return createDraft(r.json());
        Map<String, Object> draft;
        if (r.is("POST rest/store/processDraft") || r.is("POST rest/draft/email")) {
            draft = st.drafts.get((long) num(r.json().get("draftId")));
        } else if (r.is("GET rest/store/completeDraft/*")) {
            draft = st.drafts.get(r.idArg(0));
        } else {
            return null;
        }
        if (draft == null || !owner().equals(draft.get("owner"))) return templateError(4, "Черновик не найден");
        if (r.path.equals("rest/draft/email")) {
            String email = r.str("email");
            if (email == null || !email.contains("@")) return templateError(9, "Неверный e-mail");
            draft.put("email", email);
            return map("data", map("responseType", "SUCCESS"), "error", null);
        }
        if (r.method.equals("GET")) {
            if (!bool(draft.get("paid"))) return templateError(6, "Оплата не завершена");
            Map<String, Object> done = paymentResult(draft);
            done.put("status", 1);
            done.put("draftResult", draft.get("result"));
            return map("data", done, "error", null);
        }
        return processDraft(draft, r.json());
    }

    private String owner() {
        return u != null ? "user:" + State.phoneKey(u.phone) : "temp:" + creds[0];
    }

    private Object createDraft(Map<String, Object> b) {
        Map<String, Object> place = st.place(b.get("retailPointId"));
        if (place == null) return templateError(4, "Точка не найдена");
        double total = 0;
        for (Map<String, Object> g : maps(b.get("goods"))) total += num(g.get("price")) * num(g.get("count"));
        total = round2(total);
        if (!(total > 0)) return templateError(9, "Пустой чек");
        boolean stars = "STAR".equals(b.get("accountType"));
        boolean registered = u != null && u.card != null;
        double rate = stars ? st.rule("rublesPerStar") : 1;
        double available = !registered || !bool(b.get("isSpendBonus")) ? 0 : stars ? u.stars : u.balance;
        double spend = stars ? Math.floor(Math.min(available, total / rate)) : round2(Math.min(available, total));
        double left = round2(total - spend * rate);
        double earn = registered ? round2(left * num(place.get("currentBonus")) / 100) : 0;
        long id = st.id();
        List<Object> changes = new ArrayList<>();
        changes.add(map("accountType", "GLOBAL", "earn", earn, "spend", stars ? 0 : spend));
        if (stars) changes.add(map("accountType", "STAR", "earn", 0, "spend", spend));
        changes.add(map("accountType", "EXTRA", "earn", 0, "spend", left));
        Map<String, Object> result = map("draftId", id, "accountChanges", changes, "leftToPay", left);
        st.drafts.put(id, map("owner", owner(), "result", result, "place", place.get("title"), "total", total,
                "stars", stars, "spend", spend, "earn", earn, "left", left,
                "paymentType", str(b.get("paymentType")), "paid", false));
        return map("data", result, "error", null);
    }

    private Object processDraft(Map<String, Object> draft, Map<String, Object> b) {
        if (bool(draft.get("paid"))) return templateError(5, "Черновик уже оплачен");
        if (str(b.get("email")) != null && !str(b.get("email")).isEmpty()) draft.put("email", b.get("email"));
        double left = num(draft.get("left"));
        String type = str(draft.get("paymentType"));
        User payer = u;
        if (left > 0 && "NEW_CARD".equals(type)) {
            boolean bind = bool(b.get("createBinding"));
            String url = st.payPage(() -> {
                completeDraft(draft, payer);
                if (bind && payer != null) st.bindBankCard(payer, "BINDING");
            }, "zalderia://payment/success");
            return map("data", map("message", "Оплатите картой", "formUrl", url), "error", null);
        }
        if (left > 0 && "BINDING".equals(type)) {
            try {
                if (u == null) throw new Fail(400, 102, "Нет привязанной карты");
                st.chargeBankCard(u, left);
            } catch (Fail f) {
                return templateError(f.code, f.getMessage());
            }
        }
        if (left > 0 && "GOOGLE".equals(type) && (str(b.get("paymentToken")) == null || str(b.get("paymentToken")).isEmpty())) {
            return templateError(9, "Нет токена Google Pay");
        }
        completeDraft(draft, payer);
        return map("data", paymentResult(draft), "error", null);
    }

    private void completeDraft(Map<String, Object> draft, User payer) {
        draft.put("paid", true);
        draft.put("confirmationCode", Long.parseLong(st.digits(4)) + 1000);
        if (payer == null || payer.card == null) return;
        boolean stars = bool(draft.get("stars"));
        double spend = num(draft.get("spend"));
        if (stars) payer.stars -= spend;
        double left = num(draft.get("left"));
        st.addOperation(payer, str(draft.get("place")), "PAYMENT", num(draft.get("total")), stars ? 0 : spend,
                num(draft.get("earn")), left > 0 ? left : -1);
    }

    private Map<String, Object> paymentResult(Map<String, Object> draft) {
        long id = (long) num(obj(draft.get("result")).get("draftId"));
        return map("message", "Оплата прошла", "confirmationCode", draft.get("confirmationCode"),
                "chequeUrl", "https://mas.srv.example/stub/cheque/" + id);
    }
}
