/*
 * Each POST under /api/ reaches handle, which takes the request name from the path, parses the
 * JSON body and strips a leading "Session" from the Authorization header before passing all three
 * to answer. A Refusal becomes its status with {errors:{key:text}}, and any other RuntimeException
 * becomes a 400. Only login, customercreate, getstyle and requestautologin work without a session,
 * and they check ProjectUrl instead. Every other name needs a key that loginAnswer put in
 * sessions, which maps it to a customer GUID. Paths under /api/account/ go to page, which serves
 * HTML forms. All state is the seed's JSON, changed in place, and handle, page and validateEmail
 * are synchronized, so requests run one at a time.
 */
package loyaltyserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the loyalty server the app talks to (UserService, MiscelaneousService and
 * ShopService): JSON over HTTP POST under /api/, answered from in-memory state that starts from a
 * seed file (stubs/loyalty-seed.json) and changes with each request. It checks passwords, style
 * hashes and sessions, keeps balances, issues vouchers and records the mails it would send.
 *
 * Run alone: see README ("The stand-in server").
 */
public final class LoyaltyServer {
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject project;
    private final JsonArray customers;
    private final JsonArray cards;
    private final JsonArray shops;
    private final JsonArray news;
    private final JsonArray transactions;
    private final JsonArray receipts;
    private final Map<String, String> sessions = new HashMap<>();
    /** Mails the server would have sent, in order: {Type, To, Language}. */
    public final List<JsonObject> mails = new ArrayList<>();
    /** Customers who asked to have their account deleted. */
    public final List<String> deleteRequests = new ArrayList<>();
    /** The sessions that pinged, in order. */
    public final List<String> pings = new ArrayList<>();
    private HttpServer server;
    private int sequence = 1000;

    public LoyaltyServer(JsonObject seed) {
        project = seed.getAsJsonObject("project");
        customers = seed.getAsJsonArray("customers");
        cards = seed.getAsJsonArray("cards");
        shops = seed.getAsJsonArray("shops");
        news = seed.getAsJsonArray("news");
        transactions = seed.getAsJsonArray("transactions");
        receipts = seed.getAsJsonArray("receipts");
        for (JsonElement c : customers) {
            JsonObject customer = c.getAsJsonObject();
            // the seed keeps plain passwords; the server keeps what the app sends as SHA2Pass
            customer.addProperty("SHA2Pass", hex("SHA-256", customer.remove("Password").getAsString()));
        }
    }

    public static LoyaltyServer fromFile(String path) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new LoyaltyServer(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** Listens on this machine's loopback address; port 0 picks a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.createContext("/api/account/", this::page);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LoyaltyServer s = fromFile(args.length > 1 ? args[1] : "stubs/loyalty-seed.json");
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Loyalty stand-in server on http://localhost:" + port + "/api/");
    }

    /**
     * The customer opens the link of the validation mail: the address waiting for validation
     * (NewEmail) becomes the customer's e-mail address, which marks it validated.
     */
    public synchronized void validateEmail(String email) {
        JsonObject customer = byEmail(email);
        if (customer != null && customer.has("NewEmail")) {
            customer.add("Email", customer.remove("NewEmail"));
        }
    }

    /** A refused request: the status and the server's error key and text. */
    static final class Refusal extends Exception {
        final int status;
        final String key;

