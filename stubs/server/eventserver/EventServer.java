// Stand-in for the event backend that interfaces/WebInterface calls over HTTP. The real backend
// can't be had here, so this small server answers the same paths from the data in data.json
// (beside this file), kept in memory and changed by the requests it receives.
//
// Two bases are served by the one server: the DOMAIN setting (getDomain(), e.g.
// "http://127.0.0.1:8080/") for the company endpoints and DOMAIN + "api/" (getDomainRestful())
// for the REST endpoints of the client app. Every call but the two logins and the sign-up must
// carry the header "Authorization: token=<token from login>", else 403 with
// {"success":false,"message":...}. Keys starting with "_" in the data are the backend's own and
// are never sent.
package eventserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventServer {

    private static final String DATA_FILE = "stubs/server/eventserver/data.json";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    // Contact fields the app stores as Integer; posted form values for them are kept as numbers.
    private static final Set<String> CONTACT_INTEGER_FIELDS = new HashSet<>(Arrays.asList(
            "id", "customer_id", "active", "subscribed", "deleted", "top", "num_guests", "event_id", "email_verified"));

    // "{today}", "{today+N}", "{today-N}" inside a text become the date yyyy-MM-dd; a whole value
    // "{now±N}" becomes Unix seconds and "{weekday±N}" the day of the week (0 = Sunday).
    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?\\}");
    private static final Pattern NUMBER_MARKER = Pattern.compile("\\{(now|weekday)([+-]\\d+)?\\}");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final JsonObject data;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private EventServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /**
     * Starts a server on 127.0.0.1 (port 0 = a free port) with the data loaded fresh from the data
     * file: stubs/server/eventserver/data.json under the working directory, or the file named by
     * the system property eventserver.data.
     */
    public static EventServer start(int port) {
        try {
            JsonObject data;
            try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("eventserver.data", DATA_FILE)), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            }
            long now = System.currentTimeMillis() / 1000;
            data = resolveMarkers(data, Calendar.getInstance(), now).getAsJsonObject();
            // Rows loaded from the file count as changed when the server started
            for (JsonElement participant : data.getAsJsonArray("participants")) {
                if (!participant.getAsJsonObject().has("_updated"))
                    participant.getAsJsonObject().addProperty("_updated", now);
            }
            HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            EventServer eventServer = new EventServer(httpServer, data);
            httpServer.createContext("/", eventServer::handle);
            httpServer.start();
            return eventServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The live store: what the requests have changed shows here.
     */
    public JsonObject data() {
        return data;
    }

    /**
     * One "METHOD /path?query" line per request received, in order.
     */
    public List<String> requests() {
        return requests;
    }

    public static void main(String[] args) {
        EventServer eventServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Event backend stand-in running at " + eventServer.url()
                + " (DOMAIN; REST base " + eventServer.url() + "api/)");
    }

    //region HTTP

    private static class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            requests.add(method + " " + path + (rawQuery != null ? "?" + rawQuery : ""));

            Map<String, String> query = parseForm(rawQuery);
            Map<String, String> form;
            try (InputStream in = exchange.getRequestBody()) {
                form = parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            Reply reply;
            synchronized (data) {
                reply = route(method, path.startsWith("/") ? path.substring(1) : path, query, form,
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
            byte[] body = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(reply.status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] body = gson.toJson(error("Server error: " + e)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    // Form bodies and query strings alike: keys and values URL-decoded, so "LoginForm%5Bemail%5D"
    // and "LoginForm[email]" give the same key.
    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty())
            return map;
        for (String pair : text.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    private Reply route(String method, String path, Map<String, String> query, Map<String, String> form, String authorization) {
        switch (method + " " + path) {
            case "POST user/login-api":
                return login(form.get("LoginForm[email]"), form.get("LoginForm[password]"), "data");
            case "POST api/user/login-api":
                return login(form.get("email"), form.get("password"), "user");
            case "POST api/user/signup-api":
                return signup(form);
        }

        JsonObject user = null;
        if (authorization != null && authorization.startsWith("token=") && authorization.length() > "token=".length())
            user = first("users", "token", authorization.substring("token=".length()));
        if (user == null)
            return new Reply(403, error("Your session has expired, please log in again."));

        switch (method + " " + path) {
            case "GET event/get-app-events":
                return ok("data", outAll(events(user)));
            case "GET event/get-options":
                return eventOptions(user, query.get("event_id"));
            case "GET participant/index":
                return participantIndex(user, query);
            case "GET participant-account/index":
                return ok("data", outAll(filter(list("participant_accounts"), query, "ParticipantAccountSearch", false)));
            case "GET session/index":
                return ok("data", outAll(filter(eventSessions(user), query, "SessionSearch", false)));
            case "GET session-time/index":
                return ok("data", outAll(eventSessionTimes(user)));
            case "GET festivity/index":
                return ok("data", outAll(where(list("festivities"), "_customer_id", user.get("customer_id"))));
            case "GET timestamper/index":
                return timestamperIndex(user, query);
            case "GET location/index":
                return ok("data", locationsOut(where(list("locations"), "event_id", user.get("default_event"))));
            case "GET location/get-background-property":
                return locationBackground(query.get("location_id"));
            case "GET badge/index":
                return ok("data", outAll(where(list("badges"), "customer_id", user.get("customer_id"))));
            case "GET hall/index":
                return ok("data", outAll(where(list("halls"), "_customer_id", user.get("customer_id"))));
            case "GET list/index":
                return ok("data", outAll(where(list("lists"), "_customer_id", user.get("customer_id"))));
            case "GET mailing/index":
                return ok("data", outAll(where(list("mailings"), "customer_id", user.get("customer_id"))));
            case "GET customer/index":
                return ok("data", outAll(filter(where(list("customers"), "id", user.get("customer_id")), query, "CustomerSearch", false)));
            case "GET contact-form/index":
                return ok("data", outAll(filter(where(list("contact_forms"), "_customer_id", user.get("customer_id")), query, "ContactFormSearch", false)));
            case "GET translation/index":
                return translations(user, query.get("MessageSearch[category]"));
            case "GET registrations/home":
                return search(user, query.get("id"), query.get("RegistrationSearch[search_registration]"));
            case "POST customer/change-default-event":
                return changeDefaultEvent(user, form.get("default_event_id"));
            case "POST registrations/register":
                return register(user, query, form);
            case "POST registrations/unregister":
                return unregister(form);
            case "POST registrations/covid":
                return covid(form);
            case "POST registrations/add":
                return addContact(user, query.get("id"), form);
            case "POST registrations/disclaimer":
                return signDisclaimer(query.get("contact_id"), form);
            case "POST contact/update":
                return updateContact(user, query.get("id"), form);
            case "POST device/register-and-link":
                return registerDevice(user, form);
            case "GET api/participant":
                return new Reply(200, participantsOut(filter(notDeleted(list("participants")), query, "filter", false)));
            case "GET api/participant-session":
                return new Reply(200, outAll(filter(participantSessions(), query, "filter", false)));
            case "GET api/event":
                return new Reply(200, outAll(filter(events(user), query, "filter", false)));
            case "GET api/session":
                return new Reply(200, outAll(filter(list("sessions"), query, "filter", false)));
        }
        return new Reply(404, error("Page not found."));
    }

    //endregion

    //region Endpoints

    private Reply login(String email, String password, String userKey) {
        JsonObject user = null;
        for (JsonObject u : list("users")) {
            if (email != null && email.trim().equalsIgnoreCase(str(u, "_email")))
                user = u;
        }
        if (user == null || password == null || !password.equals(str(user, "_password")))
            return new Reply(401, error("Incorrect email or password."));
        // The token is made at the user's first login and then kept, so every device of the
        // user stays logged in
        if (str(user, "token") == null)
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject reply = success(null);
        reply.add(userKey, out(user));
        return new Reply(200, reply);
    }

    // Sign-up with the invitation code (confirmation_code) of a participant: the new user is that
    // participant's contact, with the participant's event as default event.
    private Reply signup(Map<String, String> form) {
        String email = form.get("email");
        String password = form.get("password");
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty())
            return new Reply(400, error("Email and password are required."));
        JsonObject participant = null;
        for (JsonObject p : notDeleted(list("participants"))) {
            if (form.get("codice") != null && form.get("codice").trim().equalsIgnoreCase(str(p, "confirmation_code")))
                participant = p;
        }
        if (participant == null)
            return new Reply(404, error("The invitation code is not valid."));
        for (JsonObject u : list("users")) {
            if (email.trim().equalsIgnoreCase(str(u, "_email")))
                return new Reply(409, error("This email is already registered."));
            if (participant.get("contact_id").equals(u.get("contact_id")))
                return new Reply(409, error("This invitation has already been used."));
        }
        JsonObject event = first("events", "id", participant.get("event_id"));
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId("users"));
        user.addProperty("_email", email.trim());
        user.addProperty("_password", password);
        user.add("token", JsonNull.INSTANCE);
        user.addProperty("language", form.get("language") != null && !form.get("language").isEmpty() ? form.get("language") : "en");
        user.add("default_event", participant.get("event_id"));
        user.add("account_id", JsonNull.INSTANCE);
        user.add("customer_id", event != null ? event.get("customer_id") : JsonNull.INSTANCE);
        user.add("contact_id", participant.get("contact_id"));
        user.add("pin", JsonNull.INSTANCE);
        data.getAsJsonArray("users").add(user);
        JsonObject reply = success("Your account has been created.");
        reply.add("user", out(user));
        return new Reply(201, reply);
    }

    private Reply eventOptions(JsonObject user, String eventId) {
        JsonObject event = null;
        for (JsonObject e : events(user)) {
            if (str(e, "id").equals(eventId))
                event = e;
        }
        JsonObject options = first("event_options", "event_id", event != null ? event.get("id") : null);
        if (options == null)
            return new Reply(404, error("Event not found."));
        JsonObject result = options.getAsJsonObject("options").deepCopy();
        JsonArray disclaimers = outAll(where(list("disclaimers"), "_customer_id", event.get("customer_id")));
        if (disclaimers.size() > 0)
            result.add("disclaimers", disclaimers);
        return ok("data", result);
    }

    // The participants of the user's current event, page by page; with ParticipantSearch[updated]
    // only the rows changed since that Unix time, deleted ones included so the app drops them.
    private Reply participantIndex(JsonObject user, Map<String, String> query) {
        List<JsonObject> rows = where(list("participants"), "event_id", user.get("default_event"));
        rows = filter(rows, query, "ParticipantSearch", true);
        if (!query.containsKey("ParticipantSearch[updated]") || query.get("ParticipantSearch[updated]").isEmpty())
            rows = notDeleted(rows);
        rows.sort(Comparator.comparingInt(p -> p.get("id").getAsInt()));
        int size = query.containsKey("size") ? Integer.parseInt(query.get("size")) : rows.size();
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
        int to = Math.min(rows.size(), from + size);
        return ok("data", participantsOut(rows.subList(from, to)));
    }

    // Timestampers of the current event's locations, each with its location; an exhibitor's
    // account id keeps only the account's own.
    private Reply timestamperIndex(JsonObject user, Map<String, String> query) {
        JsonArray result = new JsonArray();
        for (JsonObject timestamper : filter(list("timestampers"), query, "TimestamperSearch", false)) {
            JsonObject location = first("locations", "id", timestamper.get("_location_id"));
            if (location == null || !location.get("event_id").equals(user.get("default_event")))
                continue;
            JsonObject row = out(timestamper).getAsJsonObject();
            row.add("location", locationOut(location));
            result.add(row);
        }
        return ok("data", result);
    }

    private Reply locationBackground(String locationId) {
        JsonObject background = first("location_backgrounds", "location_id", locationId);
        if (background == null)
            return new Reply(404, error("This location has no background."));
        JsonObject result = out(background).getAsJsonObject();
        String url = str(background, "background_url");
        // The address is made absolute against this server
        if (url != null && url.startsWith("/"))
            result.addProperty("background_url", url() + url.substring(1));
        return ok("data", result);
    }

    // {"Model": {"message": "translation"}} for the category asked, in the user's language
    // (English when there is none in it).
    private Reply translations(JsonObject user, String category) {
        JsonObject byLanguage = data.getAsJsonObject("translations").getAsJsonObject(category != null ? category : "");
        JsonObject result = new JsonObject();
        if (byLanguage != null) {
            String language = str(user, "language");
            JsonObject models = byLanguage.getAsJsonObject(language != null && byLanguage.has(language) ? language : "en");
            if (models != null)
                result = models.deepCopy();
        }
        return ok("data", result);
    }

    // Participants of the event where every word of the text occurs in one of the event's
    // register fields (e.g. "contact.surname", "registration_code"), ignoring case.
    private Reply search(JsonObject user, String eventId, String text) {
        JsonObject event = null;
        for (JsonObject e : events(user)) {
            if (str(e, "id").equals(eventId))
                event = e;
        }
        if (event == null)
            return new Reply(404, error("Event not found."));
        String[] words = (text != null ? text.trim().toLowerCase(Locale.ROOT) : "").split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject participant : notDeleted(where(list("participants"), "event_id", event.get("id")))) {
            JsonObject contact = first("contacts", "id", participant.get("contact_id"));
            boolean all = true;
            for (String word : words) {
                boolean any = false;
                for (JsonElement field : event.getAsJsonArray("register_query_fields")) {
                    String name = field.getAsString();
                    String value = name.startsWith("contact.") ? (contact != null ? str(contact, name.substring("contact.".length())) : null) : str(participant, name);
                    if (value != null && value.toLowerCase(Locale.ROOT).contains(word))
                        any = true;
                }
                if (!any)
                    all = false;
            }
            if (all)
                found.add(participant);
        }
        return ok("data", participantsOut(found));
    }

    private Reply changeDefaultEvent(JsonObject user, String eventId) {
        for (JsonObject event : events(user)) {
            if (str(event, "id").equals(eventId)) {
                user.add("default_event", event.get("id"));
                JsonObject reply = success("Default event changed.");
                reply.add("default_event", event.get("id"));
                return new Reply(200, reply);
            }
        }
        return new Reply(404, error("Event not found."));
    }

    // One row of the "registrations" log: a register call, or an add that registers.
    private void logRegistration(JsonObject participant, Map<String, String> form, Integer direction, JsonElement time, String accountId) {
        JsonObject registration = new JsonObject();
        registration.addProperty("id", nextId("registrations"));
        registration.add("participant_id", participant.get("id"));
        registration.add("event_id", participant.get("event_id"));
        registration.add("contact_id", participant.get("contact_id"));
        registration.addProperty("timestamper_id", intOrNull(form.get("timestamper_id")));
        registration.addProperty("session_id", intOrNull(form.get("session_id")));
        registration.addProperty("direction", direction);
        registration.add("registration_time", time);
        registration.addProperty("account_id", intOrNull(accountId));
        registration.addProperty("request", form.get("request"));
        registration.addProperty("covid_test_date", form.get("covid_test_date"));
        data.getAsJsonArray("registrations").add(registration);
    }

    // An entrance (direction 0 or none) sets the registration time if the participant has none;
    // every call is logged in "registrations"; an exhibitor's account keeps the participant in
    // participant_accounts, each request in a row of its own.
    private Reply register(JsonObject user, Map<String, String> query, Map<String, String> form) {
        JsonObject participant = participantOf(form.get("event_id"), form.get("contact_id"));
        if (participant == null)
            return new Reply(404, error("Participant not found in this event."));
        long now = System.currentTimeMillis() / 1000;
        long time = parseTime(form.get("registration_time"), now);
        Integer direction = intOrNull(form.get("direction"));
        String accountId = form.containsKey("account_id") ? form.get("account_id") : query.get("account_id");

        if ((direction == null || direction == 0) && participant.get("registration_time").isJsonNull())
            participant.addProperty("registration_time", time);
        // At a session, an entrance marks the participant present in it and an exit absent
        for (JsonElement session : participant.getAsJsonArray("participantSessions")) {
            if (str(session.getAsJsonObject(), "session_id").equals(form.get("session_id")) && (direction == null || direction < 2))
                session.getAsJsonObject().addProperty("present", direction != null && direction == 1 ? 0 : 1);
        }
        participant.addProperty("_updated", now);

        logRegistration(participant, form, direction, new JsonPrimitive(time), accountId);

        if (intOrNull(accountId) != null) {
            String request = form.get("request") != null && !form.get("request").isEmpty() ? form.get("request") : null;
            JsonObject account = null;
            for (JsonObject a : where(list("participant_accounts"), "participant_id", participant.get("id"))) {
                // A row of the account still without a request takes the next one
                if (str(a, "account_id").equals(accountId) && (account == null || str(a, "request") == null))
                    account = a;
            }
            // Each request is kept in a row of its own, so the earlier ones stay listed
            if (account == null || (request != null && str(account, "request") != null)) {
                account = new JsonObject();
                account.addProperty("id", nextId("participant_accounts"));
                account.add("participant_id", participant.get("id"));
                account.addProperty("account_id", intOrNull(accountId));
                account.add("request", JsonNull.INSTANCE);
                account.addProperty("active", 1);
                account.addProperty("deleted", 0);
                data.getAsJsonArray("participant_accounts").add(account);
            }
            if (request != null)
                account.addProperty("request", request);
        }

        JsonObject reply = success("Registration saved.");
        reply.add("participant", participantOut(participant));
        return new Reply(200, reply);
    }

    private Reply unregister(Map<String, String> form) {
        JsonObject participant = participantOf(form.get("event_id"), form.get("contact_id"));
        if (participant == null)
            return new Reply(404, error("Participant not found in this event."));
        participant.add("registration_time", JsonNull.INSTANCE);
        participant.addProperty("_updated", System.currentTimeMillis() / 1000);
        return new Reply(200, success("Registration removed."));
    }

    // Records a test taken at covid_test_date; it is valid for 48 hours.
    private Reply covid(Map<String, String> form) {
        JsonObject participant = participantOf(form.get("event_id"), form.get("contact_id"));
        if (participant == null)
            return new Reply(404, error("Participant not found in this event."));
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
        long tested;
        try {
            tested = format.parse(form.get("covid_test_date") != null ? form.get("covid_test_date") : "").getTime();
        } catch (ParseException e) {
            return new Reply(400, error("The test date must be yyyy-MM-dd HH:mm:ss."));
        }
        int id = 0;
        for (JsonObject p : list("participants")) {
            for (JsonElement c : p.getAsJsonArray("participantCovids"))
                id = Math.max(id, c.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject test = new JsonObject();
        test.addProperty("id", id + 1);
        test.add("participant_id", participant.get("id"));
        test.addProperty("test_datetime", format.format(tested));
        test.addProperty("result_datetime", format.format(tested));
        test.addProperty("expire_datetime", format.format(tested + 48L * 3600 * 1000));
        test.addProperty("deleted", 0);
        participant.getAsJsonArray("participantCovids").add(test);
        participant.addProperty("_updated", System.currentTimeMillis() / 1000);
        JsonObject reply = success("Covid test date added.");
        reply.add("participant", participantOut(participant));
        return new Reply(200, reply);
    }

    // A new contact from the Contact[...] fields and its participant in the event; registered at
    // once unless action-type=create.
    private Reply addContact(JsonObject user, String eventId, Map<String, String> form) {
        JsonObject event = null;
        for (JsonObject e : events(user)) {
            if (str(e, "id").equals(eventId))
                event = e;
        }
        if (event == null)
            return new Reply(404, error("Event not found."));
        JsonObject contact = newContact(event.get("customer_id"));
        setContactFields(contact, form);
        data.getAsJsonArray("contacts").add(contact);
        JsonObject participant = newParticipant(event.get("id"), contact.get("id"), null);
        data.getAsJsonArray("participants").add(participant);

        if (!"create".equals(form.get("action-type"))) {
            Integer direction = intOrNull(form.get("direction"));
            if (direction == null || direction == 0)
                participant.addProperty("registration_time", parseTime(form.get("registration_time"), System.currentTimeMillis() / 1000));
            logRegistration(participant, form, direction, participant.get("registration_time"), null);
        }

        JsonObject wrapper = new JsonObject();
        wrapper.add("participant", participantOut(participant));
        JsonObject reply = success("Participant added.");
        reply.add("data", wrapper);
        return new Reply(200, reply);
    }

    // Stores the ticked (1) and refused (0) disclaimers with the signature on the contact.
    private Reply signDisclaimer(String contactId, Map<String, String> form) {
        JsonObject contact = first("contacts", "id", contactId);
        if (contact == null)
            return new Reply(404, error("Contact not found."));
        Map<Integer, String> answers = new LinkedHashMap<>();
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (!field.getKey().startsWith("disclaimer[") || !field.getKey().endsWith("]"))
                continue;
            Integer disclaimerId = intOrNull(field.getKey().substring("disclaimer[".length(), field.getKey().length() - 1));
            if (disclaimerId == null || first("disclaimers", "id", disclaimerId.toString()) == null)
                return new Reply(400, error("Unknown disclaimer " + field.getKey() + "."));
            answers.put(disclaimerId, field.getValue());
        }
        String datetime = new SimpleDateFormat(DATE_TIME).format(System.currentTimeMillis());
        JsonArray signed = contact.getAsJsonArray("contactDisclaimers");
        for (Map.Entry<Integer, String> answer : answers.entrySet()) {
            int disclaimerId = answer.getKey();
            JsonObject row = null;
            for (JsonElement s : signed) {
                if (s.getAsJsonObject().get("disclaimer_id").getAsInt() == disclaimerId)
                    row = s.getAsJsonObject();
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("disclaimer_id", disclaimerId);
                row.add("contact_id", contact.get("id"));
                signed.add(row);
            }
            row.addProperty("status", "1".equals(answer.getValue()) ? 1 : 0);
            row.addProperty("signingBase64", form.get("signature"));
            row.addProperty("datetime", datetime);
        }
        touchContact(contact);
        return new Reply(200, success("Disclaimers saved."));
    }

    // Sets the posted Contact[...] fields; a changed num_guests adds or removes guest participants
    // (parent_id = the host participant) in the user's current event.
    private Reply updateContact(JsonObject user, String contactId, Map<String, String> form) {
        JsonObject contact = first("contacts", "id", contactId);
        if (contact == null)
            return new Reply(404, error("Contact not found."));
        setContactFields(contact, form);
        touchContact(contact);
        if (form.containsKey("Contact[num_guests]")) {
            int guests = contact.get("num_guests").isJsonNull() ? 0 : contact.get("num_guests").getAsInt();
            for (JsonObject host : notDeleted(where(list("participants"), "contact_id", contact.get("id")))) {
                if (host.get("event_id").equals(user.get("default_event")))
                    setGuests(host, contact, guests);
            }
        }
        return new Reply(200, success("Contact saved."));
    }

    private Reply registerDevice(JsonObject user, Map<String, String> form) {
        String firebaseId = form.get("firebaseId");
        if (firebaseId == null || firebaseId.isEmpty())
            return new Reply(400, error("firebaseId is required."));
        JsonObject device = first("devices", "firebase_id", firebaseId);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("id", nextId("devices"));
            device.addProperty("firebase_id", firebaseId);
            data.getAsJsonArray("devices").add(device);
        }
        device.add("user_id", user.get("id"));
        device.add("event_id", user.get("default_event"));
        return new Reply(200, success("Device linked."));
    }

    //endregion

    //region Data helpers

    private void setGuests(JsonObject host, JsonObject hostContact, int guests) {
        List<JsonObject> current = notDeleted(where(list("participants"), "parent_id", host.get("id")));
        long now = System.currentTimeMillis() / 1000;
        while (current.size() < guests) {
            JsonObject contact = newContact(hostContact.get("customer_id"));
            contact.addProperty("name", "Guest " + (current.size() + 1));
            contact.add("surname", hostContact.get("surname"));
            contact.add("company", hostContact.get("company"));
            data.getAsJsonArray("contacts").add(contact);
            JsonObject guest = newParticipant(host.get("event_id"), contact.get("id"), host.get("id"));
            // A guest may enter the sessions of the host
            for (JsonElement s : host.getAsJsonArray("participantSessions")) {
                JsonObject session = s.getAsJsonObject().deepCopy();
                session.addProperty("id", nextParticipantSessionId());
                session.add("participant_id", guest.get("id"));
                guest.getAsJsonArray("participantSessions").add(session);
            }
            data.getAsJsonArray("participants").add(guest);
            current.add(guest);
        }
        while (current.size() > guests) {
            // The last guest not yet registered goes first, else the last one
            JsonObject removed = current.get(current.size() - 1);
            for (JsonObject guest : current) {
                if (guest.get("registration_time").isJsonNull())
                    removed = guest;
            }
            removed.addProperty("deleted", 1);
            removed.addProperty("_updated", now);
            current.remove(removed);
        }
    }

    private JsonObject newContact(JsonElement customerId) {
        JsonObject contact = new JsonObject();
        contact.addProperty("id", nextId("contacts"));
        contact.add("customer_id", customerId);
        contact.addProperty("active", 1);
        contact.addProperty("deleted", 0);
        contact.addProperty("num_guests", 0);
        contact.addProperty("inserted", new SimpleDateFormat(DATE_TIME).format(System.currentTimeMillis()));
        contact.add("tags", new JsonArray());
        contact.add("contactDisclaimers", new JsonArray());
        return contact;
    }

    private JsonObject newParticipant(JsonElement eventId, JsonElement contactId, JsonElement parentId) {
        JsonObject participant = new JsonObject();
        int id = nextId("participants");
        participant.addProperty("id", id);
        participant.add("event_id", eventId);
        participant.add("contact_id", contactId);
        participant.add("parent_id", parentId != null ? parentId : JsonNull.INSTANCE);
        participant.addProperty("registration_code", "REG-" + id);
        participant.add("confirmation_code", JsonNull.INSTANCE);
        participant.add("confirmation_hash", JsonNull.INSTANCE);
        participant.add("confirmation_time", JsonNull.INSTANCE);
        participant.add("confirmation_closed_time", JsonNull.INSTANCE);
        participant.add("registration_time", JsonNull.INSTANCE);
        participant.add("note", JsonNull.INSTANCE);
        participant.addProperty("active", 1);
        participant.addProperty("deleted", 0);
        participant.add("participantSessions", new JsonArray());
        participant.add("participantSessionTimes", new JsonArray());
        participant.add("participantCovids", new JsonArray());
        participant.addProperty("_updated", System.currentTimeMillis() / 1000);
        return participant;
    }

    private void setContactFields(JsonObject contact, Map<String, String> form) {
        for (Map.Entry<String, String> field : form.entrySet()) {
            String key = field.getKey();
            if (!key.startsWith("Contact[") || !key.endsWith("]"))
                continue;
            String name = key.substring("Contact[".length(), key.length() - 1);
            if (name.equals("id") || name.startsWith("_"))
                continue;
            if (CONTACT_INTEGER_FIELDS.contains(name))
                contact.addProperty(name, intOrNull(field.getValue()));
            else if (dateField(contact, name) && field.getValue().matches("\\d{4}-\\d{2}-\\d{2}"))
                contact.addProperty(name, field.getValue() + " 00:00:00");
            else
                contact.addProperty(name, field.getValue());
        }
    }

    // Whether the contact form of the contact's customer has that field as a date (posted
    // yyyy-MM-dd, kept as the data keeps dates, yyyy-MM-dd HH:mm:ss).
    private boolean dateField(JsonObject contact, String name) {
        for (JsonObject contactForm : where(list("contact_forms"), "_customer_id", contact.get("customer_id"))) {
            JsonObject field = contactForm.getAsJsonObject("form_fields").getAsJsonObject(name);
            if (field != null && "date".equals(str(field, "type")))
                return true;
        }
        return false;
    }

    // A contact change shows in the next incremental sync of every participant of the contact.
    private void touchContact(JsonObject contact) {
        for (JsonObject participant : where(list("participants"), "contact_id", contact.get("id")))
            participant.addProperty("_updated", System.currentTimeMillis() / 1000);
    }

    private JsonObject participantOf(String eventId, String contactId) {
        for (JsonObject participant : notDeleted(list("participants"))) {
            if (str(participant, "event_id").equals(eventId) && str(participant, "contact_id").equals(contactId))
                return participant;
        }
        return null;
    }

    private List<JsonObject> events(JsonObject user) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject event : where(list("events"), "customer_id", user.get("customer_id"))) {
            if (!"1".equals(str(event, "deleted")))
                events.add(event);
        }
        return events;
    }

    private List<JsonObject> eventSessions(JsonObject user) {
        List<JsonObject> sessions = new ArrayList<>();
        for (JsonObject session : list("sessions")) {
            JsonObject location = first("locations", "id", session.get("location_id"));
            if (location != null && location.get("event_id").equals(user.get("default_event")))
                sessions.add(session);
        }
        return sessions;
    }

    private List<JsonObject> eventSessionTimes(JsonObject user) {
        List<JsonObject> times = new ArrayList<>();
        for (JsonObject session : eventSessions(user))
            times.addAll(where(list("session_times"), "session_id", session.get("id")));
        return times;
    }

    private List<JsonObject> participantSessions() {
        List<JsonObject> sessions = new ArrayList<>();
        for (JsonObject participant : notDeleted(list("participants"))) {
            for (JsonElement session : participant.getAsJsonArray("participantSessions"))
                sessions.add(session.getAsJsonObject());
        }
        return sessions;
    }

    private int nextParticipantSessionId() {
        int id = 0;
        for (JsonObject participant : list("participants")) {
            for (JsonElement session : participant.getAsJsonArray("participantSessions"))
                id = Math.max(id, session.getAsJsonObject().get("id").getAsInt());
        }
        return id + 1;
    }

    private JsonElement participantOut(JsonObject participant) {
        JsonObject row = out(participant).getAsJsonObject();
        JsonObject contact = first("contacts", "id", participant.get("contact_id"));
        if (contact != null)
            row.add("contact", out(contact));
        return row;
    }

    private JsonArray participantsOut(List<JsonObject> participants) {
        JsonArray result = new JsonArray();
        for (JsonObject participant : participants)
            result.add(participantOut(participant));
        return result;
    }

    // The app stores the map canvas and its groups as JSON text.
    private JsonElement locationOut(JsonObject location) {
        JsonObject row = out(location).getAsJsonObject();
        for (String key : new String[]{"canvas", "leaflet_info_group"}) {
            if (row.has(key) && !row.get(key).isJsonNull() && !row.get(key).isJsonPrimitive())
                row.addProperty(key, row.get(key).toString());
        }
        return row;
    }

    private JsonArray locationsOut(List<JsonObject> locations) {
        JsonArray result = new JsonArray();
        for (JsonObject location : locations)
            result.add(locationOut(location));
        return result;
    }

    // Keeps the rows matching every Prefix[field]=value of the query (an empty value matches
    // all); a field may also be the backend's own "_field". With withUpdated, Prefix[updated]
    // keeps the rows changed at or after that Unix time.
    private static List<JsonObject> filter(List<JsonObject> rows, Map<String, String> query, String prefix, boolean withUpdated) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            boolean keep = true;
            for (Map.Entry<String, String> param : query.entrySet()) {
                String key = param.getKey();
                if (!key.startsWith(prefix + "[") || !key.endsWith("]") || param.getValue().isEmpty())
                    continue;
                String field = key.substring(prefix.length() + 1, key.length() - 1);
                if (withUpdated && field.equals("updated")) {
                    if (row.get("_updated").getAsLong() < Long.parseLong(param.getValue()))
                        keep = false;
                    continue;
                }
                String value = row.has(field) ? str(row, field) : str(row, "_" + field);
                if (!param.getValue().equals(value))
                    keep = false;
            }
            if (keep)
                result.add(row);
        }
        return result;
    }

    private List<JsonObject> list(String collection) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray(collection))
            rows.add(row.getAsJsonObject());
        return rows;
    }

    private static List<JsonObject> where(List<JsonObject> rows, String field, JsonElement value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (value != null && !value.isJsonNull() && row.has(field) && value.getAsString().equals(str(row, field)))
                result.add(row);
        }
        return result;
    }

    private static List<JsonObject> notDeleted(List<JsonObject> rows) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (!"1".equals(str(row, "deleted")))
                result.add(row);
        }
        return result;
    }

    private JsonObject first(String collection, String field, Object value) {
        if (value == null || value instanceof JsonNull)
            return null;
        String text = value instanceof JsonElement ? ((JsonElement) value).getAsString() : value.toString();
        for (JsonObject row : list(collection)) {
            if (text.equals(str(row, field)))
                return row;
        }
        return null;
    }

    private int nextId(String collection) {
        int id = 0;
        for (JsonObject row : list(collection))
            id = Math.max(id, row.get("id").getAsInt());
        return id + 1;
    }

    private static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static Integer intOrNull(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Unix seconds, "yyyy-MM-dd HH:mm:ss", or the fallback when absent or unreadable.
    private static long parseTime(String text, long fallback) {
        if (text == null || text.trim().isEmpty())
            return fallback;
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat(DATE_TIME).parse(text.trim()).getTime() / 1000;
            } catch (ParseException e2) {
                return fallback;
            }
        }
    }

    // A copy without the backend's own "_" keys, at every depth.
    private static JsonElement out(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (!entry.getKey().startsWith("_"))
                    copy.add(entry.getKey(), out(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray())
                copy.add(out(item));
            return copy;
        }
        return element;
    }

    private static JsonArray outAll(List<JsonObject> rows) {
        JsonArray result = new JsonArray();
        for (JsonObject row : rows)
            result.add(out(row));
        return result;
    }

    private static JsonObject success(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        if (message != null)
            reply.addProperty("message", message);
        return reply;
    }

    private static Reply ok(String key, JsonElement value) {
        JsonObject reply = success(null);
        reply.add(key, value);
        return new Reply(200, reply);
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        return reply;
    }

    // Replaces the date markers of the data file (see its "_about") relative to now.
    private static JsonElement resolveMarkers(JsonElement element, Calendar today, long now) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            // The file's own notes keep their markers as written
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet())
                copy.add(entry.getKey(), entry.getKey().equals("_about") ? entry.getValue() : resolveMarkers(entry.getValue(), today, now));
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray())
                copy.add(resolveMarkers(item, today, now));
            return copy;
        }
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString())
            return element;
        String text = element.getAsString();
        Matcher number = NUMBER_MARKER.matcher(text);
        if (number.matches()) {
            int offset = number.group(2) != null ? Integer.parseInt(number.group(2)) : 0;
            if (number.group(1).equals("now"))
                return new JsonPrimitive(now + offset);
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DAY_OF_MONTH, offset);
            return new JsonPrimitive(day.get(Calendar.DAY_OF_WEEK) - 1);
        }
        Matcher date = TODAY.matcher(text);
        StringBuffer result = new StringBuffer();
        while (date.find()) {
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DAY_OF_MONTH, date.group(1) != null ? Integer.parseInt(date.group(1)) : 0);
            date.appendReplacement(result, new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        }
        date.appendTail(result);
        return new JsonPrimitive(result.toString());
    }

    //endregion
}
