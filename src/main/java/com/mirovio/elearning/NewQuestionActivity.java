/*
 * Loads and saves one chapter's question choice for the paper in Constant.currentPaper. onCreate
 * fills the header and starts getQuestionList, which runs a Retrofit Call on a new thread and
 * reads the untyped body with Gson. A successful read seeds Constant.selectedQuestionDataArrayList
 * and attaches the adapter, while a failure shows a dialog whose OK leaves the screen. Saving
 * serializes the shared selection, posts it, stores the returned selected marks back into
 * currentPaper and finishes. A single ProgressHUD is tracked and dismissed before each new one.
 */
package com.mirovio.elearning;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mirovio.elearning.Adapter.NewQuestionAdapter;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsNewPaper;
import com.mirovio.elearning.Model.clsQuestionResponse;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;

import java.util.ArrayList;

/**
 * Lists the questions of the chapter in Constant.currentPaper (section, instruction, chapter) with
 * NewQuestionAdapter, which keeps the ticked ones and their OR groups in
 * Constant.selectedQuestionDataArrayList; Save posts them and goes back to ChapterActivity.
 */
public class NewQuestionActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvPaperTitle)
    TextView tvPaperTitle;
    @BindView(R.id.tvPath)
    TextView tvPath;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.tvSelectedMark)
    TextView tvSelectedMark;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.btnSaveQuestion)
    Button btnSaveQuestion;

    /**
     * Each successful fetch replaces this list rather than filling it, and the adapter receives
     * this same list.
     */
    ArrayList<clsQuestionResponse.Question_data> listQuestionData = new ArrayList<>();
    NewQuestionAdapter adapter;
    ProgressHUD mProgressHUD = null;
    AlertMessages messages;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_new_question;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
        messages = new AlertMessages(this);
        // With section "A", instruction "Answer in one word" and chapter "Motion", the path reads
        // A >> Answer in one word >> Motion.
        Utils.initHeader(tvPaperTitle, null, tvMark, null, null, tvSelectedMark, tvPath,
                Constant.currentPaper.sectionID + " >> " + Constant.currentPaper.instructionName + " >> " + Constant.currentPaper.chapterName);
        recycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        getQuestionList();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar was called just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Question");
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Does nothing when no overlay exists or it is already hidden, so every handler can call it
     * first.
     */
    private void dismissProgress() {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    private void getQuestionList() {
        Call<Object> call = ApiClient.getClient().create(InterfaceApi.class).fetch_question_new(Constant.currentPaper.medium,
                Constant.currentPaper.stdID, Constant.currentPaper.subID, Constant.currentPaper.chapterID,
                Constant.currentPaper.instructionID, Constant.currentPaper.paperId, Constant.currentPaper.sectionID);
        dismissProgress();
        mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
        // call.execute() blocks, so it is wrapped in fromCallable and run on a new thread; an
        // IOException, or a null body (which RxJava 2 rejects), ends in handleQuestionListError.
        Observable.fromCallable(() -> call.execute().body())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleQuestionListResults, this::handleQuestionListError);
    }

    private void handleQuestionListError(Throwable error) {
        dismissProgress();
        Debug.d("fetch_question", error.getMessage());
        showWarningAndLeave("ERROR IN FETCHING API RESPONSE. Try again");
    }

    /**
     * With an Object body the Gson converter yields generic maps and lists, so toJsonTree turns it
     * back into a tree read by key: ResponseSuccess picks the branch, and
     * ResponseResult.question_data holds the list.
     */
    private void handleQuestionListResults(Object body) {
        dismissProgress();
        Gson gson = new Gson();
        JsonObject obj = gson.toJsonTree(body).getAsJsonObject();
        if (obj.get("ResponseSuccess").getAsBoolean()) {
            // The TypeToken gives Gson the element type, so each entry becomes a Question_data
            // rather than a map.
            listQuestionData = gson.fromJson(obj.getAsJsonObject("ResponseResult").get("question_data"),
                    new TypeToken<ArrayList<clsQuestionResponse.Question_data>>() {
                    }.getType());
            // The adapter adds to the OR groups and to the selection on a tick only, so the groups must
            // exist and the questions already chosen on the server start in the selection.
            Constant.selectedQuestionDataArrayList.clear();
            for (clsQuestionResponse.Question_data question : listQuestionData) {
                if (question.orDataArrayList == null) {
                    question.orDataArrayList = new ArrayList<>();
                }
                if (question.is_checked) {
                    Constant.selectedQuestionDataArrayList.add(question);
                }
            }
            adapter = new NewQuestionAdapter(listQuestionData, this);
            recycleView.setAdapter(adapter);
        } else {
            // The server's message is shown, and OK leaves the screen, just as after a network
            // error.
            showWarningAndLeave(obj.get("ResponseMessage").getAsString());
        }
    }

    /**
     * Used for both fetch failures, since without a list this screen has nothing to show; OK calls
     * onBackPressed.
     */
    private void showWarningAndLeave(String message) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Oops...");
        pDialog.setContentText(message);
        pDialog.setConfirmText("OK");
        pDialog.setConfirmClickListener(sDialog -> onBackPressed());
        pDialog.show();
    }

    @OnClick(R.id.btnSaveQuestion)
    public void onBtnSaveQuestionClicked() {
        // selected_questions: JSON (Gson) array of the ticked clsQuestionResponse.Question_data, each with its OR groups under "Or_Data".
        String selectedQuestions = new Gson().toJson(Constant.selectedQuestionDataArrayList);
        Observable<clsNewPaper> call = ApiClient.getClient().create(InterfaceApi.class).post_question(Constant.currentUser.id,
                Constant.currentPaper.paperId, Constant.currentPaper.sectionID, Constant.currentPaper.instructionID,
                Constant.currentPaper.chapterID, selectedQuestions);
        dismissProgress();
        // The overlay stays up until handlePostResults or handlePostError dismisses it.
        mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handlePostResults, this::handlePostError);
    }

    private void handlePostError(Throwable error) {
        dismissProgress();
        Debug.d("post_question", error.getMessage());
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
    }

    private void handlePostResults(clsNewPaper paper) {
        dismissProgress();
        if (paper.responsesuccess) {
            // ChapterActivity shows these marks in its header when it resumes.
            Constant.currentPaper.totalSelectedMarks = String.valueOf(paper.responseresult.paperData.selected_marks);
            Toast.makeText(this, paper.responsemessage, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A refusal, like a network error in handlePostError, keeps the screen and the current
            // ticks for another try.
            messages.showErrorMessage(paper.responsemessage);
        }
    }
}
