/*
 * Shows the instruction sections for the paper held in Constant.currentPaper as an expandable
 * list. On creation it binds views, sets up the toolbar and header, installs an empty adapter and
 * starts a fetch. onResume fills the header and fetches again each time the screen comes to the
 * foreground. Each fetch runs off the main thread and delivers its result or error on the main
 * thread; both paths dismiss the progress HUD. A successful response replaces the list and its
 * adapter, while an unsuccessful response or an error shows a warning dialog whose OK button
 * leaves the screen. Subscriptions are held in a CompositeDisposable that is cleared in onDestroy.
 */
package com.mirovio.elearning;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovio.elearning.Adapter.ExpanbleAdapter;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsInstruction;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Note :
 * adapter - ExpanbleAdapter
 *
 */
public class InstructionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvPaperTitle)
    TextView tvPaperTitle;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.tvExamDate)
    TextView tvExamDate;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.expandableList)
    ExpandableListView expandableList;
    @BindView(R.id.tvSelectedMark)
    TextView tvSelectedMark;

    ExpanbleAdapter expanbleAdapter;
    /**
     * Starts empty, so the adapter built in onCreate shows no groups until handleSectionResults
     * points this field at the list from the response.
     */
    ArrayList<clsInstruction.SectionDataEntity> listDataHeader = new ArrayList<>();

    AlertMessages messages;
    ProgressHUD mProgressHUD = null;
    /**
     * Collects each fetch subscription so onDestroy can dispose all pending ones at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_instruction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every @BindView field; any code that touches a view must run after this.
        ButterKnife.bind(this);

        initToolbar();

        Utils.initHeader(tvPaperTitle, tvSubject, tvMark, tvExamDate, tvDay, tvSelectedMark, null, "");

        messages = new AlertMessages(this);

        getSection();

        // The list is still empty here, because getSection only starts an asynchronous request and
        // its result arrives later.
        expanbleAdapter = new ExpanbleAdapter(InstructionActivity.this, listDataHeader);
        expandableList.setAdapter(expanbleAdapter);

        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Kept across calls by this listener instance: expanding group 0 and then group 2
            // collapses 0 and records 2, so at most one group stays open at a time.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup)
                    expandableList.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });

        // Set the Item Click Listener for the child
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.initHeader(tvPaperTitle, tvSubject, tvMark, tvExamDate, tvDay, tvSelectedMark, null, "");
        getSection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a response that arrives after the screen is destroyed from reaching
        // handlers that touch its views and dialogs.
        disposables.clear();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Instruction");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads medium, stdID, subID and paperId from Constant.currentPaper, so that object must be
     * set before this screen starts, or this line throws a NullPointerException.
     */
    private void getSection() {

        Observable<clsInstruction> call = ApiClient.getClient().create(InterfaceApi.class)
                .fetch_instruction(Constant.currentPaper.medium, Constant.currentPaper.stdID,
                        Constant.currentPaper.subID, Constant.currentPaper.paperId);

        // A fetch from onResume can start while an earlier HUD is still showing; dismissing it
        // first means mProgressHUD always refers to the only visible HUD.
        if (null != mProgressHUD && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(InstructionActivity.this, "Loading", true, false, null);

        // The request runs on a new background thread, and observeOn moves both callbacks to the
        // main thread, where they may update views and show dialogs.
        disposables.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(instruction -> handleSectionResults(instruction), e -> handleSectionError(e)));
    }

    /**
     * Logs the error message, then shows a warning; OK calls onBackPressed, so a failed fetch
     * takes the user off this screen.
     */
    private void handleSectionError(Throwable e) {

        if (null != mProgressHUD && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        Debug.d("fetch_instruction", e.getMessage());
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Oops...");
        pDialog.setContentText("ERROR IN FETCHING API RESPONSE. Try again");
        pDialog.setConfirmText("OK");
        pDialog.setConfirmClickListener(dialog -> onBackPressed());
        pDialog.show();
    }

    private void handleSectionResults(clsInstruction instruction) {

        if (null != mProgressHUD && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }

        if (instruction.responsesuccess) {
            // The previous adapter still holds the old list object, so a new adapter is built
            // around the new list instead of notifying the old one.
            listDataHeader = instruction.responseresult.sectionData;
            expanbleAdapter = new ExpanbleAdapter(InstructionActivity.this, listDataHeader);
            expandableList.setAdapter(expanbleAdapter);
        } else {
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("Oops...");
            // An unsuccessful response shows the server's own responsemessage; as with errors, OK
            // leaves the screen.
            pDialog.setContentText(instruction.responsemessage);
            pDialog.setConfirmText("OK");
            pDialog.setConfirmClickListener(dialog -> onBackPressed());
            pDialog.show();
        }
    }
}