        Refusal(int status, String key, String text) {
            super(text);
            this.status = status;
            this.key = key;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        int status = 200;
        Object answer;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new Refusal(405, "errMethod", "Only POST is served");
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            answer = answer(name, body, auth == null ? null : auth.replaceFirst("^Session ?", ""));
        } catch (Refusal r) {
            status = r.status;
            JsonObject errors = new JsonObject();
            errors.addProperty(r.key, r.getMessage());
            JsonObject error = new JsonObject();
            error.add("errors", errors);
            answer = error;
        } catch (RuntimeException e) {
            status = 400;
            JsonObject errors = new JsonObject();
            errors.addProperty("errRequest", "Bad request: " + e);
            JsonObject error = new JsonObject();
            error.add("errors", errors);
            answer = error;
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The account's web pages that the edit-profile screen opens: logout ends the page's sign-in;
     * login takes the posted form (email and the SHA2Pass hash) and shows the customer's profile
     * form, whose update stores the fields.
     */
    private synchronized void page(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject customer = byEmail(form.get("email"));
        String html;
        if (path.endsWith("/logout")) {
            html = "<p>Signed out</p>";
        } else if (customer == null || !str(customer, "SHA2Pass").equals(form.get("password"))) {
            html = "<p>Wrong e-mail address or password</p>";
        } else {
            StringBuilder fields = new StringBuilder();
            for (String key : new String[]{"Firstname", "Surname", "Address1", "Zipcode", "City", "Mobile"}) {
                if (path.endsWith("/update")) {
                    customer.addProperty(key, form.get(key));
                }
                String value = str(customer, key) == null ? "" : str(customer, key).replace("\"", "&quot;");
                fields.append("<p>").append(key).append(" <input name=\"").append(key).append("\" value=\"").append(value).append("\"></p>");
            }
            html = "<form method=\"post\" action=\"update\"><input type=\"hidden\" name=\"email\" value=\"" + str(customer, "Email")
                    + "\"><input type=\"hidden\" name=\"password\" value=\"" + form.get("password") + "\">" + fields
                    + "<button>Save</button></form>";
        }
        byte[] out = ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String name, JsonObject body, String session) throws Refusal {
        switch (name) {
            case "login": return login(body);
            case "customercreate": return register(body);
            case "getstyle": return style(body);
            case "requestautologin": return resetMail(body);
            default: break;
        }
        // every other request needs a session the server handed out
        String guid = session == null ? null : sessions.get(session);
        if (guid == null) {
            throw new Refusal(401, "errSessionExpire", "Your session has expired, please log in again");
        }
        JsonObject customer = customer(guid);
        switch (name) {
            case "logout":
                sessions.remove(session);
                return true;
            case "ping": {
                pings.add(session);
                JsonObject r = new JsonObject();
                r.addProperty("Session", session);
                return r;
            }
            case "customerinfo": return customerInfo(own(customer, str(body, "GUID")));
            case "customerfields": {
                JsonObject r = new JsonObject();
                r.add("customer", project.get("customerFields"));
                return r;
            }
            case "customerupdate": return update(own(customer, str(body, "GUID")), body.getAsJsonObject("Update"));
            case "customerlink": return link(own(customer, str(body, "GUID")), body);
            case "requestvalidate": {
                JsonObject c = own(customer, str(body, "GUID"));
                mail("validate", str(c, c.has("NewEmail") ? "NewEmail" : "Email"), str(body, "Language"));
                return new JsonObject();
            }
            case "customerdelete": return delete(customer, body);
            case "donatepoints": return donate(customer, body);
            case "deviceregister": {
                // a device registered again (its app restarted) keeps one entry
                if (!tokens(customer).contains(body.get("Token"))) {
                    tokens(customer).add(body.get("Token"));
                }
                JsonObject r = new JsonObject();
                r.add("AppVersion", body.get("AppVersion"));
                return r;
            }
            case "deviceunregister": {
                JsonObject r = new JsonObject();
                r.addProperty("Unregister", tokens(customer).remove(body.get("Token")) ? 1 : 0);
                return r;
            }
            case "shopfind": return findShops(customer, body);
            case "shopnews": return shopNews(body);
            case "voucherissue": return issueVoucher(customer, body);
            case "shopactivate": return activate(customer, body);
            case "transactionfind": return findTransactions(customer, body);
            case "connectorrequest": return findReceipts(customer, body);
            default: throw new Refusal(404, "errUnknownRequest", "Unknown request " + name);
        }
    }

    // ---- account

    private JsonObject login(JsonObject body) throws Refusal {
        checkProject(body);
        String user = str(body, "User");
        JsonObject customer = byEmail(user);
        if (customer == null || !passOk(customer, user, body)) {
            throw new Refusal(400, "errLogin", "Wrong e-mail address or password");
        }
        return loginAnswer(customer);
    }

    /** Pass must be buildEncryptedPass(SHA2Pass, User, PassKey), with PassKey within ten minutes. */
    private boolean passOk(JsonObject customer, String user, JsonObject body) {
        long passKey = body.get("PassKey").getAsLong();
        String expected = hex("SHA-256", user + "|" + passKey + "|" + str(customer, "SHA2Pass"));
        return Math.abs(System.currentTimeMillis() / 1000 - passKey) <= 600 && expected.equals(str(body, "Pass"));
    }

    private JsonObject loginAnswer(JsonObject customer) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, str(customer, "GUID"));
        JsonObject r = project.getAsJsonObject("login").deepCopy();
        r.addProperty("Session", session);
        r.addProperty("GUID", str(customer, "GUID"));
        return r;
    }

