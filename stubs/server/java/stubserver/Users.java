/*
 * Stands in for the app's server: accounts (register, OTP, login, passwords, profile, logout,
 * referral), master lists (media, standards, subjects, plans), wallets and payments, notifications,
 * feedback and texts.
 *
 * Teacher and student accounts share one "users" table (field "type"); ids are unique across both, so
 * calls that send only a user id need no role. login_check, otp_check and forgot_password take the role
 * from the path prefix: api/api_student/ = student, api/api/ = teacher (as the app calls them).
 *
 * payment_detail is read as JSON {"status":"success","orderId":"..","paymentId":"..","amount":"100"}: paid
 * only when status is "success" (any case) and amount > 0. Coins bought = amount * settings.coin_rate.
 * A plan (student_premium_submit) is activated only when the paid amount covers the fees of the std ids.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.Db.*;

final class Users {
    static final String TEACHER = "teacher";
    static final String STUDENT = "student";
    private static final String[] PROFILE = {"surname", "name", "school", "dob", "medium", "std", "email", "city", "district", "state"};
    private static final Random RANDOM = new Random();

    private Users() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("register_teacher", (db, r) -> register(db, r, TEACHER));
        routes.put("register_student", (db, r) -> register(db, r, STUDENT));
        routes.put("otp_check", Users::otpCheck);
        routes.put("resend_otp_teacher", (db, r) -> resendOtp(db, r, TEACHER));
        routes.put("resend_otp_student", (db, r) -> resendOtp(db, r, STUDENT));
        routes.put("login_check", Users::login);
        routes.put("forgot_password", Users::forgotPassword);
        routes.put("change_password", Users::changePassword);
        routes.put("update_profile", Users::updateProfile);
        routes.put("logout_teacher", (db, r) -> logout(db, r.p("teacher_id"), r.p("token_id")));
        routes.put("logout_student", (db, r) -> logout(db, r.p("student_id"), r.p("token_id")));
        routes.put("refer_link", Users::referLink);
        routes.put("app_feedback", Users::feedback);
        routes.put("fetch_text", Users::text);
        routes.put("fetch_medium", (db, r) -> ok("Medium list", obj("medium_data", rows(db.all("mediums"), "name", "value"))));
        routes.put("fetch_standard", (db, r) -> ok("Standard list", obj("standard_data", rows(standards(db, r.p("medium")), "id", "name"))));
        routes.put("fetch_subject", (db, r) -> ok("Subject list", obj("subject_data", rows(subjects(db, r.p("medium"), r.p("std")), "id", "name"))));
        routes.put("std_fee", (db, r) -> ok("Plan list", obj("std_1_validity", db.setting("std_1_validity"),
                "std_2_validity", db.setting("std_2_validity"), "standard_data", rows(db.all("standards"), "id", "name", "fee"))));
        routes.put("wallet", (db, r) -> wallet(db, r.p("teacher_id")));
        routes.put("student_wallet", (db, r) -> wallet(db, r.p("student_id")));
        routes.put("payment_submit", (db, r) -> buyCoins(db, r, "teacher_id"));
        routes.put("student_payment_submit", (db, r) -> buyCoins(db, r, "student_id"));
        routes.put("student_premium_submit", Users::buyPlan);
        routes.put("fetch_student_notificaton", Users::notifications);
        routes.put("fetch_teacher_notificaton", Users::notifications);
        routes.put("read_notification_student", Users::readNotification);
        routes.put("read_notification_teacher", Users::readNotification);
        routes.put("notification_count_student", (db, r) -> notificationCount(db, r.p("user_id"), ""));
    }

    // ---- accounts ----

    static JsonObject user(Db db, String id) {
        return db.byId("users", id);
    }

    private static JsonObject byMobile(Db db, String type, String mobile) {
        for (JsonObject u : db.all("users")) {
            if (s(u, "type").equals(type) && s(u, "mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    static String fullName(JsonObject u) {
        return u == null ? "" : (s(u, "surname") + " " + s(u, "name")).trim();
    }

    /** "true" while a student has a plan that has not run out. */
    static String premium(JsonObject u) {
        return activePlans(u).isEmpty() ? "false" : "true";
    }

    private static List<JsonObject> activePlans(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(u, "premium")) {
            if (s(e.getAsJsonObject(), "till").compareTo(today(0)) >= 0) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The user as clsUser.UserInfoEntity. */
    static JsonObject info(Db db, JsonObject u) {
        JsonObject o = obj("id", s(u, "id"), "mobile", s(u, "mobile"));
        for (String k : PROFILE) {
            o.addProperty(k, s(u, k));
        }
        o.addProperty("std_name", db.name("standards", s(u, "std")));
        o.addProperty("status", s(u, "status"));
        o.addProperty("coin", String.valueOf(n(u, "coin")));
        o.addProperty("premium", premium(u));
        o.addProperty("profile_photo", s(u, "profile_photo"));
        o.addProperty("referBy", s(u, "refer_by"));
        return o;
    }

    /** A clsUser reply. */
    private static JsonObject reply(Db db, String message, JsonObject u) {
        JsonArray result = new JsonArray();
        result.add(obj("user_info", info(db, u), "premium_status", premium(u)));
        return ok(message, result);
    }

    private static void sms(Db db, String mobile, String text) {
        db.sms.put(mobile, text);
        System.out.println("stub server SMS to " + mobile + ": " + text);
    }

    private static void sendOtp(Db db, JsonObject u) {
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        u.addProperty("otp", otp);
        sms(db, s(u, "mobile"), otp);
    }

    private static JsonObject register(Db db, StubServer.Req r, String type) {
        String mobile = r.p("mobile");
        if (mobile.isEmpty() || r.p("password").isEmpty()) {
            return fail("Mobile number and password are required");
        }
        if (byMobile(db, type, mobile) != null) {
            return fail("This mobile number is already registered");
        }
        JsonObject u = obj("type", type, "mobile", mobile, "password", r.p("password"), "status", "not_verified",
                "coin", 0, "refer_by", r.p("refer_by"));
        for (String k : PROFILE) {
            u.addProperty(k, r.p(k));
        }
        if (r.uploads.containsKey("profile_photo")) {
            u.addProperty("profile_photo", db.save(r.uploads.get("profile_photo")));
        }
        db.insert("users", u);
        u.addProperty("refer_code", "REF" + s(u, "id"));
        sendOtp(db, u);
        return reply(db, "Registered successfully. An OTP has been sent to " + mobile, u);
    }

    private static JsonObject otpCheck(Db db, StubServer.Req r) {
        JsonObject u = byMobile(db, r.student ? STUDENT : TEACHER, r.p("mobile"));
        if (u == null) {
            return fail("This mobile number is not registered");
        }
        if (s(u, "otp").isEmpty() || !s(u, "otp").equals(r.p("otp"))) {
            return fail("Invalid OTP");
        }
        u.remove("otp");
        u.addProperty("status", "verified");
        return reply(db, "OTP verified successfully", u);
    }

    private static JsonObject resendOtp(Db db, StubServer.Req r, String type) {
        JsonObject u = byMobile(db, type, r.p("mobile"));
        if (u == null) {
            return fail("This mobile number is not registered");
        }
        sendOtp(db, u);
        return ok("OTP sent to " + r.p("mobile"), obj("mobile", r.p("mobile")));
    }

    private static JsonObject login(Db db, StubServer.Req r) {
        JsonObject u = byMobile(db, r.student ? STUDENT : TEACHER, r.p("mobile"));
        if (u == null) {
            return fail("This mobile number is not registered");
        }
        if (!s(u, "password").equals(r.p("password"))) {
            return fail("Invalid mobile number or password");
        }
        u.addProperty("device_token", r.p("device_token"));
        return reply(db, "Login successfully", u);
    }

    private static JsonObject forgotPassword(Db db, StubServer.Req r) {
        JsonObject u = byMobile(db, r.student ? STUDENT : TEACHER, r.p("mobile"));
        if (u == null) {
            return fail("This mobile number is not registered");
        }
        String password = String.format("%06d", RANDOM.nextInt(1000000));
        u.addProperty("password", password);
        sms(db, s(u, "mobile"), password);
        return ok("A new password has been sent to your mobile number", new JsonArray());
    }

    private static JsonObject changePassword(Db db, StubServer.Req r) {
        JsonObject u = user(db, r.p("user_id"));
        if (u == null) {
            return fail("User not found");
        }
        if (!s(u, "password").equals(r.p("old_password"))) {
            return fail("Old password is incorrect");
        }
        if (r.p("new_password").isEmpty()) {
            return fail("New password is required");
        }
        u.addProperty("password", r.p("new_password"));
        return ok("Password changed successfully", new JsonArray());
    }

    private static JsonObject updateProfile(Db db, StubServer.Req r) {
        JsonObject u = user(db, r.fields.containsKey("teacher_id") ? r.p("teacher_id") : r.p("student_id"));
        if (u == null) {
            return fail("User not found");
        }
        for (String k : PROFILE) {
            if (r.fields.containsKey(k)) {
                u.addProperty(k, r.p(k));
            }
        }
        if (r.uploads.containsKey("profile_photo")) {
            u.addProperty("profile_photo", db.save(r.uploads.get("profile_photo")));
        }
        return reply(db, "Profile updated successfully", u);
    }

    private static JsonObject logout(Db db, String id, String token) {
        JsonObject u = user(db, id);
        if (u == null) {
            return fail("User not found");
        }
        if (token.isEmpty() || s(u, "device_token").equals(token)) {
            u.remove("device_token");
        }
        return ok("Logout successfully", new JsonArray());
    }

    private static JsonObject referLink(Db db, StubServer.Req r) {
        JsonObject u = user(db, r.p("teacher_id"));
        if (u == null) {
            return fail("User not found");
        }
        return ok("Referral", obj("refer_text", db.setting("refer_text"), "refer_code", s(u, "refer_code"),
                "refer_link", db.setting("refer_link") + "&referrer=" + s(u, "refer_code")));
    }

    private static JsonObject feedback(Db db, StubServer.Req r) {
        if (user(db, r.p("user_id")) == null) {
            return fail("User not found");
        }
        if (r.p("subject").isEmpty() || r.p("message").isEmpty()) {
            return fail("Subject and message are required");
        }
        db.insert("feedback", obj("user_id", r.p("user_id"), "subject", r.p("subject"), "message", r.p("message"), "created_at", now()));
        return ok("Thank you for your feedback", new JsonArray());
    }

    private static JsonObject text(Db db, StubServer.Req r) {
        JsonObject t = db.find("texts", "name", r.p("name"));
        return t == null ? fail("No text named " + r.p("name")) : ok("Text", obj("data", s(t, "data")));
    }

    // ---- master lists ----

    /** The given fields of each row, as strings. */
    static JsonArray rows(List<JsonObject> rows, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(pick(row, keys));
        }
        return out;
    }

    private static List<JsonObject> standards(Db db, String medium) {
        return db.where("standards", st -> any(medium) || has(arr(st, "medium"), medium));
    }

    private static List<JsonObject> subjects(Db db, String medium, String std) {
        return db.where("subjects", sub -> (any(std) || has(arr(sub, "std"), std)) && (any(medium) || has(arr(sub, "medium"), medium)));
    }

    // ---- wallet and payments ----

    /** Adds (or with a negative amount debits) coins and records the coin transaction. */
    static void coins(JsonObject u, int amount, String details) {
        u.addProperty("coin", n(u, "coin") + amount);
        JsonArray tx = arr(u, "coin_tx");
        tx.add(obj("id", String.valueOf(tx.size() + 1), "amount", String.valueOf(Math.abs(amount)), "details", details,
                "trans_date", now(), "trans_type", amount < 0 ? "debit" : "credit"));
    }

    private static void payment(JsonObject u, JsonObject detail, String what, String status) {
        String id = s(detail, "paymentId");
        arr(u, "pay_tx").add(obj("id", id.isEmpty() ? String.valueOf(arr(u, "pay_tx").size() + 1) : id,
                "detail", what, "amount", String.valueOf(n(detail, "amount")), "trans_date", now(), "status", status));
    }

    private static JsonObject detail(String paymentDetail) {
        try {
            JsonElement e = JsonParser.parseString(paymentDetail);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static boolean paid(JsonObject detail) {
        return s(detail, "status").equalsIgnoreCase("success") && n(detail, "amount") > 0;
    }

    private static JsonArray reversed(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            out.add(a.get(i));
        }
        return out;
    }

    private static JsonObject wallet(Db db, String id) {
        JsonObject u = user(db, id);
        if (u == null) {
            return fail("User not found");
        }
        List<String> validity = new ArrayList<>();
        for (JsonObject plan : activePlans(u)) {
            validity.add(db.name("standards", s(plan, "std")) + " valid till " + s(plan, "till"));
        }
        return ok("Wallet", obj("coin_balance", String.valueOf(n(u, "coin")), "coin_rate", db.setting("coin_rate"),
                "1st_year", validity.size() > 0 ? validity.get(0) : "", "2nd_year", validity.size() > 1 ? validity.get(1) : "",
                "payment_transaction", reversed(arr(u, "pay_tx")), "coin_transaction", reversed(arr(u, "coin_tx"))));
    }

    private static JsonObject buyCoins(Db db, StubServer.Req r, String idField) {
        JsonObject u = user(db, r.p(idField));
        if (u == null) {
            return fail("User not found");
        }
        JsonObject detail = detail(r.p("payment_detail"));
        if (!paid(detail)) {
            payment(u, detail, "Purchase Point", "failed");
            return fail("Payment was not successful, no coins were added");
        }
        int added = n(detail, "amount") * n(db.settings, "coin_rate");
        payment(u, detail, "Purchase Point", "success");
        coins(u, added, "Purchased " + added + " coins");
        return ok(added + " coins added to your wallet", obj("new_coin", n(u, "coin"), "payment_status", "success", "coin_added", added));
    }

    private static JsonObject buyPlan(Db db, StubServer.Req r) {
        JsonObject u = user(db, r.p("student_id"));
        if (u == null || !s(u, "type").equals(STUDENT)) {
            return fail("Student not found");
        }
        int fee = 0;
        List<JsonObject> stds = new ArrayList<>();
        for (String id : r.p("std_id").split(",")) {
            JsonObject st = db.byId("standards", id.trim());
            if (st == null) {
                return fail("Unknown standard " + id);
            }
            stds.add(st);
            fee += n(st, "fee");
        }
        JsonObject detail = detail(r.p("payment_detail"));
        if (!paid(detail) || n(detail, "amount") < fee) {
            payment(u, detail, "Purchase Plan", "failed");
            return fail("Payment was not successful, the plan was not activated");
        }
        for (JsonObject st : stds) {
            JsonArray plans = arr(u, "premium");
            for (int i = plans.size() - 1; i >= 0; i--) {
                if (s(plans.get(i).getAsJsonObject(), "std").equals(s(st, "id"))) {
                    plans.remove(i);
                }
            }
            plans.add(obj("std", s(st, "id"), "till", today(n(db.settings, "plan_days"))));
        }
        payment(u, detail, "Purchase Plan", "success");
        return ok("Plan activated successfully", obj("new_coin", n(u, "coin"), "payment_status", "success", "coin_added", 0));
    }

    // ---- notifications ----

    private static List<JsonObject> notificationsOf(Db db, JsonObject u) {
        return db.where("notifications", x -> (s(x, "user_type").equals("all") || s(x, "user_type").equals(s(u, "type")))
                && (s(x, "user_id").isEmpty() || s(x, "user_id").equals(s(u, "id"))));
    }

    private static JsonObject notifications(Db db, StubServer.Req r) {
        JsonObject u = user(db, r.p("user_id"));
        if (u == null) {
            return fail("User not found");
        }
        JsonArray out = new JsonArray();
        for (JsonObject x : notificationsOf(db, u)) {
            String status = has(arr(x, "read_by"), s(u, "id")) ? "read" : "unread";
            if (match(r.p("type"), status)) {
                JsonObject o = pick(x, "id", "notification_type", "notification_type_id", "title", "description", "image", "notification_date");
                o.addProperty("status", status);
                out.add(o);
            }
        }
        return ok("Notification list", obj("notification_data", out));
    }

    private static JsonObject readNotification(Db db, StubServer.Req r) {
        JsonObject u = user(db, r.p("user_id"));
        if (u == null) {
            return fail("User not found");
        }
        String id = r.p("notification_id");
        boolean found = false;
        for (JsonObject x : notificationsOf(db, u)) {
            if (any(id) || s(x, "id").equals(id)) {
                found = true;
                if (!has(arr(x, "read_by"), s(u, "id"))) {
                    arr(x, "read_by").add(s(u, "id"));
                }
            }
        }
        return found ? notificationCount(db, s(u, "id"), id) : fail("Notification not found");
    }

    private static JsonObject notificationCount(Db db, String userId, String notificationId) {
        JsonObject u = user(db, userId);
        if (u == null) {
            return fail("User not found");
        }
        int unread = 0;
        for (JsonObject x : notificationsOf(db, u)) {
            unread += has(arr(x, "read_by"), userId) ? 0 : 1;
        }
        return ok("Notification count", obj("notification_id", notificationId, "user_id", userId, "notification_count", unread));
    }
}
