/*
 * Stands in for the app's server: the teacher's question paper flow. new_paper creates a pending paper; its
 * paper style names the sections (with their instructions) it has; post_question records the questions
 * chosen for one section + instruction + chapter slot, each with optional OR groups; paper_generate_check
 * adds up the selected marks against the paper's marks and the coins due; paper_generate_final debits the
 * teacher's coins and writes the paper and its solution as PDF files of the chosen questions
 * (files/paper/<id>.pdf, files/paper/<id>_solution.pdf). home/pdfurl/<id> shows the paper as HTML.
 *
 * post_question selected_questions: a JSON array of objects {"id": "5", "Or_Data": [[{"id": "6"}, ...], ...]}
 * (Gson's form of clsQuestionResponse.Question_data, as NewQuestionActivity sends it).
 * The questions of an OR group may come from any chapter; their marks must not exceed the question's.
 * Only the first question of each entry counts towards the paper's marks. Coins due: settings
 * paper_question_coin per chosen question plus paper_or_question_coin per OR question.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.Db.*;

/**
 * Each endpoint put into the route map gets the shared Db and the request, and answers with an
 * object built by Db's ok or fail. A paper keeps its chosen questions in its "selected" array as
 * entries {q, or, section, inst, chap}. The slot predicate filters those entries, and marks sums
 * their first questions, so the instruction, chapter and whole-paper totals all come from the same
 * entries. postQuestion replaces one slot's entries at a time, and notReady decides both the check
 * reply and whether generate may run. lines renders the same entries for the PDF and the HTML
 * views. Once generate sets status to generated, postQuestion refuses further changes, and the PDF
 * becomes available.
 */