    private JsonObject register(JsonObject body) throws Refusal {
        checkProject(body);
        if (project.getAsJsonObject("style").get("NoSelfRegistration").getAsInt() == 1) {
            throw new Refusal(403, "errNoSelfRegistration", "Registration is closed");
        }
        String email = str(body, "Email");
        if (email == null || !email.contains("@") || str(body, "SHA2Pass") == null) {
            throw new Refusal(400, "errEmail", "An e-mail address and a password are required");
        }
        if (byEmail(email) != null) {
            throw new Refusal(400, "errEmailExists", "This e-mail address is already registered");
        }
        JsonObject customer = new JsonObject();
        for (String key : new String[]{"Company", "Firstname", "Surname", "Gender", "Birthdate", "Address1",
                "Address2", "Zipcode", "City", "Country", "Mobile", "Phone", "Email", "Language", "SHA2Pass"}) {
            customer.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
        }
        customer.addProperty("GUID", newGuid());
        customer.addProperty("Mailings", 0);
        customer.addProperty("Status", 0);
        customers.add(customer);
        newCard(customer);
        return loginAnswer(customer);
    }

    private JsonObject style(JsonObject body) throws Refusal {
        checkProject(body);
        String hash = hex("MD5", str(body, "ProjectUrl") + "!Get$tyle|" + body.get("PassKey").getAsLong());
        if (!hash.equals(str(body, "Hash"))) {
            throw new Refusal(400, "errHash", "Invalid request signature");
        }
        JsonObject r = new JsonObject();
        r.add("customer", project.get("registrationFields"));
        r.add("Style", project.get("style"));
        return r;
    }

    private JsonObject resetMail(JsonObject body) throws Refusal {
        checkProject(body);
        JsonObject customer = byEmail(str(body, "Email"));
        if (customer == null) {
            throw new Refusal(400, "errEmailUnknown", "This e-mail address is not known");
        }
        mail("autologin", str(customer, "Email"), str(body, "Language"));
        JsonObject r = new JsonObject();
        r.addProperty("success", "Requested");
        return r;
    }

