// Stand-in for the app's backend (the server behind app.network.api.AppApiService): a small local HTTP
// server on the JDK's com.sun.net.httpserver. It loads its data from stubs/api/data.json, answers the
// endpoints the app's jobs call in the JSON shape of com.appx.core.model, and records what the app sends
// (sign-ins, purchases, orders, leads, comments, doubts, attempts) so that later calls show it.
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class ApiServer {
    public static final int DEFAULT_PORT = 8089;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";

    private interface Handler { Object handle(Req r) throws Exception; }
    private record Route(boolean auth, Handler handler) { }
    private record Reply(int code, Object body, String type) { }

    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();   // phone or email -> last OTP issued
    private final Map<String, String> tokens = new HashMap<>(); // token -> userid
    private final Map<String, byte[]> uploads = new HashMap<>(); // files/upload_{id}.jpg -> an image the app sent
    private final Random random = new Random();
    private int seq = 1000;

    /** Starts the server on 127.0.0.1:port with the data of stubs/api/data.json (or -Dstubs.api.data). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, dataFile());
    }

    public static ApiServer start() throws IOException {
        return start(DEFAULT_PORT);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("[api] stand-in serving on http://127.0.0.1:" + server.port() + "/");
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last OTP (or demo code) the server issued for this phone number or e-mail. */
    public synchronized String lastOtp(String phone) {
        return otps.get(phone);
    }

    /** Signs a known user in (by userid, phone or e-mail) and returns a valid token, as OTP sign-in would. */
    public synchronized String signIn(String user) {
        JsonObject u = user(user);
        return u == null ? null : issueToken(u);
    }

    /** A copy of a data table, including what the app has recorded (purchases, orders, leads, ...). */
    public synchronized JsonArray table(String name) {
        return t(name).deepCopy();
    }

    private ApiServer(int port, Path data) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // links in the data (files, videos) point at this server: "{base}" becomes its address
        db = JsonParser.parseString(Files.readString(data).replace("{base}", "http://127.0.0.1:" + port())).getAsJsonObject();
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    private static Path dataFile() {
        String prop = System.getProperty("stubs.api.data");
        if (prop != null) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/api/data.json");
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("stubs/api/data.json not found");
    }

    // ---------------------------------------------------------------- the handler table

    private void routes() {
        // account: OTP sign-in, password reset and change, name change
        on("get/sendotp", r -> sendOtp(r.s("phone")));
        on("get/otpverify", this::verifyOtp);
        on("get/otpverifysignup", this::verifyOtp);
        on("get/checkemailforresetpassword", r -> {
            JsonObject u = user(r.s("useremail"));
            if (u == null) return res(404, "No account found for " + r.s("useremail"));
            issueOtp(r.s("useremail"));
            return res(200, "OTP sent to your registered number");
        });
        on("post/changepasswordwithotpv3", r -> {
            JsonObject u = user(r.s("useremail"));
            if (u == null) return reply(404, res(404, "No account found"));
            if (!r.s("otp").equals(otps.get(r.s("useremail")))) return reply(400, res(400, "Invalid OTP"));
            if (r.s("newpassword").length() < 6) return reply(400, res(400, "Password must have 6 characters"));
            u.addProperty("password", r.s("newpassword"));
            otps.remove(r.s("useremail"));
            return res(200, "Password changed successfully");
        });
        auth("post/changesecurity", r -> {
            if (!r.s("currentpassword").equals(str(r.user, "password"))) return reply(400, res(400, "Current password is wrong"));
            if (r.s("newpassword").length() < 6 || !r.s("newpassword").equals(r.s("confirmpassword")))
                return reply(400, res(400, "Passwords do not match"));
            r.user.addProperty("password", r.s("newpassword"));
            return res(200, "Password changed successfully");
        });
        auth("post/changename", r -> {
            if (r.s("name").isEmpty()) return reply(400, res(400, "Enter a name"));
            r.user.addProperty("name", r.s("name"));
            return with(res(200, "Name updated"), "data", publicUser(r.user));
        });

        on("get/get_user_dt", r -> {
            JsonObject u = r.user != null ? r.user : user(r.s("userid"));
            return u == null ? reply(404, res(404, "No such user")) : with(res(200, "ok"), "data", publicUser(u));
        });

        // home and content
        on("get/slider", list("sliders", "data"));
        on("get/app_categories", list("app_categories", "data"));
        on("get/teacherlist", list("teachers", "data"));
        on("get/instructors", list("faculty", "data", "course_id=courseId"));
        on("get/popupslider", list("popups", "popUpModelArrayList"));
        on("get/quick_links", list("quick_links", "data"));
        on("get/getposts", list("feed", "data", "course_id=courseId"));
        on("get/faqs", list("faqs", "data", "~type=type"));
        on("get/cloningapps", list("blocked_apps", "data"));
        on("get/current_affairs_byte", list("current_affairs_bytes", "currentAffairBytesModelArrayList", "language"));
        on("get/job_notifications", list("job_notifications", "data", "~category"));
        on("get/configuration", r -> with(res(200, "ok"), "data", db.get("configuration")));
        on("post/help", r -> {
            if (r.s("issue").isEmpty()) return reply(400, res(400, "Describe the issue"));
            JsonObject t = record("help_tickets", r, "email", "reason", "phone", "issue", "username", "photo");
            t.addProperty("user_id", r.user != null ? str(r.user, "userid") : userIdOf(r.s("phone"), r.s("email")));
            t.addProperty("status", "Open");
            return with(res(200, "Issue submitted"), "data", t);
        });
        on("get/userhelp", r -> page(r, "data", where("help_tickets", o -> str(o, "user_id").equals(r.s("user_id")))));
        auth("post/qr_code_validation", r -> {
            JsonObject qr = find("qr_codes", "code", r.s("code"));
            if (qr == null) return reply(404, res(404, "Invalid QR code"));
            JsonObject item = item(str(qr, "itemtype"), str(qr, "itemid"));
            if (owns(r.uid(), str(qr, "itemtype"), str(qr, "itemid"))) return reply(400, res(400, "Already unlocked"));
            purchase(r.uid(), str(qr, "itemtype"), str(qr, "itemid"), "QR-" + r.s("code"), "0");
            return res(200, "Unlocked " + title(item));
        });

        // YouTube data API (search) and quota, YouTube classes
        on("search", r -> youtubeSearch(r));
        on("youtube/update_apiquota", r -> {
            record("api_quota", r, "api", "quota");
            return res(200, "Quota updated");
        });
        on("get/youtubeclassbyexamandtypev2", list("youtube_classes", "data", "exam", "~type"));
        on("get/youtubeclassstudyapi", list("youtube_study", "data", "exam", "subjectid"));
        on("get/youtubeclasstopicapi", list("youtube_topics", "data", "exam", "subjectid"));
        on("get/freeclassmaterialbyexamsubtopapiv2", list("youtube_records", "data", "exam", "subjectid", "topicid"));

        // checkout: coupon, Razorpay order, purchase, lead, Paytm checksum, EMI, demo, pay later
        auth("get/discount_coupon", this::coupon);
        auth("post/createorderv2", r -> order(r, false));
        auth("post/createOrderForStudyPass", r -> order(r, true)); // an installment order
        auth("post/purchaseapiv5", r -> {
            if (item(r.s("itemtype"), r.s("itemid")) == null) return reply(404, res(404, "No such item"));
            JsonObject p = purchase(r.uid(), r.s("itemtype"), r.s("itemid"), r.s("transactionid"), r.s("amount"));
            for (String k : List.of("is_studymaterial_selected", "is_book_selected", "pricing_plan_id")) p.addProperty(k, r.s(k));
            return with(res(200, complete(p) ? "Purchase successful" : "Transaction initiated"), "data", p);
        });
        auth("post/add_freecourse_in_purchases", r -> {
            JsonObject item = item(r.s("item_type"), r.s("item_id"));
            if (item == null || price(item) > 0) return reply(400, res(400, "Not a free item"));
            purchase(r.uid(), r.s("item_type"), r.s("item_id"), "FREE", "0");
            return res(200, "Added to your purchases");
        });
        auth("post/insertleadsdata", r -> with(res(200, "Lead saved"), "data",
                record("leads", r, "userid", "itemid", "itemtype", "remarks")));
        on("generateChecksum.php", r -> {
            String canon = new TreeMap<>(r.p).entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                    .collect(Collectors.joining("|"));
            // Paytm's checksum joins the sorted values only, adds a random salt to the SHA-256
            // input and encrypts the result with the merchant key; this one hashes key=value pairs
            // with no salt or key.
            String hash = sha256(canon);
            JsonObject o = res(200, "ok");
            o.addProperty("checksumHash", hash);
            o.addProperty("CHECKSUMHASH", hash);
            o.addProperty("ORDER_ID", r.s("ORDER_ID"));
            o.addProperty("payt_STATUS", "1");
            return o;
        });
        auth("post/emi_request", r -> {
            if (item(r.s("itemtype"), r.s("itemid")) == null) return reply(404, res(404, "No such item"));
            if (!where("emi_requests", o -> str(o, "userid").equals(r.uid()) && str(o, "itemid").equals(r.s("itemid"))).isEmpty())
                return reply(400, res(400, "EMI request already submitted"));
            record("emi_requests", r, "itemid", "itemtype", "email", "phone", "name").addProperty("userid", r.uid());
            return res(200, "EMI request submitted");
        });
        auth("post/request_demo", r -> {
            if (item(r.s("itemtype"), r.s("itemid")) == null) return reply(404, res(404, "No such item"));
            JsonObject d = record("demo_requests", r, "itemid", "itemtype", "phone");
            d.addProperty("userid", r.uid());
            d.addProperty("democode", issueOtp(r.s("phone")));
            d.addProperty("verified", false);
            return res(200, "Demo code sent to " + r.s("phone"));
        });
        auth("post/request_demo_verification", r -> {
            for (JsonObject d : rows("demo_requests"))
                if (str(d, "userid").equals(r.uid()) && str(d, "itemid").equals(r.s("itemid")) && str(d, "democode").equals(r.s("democode"))) {
                    d.addProperty("verified", true);
                    return res(200, "Demo activated");
                }
            return reply(400, res(400, "Invalid demo code"));
        });
        auth("get/mydemocourse", r -> page(r, "data", where("courses", c -> !where("demo_requests", d ->
                str(d, "userid").equals(r.uid()) && str(d, "itemid").equals(str(c, "id")) && d.get("verified").getAsBoolean()).isEmpty())));
        auth("post/create_transaction", r -> {
            JsonObject item = item(r.s("item_type"), r.s("item_id"));
            if (item == null) return reply(404, res(404, "No such item"));
            JsonObject t = record("paylater", r, "amount", "email", "name", "phone", "item_type", "item_id", "coupon_code");
            t.addProperty("redirectUrl", "http://127.0.0.1:" + port() + "/files/paylater.html?txn=" + str(t, "id"));
            return with(res(200, "Transaction created"), "data", t);
        });

        // courses, categories, teachers, centres, study material, notes, combos, counselling, purchases
        on("get/courselist", owned("courses", "isPaid", list("courses", "data", "~exam_id=examId", "exam_category=examCategory")));
        on("get/freecourselist", r -> page(r, "data", where("courses", c -> price(c) == 0)));
        on("get/course_by_id", owned("courses", "isPaid", r -> one("courses", r.s("id"))));
        on("get/coursecategories", list("course_categories", "data"));
        on("get/coursecategories_by_id", list("course_categories", "data"));
        on("get/gdcoursecategories_by_id", list("course_categories", "data"));
        on("get/course_multiple_categories", list("course_categories", "data"));
        on("get/course_by_teacher_id", owned("courses", "isPaid", list("courses", "data", "teacher_id=teacherId")));
        on("get/getteacherbycourse", r -> {
            JsonObject c = find("courses", "id", r.s("courseid"));
            return page(r, "data", c == null ? List.of() : where("teachers", t -> in(str(c, "teacherId"), str(t, "id"))));
        });
        on("get/zoomcategory", list("offline_centres", "data"));
        on("get/zoomcategory_courselist", owned("courses", "isPaid", list("courses", "data", "zoomcategory=centreId")));
        on("get/studymaterialbytype", r -> page(r, "data", mark(r, where("study_material", o -> matches(o, "type", r.s("type"), false)))));
        on("get/notes2_unique_categories", owned("pdf_note_categories", "purchasedStatus", list("pdf_note_categories", "data")));
        on("get/notes2_list", list("pdf_notes", "data", "category"));
        on("get/google_drive_course_list", list("drive_courses", "data"));
        on("get/counsellinglist", list("counselling", "data"));
        on("get/getcombo", list("combos", "comboModelArrayList"));
        auth("get/mycourse", r -> page(r, "data", where("courses", c -> owns(r.uid(), type("courses"), str(c, "id"))
                && matches(c, "examId", r.s("exam_id"), true))));
        auth("get/get_all_purchases", r -> page(r, "data", where("purchases", p ->
                str(p, "userid").equals(r.uid()) && complete(p)).stream().map(this::purchaseView).collect(Collectors.toList())));

        // live classes, recorded video, audio, live doubts
        on("get/live_classv2", list("live_classes", "data"));
        on("get/live_class", list("live_classes", "data", "exam"));
        on("get/live_upcoming_course_classv2", r -> { // the course's classes: live now (1), to come (0), recorded (3)
            JsonObject d = new JsonObject();
            Map<String, String> groups = Map.of("live", "1", "upcoming", "0", "recorded", "3");
            groups.forEach((k, status) -> d.add(k, GSON.toJsonTree(where("live_upcoming", v ->
                    str(v, "courseId").equals(r.s("courseid")) && str(v, "liveStatus").equals(status)))));
            return with(res(200, "ok"), "data", d);
        });
        on("get/video_qualities_live_video", r -> {
            JsonObject v = find("videos", "id", r.s("video_id"));
            return v == null ? reply(404, res(404, "No such video")) : with(res(200, "ok"), "data", v.get("qualities"));
        });
        on("get/zoomclasses", list("zoom_records", "zoomRecordModelList"));
        on("get/audio_class", list("audio", "audioList"));
        on("get/livedoubt_examsubtopic", r -> { // the course, subject and topic choices of the live-doubt form
            JsonObject d = new JsonObject();
            for (String k : List.of("course", "subject", "topic"))
                d.add(k, GSON.toJsonTree(rows("live_doubt_exams").stream().map(o -> str(o, k)).distinct().collect(Collectors.toList())));
            return with(res(200, "ok"), "data", d);
        });
        auth("post/livedoubt_post", r -> with(res(200, "Doubt posted"), "data", record("live_doubts", r)));
        auth("post/livedoubttimerend_post", r -> with(res(200, "Doubt timer ended"), "data", record("live_doubt_timers", r)));

        // tests and quizzes
        on("get/quiz_test_series", owned("quiz_test_series", "isPaid", list("quiz_test_series", "data")));
        on("get/test_titleV2", r -> page(r, "data", where("test_titles", o -> str(o, "test_series_id").equals(r.s("testseriesid"))
                && matches(o, "subject_id", r.s("subject_id"), true))));
        on("get/testseries_subjects", list("test_subjects", "data", "testseries_id=test_series_id"));
        on("Test_Series/test_section", list("test_sections", "data", "test_title_id"));
        on("get/quizuniqueexams", list("quiz_exams", "data"));
        on("get/quiztitles", list("quiz_titles", "data", "~uniqueexam=exam"));
        on("get/quizquestion", list("quiz_questions", "data", "quizid=quizId"));
        on("get/quiztitlebyid", r -> {
            JsonObject q = find("quiz_titles", "id", r.s("quiz_title_id"));
            return q == null ? reply(404, res(404, "No such quiz")) : with(res(200, "ok"), "data", q);
        });
        auth("post/quizattempt", this::quizAttempt);
        on("get/get_quiz_rank", r -> rank(r, "quiz_attempts", "quiz_id"));
        on("get/get_test_rankv2", r -> rank(r, "test_attempts", "test_id"));
        on("Test_Series/end_test_attemptv4", this::endTestAttempt);
        on("Test_Series/check_test_attempts", r -> page(r, "data", where("test_attempts", a -> str(a, "test_id").equals(r.s("test_id"))
                && str(a, "user_id").equals(r.s("user_id")))));
        auth("post/postsubjectivetest", r -> { // an answer sheet's link; its score waits for a teacher
            JsonObject u = record("subjective_uploads", r);
            u.addProperty("userid", r.uid());
            u.addProperty("test_id", first(r, "test_id", "testid", "course_id", "courseid"));
            u.addProperty("url", first(r, "url", "file", "image", "file_url"));
            u.addProperty("score", "Pending evaluation");
            return with(res(200, "Answer sheet uploaded"), "data", u);
        });
        on("get/getsubjectivetestattempt", r -> {
            List<JsonObject> l = where("subjective_uploads", o -> str(o, "userid").equals(r.s("userid")) && str(o, "test_id").equals(r.s("test_id")));
            return l.isEmpty() ? reply(404, res(404, "No attempt")) : with(res(200, "ok"), "result", l.get(l.size() - 1));
        });

        // doubts
        on("doubt/get_doubt_exams", list("doubt_exams", "data"));
        on("doubt/get_doubt_list", list("doubts", "data", "~user_id=userId", "~course_id=courseId"));
        auth("doubt/add_doubt", r -> {
            if (r.s("doubt").isEmpty()) return reply(400, res(400, "Write your doubt"));
            JsonObject d = rename(record("doubts", r, "doubt", "exam_id", "user_id", "user_name", "course_id", "teacher_id", "image", "teacher_name"));
            return with(res(200, "Doubt posted"), "data", d);
        });
        auth("doubt/remove_doubt", r -> remove("doubts", r.s("doubt_id")));
        on("doubt/get_doubt_comments", list("doubt_comments", "data", "doubt_id=doubtId"));
        auth("doubt/add_doubt_comment", r -> {
            if (find("doubts", "id", r.s("doubt_id")) == null) return reply(404, res(404, "No such doubt"));
            if (r.s("comment").isEmpty() && r.s("image").isEmpty()) return reply(400, res(400, "Write a comment"));
            return with(res(200, "Comment posted"), "data",
                    upload(rename(record("doubt_comments", r, "doubt_id", "comment", "user_id", "user_name", "image"))));
        });
        auth("doubt/remove_doubt_comment", r -> remove("doubt_comments", r.s("comment_id")));

        // store
        on("get/productlist", list("products", "data"));
        on("get/product_by_id", r -> {
            JsonObject p = find("products", "id", r.s("product_id"));
            return p == null ? reply(404, res(404, "No such product")) : with(res(200, "ok"), "data", p);
        });
        on("get/verify_pincode", r -> t("pincodes").contains(GSON.toJsonTree(r.s("pincode")))
                ? res(200, "Delivery available to " + r.s("pincode")) : reply(404, res(404, "Address not serviceable")));
        on("get/getallproductcategory", list("product_categories", "data"));
        on("get/getallproductsubcatbycat", list("product_subcategories", "data", "category"));
        on("get/getallproductbycatandsubcat", list("products", "data", "category", "subcategory"));
        on("get/search", r -> {
            String q = r.s("search").isEmpty() ? r.s("keyword") : r.s("search");
            return page(r, "productRecords", where("products", p -> str(p, "title").toLowerCase().contains(q.toLowerCase())
                    && matches(p, "category", r.s("category"), true)));
        });
        auth("post/submit_order", r -> {
            JsonObject p = find("products", "id", r.s("product_id"));
            if (p == null) return reply(404, res(404, "No such product"));
            if (!t("pincodes").contains(GSON.toJsonTree(r.s("pincode")))) return reply(400, res(400, "Address not serviceable"));
            JsonObject o = record("store_orders", r, "purchase_id", "product_id", "email", "phone", "city", "landmark", "state",
                    "address", "pincode", "color", "size", "quantity", "phone_number_2", "care_of", "post_office");
            o.addProperty("user_id", r.uid());
            o.addProperty("amount", price(p) * Math.max(1, r.i("quantity", 1)));
            return with(res(200, "Order placed"), "data", o);
        });
    }

    // ---------------------------------------------------------------- account

    private Object sendOtp(String phone) {
        if (!phone.matches("\\d{10}")) return res(400, "Enter a valid 10 digit phone number");
        issueOtp(phone);
        return res(200, "OTP sent to " + phone);
    }

    private String issueOtp(String key) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(key, otp);
        System.out.println("[api] OTP for " + key + ": " + otp);
        return otp;
    }

    private Object verifyOtp(Req r) {
        String key = r.s("useremail");
        if (key.isEmpty() || !r.s("otp").equals(otps.get(key))) {
            JsonObject o = res(400, "Incorrect OTP");
            o.addProperty("error", 400);
            return o;
        }
        JsonObject u = user(key);
        if (u == null) { // first sign-in with this number: the account is created
            u = new JsonObject();
            u.addProperty("userid", String.valueOf(++seq));
            u.addProperty("phone", key.contains("@") ? "" : key);
            u.addProperty("email", key.contains("@") ? key : "");
            u.addProperty("name", "");
            u.addProperty("username", "user" + seq);
            u.addProperty("state", "");
            u.addProperty("password", "");
            t("users").add(u);
        }
        if (!r.s("device_id").isEmpty()) u.addProperty("device_id", r.s("device_id"));
        JsonObject data = publicUser(u);
        data.addProperty("token", issueToken(u));
        JsonObject o = with(res(200, "OTP verified"), "data", data);
        o.addProperty("error", 200);
        return o;
    }

    private String issueToken(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(u, "userid"));
        return token;
    }

    private JsonObject user(String key) {
        if (key == null || key.isEmpty()) return null;
        for (JsonObject u : rows("users"))
            if (key.equals(str(u, "userid")) || key.equals(str(u, "phone")) || key.equalsIgnoreCase(str(u, "email"))) return u;
        return null;
    }

    private String userIdOf(String phone, String email) {
        JsonObject u = user(phone);
        if (u == null) u = user(email);
        return u == null ? "" : str(u, "userid");
    }

    private static JsonObject publicUser(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        return o;
    }

    // ---------------------------------------------------------------- checkout

    /** The item an item type and id name: data.json's item_types maps each type to its table. */
    private JsonObject item(String type, String id) {
        JsonElement table = db.getAsJsonObject("item_types").get(type);
        if (table == null) return null;
        JsonObject o = find(table.getAsString(), "id", id);
        return o != null ? o : find(table.getAsString(), "cId", id);
    }

    private String type(String table) {
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("item_types").entrySet())
            if (e.getValue().getAsString().equals(table)) return e.getKey();
        return "";
    }

    private static double price(JsonObject item) {
        for (String k : List.of("offerPrice", "price", "cPrice", "mrp")) {
            String v = str(item, k);
            if (!v.isEmpty()) return num(v);
        }
        return 0;
    }

    private static String title(JsonObject item) {
        for (String k : List.of("courseName", "title", "cTitle", "name")) if (!str(item, k).isEmpty()) return str(item, k);
        return "";
    }

    /** Looks a coupon up for an item: 404 when unknown, expired or not valid for it; else its discount. */
    private Object coupon(Req r) {
        JsonObject item = item(r.s("item_type"), r.s("item_id"));
        JsonObject d = discount(r.s("coupon_code"), r.s("item_type"), r.s("item_id"), item == null ? 0 : price(item));
        if (item == null || d == null) return reply(404, res(404, "Invalid coupon"));
        return with(res(200, "Coupon applied"), "discount", d);
    }

    private JsonObject discount(String code, String type, String id, double price) {
        JsonObject c = null;
        for (JsonObject o : rows("coupons")) if (str(o, "couponCode").equalsIgnoreCase(code.trim())) c = o;
        if (c == null || code.isBlank() || LocalDate.parse(str(c, "expiry")).isBefore(LocalDate.now())
                || !(str(c, "itemType").isEmpty() || matches(c, "itemType", type, true)) || !(str(c, "itemId").isEmpty() || in(str(c, "itemId"), id))) return null;
        boolean flat = "flat".equals(str(c, "kind"));
        double amount = c.get("amount").getAsDouble();
        double off = Math.min(price, flat ? amount : Math.floor(price * amount / 100));
        JsonObject d = new JsonObject();
        d.addProperty("couponCode", str(c, "couponCode"));
        d.addProperty("flatPrice", flat ? num(off) : "0");
        d.addProperty("percentOff", flat ? "0" : num(amount));
        d.addProperty("discountAmount", num(off));
        d.addProperty("finalPrice", num(price - off));
        d.addProperty("couponMessage", (flat ? "Flat ₹" + num(off) : num(amount) + "% off") + ", you save ₹" + num(off));
        return d;
    }

    /** Creates a Razorpay order: item (or plan) price + upsells - coupon - referral credits, in paise. */
    private Object order(Req r, boolean installment) {
        JsonObject item = item(r.s("itemtype"), r.s("itemid"));
        if (item == null) return reply(404, res(404, "No such item"));
        double amount = installment && num(str(item, "installmentAmount")) > 0 ? num(str(item, "installmentAmount")) : price(item);
        if (item.has("pricingPlans"))
            for (JsonElement plan : item.getAsJsonArray("pricingPlans"))
                if (str(plan.getAsJsonObject(), "id").equals(r.s("pricing_plan_id"))) amount = price(plan.getAsJsonObject());
        for (String addon : List.of("studyMaterial", "book")) // chosen on the course sheet: is_studymaterial_selected, is_book_selected
            if (item.has(addon) && r.s(addon.equals("book") ? "is_book_selected" : "is_studymaterial_selected").equals("1"))
                amount += num(str(item.getAsJsonObject(addon), "discountPrice"));
        if (r.s("upsell_prices").startsWith("{"))
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.s("upsell_prices")).getAsJsonObject().entrySet())
                amount += num(e.getValue().getAsString());
        JsonObject d = discount(r.s("coupon_code"), r.s("itemtype"), r.s("itemid"), amount);
        if (d != null) amount -= num(str(d, "discountAmount"));
        double credits = Math.min(num(r.s("refer_credits")), num(str(r.user, "referralCredits"))); // up to what the user has; spent once paid
        amount -= credits;
        JsonObject o = record("orders", r, "itemid", "itemtype", "coupon_code", "pricing_plan_id", "installment_no",
                "is_studymaterial_selected", "is_book_selected", "upsell_items");
        o.addProperty("credits", credits);
        String id = "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
        o.addProperty("orderId", id);
        o.addProperty("userid", r.uid());
        o.addProperty("amount", Math.round(Math.max(0, Math.ceil(amount)) * 100));
        o.addProperty("currency", "INR");
        o.addProperty("status", "created");
        JsonObject res = with(res(200, "Order created"), "data", o);
        res.addProperty("orderId", id);
        res.addProperty("amount", o.get("amount").getAsLong());
        return res;
    }

    /** Records a purchase, or completes the pending one of the same user and item; one paid by Razorpay spends its order's credits. */
    private JsonObject purchase(String user, String type, String id, String txn, String amount) {
        JsonObject p = null;
        for (JsonObject o : rows("purchases"))
            if (str(o, "userid").equals(user) && str(o, "itemtype").equals(type) && str(o, "itemid").equals(id) && !complete(o)) p = o;
        if (p == null) {
            p = new JsonObject();
            p.addProperty("id", String.valueOf(++seq));
            t("purchases").add(p);
        }
        p.addProperty("userid", user);
        p.addProperty("itemtype", type);
        p.addProperty("itemid", id);
        p.addProperty("transactionid", txn);
        p.addProperty("amount", amount);
        p.addProperty("date", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        JsonObject paid = null, u = user(user);
        for (JsonObject o : rows("orders")) // a Razorpay payment (pay_...) pays the item's latest order (or the order named): its credits are spent now
            if (txn.startsWith("pay_") && str(o, "userid").equals(user) && str(o, "itemtype").equals(type) && str(o, "itemid").equals(id)
                    && str(o, "status").equals("created") || str(o, "orderId").equals(txn)) paid = o;
        if (paid != null) {
            paid.addProperty("status", "paid");
            if (u != null) u.addProperty("referralCredits", num(Math.max(0, num(str(u, "referralCredits")) - num(str(paid, "credits")))));
        }
        return p;
    }

    private static boolean complete(JsonObject p) {
        String txn = str(p, "transactionid");
        return !txn.isEmpty() && !txn.equals("0");
    }

    private boolean owns(String user, String type, String id) {
        return !where("purchases", p -> str(p, "userid").equals(user) && str(p, "itemtype").equals(type)
                && str(p, "itemid").equals(id) && complete(p)).isEmpty();
    }

    private JsonObject purchaseView(JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonObject item = item(str(p, "itemtype"), str(p, "itemid"));
        o.addProperty("itemName", item == null ? "" : title(item));
        o.addProperty("status", "Success");
        return o;
    }

    /** Sets purchasedStatus on study-material rows the caller's user owns. */
    private List<JsonObject> mark(Req r, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            JsonObject c = o.deepCopy();
            c.addProperty("purchasedStatus", r.user != null && owns(r.uid(), type("study_material"), str(o, "id")) ? "1" : "0");
            out.add(c);
        }
        return out;
    }

    /** A list handler whose "data" rows get field "1" where the caller owns the row's item, else "0". */
    private Handler owned(String table, String field, Handler h) {
        return r -> {
            Object o = h.handle(r);
            if (o instanceof JsonObject j && j.has("data")) for (JsonElement e : j.getAsJsonArray("data"))
                e.getAsJsonObject().addProperty(field, r.user != null && owns(r.uid(), type(table), str(e.getAsJsonObject(), "id")) ? "1" : "0");
            return o;
        };
    }

    // ---------------------------------------------------------------- tests, quizzes, ranks

    /** Scores the answers sent (a JSON list of {qid, option}) against the stored questions and records the attempt. */
    private Object quizAttempt(Req r) {
        JsonArray answers = JsonParser.parseString(r.s("answer").isEmpty() ? "[]" : r.s("answer")).getAsJsonArray();
        List<JsonObject> questions = where("quiz_questions", q -> str(q, "quizId").equals(r.s("quizid")));
        if (questions.isEmpty()) return reply(404, res(404, "No such quiz"));
        int correct = 0, wrong = 0;
        for (JsonElement a : answers) {
            JsonObject q = find("quiz_questions", "id", str(a.getAsJsonObject(), "qid"));
            if (q == null || str(a.getAsJsonObject(), "option").matches("0?")) continue; // "0": not answered
            if (str(q, "answer").equals(str(a.getAsJsonObject(), "option"))) correct++; else wrong++;
        }
        JsonObject at = new JsonObject();
        at.addProperty("id", String.valueOf(++seq));
        at.addProperty("user_id", r.uid());
        at.addProperty("quiz_id", r.s("quizid"));
        at.addProperty("marks", correct);
        at.addProperty("total", questions.size());
        at.addProperty("correct", correct);
        at.addProperty("incorrect", wrong);
        at.addProperty("unattempted", questions.size() - correct - wrong);
        at.add("answers", answers);
        t("quiz_attempts").add(at);
        return with(res(200, "Quiz submitted"), "data", at);
    }

    /** Scores a test attempt sent as JSON against the stored test questions and records it. */
    private Object endTestAttempt(Req r) {
        JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        String testId = r.s("test_id"), user = r.user != null ? r.uid() : r.s("user_id");
        List<JsonObject> questions = where("test_questions", q -> str(q, "test_id").equals(testId));
        Map<String, String> chosen = new HashMap<>();
        JsonElement list = body.has("answers") ? body.get("answers") : body.get("questions");
        if (list != null && list.isJsonArray())
            for (JsonElement a : list.getAsJsonArray()) {
                JsonObject o = a.getAsJsonObject();
                chosen.put(str(o, o.has("qid") ? "qid" : "id"), str(o, o.has("option") ? "option" : "selected"));
            }
        double marks = 0;
        int correct = 0, wrong = 0;
        for (JsonObject q : questions) {
            String c = chosen.getOrDefault(str(q, "id"), "");
            if (c.isEmpty()) continue;
            if (c.equals(str(q, "answer"))) { correct++; marks += q.get("marks").getAsDouble(); }
            else { wrong++; marks -= q.get("negative").getAsDouble(); }
        }
        JsonObject at = body.deepCopy();
        at.addProperty("id", String.valueOf(++seq));
        at.addProperty("user_id", user);
        at.addProperty("test_id", testId);
        at.addProperty("marks", marks);
        at.addProperty("correct", correct);
        at.addProperty("incorrect", wrong);
        at.addProperty("unattempted", questions.size() - correct - wrong);
        t("test_attempts").add(at);
        return with(res(200, "Test attempt saved"), "data", at);
    }

    /** Rank of the marks sent among the best recorded attempt of every user, and the number of users. */
    private Object rank(Req r, String table, String idKey) {
        Map<String, Double> best = new HashMap<>();
        for (JsonObject a : where(table, o -> str(o, idKey).equals(r.s(idKey))))
            best.merge(str(a, "user_id"), a.get("marks").getAsDouble(), Math::max);
        double marks = num(r.s("marks"));
        best.merge(r.s("user_id"), marks, Math::max);
        long above = best.entrySet().stream().filter(e -> !e.getKey().equals(r.s("user_id")) && e.getValue() > marks).count();
        JsonObject d = new JsonObject();
        d.addProperty("rank", above + 1);
        d.addProperty("total", best.size());
        return with(res(200, "ok"), "data", d);
    }

    // ---------------------------------------------------------------- YouTube, Vimeo, files

    private Object youtubeSearch(Req r) {
        List<JsonObject> l = where("youtube_videos", v -> matches(v, "channelId", r.s("channelId"), false));
        // The token is an offset into the matching rows; YouTube's page tokens are opaque strings.
        int start = r.s("pageToken").isEmpty() ? 0 : Integer.parseInt(r.s("pageToken"));
        // Ten unless maxResults is sent; the YouTube Data API defaults to five and also requires
        // part and an API key or OAuth token, which are ignored here.
        int size = r.i("maxResults", 10);
        JsonObject o = new JsonObject();
        o.addProperty("kind", "youtube#searchListResponse");
        if (start + size < l.size()) o.addProperty("nextPageToken", String.valueOf(start + size));
        JsonObject info = new JsonObject();
        info.addProperty("totalResults", l.size());
        info.addProperty("resultsPerPage", size);
        // YouTube returns these totals under pageInfo.
        o.add("youtubeChannelVideoPageInfoModel", info);
        o.add("items", GSON.toJsonTree(l.subList(Math.min(start, l.size()), Math.min(start + size, l.size()))));
        return o;
    }

    /** A Vimeo player config (request.files.progressive and hls) for video/{id}/config. */
    private Object vimeoConfig(String path) {
        String[] parts = path.split("/");
        JsonObject v = parts.length >= 2 ? find("videos", "id", parts[parts.length - 2]) : null;
        if (v == null) return reply(404, res(404, "No such video"));
        JsonObject cdn = new JsonObject(), cdns = new JsonObject(), hls = new JsonObject(), files = new JsonObject(), req = new JsonObject();
        cdn.addProperty("url", str(v, "hls"));
        // Vimeo's own config spells this CDN key akfire_interconnect_quic.
        cdns.add("akfireInterconnectQuic", cdn);
        hls.add("cdns", cdns);
        files.add("progressive", v.get("qualities"));
        files.add("hls", hls);
        req.add("files", files);
        JsonObject o = new JsonObject();
        o.add("request", req);
        return o;
    }

    /** files/*: test papers and question lists (JSON), PDFs and the pay-later page. */
    private Object file(String path) {
        String name = path.substring("files/".length());
        synchronized (this) { if (uploads.containsKey(name)) return new Reply(200, uploads.get(name), "image/jpeg"); }
        if (name.endsWith(".pdf")) return new Reply(200, pdf(name), "application/pdf");
        if (name.endsWith(".png")) return new Reply(200, java.util.Base64.getDecoder().decode(PNG), "image/png");
        if (name.startsWith("paylater")) return new Reply(200, "<html><body><h1>Pay later</h1></body></html>", "text/html");
        if (db.getAsJsonObject("media").has(name)) return new Reply(200, new byte[db.getAsJsonObject("media").get(name).getAsInt()], "application/octet-stream");
        if (name.endsWith(".m3u8")) return playlist(name);
        JsonElement f = db.getAsJsonObject("files").get(name);
        return f == null ? reply(404, res(404, "No such file")) : f;
    }

    /** HLS playlists of videos/{id}: master.m3u8 names one variant per quality, each variant one segment. */
    private Object playlist(String name) {
        String[] parts = name.split("/");
        JsonObject v = find("videos", "id", parts[0].substring(1));
        if (v == null) return reply(404, res(404, "No such video"));
        StringBuilder m = new StringBuilder("#EXTM3U\n");
        if (parts[1].equals("master.m3u8")) {
            for (JsonElement q : v.getAsJsonArray("qualities")) {
                JsonObject o = q.getAsJsonObject();
                // BANDWIDTH comes from the height alone (720 gives 1440000); in HLS it is the
                // variant's peak bit rate in bits per second.
                m.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(o.get("height").getAsInt() * 2000).append(",RESOLUTION=")
                        .append(o.get("width").getAsInt()).append('x').append(o.get("height").getAsInt()).append('\n').append(str(o, "quality")).append(".m3u8\n");
            }
        } else m.append("#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n").append(parts[1].replace("p.m3u8", ".mp4")).append("\n#EXT-X-ENDLIST\n");
        return new Reply(200, m.toString(), "application/vnd.apple.mpegurl");
    }

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    private static String pdf(String title) {
        return "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n% " + title + "\n" + "%".repeat(1024) + "\n";
    }

    // ---------------------------------------------------------------- data helpers

    /** A list handler: rows of table filtered by "param=field" specs ("~" = 0 means all), paged by start. */
    private Handler list(String table, String key, String... specs) {
        return r -> page(r, key, where(table, o -> {
            for (String spec : specs) {
                boolean zeroAll = spec.startsWith("~");
                String[] pf = spec.replace("~", "").split("=");
                if (!matches(o, pf.length > 1 ? pf[1] : pf[0], r.s(pf[0]), zeroAll)) return false;
            }
            return true;
        }));
    }

    private JsonObject page(Req r, String key, List<JsonObject> all) {
        int start = r.i("start", -1), size = db.getAsJsonObject("settings").get("page_size").getAsInt();
        List<JsonObject> l = start < 0 ? all : all.subList(Math.min(start, all.size()), Math.min(start + size, all.size()));
        JsonObject o = res(200, all.isEmpty() ? "No data" : "ok");
        o.addProperty("total", all.size());
        o.add(key, GSON.toJsonTree(l));
        return o;
    }

    private static boolean matches(JsonObject o, String field, String value, boolean zeroAll) {
        if (value.isEmpty() || value.equals("-1") || (zeroAll && value.equals("0"))) return true;
        return in(str(o, field), value);
    }

    /** Whether two comma lists share a value. */
    private static boolean in(String a, String b) {
        Set<String> s = new HashSet<>(Arrays.asList(a.split("\\s*,\\s*")));
        for (String v : b.split("\\s*,\\s*")) if (!v.isEmpty() && s.contains(v)) return true;
        return false;
    }

    private JsonArray t(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> rows(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return rows(table).stream().filter(p).collect(Collectors.toList());
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject o : rows(table)) if (str(o, key).equals(value)) return o;
        return null;
    }

    private Object one(String table, String id) {
        JsonObject o = find(table, "id", id);
        if (o == null) return reply(404, res(404, "Not found"));
        JsonObject res = res(200, "ok");
        res.add("data", GSON.toJsonTree(List.of(o)));
        return res;
    }

    private Object remove(String table, String id) {
        JsonObject o = find(table, "id", id);
        if (o == null) return reply(404, res(404, "Not found"));
        t(table).remove(o);
        return res(200, "Deleted");
    }

    /** Appends the request's fields (all, or the keys given) to a table, with a new id and the time. */
    private JsonObject record(String table, Req r, String... keys) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(++seq));
        for (String k : keys.length > 0 ? Arrays.asList(keys) : new ArrayList<>(r.p.keySet())) o.addProperty(k, r.s(k));
        o.addProperty("datetime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        t(table).add(o);
        return o;
    }

    /** An image sent as base64 (a comment's) is kept as files/upload_{id}.jpg, its link stored in its place. */
    private synchronized JsonObject upload(JsonObject o) {
        String image = str(o, "image"), name = "upload_" + str(o, "id") + ".jpg";
        if (image.isEmpty() || image.startsWith("http")) return o;
        uploads.put(name, java.util.Base64.getMimeDecoder().decode(image));
        o.addProperty("image", "http://127.0.0.1:" + port() + "/files/" + name);
        return o;
    }

    /** Copies snake_case request keys of a recorded doubt or comment to the model's camelCase keys. */
    private static JsonObject rename(JsonObject o) {
        for (String k : new ArrayList<>(o.keySet()))
            if (k.contains("_")) {
                String[] w = k.split("_");
                o.add(w[0] + Character.toUpperCase(w[1].charAt(0)) + w[1].substring(1), o.remove(k));
            }
        return o;
    }

    private static String first(Req r, String... keys) {
        for (String k : keys) if (!r.s(k).isEmpty()) return r.s(k);
        return "";
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(String s) { // a number sent or stored as text; 0 when it is not one
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static String num(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static JsonObject res(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, Object value) {
        o.add(key, value instanceof JsonElement e ? e : GSON.toJsonTree(value));
        return o;
    }

    private static Reply reply(int code, JsonObject body) {
        return new Reply(code, body, JSON);
    }

    private static String sha256(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    // ---------------------------------------------------------------- HTTP

    private void on(String path, Handler h) {
        routes.put(path, new Route(false, h));
    }

    private void auth(String path, Handler h) {
        routes.put(path, new Route(true, h));
    }

    private final class Req {
        final Map<String, String> p = new HashMap<>();
        JsonElement json;
        JsonObject user;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int d) {
            return s(k).isEmpty() ? d : (int) num(s(k));
        }

        /** The signed-in user's id (from the token), else the user id the request names. */
        String uid() {
            if (user != null) return str(user, "userid");
            return !s("userid").isEmpty() ? s("userid") : s("user_id");
        }
    }

    private synchronized Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        Req r = new Req();
        parse(ex.getRequestURI().getRawQuery(), r.p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{") || body.startsWith("[")) {
            r.json = JsonParser.parseString(body);
            if (r.json.isJsonObject())
                for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet())
                    r.p.putIfAbsent(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else parse(body, r.p);

        if (path.startsWith("files/")) return asReply(file(path));
        if (path.endsWith("/config")) return asReply(vimeoConfig(path));
        Route route = routes.get(path);
        String best = "";
        if (route == null) // a full @Url on another base (a "stack" prefix): match the route the path ends with
            for (Map.Entry<String, Route> e : routes.entrySet())
                if (path.endsWith("/" + e.getKey()) && e.getKey().length() > best.length()) { best = e.getKey(); route = e.getValue(); }
        if (route == null) return reply(404, res(404, "No such endpoint: " + path));

        String token = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", "").trim();
        if (!"false".equalsIgnoreCase(ex.getRequestHeaders().getFirst("authorize")) && !token.isEmpty() && !token.equals("null")) {
            String uid = tokens.get(token);
            if (uid == null) return reply(401, res(401, "Invalid or expired token"));
            r.user = user(uid);
        }
        if (route.auth() && r.user == null) return reply(401, res(401, "Sign in first"));
        return asReply(route.handler().handle(r));
    }

    private static Reply asReply(Object o) {
        return o instanceof Reply rep ? rep : new Reply(200, o, JSON);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply rep;
        try {
            rep = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            rep = reply(500, res(500, String.valueOf(e)));
        }
        byte[] out = rep.body() instanceof byte[] b ? b
                : (rep.body() instanceof String s ? s : GSON.toJson(rep.body())).getBytes(StandardCharsets.UTF_8);
        System.out.println("[api] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + rep.code());
        ex.getResponseHeaders().set("Content-Type", rep.type());
        ex.sendResponseHeaders(rep.code(), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
