/*
 * Robolectric tests that drive the teacher screens against a local StubServer. setUp starts the
 * server on a free port, clears FileProvider roots, logs in through the real API and stores that
 * teacher. tearDown stops the server and resets RxJava hooks. The tests build activities, tap
 * views with click and poll with waitFor while the main looper runs. They check results on screen
 * or by asking the server through InterfaceApi. Constant.currentPaper and the selected-question
 * lists are static, so what one step sets is read by the screens built after it.
 */
package com.mirovio.elearning;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Fragment.GeneratedPaperFragment;
import com.mirovio.elearning.Fragment.PaperGeneratorFragment;
import com.mirovio.elearning.Fragment.PendingPaperFragment;
import com.mirovio.elearning.Model.clsQuestionResponse;
import com.mirovio.elearning.Utils.Constant;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.mirovio.elearning.AppTestSupport.clearFileProviderRoots;
import static com.mirovio.elearning.AppTestSupport.click;
import static com.mirovio.elearning.AppTestSupport.findButton;
import static com.mirovio.elearning.AppTestSupport.idle;
import static com.mirovio.elearning.AppTestSupport.nextStarted;
import static com.mirovio.elearning.AppTestSupport.row;
import static com.mirovio.elearning.AppTestSupport.signIn;
import static com.mirovio.elearning.AppTestSupport.startServer;
import static com.mirovio.elearning.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Teacher paper generation against the server stand-in: a paper is made, questions (one with an OR
 * group) are picked in two chapters, checked, generated and downloaded; a pending paper is opened
 * from My papers and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperFlowTest {
    private StubServer server;
    /**
     * Used to log in and to read server state that the screens do not show, such as the wallet and
     * the list of saved papers.
     */
    private InterfaceApi api;

    @Before
    public void setUp() {
        // Port 0 picks any free port. startServer also sets Constant.URL_MAIN, and it runs before
        // the client below is created.
        server = startServer(0);
        clearFileProviderRoots();
        api = ApiClient.getClient().create(InterfaceApi.class);
        // blockingFirst waits for the login response. The userInfo of its first result becomes the
        // signed-in teacher for every screen in the test.
        signIn(api.login_check("9000000001", "teacher123", "test-device-token").blockingFirst().responseresult.get(0).userInfo,
                Constant.USER_TEACHER);
    }

    @After
    public void tearDown() {
        server.stop();
        // Removes the error handler that the crash test installs, so later tests get RxJava's
        // default error handling again.
        RxJavaPlugins.reset();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paperIsPickedCheckedGeneratedAndDownloaded() throws Exception {
        // setup runs the activity through create, start, resume and visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setFragment(new PaperGeneratorFragment());
        // setFragment's transaction completes on the looper, so wait until the container holds the
        // new fragment.
        waitFor(() -> shown(main) instanceof PaperGeneratorFragment);
        View form = shown(main).getView();
        // choose waits for each spinner to be filled from the server before selecting.
        choose(form.findViewById(R.id.spinnerStd), "Std 10");
        choose(form.findViewById(R.id.spinnerSubject), "Mathematics");
        choose(form.findViewById(R.id.spinnerPaperStyle), "Unit Test");
        choose(form.findViewById(R.id.spinnerExamDuration), "1 Hour");
        // Each label must be as tall as its parent, so that the text fills the whole spinner row.
        for (int id : new int[]{R.id.tvStd, R.id.tvSubject, R.id.tvExamDuration, R.id.tvPaperStyle}) {
            View text = form.findViewById(id);
            assertEquals(text.getHeight(), ((View) text.getParent()).getHeight());
        }
        ((EditText) form.findViewById(R.id.etSchoolName)).setText("City School");
        ((EditText) form.findViewById(R.id.etExamName_Type)).setText("Weekly Test");
        ((EditText) form.findViewById(R.id.etTotalMarks)).setText("3");
        ((EditText) form.findViewById(R.id.etPaperSetName)).setText("B");
        // Total marks of 3 is the target that the selected marks are checked against later: 2 / 3
        // is refused, 3 / 3 is allowed.
        click(form.findViewById(R.id.tvSubmit));
        // Only waits for the start. InstructionActivity is never built, so the section and
        // instruction it would set are assigned by hand below.
        nextStarted(InstructionActivity.class);
        // The form keeps the date the paper was made with, and its picker opens again.
        click(form.findViewById(R.id.etExamDate));
        // The date field still opens a picker after the form has been submitted.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        // The sections InstructionActivity lists can travel in a Bundle.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(api.fetch_instruction(Constant.currentPaper.medium,
                Constant.currentPaper.stdID, Constant.currentPaper.subID, Constant.currentPaper.paperId).blockingFirst().responseresult);

        // Section A, instruction 1, as a tap in InstructionActivity's list sets them.
        Constant.currentPaper.sectionID = "Section A";
        Constant.currentPaper.instructionID = "1";
        Constant.currentPaper.instructionName = "Answer the following in one sentence.";
        // The controller is kept so that ChapterActivity can be paused and resumed after the
        // questions are saved.
        ActivityController<ChapterActivity> chapterController = Robolectric.buildActivity(ChapterActivity.class).setup();
        ChapterActivity chapters = chapterController.get();
        RecyclerView chapterList = chapters.findViewById(R.id.recycleView);

        // Chapter 1: questions 1 and 2, question 1 with an OR group holding question 9 of chapter 2.
        click(row(chapterList, 0).findViewById(R.id.cardView));
        // nextStarted returns the intent that ChapterActivity sent, so the question screen is
        // built with the extras for chapter 1.
        NewQuestionActivity questions = Robolectric.buildActivity(NewQuestionActivity.class, nextStarted(NewQuestionActivity.class)).setup().get();
        RecyclerView list = questions.findViewById(R.id.recycleView);
        // Rows 0 and 1 are questions 1 and 2 of chapter 1.
        click(row(list, 0).findViewById(R.id.cbQuestion));
        click(row(list, 1).findViewById(R.id.cbQuestion));
        // Tapping the number field of the first row opens the OR dialog for question 1.
        click(row(list, 0).findViewById(R.id.etQuestionNumber));
        Dialog orDialog = ShadowDialog.getLatestDialog();
        choose(orDialog.findViewById(R.id.spinnerChapter), "Polynomials");
        // Waits until the dialog shows the chapter and a non-empty instruction before searching.
        waitFor(() -> "Polynomials".contentEquals(((TextView) orDialog.findViewById(R.id.tvChapter)).getText())
                && ((TextView) orDialog.findViewById(R.id.tvInstruction)).length() > 0);
        click(orDialog.findViewById(R.id.tvSearch));
        // Ticks question 9 of chapter 2 into the OR group and checks that rebinding keeps its
        // flags.
        tickFirstAndRedraw(orDialog.findViewById(R.id.rvOrQuestion));
        click(orDialog.findViewById(R.id.tvDialogOk));
        // The OR pick is stored with the first selected question, in the first group of its
        // orDataArrayList.
        assertEquals("9", Constant.selectedQuestionDataArrayList.get(0).orDataArrayList.get(0).get(0).id);
        click(questions.findViewById(R.id.btnSaveQuestion));
        // Saving the questions finishes the question screen.
        waitFor(questions::isFinishing);
        // Pausing and resuming lets ChapterActivity show the new total of 2 marks, from questions
        // 1 and 2.
        chapterController.pause().resume();
        assertEquals("Selected Marks: 2", ((TextView) chapters.findViewById(R.id.tvSelectedMark)).getText().toString());

        // 2 of 3 marks: the check refuses to generate.
        click(chapters.findViewById(R.id.btnGeneratePaper));
        // The generate screen is built from the intent that ChapterActivity sent. With 2 of 3
        // marks its button stays disabled.
        PaperGeneratorActivity refused = Robolectric.buildActivity(PaperGeneratorActivity.class, nextStarted(PaperGeneratorActivity.class)).setup().get();
        waitFor(() -> "Selected Marks: 2 / 3".equals(text(refused, R.id.tvSelectedMarks)));
        assertFalse(refused.findViewById(R.id.btnGeneratePaper).isEnabled());

        // Chapter 2: question 10.
        click(row(chapterList, 1).findViewById(R.id.cardView));
        questions = Robolectric.buildActivity(NewQuestionActivity.class, nextStarted(NewQuestionActivity.class)).setup().get();
        // Row 1 of chapter 2's list is question 10, bringing the selection to 3 questions.
        click(row(questions.findViewById(R.id.recycleView), 1).findViewById(R.id.cbQuestion));
        click(questions.findViewById(R.id.btnSaveQuestion));
        waitFor(questions::isFinishing);

        // 3 questions x 2 coins + 1 OR question x 1 coin.
        PaperGeneratorActivity generator = Robolectric.buildActivity(PaperGeneratorActivity.class).setup().get();
        waitFor(() -> "Selected Marks: 3 / 3".equals(text(generator, R.id.tvSelectedMarks)));
        assertEquals("Total Coins: 7", text(generator, R.id.tvTotalCoinsDebit));
        click(generator.findViewById(R.id.btnGeneratePaper));
        // The confirmation dialog's Generate button sends the request. findButton finds it in the
        // dialog's view tree by its text.
        click(findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Generate"));
        // The download row appears once the server has generated the paper.
        waitFor(() -> generator.findViewById(R.id.llDownload).getVisibility() == View.VISIBLE);
        // 493 is the balance left after the 7 coins are debited.
        assertEquals("493", api.wallet(Constant.currentUser.id).blockingFirst().responseresult.coinBalance);

        // Storage writing is granted and external storage reported as mounted before the
        // downloads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(generator.findViewById(R.id.tvDownloadPaper));
        // The label changes to Open Paper once the file is saved, which is how checkFileAvailable
        // marks an existing file.
        waitFor(() -> "Open Paper".equals(text(generator, R.id.tvDownloadPaper)));
        click(generator.findViewById(R.id.tvDownloadSolution));
        waitFor(() -> "Open Solution".equals(text(generator, R.id.tvDownloadSolution)));
        // A second tap on the downloaded solution opens it instead of downloading again.
        click(generator.findViewById(R.id.tvDownloadSolution));
        // The tap starts a viewer: an ACTION_VIEW intent with the PDF type.
        Intent open = shadowOf(generator).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void pendingPaperOpensFromMyPapersAndIsDeleted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setFragment(new PendingPaperFragment());
        waitFor(() -> shown(main) instanceof PendingPaperFragment);
        // Tapping the first card in My papers starts PendingPaperActivity, which is then built
        // from that intent.
        click(row(shown(main).getView().findViewById(R.id.recycleView), 0).findViewById(R.id.cardView));
        PendingPaperActivity pending = Robolectric.buildActivity(PendingPaperActivity.class, nextStarted(PendingPaperActivity.class)).setup().get();
        assertEquals("Unit Test 2", text(pending, R.id.tvExamName));

        // Continue loads the pending paper into Constant.currentPaper and moves on to
        // instructions: paper 1, std 10.
        click(pending.findViewById(R.id.btnContinuePaper));
        nextStarted(InstructionActivity.class);
        assertEquals("1", Constant.currentPaper.paperId);
        assertEquals("10", Constant.currentPaper.stdID);

        click(pending.findViewById(R.id.btnDeletePaper));
        // Confirms in the dialog. The screen finishes after the delete, and the server then lists
        // no pending paper.
        click(findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        waitFor(pending::isFinishing);
        assertTrue(api.my_paper(Constant.currentUser.id).blockingFirst().responseresult.pendingPaperData.isEmpty());
    }

    @Test
    public void orGroupOffersTheSearchedQuestions() {
        // Pending paper 1, Section B, instruction 3 (2 marks each), chapter 1: question 5 is chosen.
        Constant.currentPaper.paperId = "1";
        // Set directly, in the same way a pending paper continued from My papers fills them, so
        // the question screen loads chapter 1 of Section B.
        Constant.currentPaper.medium = "gujarati";
        Constant.currentPaper.stdID = "10";
        Constant.currentPaper.subID = "1";
        Constant.currentPaper.sectionID = "Section B";
        Constant.currentPaper.instructionID = "3";
        Constant.currentPaper.chapterID = "1";
        // Built without an intent, so the screen reads the paper, section, instruction and chapter
        // from Constant.currentPaper.
        RecyclerView list = Robolectric.buildActivity(NewQuestionActivity.class).setup().get().findViewById(R.id.recycleView);
        // An OR group of question 11 (1 mark) leaves room for one more.
        click(row(list, 0).findViewById(R.id.etQuestionNumber));
        Dialog orDialog = ShadowDialog.getLatestDialog();
        search(orDialog, "Polynomials", "Fill in the blanks. (1 mark each)");
        // The one result of that search is question 11, ticked as the group's first member.
        click(row(orDialog.findViewById(R.id.rvOrQuestion), 0).findViewById(R.id.cbQuestion));
        click(orDialog.findViewById(R.id.tvDialogOk));

        // tvAdd on the group's first sub-row opens a second search dialog to add another question
        // to the group.
        click(row(row(list, 0).findViewById(R.id.rvSubParent), 0).findViewById(R.id.tvAdd));
        Dialog addDialog = ShadowDialog.getLatestDialog();
        search(addDialog, "Polynomials", "Answer the following in one sentence. (1 mark each)");
        RecyclerView found = addDialog.findViewById(R.id.rvOrQuestion);
        // The adapter is set only when the search response arrives.
        waitFor(() -> found.getAdapter() != null);
        // Questions 9 and 10: only the parent question would be left out.
        assertEquals(2, found.getAdapter().getItemCount());
        // Ticks question 9 into the group and checks that rebinding the holder keeps its flags.
        tickFirstAndRedraw(found);
    }

    @Test
    @Config(qualifiers = "gu")
    public void examDatePickerOpensOnAGujaratiDevice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setFragment(new PaperGeneratorFragment());
        waitFor(() -> shown(main) instanceof PaperGeneratorFragment);
        // The picker must open even though the device language is Gujarati.
        click(shown(main).getView().findViewById(R.id.etExamDate));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    @Test
    public void paperScreensTurnedWhileTheirRequestsFailDoNotCrash() throws InterruptedException {
        // On a device these errors end the app.
        List<Throwable> crashes = new ArrayList<>();
        // Collects errors that RxJava cannot deliver, instead of letting the default handler throw
        // them.
        RxJavaPlugins.setErrorHandler(crashes::add);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // With the server stopped, every request made from here on fails.
        server.stop();
        for (Fragment screen : new Fragment[]{new PaperGeneratorFragment(), new GeneratedPaperFragment()}) {
            controller.get().setFragment(screen);
            // Attaches the fragment now, so recreate turns the screen while its requests are still
            // running.
            controller.get().getSupportFragmentManager().executePendingTransactions();
            // recreate destroys and rebuilds the activity, as a rotation does.
            controller.recreate();
            // About 2 seconds of sleeping and idling per screen lets the failed requests report
            // back after the old views are gone.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                idle();
            }
        }
        // The failure message lists every error that was caught.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /**
     * Ticks the first question of an OR dialog's list, then binds its holder again, to the same
     * question and to the next one, as scrolling does; the instruction flags stay as the user set them.
     */
    private static void tickFirstAndRedraw(RecyclerView found) {
        click(row(found, 0).findViewById(R.id.cbQuestion));
        // The same holder is reused below, so the switch reference stays valid across both binds.
        RecyclerView.ViewHolder holder = found.findViewHolderForAdapterPosition(0);
        SwitchCompat isInstruction = holder.itemView.findViewById(R.id.switchIsInstruction);
        // The entry staged by the tick, read before rebinding so its flag can be checked
        // afterwards.
        clsQuestionResponse.Or_Data staged = Constant.selectedAndQuestionDataArrayList.get(0);
        // Rebinding the same question must not switch the instruction flag on by itself.
        found.getAdapter().bindViewHolder(holder, 0);
        assertFalse(isInstruction.isChecked() || staged.is_instruction);
        click(isInstruction);
        // Binding the holder to another question must not take back the flag just set on the
        // staged entry.
        found.getAdapter().bindViewHolder(holder, 1);
        assertTrue(staged.is_instruction);
    }

    /** Picks a chapter and an instruction in an OR dialog and searches. */
    private static void search(Dialog dialog, String chapter, String instruction) {
        // The instruction spinner may be filled only after the chapter is chosen, and choose waits
        // for its items.
        choose(dialog.findViewById(R.id.spinnerChapter), chapter);
        choose(dialog.findViewById(R.id.spinnerInstruction), instruction);
        // Both labels must show the choices before the search uses them.
        waitFor(() -> chapter.contentEquals(((TextView) dialog.findViewById(R.id.tvChapter)).getText())
                && instruction.contentEquals(((TextView) dialog.findViewById(R.id.tvInstruction)).getText()));
        click(dialog.findViewById(R.id.tvSearch));
    }

    private static Fragment shown(MainActivity main) {
        // The fragment in the container is the screen currently shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the spinner's items, then selects the one with this text. */
    private static void choose(Spinner spinner, String item) {
        // The items come from the server, so the adapter can be empty at first.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 0);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Items are matched by their toString text.
            if (item.equals(spinner.getAdapter().getItem(i).toString())) {
                // The loop does not stop at a match, so with duplicate labels the last one is
                // selected.
                spinner.setSelection(i);
            }
        }
        // Waits for the selection to take effect, then idles once more so the selection listener
        // can run.
        waitFor(() -> item.equals(spinner.getSelectedItem().toString()));
        idle();
    }
}