    private JsonObject customerInfo(JsonObject customer) {
        JsonObject r = new JsonObject();
        JsonArray cardList = new JsonArray();
        JsonArray balances = new JsonArray();
        double points = 0;
        for (JsonObject card : cardsOf(customer)) {
            JsonObject c = new JsonObject();
            for (String key : new String[]{"CardNo", "Code", "Digital", "GUID", "Group", "Status"}) {
                c.add(key, card.get(key));
            }
            cardList.add(c);
            points += card.get("Points").getAsDouble();
            JsonArray perShop = new JsonArray();
            for (Map.Entry<String, JsonElement> e : card.getAsJsonObject("ShopPoints").entrySet()) {
                JsonObject b = new JsonObject();
                b.addProperty("Balance", e.getValue().getAsString());
                b.addProperty("LastUpdate", now());
                b.addProperty("ShopGUID", e.getKey());
                perShop.add(b);
            }
            balances.add(perShop);
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("Balance", points);
        balance.addProperty("LastUpdate", now());
        JsonArray balanceList = new JsonArray();
        balanceList.add(balance);
        r.add("balance", balanceList);
        r.add("balances", balances);
        r.add("card", cardList);
        JsonObject c = customer.deepCopy();
        c.remove("SHA2Pass");
        c.remove("Tokens");
        c.remove("Vouchers");
        c.remove("Shops");
        r.add("customer", c);
        JsonObject shop = new JsonObject();
        JsonObject root = rootShop();
        shop.add("Company", root.get("Company"));
        shop.add("GUID", root.get("GUID"));
        r.add("shop", shop);
        r.add("voucher", vouchers(customer));
        return r;
    }

    /** Mailings, Logo, SHA2Pass or any of the customer's own fields. */
    private JsonObject update(JsonObject customer, JsonObject update) throws Refusal {
        for (Map.Entry<String, JsonElement> e : update.entrySet()) {
            if (e.getKey().equals("Email") && !e.getValue().getAsString().equalsIgnoreCase(str(customer, "Email"))) {
                if (byEmail(e.getValue().getAsString()) != null) {
                    throw new Refusal(400, "errEmailExists", "This e-mail address is already registered");
                }
                customer.add("NewEmail", e.getValue());
                mail("validate", e.getValue().getAsString(), str(customer, "Language"));
            } else if (!e.getKey().equals("GUID")) {
                customer.add(e.getKey(), e.getValue());
            }
        }
        return customerInfo(customer);
    }

    /** A new digital card, or a physical card whose number the server knows and nobody holds. */
    private JsonObject link(JsonObject customer, JsonObject body) throws Refusal {
        JsonObject card;
        if ("1".equals(str(body, "DigitalCard"))) {
            card = newCard(customer);
        } else {
            // the number on a physical card is its CardNo followed by its Code; an unknown one gets no card
            card = null;
            for (JsonElement c : cards) {
                JsonObject k = c.getAsJsonObject();
                if ((str(k, "CardNo") + (str(k, "Code") == null ? "" : str(k, "Code"))).equals(str(body, "CardNo"))) {
                    card = k;
                }
            }
            if (card == null) {
                return new JsonObject();
            }
            if (str(card, "Customer") != null) {
                throw new Refusal(400, "errCardLinked", "This card is already linked");
            }
            card.addProperty("Customer", str(customer, "GUID"));
        }
        JsonObject c = new JsonObject();
        c.add("CardNo", card.get("CardNo"));
        c.add("Code", card.get("Code"));
        JsonObject r = new JsonObject();
        r.add("card", c);
        return r;
    }

    private JsonObject delete(JsonObject customer, JsonObject body) throws Refusal {
        checkProject(body);
        String user = str(body, "User");
        if (!str(customer, "Email").equalsIgnoreCase(user) || !passOk(customer, user, body)) {
            throw new Refusal(400, "errLogin", "Wrong e-mail address or password");
        }
        deleteRequests.add(str(customer, "GUID"));
        JsonObject r = new JsonObject();
        r.addProperty("success", "Requested");
        return r;
    }

    /** Moves points from one of the customer's cards to the card of the customer with Email. */
    private JsonObject donate(JsonObject customer, JsonObject body) throws Refusal {
        JsonObject from = card(str(body, "CardFrom"));
        JsonObject to = card(str(body, "CardTo"));
        long points = body.get("Points").getAsLong();
        if (from == null || !str(customer, "GUID").equals(str(from, "Customer"))) {
            throw new Refusal(400, "errCardUnknown", "This is not your card");
        }
        JsonObject receiver = to == null || str(to, "Customer") == null ? null : customer(str(to, "Customer"));
        if (receiver == null || !str(receiver, "Email").equalsIgnoreCase(str(body, "Email"))) {
            throw new Refusal(400, "errCardUnknown", "No customer with this card and e-mail address");
        }
        if (points <= 0 || points > from.get("Points").getAsDouble()) {
            throw new Refusal(400, "errBalance", "Not enough points");
        }
        addPoints(from, -points, "Donation", "To " + str(to, "CardNo"));
        addPoints(to, points, "Donation", "From " + str(from, "CardNo"));
        JsonObject r = new JsonObject();
        r.add("balance", balanceOf(from));
        return r;
    }

    // ---- shops

    private JsonObject findShops(JsonObject customer, JsonObject body) {
        int start = body.has("start") ? body.get("start").getAsInt() : 0;
        int limit = body.has("limit") ? body.get("limit").getAsInt() : 100;
        JsonArray rows = new JsonArray();
        for (int i = start; i < Math.min(shops.size(), start + limit); i++) {
            JsonObject row = shops.get(i).getAsJsonObject().deepCopy();
            JsonObject state = shopState(customer).getAsJsonObject(str(row.getAsJsonObject("shop"), "GUID"));
            if (state != null) {
                row.getAsJsonObject("shop").add("Active", state.get("Active"));
                row.getAsJsonObject("shop").add("Mailings", state.get("Mailings"));
            }
            rows.add(row);
        }
        JsonObject r = new JsonObject();
        r.add("Rows", rows);
        r.addProperty("RowCount", shops.size());
        return r;
    }

    private JsonObject shopNews(JsonObject body) {
        Set<String> asked = new java.util.HashSet<>();
        body.getAsJsonArray("GUID").forEach(g -> asked.add(g.getAsString()));
        JsonArray rows = new JsonArray();
        for (JsonElement n : news) {
            if (asked.contains(str(n.getAsJsonObject(), "GUID"))) {
                JsonObject row = new JsonObject();
                row.add("shopnews", n);
                rows.add(row);
            }
        }
        JsonObject r = new JsonObject();
        r.add("Rows", rows);
        return r;
    }

    /** Issues a reward of the shops' lists as a voucher against the points of the card. */
    private JsonObject issueVoucher(JsonObject customer, JsonObject body) throws Refusal {
        JsonObject card = card(str(body, "CardNo"));
        if (card == null || !str(customer, "GUID").equals(str(card, "Customer"))
                || !String.valueOf(str(card, "Code")).equals(String.valueOf(str(body, "Code")))) {
            throw new Refusal(400, "errCardUnknown", "This is not your card");
        }
        JsonObject reward = null;
        for (JsonElement s : shops) {
            for (JsonElement w : s.getAsJsonObject().getAsJsonArray("rewards")) {
                if (str(w.getAsJsonObject(), "GUID").equals(str(body, "VoucherGUID"))) {
                    reward = w.getAsJsonObject();
                }
            }
        }
        if (reward == null) {
            throw new Refusal(400, "errVoucherUnknown", "This reward is not known");
        }
        double cost = reward.get("Points").getAsDouble();
        if (cost > card.get("Points").getAsDouble()) {
            throw new Refusal(400, "errBalance", "Not enough points");
        }
        addPoints(card, -cost, "Voucher", str(reward, "Name"));
        JsonObject voucher = new JsonObject();
        voucher.addProperty("GUID", newGuid());
        voucher.add("Name", reward.get("Name"));
        voucher.add("Info", reward.get("Info"));
        voucher.add("Logo", reward.get("Logo"));
        voucher.add("ShopGUID", reward.get("ShopGUID"));
        voucher.addProperty("ValidTo", LocalDate.now().plusMonths(3).toString());
        vouchers(customer).add(voucher);
        JsonObject issued = new JsonObject();
        issued.addProperty("Cost", String.valueOf(cost));
        issued.add("GUID", voucher.get("GUID"));
        issued.add("Info", voucher.get("Info"));
        issued.addProperty("Issued", now());
        issued.add("Logo", voucher.get("Logo"));
        issued.add("Name", voucher.get("Name"));
        issued.addProperty("Type", "Reward");
        JsonObject row = new JsonObject();
        row.add("voucher", issued);
        JsonArray list = new JsonArray();
        list.add(row);
        JsonObject r = new JsonObject();
        r.add("balance", balanceOf(card));
        r.add("voucher", list);
        return r;
    }

    /**
     * The customer's choice for one shop, as the manage-shops switches send it: Notifications (saving
     * points there) sets Active, Information (its mailings) sets Mailings; a missing one stays.
     */
    private JsonObject activate(JsonObject customer, JsonObject body) throws Refusal {
        String guid = str(body, "GUID");
        if (shop(guid) == null) {
            throw new Refusal(400, "errShopUnknown", "This shop is not known");
        }
        JsonObject state = shopState(customer).getAsJsonObject(guid);
        if (state == null) {
            JsonObject shop = shop(guid).getAsJsonObject("shop");
            state = new JsonObject();
            state.addProperty("Active", shop.get("Active").isJsonNull() ? 0 : shop.get("Active").getAsInt());
            state.addProperty("Mailings", shop.get("Mailings").isJsonNull() ? 0 : shop.get("Mailings").getAsInt());
            shopState(customer).add(guid, state);
        }
        if (body.has("Notifications") && !body.get("Notifications").isJsonNull()) {
            state.add("Active", body.get("Notifications"));
        }
        if (body.has("Information") && !body.get("Information").isJsonNull()) {
            state.add("Mailings", body.get("Information"));
        }
        return state;
    }

    /** The transactions of the customer's cards within the filter's dates, newest first. */
    private JsonObject findTransactions(JsonObject customer, JsonObject body) {
        JsonObject filter = body.getAsJsonObject("filter");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement t : transactions) {
            JsonObject tx = t.getAsJsonObject();
            JsonObject card = card(str(tx, "CardNo"));
            if (card != null && str(customer, "GUID").equals(str(card, "Customer"))
                    && within(str(tx, "TimeStamp"), filter, "transaction.TimeStamp")) {
                JsonObject c = new JsonObject();
                c.add("CardNo", card.get("CardNo"));
                // a payment card (the seed's CardType) or a loyalty card
                c.addProperty("CardType", card.has("CardType") ? str(card, "CardType") : "1".equals(str(card, "Digital")) ? "Digital" : "Physical");
                c.add("GUID", card.get("GUID"));
                c.addProperty("TypeName", "Loyalty card");
                JsonObject row = new JsonObject();
                row.add("card", c);
                row.add("transaction", tx);
                found.add(row);
            }
        }
        found.sort((a, b) -> str(b.getAsJsonObject("transaction"), "TimeStamp")
                .compareTo(str(a.getAsJsonObject("transaction"), "TimeStamp")));
        return page(found, body);
    }

