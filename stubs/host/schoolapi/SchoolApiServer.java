// Replacement of the school's REST API server, which can't be reached here, for runs and tests.
package schoolapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Answers the app's POST calls under /api/ from the data file and from what earlier requests stored
 * (issued OTPs, device tokens, attendance). State lives in memory only.
 */
public class SchoolApiServer {

    /**
     * Loads the JSON data file once in the constructor. start() then binds an HttpServer on a free
     * loopback port and routes every path under /api/ to handle(). handle() parses the body as a
     * JSON object, with blank or non-object bodies taken as empty, gets the reply from answer()
     * and writes it as JSON: 404 for an unknown path, and 400 with the exception text when
     * handling throws. answer() is synchronized, so the OTP, token and attendance maps and lastSms
     * change under one request at a time, and lastSms() and deviceToken() read them under the same
     * lock. login_otp_verify accepts a code only after login_otp has stored one for that phone;
     * attendance_status reports the saved mark per roll number for that date, period, subject and
     * class, or 1 when none is saved.
     */
    public static final String DATA = "stubs/host/schoolapi/school-data.json";

    private static final String[] PHONE_KEYS = {"student_father_phone", "student_mother_phone", "staff_phone", "staff_phone1"};

    private final JsonObject data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> otps = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Map<String, String>> attendance = new HashMap<>();
    private HttpServer server;
    private String lastSms;