final class Papers {
    private Papers() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("fetch_paper_style_type", (db, r) -> ok("Paper styles", obj("paper_style_type_data", Users.rows(db.all("paper_styles"), "id", "name"))));
        routes.put("new_paper", Papers::newPaper);
        routes.put("fetch_instruction", Papers::instructions);
        routes.put("fetch_chapter", Papers::chapters);
        routes.put("fetch_popup_instruction", Papers::popupInstructions);
        routes.put("fetch_popup_question", (db, r) -> questions(db, r, false));
        routes.put("fetch_question", (db, r) -> questions(db, r, true));
        routes.put("post_question", Papers::postQuestion);
        // An unknown paper_id gives byId null, which check turns into "Paper not found".
        routes.put("paper_generate_check", (db, r) -> check(db, db.byId("papers", r.p("paper_id"))));
        routes.put("paper_generate_final", Papers::generate);
        routes.put("my_paper", Papers::myPaper);
        routes.put("delete_paper", Papers::delete);
    }

    // ---- lookups ----

    /** A paper style by name (as the app sends it) or id. */
    private static JsonObject style(Db db, String nameOrId) {
        // The name is tried before the id, so a value that is one style's name and another style's
        // id resolves to the named style.
        JsonObject style = db.find("paper_styles", "name", nameOrId);
        return style != null ? style : db.byId("paper_styles", nameOrId);
    }

    private static List<JsonObject> sections(Db db, JsonObject paper) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject style = style(db, s(paper, "paper_style"));
        // A paper whose style no longer resolves gets no sections. Style section names missing
        // from the sections table are skipped, so such a section never appears in instructions,
        // popups or the rendered paper.
        for (JsonElement name : style == null ? new JsonArray() : arr(style, "sections")) {
            JsonObject section = db.find("sections", "name", name.getAsString());
            if (section != null) {
                out.add(section);
            }
        }
        return out;
    }

    private static List<JsonObject> chapterList(Db db, JsonObject paper) {
        return db.where("chapters", c -> s(c, "std").equals(s(paper, "std")) && s(c, "sub").equals(s(paper, "sub")));
    }

    private static List<JsonObject> selected(JsonObject paper, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(paper, "selected")) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static Predicate<JsonObject> slot(String section, String inst, String chap) {
        // A null chap matches every chapter; instructions and lines use it to total an instruction
        // across chapters. chapters, questions and postQuestion pass a concrete chapter to address
        // one slot.
        return e -> s(e, "section").equals(section) && s(e, "inst").equals(inst) && (chap == null || s(e, "chap").equals(chap));
    }

    private static int marks(Db db, List<JsonObject> entries) {
        int sum = 0;
        for (JsonObject e : entries) {
            // Only the entry's first question is counted, never its OR alternatives. A question id
            // that no longer exists gives a null row, which s reads as "" and n as 0, so that
            // entry adds no marks.
            sum += n(db.byId("questions", s(e, "q")), "mark");
        }
        return sum;
    }

    /** The paper_data of clsNewPaper. */
    private static JsonObject paperData(Db db, JsonObject p) {
        // For example, a 50-mark paper with entries worth 20 and 15 reports selected_marks 35 and
        // remaining_marks 15.
        int selected = marks(db, selected(p, e -> true));
        return obj("paper_data", obj("medium", s(p, "medium"), "std", s(p, "std"), "sub", s(p, "sub"), "selected_marks", selected,
                "remaining_marks", n(p, "marks") - selected, "paper_id", n(p, "id"), "paper_marks", s(p, "marks")));
    }

    private static JsonObject orQuestion(Db db, String id) {
        JsonObject q = db.byId("questions", id);
        // An unknown id still produces an object, with empty image, mark and q_body.
        return obj("id", id, "image", s(q, "image"), "mark", s(q, "mark"), "q_body", s(q, "q"), "is_instruction", false);
    }

    // ---- endpoints ----

    private static JsonObject newPaper(Db db, StubServer.Req r) {
        JsonObject teacher = Users.user(db, r.p("teacher_id"));
        // The teacher must exist and have the teacher type; the same check is not repeated when
        // questions are posted, only paper ownership is.
        if (teacher == null || !s(teacher, "type").equals(Users.TEACHER)) {
            return fail("Teacher not found");
        }
        if (db.byId("standards", r.p("std")) == null || db.byId("subjects", r.p("sub")) == null) {
            return fail("Select a standard and a subject");
        }
        if (style(db, r.p("paper_style")) == null) {
            return fail("Select a paper style");
        }
        // marks go through num, so a non-number reads as 0 and is refused, while "12.5" becomes 12
        // and is accepted.
        if (num(r.p("marks")) <= 0 || r.p("exam_name").isEmpty() || r.p("exam_date").isEmpty()) {
            return fail("Exam name, date and marks are required");
        }
        // Each new paper starts pending with an empty selection and empty URLs; generate fills the
        // URLs later.
        JsonObject p = obj("teacher_id", r.p("teacher_id"), "status", "pending", "created_at", now(), "generated_at", "",
                "paper_url", "", "paper_solution_url", "", "selected", new JsonArray());
        // These fields are stored exactly as sent. An empty paper_set is allowed and only drops
        // the "(Set ...)" part of the heading.
        for (String k : new String[]{"school_name", "exam_name", "exam_date", "medium", "std", "sub", "marks", "exam_duration", "paper_style", "paper_set"}) {
            p.addProperty(k, r.p(k));
        }
        db.insert("papers", p);
        return ok("Paper created successfully", paperData(db, p));
    }

    private static JsonObject instructions(Db db, StubServer.Req r) {
        JsonObject p = db.byId("papers", r.p("paper_id"));
        if (p == null) {
            return fail("Paper not found");
        }
        JsonArray sections = new JsonArray();
        for (JsonObject section : sections(db, p)) {
            JsonArray values = new JsonArray();
            int sectionMarks = 0;
            for (JsonElement e : arr(section, "instructions")) {
                JsonObject ins = e.getAsJsonObject();
                // This totals the instruction across all chapters of this section, so it sums
                // every chapter's slot under it.
                int m = marks(db, selected(p, slot(s(section, "name"), s(ins, "id"), null)));
                sectionMarks += m;
                values.add(obj("ins_id", s(ins, "id"), "ins_text", s(ins, "text"), "ins_selected_marks", String.valueOf(m)));
            }
            sections.add(obj("section_name", s(section, "name"), "section_selected_marks", sectionMarks, "section_value", values));
        }
        return ok("Instruction list", obj("medium", s(p, "medium"), "std", s(p, "std"), "sub", s(p, "sub"),
                "paper_style", s(p, "paper_style"), "section_data", sections));
    }

    private static JsonObject chapters(Db db, StubServer.Req r) {
        JsonObject p = db.byId("papers", r.p("paper_id"));
        if (p == null) {
            return fail("Paper not found");
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : chapterList(db, p)) {
            out.add(obj("chap_id", s(c, "id"), "chap_text", s(c, "name"),
                    "chap_selected_marks", marks(db, selected(p, slot(r.p("section_id"), r.p("inst_id"), s(c, "id")))),
                    "chap_question_count", db.where("questions", q -> s(q, "chap").equals(s(c, "id")) && s(q, "inst").equals(r.p("inst_id"))).size()));
        }
        return ok("Chapter list", obj("medium", s(p, "medium"), "std", s(p, "std"), "sub", s(p, "sub"), "paper_id", s(p, "id"),
                "section_id", r.p("section_id"), "inst_id", r.p("inst_id"), "chapter_data", out));
    }

    private static JsonObject popupInstructions(Db db, StubServer.Req r) {
        JsonObject p = db.byId("papers", r.p("paper_id"));
        if (p == null) {
            return fail("Paper not found");
        }
        JsonArray out = new JsonArray();
        for (JsonObject section : sections(db, p)) {
            for (JsonElement e : arr(section, "instructions")) {
                out.add(obj("ins_id", s(e.getAsJsonObject(), "id"), "ins_text", s(e.getAsJsonObject(), "text")));
            }
        }
        return ok("Instruction list", obj("inst_data", out, "medium", s(p, "medium"), "std", s(p, "std"), "sub", s(p, "sub")));
    }

    /**
     * The questions of a chapter under an instruction: fetch_question (clsQuestionResponse shape, with the
     * paper's chosen questions of the slot checked and their OR groups) or fetch_popup_question (clsQuestion).
     */
    private static JsonObject questions(Db db, StubServer.Req r, boolean withGroups) {
        JsonObject p = db.byId("papers", r.p("paper_id"));
        if (p == null) {
            return fail("Paper not found");
        }
        JsonArray out = new JsonArray();
        // These parameters are named chap and inst, while post_question expects chapter_id and
        // inst_id.
        for (JsonObject q : db.where("questions", q -> s(q, "chap").equals(r.p("chap")) && s(q, "inst").equals(r.p("inst")))) {
            // For fetch_popup_question a question is checked when it is chosen anywhere in the
            // paper; fetch_question only checks it when it is chosen in the requested section,
            // instruction and chapter slot.
            List<JsonObject> chosen = selected(p, e -> s(e, "q").equals(s(q, "id"))
                    && (!withGroups || slot(r.p("section_id"), r.p("inst"), r.p("chap")).test(e)));
            JsonObject o = obj("id", s(q, "id"), "image", s(q, "image"), "is_option", false, "is_checked", !chosen.isEmpty(),
                    "option_number", "", "q_body", s(q, "q"), "mark", s(q, "mark"));
            if (withGroups) {
                JsonArray groups = new JsonArray();
                // OR groups are taken from the first matching entry only, so if one question
                // appears twice in the slot, the later entry's groups are not shown.
                for (JsonElement group : chosen.isEmpty() ? new JsonArray() : arr(chosen.get(0), "or")) {
                    JsonArray g = new JsonArray();
                    group.getAsJsonArray().forEach(id -> g.add(orQuestion(db, id.getAsString())));
                    groups.add(g);
                }
                o.add("Or_Data", groups);
            } else {
                o.addProperty("is_instruction", false);
            }
            out.add(o);
        }
        return ok("Question list", obj("medium", s(p, "medium"), "std", s(p, "std"), "sub", s(p, "sub"),
                "chap", r.p("chap"), "inst", r.p("inst"), "question_data", out));
    }

    /** selected_questions as entries {q, or: [[ids]]} (format in the file comment). */
    private static List<JsonObject> parseSelection(String text) {
        List<JsonObject> out = new ArrayList<>();
        // Text that is not a JSON array of objects throws a RuntimeException, which postQuestion
        // turns into a failure. An alternative without an id becomes "" here and then fails the
        // lookup in postQuestion.
        for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            JsonArray groups = new JsonArray();
            for (JsonElement group : o.has("Or_Data") ? o.getAsJsonArray("Or_Data") : new JsonArray()) {
                JsonArray ids = new JsonArray();
                group.getAsJsonArray().forEach(x -> ids.add(s(x.getAsJsonObject(), "id")));
                groups.add(ids);
            }
            // The slot fields are not set here; postQuestion adds them once every entry has passed
            // validation.
            out.add(obj("q", s(o, "id"), "or", groups));
        }
        return out;
    }

    private static JsonObject postQuestion(Db db, StubServer.Req r) {
        JsonObject p = db.byId("papers", r.p("paper_id"));
        // A paper owned by another teacher is reported as not found rather than forbidden.
        if (p == null || !s(p, "teacher_id").equals(r.p("teacher_id"))) {
            return fail("Paper not found");
        }
        if (s(p, "status").equals("generated")) {
            return fail("This paper is already generated");
        }
        List<JsonObject> entries;
        try {
            entries = parseSelection(r.p("selected_questions"));
        } catch (RuntimeException e) {
            return fail("Selected questions are not readable");
        }
        for (JsonObject e : entries) {
            JsonObject q = db.byId("questions", s(e, "q"));
            // Only the main question must belong to the posted chapter and instruction; the OR
            // alternatives are checked only for existence and total marks.
            if (q == null || !s(q, "chap").equals(r.p("chapter_id")) || !s(q, "inst").equals(r.p("inst_id"))) {
                return fail("Question " + s(e, "q") + " is not in this chapter and instruction");
            }
            for (JsonElement group : arr(e, "or")) {
                int sum = 0;
                for (JsonElement id : group.getAsJsonArray()) {
                    JsonObject alt = db.byId("questions", id.getAsString());
                    if (alt == null) {
                        return fail("Question " + id.getAsString() + " not found");
                    }
                    sum += n(alt, "mark");
                }
                // Each group is checked on its own. For a 5-mark question, the group [2, 3] passes
                // with 5, while [3, 3] fails with 6.
                if (sum > n(q, "mark")) {
                    return fail("Please select only " + n(q, "mark") + " mark questions for the OR of question " + s(q, "id"));
                }
            }
            // All validation ends before the paper is touched, so any failure above leaves its
            // selection unchanged.
            e.addProperty("section", r.p("section_id"));
            e.addProperty("inst", r.p("inst_id"));
            e.addProperty("chap", r.p("chapter_id"));
        }
        Predicate<JsonObject> here = slot(r.p("section_id"), r.p("inst_id"), r.p("chapter_id"));
        // The slot is replaced, not merged: entries of other slots are kept, this slot's old
        // entries are dropped and the new ones appended, and an empty array clears the slot. For
        // example, with other slots at 40 of 50 marks, posting 15 marks gives 55 and nothing is
        // saved.
        List<JsonObject> kept = selected(p, here.negate());
        kept.addAll(entries);
        int total = marks(db, kept);
        if (total > n(p, "marks")) {
            return fail("Selected marks " + total + " exceed the paper's " + n(p, "marks") + " marks");
        }
        // The reposted slot's entries move to the end of selected. Within an instruction, lines
        // numbers questions in this order, so chapter order in the paper follows posting order.
        p.add("selected", list(kept));
        return ok("Questions saved", paperData(db, p));
    }

    private static int[] coinsDue(Db db, JsonObject p) {
        int questions = 0, orQuestions = 0;
        for (JsonObject e : selected(p, x -> true)) {
            questions++;
            for (JsonElement group : arr(e, "or")) {
                orQuestions += group.getAsJsonArray().size();
            }
        }
        // This returns {question coins, OR coins, total}. With paper_question_coin 2 and
        // paper_or_question_coin 1, ten entries carrying four OR questions cost 20 + 4 = 24.
        int a = questions * n(db.settings, "paper_question_coin"), b = orQuestions * n(db.settings, "paper_or_question_coin");
        return new int[]{a, b, a + b};
    }

    /** Why the paper cannot be generated now, or null when it can. */
    private static String notReady(Db db, JsonObject p) {
        // The checks run in a fixed order: already generated, then marks that must equal the
        // paper's exactly (fewer is refused too), then the balance. A missing teacher reads as 0
        // coins.
        int selected = marks(db, selected(p, e -> true));
        JsonObject teacher = Users.user(db, s(p, "teacher_id"));
        if (s(p, "status").equals("generated")) {
            return "This paper is already generated";
        } else if (selected != n(p, "marks")) {
            return "Selected marks " + selected + " of " + n(p, "marks") + ". Select questions for the remaining marks";
        } else if (n(teacher, "coin") < coinsDue(db, p)[2]) {
            return "Insufficient coins: " + coinsDue(db, p)[2] + " coins are needed, your balance is " + n(teacher, "coin");
        }
        return null;
    }

    private static JsonObject check(Db db, JsonObject p) {
        if (p == null) {
            return fail("Paper not found");
        }
        int[] due = coinsDue(db, p);
        String why = notReady(db, p);
        // A paper that is not ready still gets a success reply; the reason replaces the message
        // and ready_to_generate is false.
        return ok(why != null ? why : due[2] + " coins will be debited to generate this paper",
                obj("paper_data", obj("selected_marks", String.valueOf(marks(db, selected(p, e -> true))), "marks", s(p, "marks"),
                        "coins_debit", String.valueOf(due[0]), "or_question_coins_debit", String.valueOf(due[1]),
                        "total_coins_debit", due[2], "ready_to_generate", why == null)));
    }

    private static JsonObject generate(Db db, StubServer.Req r) throws IOException {
        JsonObject p = db.byId("papers", r.p("paper_id"));
        if (p == null || !s(p, "teacher_id").equals(r.p("teacher_id"))) {
            return fail("Paper not found");
        }
        String why = notReady(db, p);
        if (why != null) {
            return fail(why);
        }
        // The debit comes first, then the status change, then the files and URLs. The status must
        // already be generated when a PDF is built, because pdf returns null for any other status.
        Users.coins(Users.user(db, s(p, "teacher_id")), -coinsDue(db, p)[2], "Paper generated: " + s(p, "exam_name"));
        String id = s(p, "id");
        p.addProperty("status", "generated");
        Docs.file(db, "paper/" + id + ".pdf");
        Docs.file(db, "paper/" + id + "_solution.pdf");
        p.addProperty("generated_at", now());
        // The stored URLs carry the BASE prefix, which is replaced with the server's address when
        // a reply is written.
        p.addProperty("paper_url", BASE + "files/paper/" + id + ".pdf");
        p.addProperty("paper_solution_url", BASE + "files/paper/" + id + "_solution.pdf");
        return ok("Paper generated successfully", obj("paper_id", id, "paper_url", s(p, "paper_url"), "paper_solution_url", s(p, "paper_solution_url")));
    }

    private static JsonObject myPaper(Db db, StubServer.Req r) {
        if (Users.user(db, r.p("teacher_id")) == null) {
            return fail("Teacher not found");
        }
        JsonArray generated = new JsonArray(), pending = new JsonArray();
        for (JsonObject p : db.where("papers", p -> s(p, "teacher_id").equals(r.p("teacher_id")))) {
            JsonObject o = pick(p, "exam_name", "exam_date", "medium", "marks", "exam_duration", "paper_url", "paper_solution_url",
                    "generated_at", "created_at", "status", "school_name");
            o.addProperty("pape_id", s(p, "id"));
            o.addProperty("std_name", db.name("standards", s(p, "std")));
            o.addProperty("subject_name", db.name("subjects", s(p, "sub")));
            // The day name is in English.
            o.addProperty("exam_day", day(s(p, "exam_date")));
            if (s(p, "status").equals("generated")) {
                generated.add(o);
            } else {
                // Only pending rows carry the selected total and the standard and subject ids;
                // these are the fields needed to continue selecting.
                o.addProperty("total_selected_marks", String.valueOf(marks(db, selected(p, e -> true))));
                o.addProperty("std_id", s(p, "std"));
                o.addProperty("sub_id", s(p, "sub"));
                pending.add(o);
            }
        }
        return ok("My papers", obj("generated_paper_data", generated, "pending_paper_data", pending));
    }

    private static String day(String date) {
        try {
            // A value in yyyy-MM-dd form gives its English weekday name, and anything unparseable
            // gives "".
            return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            return "";
        }
    }

    private static JsonObject delete(Db db, StubServer.Req r) {
        JsonObject p = db.byId("papers", r.p("paper_id"));
        if (p == null || !s(p, "teacher_id").equals(r.p("teacher_id"))) {
            return fail("Paper not found");
        }
        // The paper row and both generated files are removed; no coins are returned to the
        // teacher.
        db.all("papers").remove(p);
        db.files.remove("paper/" + s(p, "id") + ".pdf");
        db.files.remove("paper/" + s(p, "id") + "_solution.pdf");
        return ok("Paper deleted successfully", new JsonArray());
    }

    // ---- the paper as text ----

    /** The paper's lines ("# " = heading): header, then per section and instruction the chosen questions. */
    private static List<String> lines(Db db, JsonObject p, boolean solution) {
        List<String> out = new ArrayList<>();
        // Lines beginning "# " are headings; html turns them into h3 elements and Docs.pdf
        // receives them unchanged.
        out.add("# " + s(p, "exam_name") + (s(p, "paper_set").isEmpty() ? "" : "  (Set " + s(p, "paper_set") + ")"));
        out.add("Std: " + db.name("standards", s(p, "std")) + "    Subject: " + db.name("subjects", s(p, "sub")) + "    Medium: " + s(p, "medium"));
        out.add("Date: " + s(p, "exam_date") + "    Time: " + s(p, "exam_duration") + "    Total marks: " + s(p, "marks"));
        // Question numbers run on across sections and instructions; OR alternatives are indented
        // and get no number.
        int number = 0;
        for (JsonObject section : sections(db, p)) {
            List<String> body = new ArrayList<>();
            for (JsonElement e : arr(section, "instructions")) {
                JsonObject ins = e.getAsJsonObject();
                List<JsonObject> chosen = selected(p, slot(s(section, "name"), s(ins, "id"), null));
                // Instructions with nothing chosen are left out, and a section heading is added
                // only when at least one of its instructions has questions.
                if (chosen.isEmpty()) {
                    continue;
                }
                // The instruction heading's marks count first questions only, matching the paper
                // total.
                body.add("# " + s(ins, "text") + "  [Marks: " + marks(db, chosen) + "]");
                for (JsonObject entry : chosen) {
                    body.add((++number) + ". " + question(db, s(entry, "q"), solution));
                    for (JsonElement group : arr(entry, "or")) {
                        body.add("OR");
                        for (JsonElement id : group.getAsJsonArray()) {
                            body.add("    " + question(db, id.getAsString(), solution));
                        }
                    }
                }
            }
            if (!body.isEmpty()) {
                out.add("# " + s(section, "name"));
                out.addAll(body);
            }
        }
        return out;
    }

    /** files/paper/<id>.pdf and <id>_solution.pdf of a generated paper, else null. */
    static byte[] pdf(Db db, String id, boolean solution) throws IOException {
        JsonObject p = db.byId("papers", id);
        // Pending papers have no PDF, although html renders them.
        if (p == null || !s(p, "status").equals("generated")) {
            return null;
        }
        return Docs.pdf(s(p, "school_name") + (solution ? " - Solution" : ""), lines(db, p, solution));
    }

    private static String question(Db db, String id, boolean solution) {
        JsonObject q = db.byId("questions", id);
        // The solution version appends each question's answer. An unknown id gives empty text and
        // "()" for the marks.
        return Docs.text(s(q, "q")) + "  (" + s(q, "mark") + ")" + (solution ? "   Answer: " + Docs.text(s(q, "ans")) : "");
    }

    /** home/pdfurl/<id>: the paper with the questions chosen so far, as HTML. */
    static String html(Db db, String id) {
        JsonObject p = db.byId("papers", id);
        if (p == null) {
            return null;
        }
        StringBuilder b = new StringBuilder();
        for (String line : lines(db, p, false)) {
            // Lines starting with "# " are written as h3 with the marker removed; all other lines
            // are written as paragraphs.
            b.append(line.startsWith("# ") ? "<h3>" + Docs.esc(line.substring(2)) + "</h3>" : "<p>" + Docs.esc(line) + "</p>");
        }
        return Docs.html(s(p, "school_name"), b.toString());
    }
}