    /** The receipts of one of the customer's cards from the named connectors within the dates. */
    private JsonObject findReceipts(JsonObject customer, JsonObject body) throws Refusal {
        JsonObject card = card(str(body, "CardNo"));
        if (card == null || !str(customer, "GUID").equals(str(card, "Customer"))) {
            throw new Refusal(400, "errCardUnknown", "This is not your card");
        }
        JsonObject parameters = body.getAsJsonObject("Parameters");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : receipts) {
            JsonObject con = e.getAsJsonObject();
            if (str(con, "CardNo").equals(str(card, "CardNo")) && body.getAsJsonArray("Connector").contains(con.get("Connector"))
                    && within(str(con, "Timestamp"), parameters.getAsJsonObject("filter"), "con.Timestamp")) {
                JsonObject row = new JsonObject();
                row.add("con", con);
                found.add(row);
            }
        }
        found.sort((a, b) -> str(b.getAsJsonObject("con"), "Timestamp").compareTo(str(a.getAsJsonObject("con"), "Timestamp")));
        return page(found, parameters);
    }

    // ---- helpers

    private JsonObject page(List<JsonObject> rows, JsonObject parameters) {
        int start = parameters.has("start") ? parameters.get("start").getAsInt() : 0;
        int limit = parameters.has("limit") ? parameters.get("limit").getAsInt() : 100;
        JsonArray out = new JsonArray();
        rows.subList(Math.min(start, rows.size()), Math.min(rows.size(), start + limit)).forEach(out::add);
        JsonObject r = new JsonObject();
        r.addProperty("RowCount", rows.size());
        r.add("Rows", out);
        return r;
    }

    /** True when the date of timestamp is after the filter's "field>" date and before its "field<" date. */
    private static boolean within(String timestamp, JsonObject filter, String field) {
        LocalDate day = date(timestamp.substring(0, 10));
        JsonElement from = filter.get(field + ">");
        JsonElement to = filter.get(field + "<");
        return (from == null || !day.isBefore(date(from.getAsString())))
                && (to == null || day.isBefore(date(to.getAsString())));
    }

    /** Reads "2024-3-01" as well as "2024-03-01". */
    private static LocalDate date(String text) {
        String[] p = text.trim().split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private void checkProject(JsonObject body) throws Refusal {
        if (!str(project, "url").equals(str(body, "ProjectUrl"))) {
            throw new Refusal(400, "errProject", "Unknown project");
        }
    }

    private void mail(String type, String to, String language) {
        JsonObject m = new JsonObject();
        m.addProperty("Type", type);
        m.addProperty("To", to);
        m.addProperty("Language", language);
        mails.add(m);
    }

    private JsonObject newCard(JsonObject customer) {
        JsonObject card = new JsonObject();
        card.addProperty("CardNo", str(project.getAsJsonObject("login"), "Prefix") + (++sequence));
        card.addProperty("Code", String.format(Locale.US, "%02d", sequence % 97));
        card.addProperty("Digital", 1);
        card.addProperty("GUID", newGuid());
        card.addProperty("Group", 1);
        card.addProperty("Status", 1);
        card.addProperty("Customer", str(customer, "GUID"));
        card.addProperty("Points", 0);
        card.add("ShopPoints", new JsonObject());
        cards.add(card);
        return card;
    }

    private void addPoints(JsonObject card, double points, String label, String note) {
        double balance = card.get("Points").getAsDouble() + points;
        card.addProperty("Points", balance);
        JsonObject tx = new JsonObject();
        tx.add("CardNo", card.get("CardNo"));
        tx.addProperty("Amount", "0.00");
        tx.addProperty("Balance", String.valueOf(balance));
        tx.addProperty("Currency", "EUR");
        tx.addProperty("Label", label);
        tx.addProperty("Note", note);
        tx.addProperty("Points", String.valueOf(points));
        tx.addProperty("TimeStamp", now());
        transactions.add(tx);
    }

    private JsonObject balanceOf(JsonObject card) {
        JsonObject b = new JsonObject();
        b.add("Balance", card.get("Points"));
        b.addProperty("LastUpdate", now());
        return b;
    }

    /** The customer itself, found by its GUID or e-mail address: nobody may read another's data. */
    private JsonObject own(JsonObject customer, String guidOrEmail) throws Refusal {
        if (guidOrEmail != null && !guidOrEmail.equals(str(customer, "GUID")) && byEmail(guidOrEmail) != customer) {
            throw new Refusal(403, "errAccess", "No access to this customer");
        }
        return customer;
    }

    private List<JsonObject> cardsOf(JsonObject customer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : cards) {
            if (str(customer, "GUID").equals(str(c.getAsJsonObject(), "Customer"))) {
                list.add(c.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonArray vouchers(JsonObject customer) {
        return member(customer, "Vouchers", new JsonArray());
    }

    private JsonArray tokens(JsonObject customer) {
        return member(customer, "Tokens", new JsonArray());
    }

    private JsonObject shopState(JsonObject customer) {
        return member(customer, "Shops", new JsonObject());
    }

    @SuppressWarnings("unchecked")
    private static <T extends JsonElement> T member(JsonObject o, String key, T empty) {
        if (!o.has(key)) {
            o.add(key, empty);
        }
        return (T) o.get(key);
    }

    public JsonObject customer(String guid) {
        return find(customers, "GUID", guid);
    }

    private JsonObject byEmail(String email) {
        for (JsonElement c : customers) {
            // an address waiting for validation (NewEmail) is the customer's too
            if (email != null && (email.equalsIgnoreCase(str(c.getAsJsonObject(), "Email")) || email.equalsIgnoreCase(str(c.getAsJsonObject(), "NewEmail")))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject card(String cardNo) {
        return find(cards, "CardNo", cardNo);
    }

    public JsonObject shop(String guid) {
        for (JsonElement s : shops) {
            if (str(s.getAsJsonObject().getAsJsonObject("shop"), "GUID").equals(guid)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject rootShop() {
        for (JsonElement s : shops) {
            if (str(s.getAsJsonObject().getAsJsonObject("shop"), "ParentGUID") == null) {
                return s.getAsJsonObject().getAsJsonObject("shop");
            }
        }
        return new JsonObject();
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private String newGuid() {
        return UUID.randomUUID().toString().toUpperCase(Locale.US);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
