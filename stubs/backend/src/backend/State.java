// Part of the stand-in for the app's server (not the real one): the in-memory state, loaded from
// stubs/backend/seed.json, and the bookkeeping that several calls share (users, balances,
// operations, bank cards, payment pages).
package backend;

import static backend.Req.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class State {
    static final class User {
        final String phone;
        String password;
        Map<String, Object> card;
        double balance;
        double stars;
        long createdAt;
        Long referrer;
        String salt;
        String pushId;
        boolean fieldsRewarded;
        boolean bindingRewarded;
        final List<Map<String, Object>> operations = new ArrayList<>();
        final Map<String, String> extraFields = new LinkedHashMap<>();
        final List<Map<String, Object>> bankCards = new ArrayList<>();
        final Map<Long, Boolean> offers = new HashMap<>();
        final List<Map<String, Object>> bought = new ArrayList<>();

        User(String phone) {
            this.phone = phone;
        }
    }

    /** A payment page of the stand-in: loading it runs done and redirects to successUrl. */
    record Pending(Runnable done, String successUrl) {}

    final Map<String, Object> seed;
    final Map<String, Object> config;
    final Map<String, Object> rules;
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tempLogins = new HashMap<>();
    final Map<String, String> facebookTokens = new HashMap<>();
    final List<Map<String, Object>> giftCards = new ArrayList<>();
    final Map<String, byte[]> media = new HashMap<>();
    final Map<String, Map<String, Object>> tickets = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> drafts = new HashMap<>();
    final Map<String, Pending> payPages = new HashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> reservations = new ArrayList<>();
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final Set<String> receipts = new HashSet<>();
    final Set<String> usedPlasticCards = new HashSet<>();
    final Random random = new Random();
    private long nextId = 1000;

    State(Path seedFile) throws IOException {
        seed = obj(Json.parse(Files.readString(seedFile)));
        config = obj(seed.get("config"));
        rules = obj(seed.get("rules"));
        long now = System.currentTimeMillis();
        for (Map<String, Object> t : maps(obj(seed.get("parking")).get("tickets"))) {
            Map<String, Object> ticket = new LinkedHashMap<>(t);
            ticket.put("entry", now - (long) (num(t.get("enteredMinutesAgo")) * 60_000));
            tickets.put(str(t.get("number")), ticket);
        }
    }

    long id() {
        return ++nextId;
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    static String phoneKey(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    static String date(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    double rule(String name) {
        return num(rules.get(name));
    }

    List<Map<String, Object>> list(String seedKey) {
        return maps(seed.get(seedKey));
    }

    Map<String, Object> place(Object id) {
        for (Map<String, Object> p : list("places")) {
            if (str(p.get("id")).equals(str(id))) return p;
        }
        return null;
    }

    // ---- credentials ----

    User user(String[] creds) {
        if (creds == null) return null;
        User u = users.get(phoneKey(creds[0]));
        return u != null && u.password != null && u.password.equals(creds[1]) && !creds[0].isEmpty() ? u : null;
    }

    boolean isTemp(String[] creds) {
        return creds != null && creds[1].equals(tempLogins.get(creds[0]));
    }

    boolean isService(String[] creds) {
        Map<String, Object> params = obj(config.get("params"));
        return creds != null && creds[0].equals(str(params.get("serviceLogin")))
                && creds[1].equals(str(params.get("servicePassword")));
    }

    boolean isClient(String[] creds, String client) {
        List<Object> pair = Req.list(obj(seed.get("clients")).get(client));
        return creds != null && pair.size() == 2 && creds[0].equals(pair.get(0)) && creds[1].equals(pair.get(1));
    }

    // ---- cards, balances and operations ----

    Map<String, Object> cardJson(User u) {
        if (u.card == null) return map("code", "1", "message", "Карта не найдена");
        Map<String, Object> c = new LinkedHashMap<>(u.card);
        c.put("balance", round2(u.balance));
        c.put("amount", round2(u.balance));
        c.put("updateTime", System.currentTimeMillis());
        return c;
    }

    User requireCard(User u) {
        if (u == null || u.card == null) throw new Fail(404, 1, "Карта не найдена");
        return u;
    }

    Map<String, Object> newCard(User u, String cardNum, Map<String, Object> profile) {
        long id = id();
        if (cardNum == null) cardNum = str(rules.get("cardPrefix")) + String.format("%010d", id);
        u.card = map("code", "0", "message", "", "cardNum", cardNum, "phone", u.phone, "id", id,
                "firstName", "", "lastName", "", "middleName", "", "email", "", "birthDate", "",
                "cardMask", cardNum.substring(0, 4) + "****" + cardNum.substring(cardNum.length() - 4));
        updateProfile(u, profile);
        u.createdAt = System.currentTimeMillis();
        u.salt = Long.toHexString(random.nextLong());
        double welcome = rule("welcomeBonus");
        if (welcome > 0) addOperation(u, str(rules.get("programName")), "DEPOSIT", welcome, 0, welcome, -1);
        u.stars += rule("welcomeStars");
        return u.card;
    }

    void updateProfile(User u, Map<String, Object> profile) {
        for (String k : new String[] {"firstName", "lastName", "email", "birthDate"}) {
            if (profile.get(k) != null) u.card.put(k, str(profile.get(k)));
        }
    }

    /** Records an operation; earn and spend change the bonus balance, extra was paid by bank card. */
    void addOperation(User u, String place, String type, double amount, double spend, double earn, double extra) {
        u.balance = round2(u.balance - spend + earn);
        long now = System.currentTimeMillis();
        u.operations.add(0, map("place", place, "dateOperation", date("dd.MM.yyyy HH:mm:ss", now),
                "amountEarn", money(earn), "amountSpend", money(spend),
                "type", type, "state", "SUCCESS", "amount", money(amount),
                "extraAmount", money(extra < 0 ? 0 : extra), "time", now));
    }

    /** Charges the active bound bank card; fails when there is none or the limit is too low. */
    Map<String, Object> chargeBankCard(User u, double amount) {
        for (Map<String, Object> c : u.bankCards) {
            if (!"ACTIVE".equals(c.get("bindingState"))) continue;
            double limit = num(c.get("limitPay"));
            if (limit >= 0 && amount > limit) throw new Fail(400, 102, "Сумма больше лимита банковской карты");
            return c;
        }
        throw new Fail(400, 102, "Нет активной банковской карты");
    }

    Map<String, Object> bindBankCard(User u, String paymentWay) {
        Map<String, Object> holder = u.card == null ? map() : u.card;
        String name = (str(holder.get("firstName")) + " " + str(holder.get("lastName"))).trim().toUpperCase();
        Map<String, Object> card = map("bindingId", id(), "cardMask", "427638**" + digits(4),
                "paymentSystem", u.bankCards.size() % 2 == 0 ? "Visa" : "Mastercard",
                "cardHolder", name.isEmpty() || name.equals("NULL NULL") ? "CARD HOLDER" : name,
                "bankName", str(rules.get("bankName")),
                "expiryDate", date("MM/yy", System.currentTimeMillis() + 4L * 365 * 86_400_000),
                "bindingState", u.bankCards.isEmpty() ? "ACTIVE" : "INACTIVE",
                "limitPay", (long) rule("bankCardLimit"), "paymentWay", paymentWay);
        u.bankCards.add(card);
        if (!u.bindingRewarded) {
            u.bindingRewarded = true;
            u.stars += num(obj(obj(config.get("params")).get("starBonuses")).get("forExtraPayment"));
        }
        return card;
    }

    /** Opens a payment page of the stand-in and gives its URL. */
    String payPage(Runnable done, String successUrl) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        payPages.put(token, new Pending(done, successUrl));
        return "https://mas.srv.example/stub/pay?mdOrder=" + token;
    }
}
