/*
 * Stands in for the app's server: social posts (feed with search, likes, saves, comments, a teacher's
 * posts, new posts with their file), the library (books as PDF files, views, purchases with coins), learning
 * points and ask & answer (doubts with replies, photos and open/closed status), plus the share pages of a
 * post and a book. Lists are paged by page number (Db.PAGE_SIZE rows) with total_page; a search or filter
 * value "all" means no filter. Students see approved posts; a teacher also sees his own pending ones.
 * Library type filter: "free", "paid" or a material_type such as "pdf".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Db.*;

final class Social {
    private static final List<String> POST_TYPES = Arrays.asList("text", "image", "video", "youtube");

    private Social() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("fetch_social_post", (db, r) -> feed(db, r, "teacher_id"));
        routes.put("student_fetch_social_post", (db, r) -> feed(db, r, "student_id"));
        routes.put("social_post_like_save", (db, r) -> likeSave(db, r, "teacher_id"));
        routes.put("student_social_post_like_save", (db, r) -> likeSave(db, r, "student_id"));
        routes.put("single_social_post", (db, r) -> singlePost(db, r, "teacher_id"));
        routes.put("student_single_social_post", (db, r) -> singlePost(db, r, "student_id"));
        routes.put("social_post_comment", Social::comment);
        routes.put("saved_post", (db, r) -> saved(db, r.p("teacher_id")));
        routes.put("student_saved_post", (db, r) -> saved(db, r.p("student_id")));
        routes.put("fetch_my_post", (db, r) -> profilePosts(db, r, true));
        routes.put("fetch_post_by_profile", (db, r) -> profilePosts(db, r, false));
        routes.put("new_social_post", Social::newPost);
        routes.put("fetch_library_book", Social::library);
        routes.put("preview_book", Social::previewBook);
        routes.put("purchase_book", Social::purchaseBook);
        routes.put("my_book", Social::myBooks);
        routes.put("fetch_learning_point", Social::learningPoints);
        routes.put("single_learning_point", Social::learningPoint);
        routes.put("fetch_ask_ans", (db, r) -> doubts(db, r, false));
        routes.put("my_ask_ans", (db, r) -> doubts(db, r, true));
        routes.put("single_ask_ans", (db, r) -> doubtReply(db, db.byId("doubts", r.p("ask_ans_id"))));
        routes.put("new_ask_ans", Social::newDoubt);
        routes.put("reply_ask_ans", Social::replyDoubt);
        routes.put("ask_ans_std", Social::askStandards);
    }

    private static <T> List<T> newestFirst(List<T> rows) {
        List<T> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    /** Adds is_ad and ad_data: the ads of a place take turns page by page. */
    private static JsonObject withAd(Db db, JsonObject result, String place, int page) {
        List<JsonObject> ads = db.where("ads", a -> s(a, "place").equals(place));
        result.addProperty("is_ad", ads.isEmpty() ? "no" : "yes");
        if (!ads.isEmpty()) {
            result.add("ad_data", pick(ads.get((page - 1) % ads.size()), "ad_id", "ad_name", "description", "ad_link", "ad_link_text", "ad_file_url", "ad_file_type"));
        }
        return result;
    }

    // ---- posts ----

    private static boolean visible(JsonObject post, String viewer) {
        return s(post, "status").equals("approved") || s(post, "teacher_id").equals(viewer);
    }

    /** A post as clsSocialPost.Post_data (also read as clsSingleSocialPost.Post_info). */
    private static JsonObject postData(Db db, JsonObject p, String viewer) {
        JsonObject teacher = Users.user(db, s(p, "teacher_id"));
        JsonObject o = pick(p, "post_type", "post_body", "title", "medium", "std", "sub", "post_file", "status", "wapp_share_count", "fb_share_count");
        o.addProperty("post_id", s(p, "id"));
        o.addProperty("post_by_id", s(p, "teacher_id"));
        o.addProperty("post_by", Users.fullName(teacher));
        o.addProperty("post_by_profile_picture", s(teacher, "profile_photo"));
        o.addProperty("std_name", db.name("standards", s(p, "std")));
        o.addProperty("sub_name", db.name("subjects", s(p, "sub")));
        o.addProperty("like_status", String.valueOf(has(arr(p, "liked_by"), viewer)));
        o.addProperty("save_status", String.valueOf(has(arr(p, "saved_by"), viewer)));
        o.addProperty("like_count", arr(p, "liked_by").size());
        o.addProperty("comment_count", arr(p, "comments").size());
        o.addProperty("isAdvertise", false);
        return o;
    }

    private static JsonArray postList(Db db, List<JsonObject> posts, String viewer) {
        JsonArray out = new JsonArray();
        posts.forEach(p -> out.add(postData(db, p, viewer)));
        return out;
    }

    private static JsonObject feed(Db db, StubServer.Req r, String idField) {
        String viewer = r.p(idField);
        if (Users.user(db, viewer) == null) {
            return fail("User not found");
        }
        List<JsonObject> posts = db.where("posts", p -> visible(p, viewer) && search(r.p("search"), s(p, "title"), s(p, "post_body"),
                db.name("standards", s(p, "std")), db.name("subjects", s(p, "sub")), Users.fullName(Users.user(db, s(p, "teacher_id")))));
        int page = r.page("page_id");
        return ok("Post list", withAd(db, obj("total_page", pages(posts), "post_data", postList(db, page(posts, page), viewer)), "post", page));
    }

    private static JsonObject likeSave(Db db, StubServer.Req r, String idField) {
        String viewer = r.p(idField);
        JsonObject p = db.byId("posts", r.p("post_id"));
        if (Users.user(db, viewer) == null || p == null || !visible(p, viewer)) {
            return fail("Post not found");
        }
        String type = r.p("type");
        JsonArray set = arr(p, type.endsWith("like") ? "liked_by" : "saved_by");
        JsonPrimitive id = new JsonPrimitive(viewer);
        if (type.equals("like") || type.equals("save")) {
            if (!set.contains(id)) {
                set.add(id);
            }
        } else if (type.equals("unlike") || type.equals("unsave")) {
            set.remove(id);
        } else {
            return fail("Unknown type " + type);
        }
        return ok("Post " + type + "d", obj("like_count", arr(p, "liked_by").size(),
                "like_status", String.valueOf(has(arr(p, "liked_by"), viewer)), "save_status", String.valueOf(has(arr(p, "saved_by"), viewer))));
    }

    private static JsonObject singlePost(Db db, StubServer.Req r, String idField) {
        String viewer = r.p(idField);
        JsonObject p = db.byId("posts", r.p("post_id"));
        if (p == null || !visible(p, viewer)) {
            return fail("Post not found");
        }
        List<JsonObject> comments = new ArrayList<>();
        arr(p, "comments").forEach(c -> comments.add(c.getAsJsonObject()));
        List<JsonObject> newest = newestFirst(comments);
        JsonArray page = new JsonArray();
        for (JsonObject c : page(newest, r.page("comment_page_id"))) {
            JsonObject by = Users.user(db, s(c, "user_id"));
            page.add(obj("id", s(c, "id"), "comment_at", s(c, "at"), "comment_by", Users.fullName(by),
                    "comment_by_photo", s(by, "profile_photo"), "comment_body", s(c, "body")));
        }
        JsonArray result = new JsonArray();
        result.add(obj("post_info", postData(db, p, viewer), "comment_total_page", pages(newest), "post_comment", page));
        return ok("Post", result);
    }

    private static JsonObject comment(Db db, StubServer.Req r) {
        JsonObject p = db.byId("posts", r.p("post_id"));
        if (Users.user(db, r.p("user_id")) == null || p == null) {
            return fail("Post not found");
        }
        if (r.p("comment_body").isEmpty()) {
            return fail("Write a comment");
        }
        JsonArray comments = arr(p, "comments");
        comments.add(obj("id", s(p, "id") + "-" + (comments.size() + 1), "user_id", r.p("user_id"), "user_type", r.p("user_type"),
                "body", r.p("comment_body"), "at", now()));
        return ok("Comment added", obj("comment_count", comments.size()));
    }

    private static JsonObject saved(Db db, String viewer) {
        if (Users.user(db, viewer) == null) {
            return fail("User not found");
        }
        return ok("Saved posts", postList(db, db.where("posts", p -> has(arr(p, "saved_by"), viewer) && visible(p, viewer)), viewer));
    }

    /** fetch_my_post (all of the teacher's posts) and fetch_post_by_profile (his approved posts). */
    private static JsonObject profilePosts(Db db, StubServer.Req r, boolean mine) {
        JsonObject teacher = Users.user(db, r.p("teacher_id"));
        if (teacher == null) {
            return fail("Profile not found");
        }
        List<JsonObject> posts = db.where("posts", p -> s(p, "teacher_id").equals(s(teacher, "id")) && (mine || s(p, "status").equals("approved")));
        return ok("Post list", obj("post_data", postList(db, page(posts, r.page("page_id")), s(teacher, "id")),
                "profile_data", Users.info(db, teacher), "total_page", pages(posts)));
    }

    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:v=|youtu\\.be/|embed/)([A-Za-z0-9_-]{11})");

    private static JsonObject newPost(Db db, StubServer.Req r) {
        JsonObject teacher = Users.user(db, r.p("teacher_id"));
        if (teacher == null || !s(teacher, "type").equals(Users.TEACHER)) {
            return fail("Teacher not found");
        }
        String type = r.p("post_type").toLowerCase();
        if (!POST_TYPES.contains(type)) {
            return fail("Select a post type");
        }
        String file = r.uploads.containsKey("post_file") ? db.save(r.uploads.get("post_file")) : r.p("post_file");
        if (type.equals("youtube")) {
            // A YouTube post keeps the video id: the feed embeds Constant.YOUTUBE_URL + post_file.
            Matcher id = YOUTUBE_ID.matcher(file);
            file = id.find() ? id.group(1) : file;
        }
        if (!type.equals("text") && file.isEmpty()) {
            return fail(type.equals("youtube") ? "Enter the YouTube link" : "Select a file to post");
        }
        if (r.p("title").isEmpty() && r.p("post_body").isEmpty()) {
            return fail("Write something to post");
        }
        JsonObject p = obj("teacher_id", s(teacher, "id"), "medium", r.p("medium"), "std", r.p("std"), "sub", r.p("sub"), "post_type", type,
                "post_body", r.p("post_body"), "title", r.p("title"), "post_file", file, "status", "approved", "created_at", now(),
                "wapp_share_count", "0", "fb_share_count", "0");
        db.insert("posts", p);
        JsonObject info = pick(p, "medium", "std", "sub", "post_body", "post_type", "post_file", "status", "title");
        info.addProperty("post_id", s(p, "id"));
        info.addProperty("std_name", db.name("standards", s(p, "std")));
        info.addProperty("sub_name", db.name("subjects", s(p, "sub")));
        JsonArray result = new JsonArray();
        result.add(info);
        return ok("Post submitted successfully", result);
    }

    /** user/dashboard/post/<id>: the shared post as a page. */
    static String postPage(Db db, String id) {
        JsonObject p = db.byId("posts", id);
        if (p == null || !s(p, "status").equals("approved")) {
            return null;
        }
        String file = s(p, "post_file");
        String media = s(p, "post_type").equals("image") ? "<img src=\"" + Docs.esc(file) + "\" style=\"max-width:100%\">"
                : file.isEmpty() ? "" : "<p><a href=\"" + Docs.esc(file) + "\">" + Docs.esc(file) + "</a></p>";
        return Docs.html(s(p, "title"), "<p>By " + Docs.esc(Users.fullName(Users.user(db, s(p, "teacher_id")))) + " &middot; "
                + Docs.esc(db.name("standards", s(p, "std")) + " " + db.name("subjects", s(p, "sub"))) + "</p>" + media
                + "<p>" + Docs.esc(s(p, "post_body")) + "</p>");
    }

    // ---- library ----

    private static JsonObject bookData(Db db, JsonObject b, JsonObject student) throws IOException {
        JsonObject o = pick(b, "name", "post_by_name", "thumbnail", "std", "sub", "medium", "material_type", "amount", "view",
                "downloads", "upload_time", "description");
        o.addProperty("book_id", s(b, "id"));
        o.addProperty("std_name", db.name("standards", s(b, "std")));
        o.addProperty("sub_name", db.name("subjects", s(b, "sub")));
        o.addProperty("material", BASE + "files/book/" + s(b, "id") + ".pdf");
        o.addProperty("preview", BASE + "files/book/" + s(b, "id") + "_preview.pdf");
        o.addProperty("material_size", (Docs.file(db, "book/" + s(b, "id") + ".pdf").length + 1023) / 1024 + " KB");
        o.addProperty("download_button", n(b, "amount") == 0 || has(arr(b, "purchased_by"), s(student, "id")) || n(student, "coin") >= n(b, "amount"));
        o.addProperty("isAdvertise", false);
        return o;
    }

    private static JsonObject bookList(Db db, List<JsonObject> books, JsonObject student, int page, String adPlace) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonObject b : page(books, page)) {
            out.add(bookData(db, b, student));
        }
        JsonObject result = obj("book_data", out, "total_page", pages(books));
        return ok("Book list", withAd(db, result, adPlace, page));
    }

    private static JsonObject library(Db db, StubServer.Req r) throws IOException {
        JsonObject student = Users.user(db, r.p("student_id"));
        if (student == null) {
            return fail("Student not found");
        }
        String type = r.p("type");
        List<JsonObject> books = db.where("books", b -> match(r.p("std"), s(b, "std")) && match(r.p("sub"), s(b, "sub"))
                && (any(type) || (type.equals("free") ? n(b, "amount") == 0 : type.equals("paid") ? n(b, "amount") > 0 : type.equalsIgnoreCase(s(b, "material_type"))))
                && search(r.p("search"), s(b, "name"), s(b, "description"), s(b, "post_by_name")));
        return bookList(db, books, student, r.page("page_id"), "library");
    }

    private static JsonObject previewBook(Db db, StubServer.Req r) {
        JsonObject b = db.byId("books", r.p("book_id"));
        if (b == null || Users.user(db, r.p("student_id")) == null) {
            return fail("Book not found");
        }
        b.addProperty("view", n(b, "view") + 1);
        return ok("Preview", obj("book_preview_url", BASE + "files/book/" + s(b, "id") + "_preview.pdf", "updated_view", n(b, "view")));
    }

    private static JsonObject purchaseBook(Db db, StubServer.Req r) {
        JsonObject b = db.byId("books", r.p("book_id"));
        JsonObject student = Users.user(db, r.p("student_id"));
        if (b == null || student == null) {
            return fail("Book not found");
        }
        JsonArray buyers = arr(b, "purchased_by");
        if (!has(buyers, s(student, "id"))) {
            if (n(student, "coin") < n(b, "amount")) {
                return fail("Insufficient coins: this book costs " + n(b, "amount") + " coins, your balance is " + n(student, "coin"));
            }
            if (n(b, "amount") > 0) {
                Users.coins(student, -n(b, "amount"), "Book purchased: " + s(b, "name"));
            }
            buyers.add(s(student, "id"));
        }
        b.addProperty("downloads", n(b, "downloads") + 1);
        return ok("Book purchased", obj("book_url", BASE + "files/book/" + s(b, "id") + ".pdf"));
    }

    private static JsonObject myBooks(Db db, StubServer.Req r) throws IOException {
        JsonObject student = Users.user(db, r.p("student_id"));
        if (student == null) {
            return fail("Student not found");
        }
        return bookList(db, db.where("books", b -> has(arr(b, "purchased_by"), s(student, "id"))), student, r.page("page_id"), "none");
    }

    /** files/book/<id>.pdf and its preview (the first pages). */
    static byte[] bookPdf(Db db, String id, boolean preview) throws IOException {
        JsonObject b = db.byId("books", id);
        if (b == null) {
            return null;
        }
        List<String> lines = new ArrayList<>(Arrays.asList("By " + s(b, "post_by_name"),
                db.name("standards", s(b, "std")) + " - " + db.name("subjects", s(b, "sub")), s(b, "description")));
        JsonArray chapters = arr(b, "chapters");
        for (int i = 0; i < (preview ? Math.min(1, chapters.size()) : chapters.size()); i++) {
            JsonObject c = chapters.get(i).getAsJsonObject();
            lines.add("# " + (i + 1) + ". " + s(c, "title"));
            lines.add(s(c, "text"));
        }
        if (preview && chapters.size() > 1) {
            lines.add("# Preview ends here. Download the book for all " + chapters.size() + " chapters.");
        }
        return Docs.pdf(s(b, "name") + (preview ? " (preview)" : ""), lines);
    }

    /** user/material/view_book/<id>: the shared book as a page. */
    static String bookPage(Db db, String id) {
        JsonObject b = db.byId("books", id);
        return b == null ? null : Docs.html(s(b, "name"), "<img src=\"" + Docs.esc(s(b, "thumbnail")) + "\"><p>By " + Docs.esc(s(b, "post_by_name"))
                + "</p><p>" + Docs.esc(s(b, "description")) + "</p><p>Price: " + (n(b, "amount") == 0 ? "Free" : n(b, "amount") + " coins")
                + "</p><p><a href=\"" + BASE + "files/book/" + s(b, "id") + "_preview.pdf\">Preview</a></p>");
    }

    // ---- learning points ----

    private static JsonObject pointData(Db db, JsonObject lp) {
        JsonObject o = pick(lp, "title", "post_type", "post_by_name", "type_detail", "thumbnail", "std", "medium", "sub", "body");
        o.addProperty("point_id", s(lp, "id"));
        o.addProperty("std_name", db.name("standards", s(lp, "std")));
        o.addProperty("sub_name", db.name("subjects", s(lp, "sub")));
        o.addProperty("isAdvertise", false);
        return o;
    }

    private static JsonObject learningPoints(Db db, StubServer.Req r) {
        if (Users.user(db, r.p("student_id")) == null) {
            return fail("Student not found");
        }
        List<JsonObject> points = db.where("learning_points", lp -> match(r.p("std"), s(lp, "std")) && match(r.p("sub"), s(lp, "sub")));
        int page = r.page("page_id");
        JsonArray out = new JsonArray();
        page(points, page).forEach(lp -> out.add(pointData(db, lp)));
        return ok("Learning points", withAd(db, obj("point_data", out, "total_page", pages(points)), "learning_point", page));
    }

    private static JsonObject learningPoint(Db db, StubServer.Req r) {
        JsonObject lp = db.byId("learning_points", r.p("point_id"));
        if (lp == null) {
            return fail("Learning point not found");
        }
        JsonArray out = new JsonArray();
        out.add(pointData(db, lp));
        return ok("Learning point", obj("point_data", out, "total_page", 1, "is_ad", "no"));
    }

    // ---- ask & answer ----

    private static JsonObject doubtData(Db db, JsonObject d, String viewer) {
        JsonObject o = pick(d, "asked_time", "sub", "std", "medium", "status", "title");
        o.addProperty("ask_ans_id", s(d, "id"));
        o.addProperty("std_name", db.name("standards", s(d, "std")));
        o.addProperty("sub_name", db.name("subjects", s(d, "sub")));
        o.addProperty("type", s(d, "student_id").equals(viewer) ? "edit" : "view");
        o.addProperty("doubt_subject", s(d, "title"));
        return o;
    }

    private static JsonObject doubts(Db db, StubServer.Req r, boolean mine) {
        String viewer = r.p("student_id");
        if (Users.user(db, viewer) == null) {
            return fail("Student not found");
        }
        List<JsonObject> list = db.where("doubts", d -> (!mine || s(d, "student_id").equals(viewer)) && match(r.p("std"), s(d, "std"))
                && match(r.p("sub"), s(d, "sub")) && search(r.p("search"), s(d, "title"), db.name("subjects", s(d, "sub"))));
        JsonArray out = new JsonArray();
        page(list, r.page("page_id")).forEach(d -> out.add(doubtData(db, d, viewer)));
        return ok("Doubts", obj("ask_ans_data", out, "total_page", pages(list)));
    }

    /** A doubt as AskAnsDetailModel's result: its data and all its comments, oldest first. */
    private static JsonObject doubtReply(Db db, JsonObject d) {
        if (d == null) {
            return fail("Doubt not found");
        }
        JsonArray comments = new JsonArray();
        for (JsonElement e : arr(d, "comments")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject by = Users.user(db, s(c, "by"));
            comments.add(obj("ask_ans_id", s(d, "id"), "comment", s(c, "comment"), "comment_by", Users.fullName(by),
                    "comment_by_type", s(by, "type"), "comment_time", s(c, "time"), "comment_by_photo", s(by, "profile_photo"), "image", s(c, "image")));
        }
        JsonObject data = pick(d, "title", "std", "medium", "sub", "asked_time", "status", "closed_time");
        data.addProperty("std_name", db.name("standards", s(d, "std")));
        data.addProperty("sub_name", db.name("subjects", s(d, "sub")));
        data.addProperty("asked_by", Users.fullName(Users.user(db, s(d, "student_id"))));
        data.addProperty("ask_ans_id", s(d, "id"));
        return ok("Doubt", obj("ask_ans_comment", comments, "ask_ans_data", data));
    }

    private static JsonObject newDoubt(Db db, StubServer.Req r) {
        JsonObject student = Users.user(db, r.p("student_id"));
        if (student == null) {
            return fail("Student not found");
        }
        if (db.byId("standards", r.p("std")) == null || db.byId("subjects", r.p("sub")) == null) {
            return fail("Select a standard and a subject");
        }
        if (r.p("subject").isEmpty() || (r.p("comment").isEmpty() && !r.uploads.containsKey("image"))) {
            return fail("Write the subject and your doubt");
        }
        JsonObject d = db.insert("doubts", obj("student_id", s(student, "id"), "std", r.p("std"), "sub", r.p("sub"), "medium", s(student, "medium"),
                "title", r.p("subject"), "status", "open", "asked_time", now(), "closed_time", "", "comments", new JsonArray()));
        addComment(db, r, d, s(student, "id"));
        JsonObject result = pick(d, "title", "std", "medium", "sub", "asked_time", "status");
        result.addProperty("std_name", db.name("standards", s(d, "std")));
        result.addProperty("sub_name", db.name("subjects", s(d, "sub")));
        result.addProperty("asked_by", Users.fullName(student));
        result.addProperty("ask_ans_id", s(d, "id"));
        return ok("Your doubt has been posted", result);
    }

    private static void addComment(Db db, StubServer.Req r, JsonObject d, String by) {
        StubServer.Upload image = r.uploads.get("image");
        arr(d, "comments").add(obj("by", by, "comment", r.p("comment"), "time", now(), "image", image == null ? "" : db.save(image)));
    }

    private static JsonObject replyDoubt(Db db, StubServer.Req r) {
        JsonObject d = db.byId("doubts", r.p("ask_ans_id"));
        if (d == null || Users.user(db, r.p("student_id")) == null) {
            return fail("Doubt not found");
        }
        boolean owner = s(d, "student_id").equals(r.p("student_id"));
        String status = r.p("status");
        boolean setStatus = owner && (status.equals("open") || status.equals("closed"));
        boolean talk = !r.p("comment").isEmpty() || r.uploads.containsKey("image");
        if (!talk && !setStatus) {
            return fail("Write a reply");
        }
        if (talk && s(d, "status").equals("closed") && !(setStatus && status.equals("open"))) {
            return fail("This doubt is closed");
        }
        if (talk) {
            addComment(db, r, d, r.p("student_id"));
        }
        if (setStatus && !status.equals(s(d, "status"))) {
            d.addProperty("status", status);
            d.addProperty("closed_time", status.equals("closed") ? now() : "");
        }
        return doubtReply(db, d);
    }

    /** Standards a student may ask in: those of his active plans, else his own. */
    private static JsonObject askStandards(Db db, StubServer.Req r) {
        JsonObject student = Users.user(db, r.p("student_id"));
        if (student == null) {
            return fail("Student not found");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(student, "premium")) {
            if (s(e.getAsJsonObject(), "till").compareTo(today(0)) >= 0) {
                String std = s(e.getAsJsonObject(), "std");
                out.add(obj("id", std, "name", db.name("standards", std)));
            }
        }
        if (out.size() == 0) {
            out.add(obj("id", s(student, "std"), "name", db.name("standards", s(student, "std"))));
        }
        return ok("Standard list", obj("standard_data", out));
    }
}