    public SchoolApiServer(String dataFile) {
        try {
            data = JsonParser.parseString(Files.readString(Path.of(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public String url() {
        return root() + "api/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String lastSms() {
        return lastSms;
    }

    public synchronized String deviceToken(String uid) {
        return tokens.get(uid);
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            int code = 200;
            byte[] out;
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement parsed = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
                JsonObject request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                JsonObject answer = answer(exchange.getRequestURI().getPath().substring("/api/".length()), request);
                if (answer == null) {
                    code = 404;
                    answer = message("not found");
                }
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                code = 400;
                out = gson.toJson(message(String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    /** The answer for one call, or null for an unknown path. */
    private synchronized JsonObject answer(String path, JsonObject in) {
        switch (path) {
            case "login_otp":
                return loginOtp(str(in, "phone"));
            case "login_otp_verify": {
                String phone = str(in, "phone");
                Integer issued = otps.get(phone);
                boolean ok = issued != null && issued.toString().equals(str(in, "otp"));
                return users(o -> ok && hasPhone(o, Set.of(phone)));
            }
            case "login": {
                String id = str(in, "phone");
                String password = str(in, "password");
                return users(o -> !id.isEmpty() && (id.equals(str(o, "uid")) || id.equals(str(o, "staff_id")))
                        && password.equals(str(o, "password")));
            }
            case "register_device":
                tokens.put(str(in, "uid"), str(in, "device_token"));
                return message("1");
            case "dashboard":
                return dashboard(in);
            case "refresh_dashboard": {
                Set<String> phones = new HashSet<>(List.of(str(in, "phone").split("-", -1)));
                phones.remove("");
                return users(o -> hasPhone(o, phones));
            }
            case "all_standard":
                return allStandard(str(in, "uname"));
            case "all_subject":
                return list("all_subject", classList(in, "subjects"));
            case "attendance_status":
                return attendanceStatus(in);
            case "add_attendance":
                return addAttendance(in);
            case "workdone":
                return list("workdone", classList(in, "workdone"));
            default:
                return null;
        }
    }

    private JsonObject loginOtp(String phone) {
        if (phone.isEmpty() || matching("students", o -> hasPhone(o, Set.of(phone))).size()
                + matching("staff", o -> hasPhone(o, Set.of(phone))).size() == 0) {
            return message("0");
        }
        int otp = 100000 + random.nextInt(900000);
        otps.put(phone, otp);
        lastSms = "SMS to " + phone + ": your OTP is " + otp;
        System.err.println(lastSms);
        JsonObject out = message("1");
        out.addProperty("url", root() + str(data, "photo_path"));
        return out;
    }

    private JsonObject dashboard(JsonObject in) {
        String standard = str(in, "standard");
        JsonObject cls = findClass(standard, str(in, "division"));
        JsonArray tiles = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tiles")) {
            JsonObject tile = e.getAsJsonObject();
            boolean exists = !tile.has("standards") || tile.getAsJsonArray("standards").contains(new JsonPrimitive(standard));
            int count = 0;
            if (tile.has("items") && cls != null && cls.has(str(tile, "items"))) {
                String seen = str(in, str(tile, "since"));
                for (JsonElement item : cls.getAsJsonArray(str(tile, "items"))) {
                    if (newer(str(item.getAsJsonObject(), str(tile, "key")), seen)) {
                        count++;
                    }
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("exists", exists ? 1 : 0);
            entry.addProperty("new_count", count);
            tiles.add(entry);
        }
        return list("dashboard", tiles);
    }

    private JsonObject allStandard(String staffId) {
        JsonArray out = new JsonArray();
        if (!staffId.isEmpty() && matching("staff", o -> staffId.equals(str(o, "staff_id"))).size() > 0) {
            for (JsonElement s : data.getAsJsonArray("standards")) {
                JsonObject standard = s.getAsJsonObject();
                for (JsonElement d : standard.getAsJsonArray("divisions")) {
                    String division = str(d.getAsJsonObject(), "division");
                    JsonObject entry = new JsonObject();
                    entry.addProperty("standard_id", str(standard, "standard_id"));
                    entry.addProperty("standard_name", str(standard, "standard_name"));
                    entry.addProperty("standard_division_name", division);
                    entry.addProperty("standard_colour", str(standard, "standard_colour"));
                    entry.addProperty("standard_count", classStudents(str(standard, "standard_name"), division).size());
                    out.add(entry);
                }
            }
        }
        return list("all_standard", out);
    }

    private JsonObject attendanceStatus(JsonObject in) {
        Map<String, String> marks = attendance.getOrDefault(attendanceKey(in), Map.of());
        JsonArray out = new JsonArray();
        for (JsonObject student : classStudents(str(in, "standard"), str(in, "division"))) {
            String roll = str(student, "student_roll_no");
            JsonObject entry = new JsonObject();
            entry.addProperty("student_id", Long.valueOf(str(student, "uid")));
            entry.addProperty("roll_number", roll);
            entry.addProperty("student_name", str(student, "student_name"));
            entry.addProperty("status", marks.getOrDefault(roll, "1"));
            out.add(entry);
        }
        return list("attendance_status", out);
    }

    private JsonObject addAttendance(JsonObject in) {
        Set<String> rolls = new HashSet<>();
        for (JsonObject student : classStudents(str(in, "standard"), str(in, "division"))) {
            rolls.add(str(student, "student_roll_no"));
        }
        String status = str(in, "attendance_status");
        if (status.isEmpty()) {
            return message("0");
        }
        Map<String, String> marks = new HashMap<>();
        for (String pair : status.split(",", -1)) {
            String[] parts = pair.split("-", -1);
            if (parts.length != 2 || !rolls.contains(parts[0]) || !(parts[1].equals("0") || parts[1].equals("1"))) {
                return message("0");
            }
            marks.put(parts[0], parts[1]);
        }
        attendance.put(attendanceKey(in), marks);
        return message("1");
    }

    private static String attendanceKey(JsonObject in) {
        return String.join("|", str(in, "attendance_date"), str(in, "period"), str(in, "subjectName"),
                str(in, "standard"), str(in, "division"));
    }

    /** {"message":1,"student":[...],"staff":[...]} with the records passing the test, or {"message":0} when none does. */
    private JsonObject users(Predicate<JsonObject> test) {
        JsonArray students = matching("students", test);
        JsonArray staff = matching("staff", test);
        JsonObject out = new JsonObject();
        out.addProperty("message", students.size() + staff.size() > 0 ? 1 : 0);
        // A list with no record is left out, as is every list of a refusal.
        if (students.size() > 0) {
            out.add("student", students);
        }
        if (staff.size() > 0) {
            out.add("staff", staff);
        }
        return out;
    }

    /** Copies, without the password, of the records of the named list that pass the test. */
    private JsonArray matching(String listName, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(listName)) {
            if (test.test(e.getAsJsonObject())) {
                JsonObject copy = e.getAsJsonObject().deepCopy();
                copy.remove("password");
                out.add(copy);
            }
        }
        return out;
    }

    private static boolean hasPhone(JsonObject record, Set<String> phones) {
        for (String key : PHONE_KEYS) {
            if (record.has(key) && phones.contains(str(record, key))) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> classStudents(String standard, String division) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("students")) {
            JsonObject s = e.getAsJsonObject();
            if (standard.equals(str(s, "student_standard")) && division.equals(str(s, "student_division"))) {
                out.add(s);
            }
        }
        out.sort(Comparator.comparingInt(s -> Integer.parseInt(str(s, "student_roll_no"))));
        return out;
    }

    private JsonObject findClass(String standard, String division) {
        for (JsonElement s : data.getAsJsonArray("standards")) {
            if (standard.equals(str(s.getAsJsonObject(), "standard_name"))) {
                for (JsonElement d : s.getAsJsonObject().getAsJsonArray("divisions")) {
                    if (division.equals(str(d.getAsJsonObject(), "division"))) {
                        return d.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The named list of the request's standard+division, or an empty list. */
    private JsonArray classList(JsonObject in, String name) {
        JsonObject cls = findClass(str(in, "standard"), str(in, "division"));
        return cls != null && cls.has(name) ? cls.getAsJsonArray(name).deepCopy() : new JsonArray();
    }

    /** Numeric ids compare as numbers, anything else (dates "yyyy-MM-dd") as text; "0" or "" is older than all. */
    private static boolean newer(String value, String seen) {
        if (value.matches("\\d{1,18}") && seen.matches("\\d{1,18}")) {
            return Long.parseLong(value) > Long.parseLong(seen);
        }
        return seen.isEmpty() || seen.equals("0") || value.compareTo(seen) > 0;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject message(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        return out;
    }

    private static JsonObject list(String key, JsonArray items) {
        JsonObject out = new JsonObject();
        out.add(key, items);
        return out;
    }
}
