/*
 * Lists the chapters of the paper section held in Constant.currentPaper. It fills a header from
 * that paper and fetches the chapters using the paper's medium, standard, subject, paper, section
 * and instruction ids. The result is shown in a vertical RecyclerView through ChapterAdapter. The
 * fetch runs from both onCreate and onResume, going through getChapterList to
 * handleChapterListResults or handleChapterListError, which share mProgressHUD. The user can
 * preview the whole paper in a bottom-sheet web view, or open PaperGeneratorActivity after the
 * paper id is copied into Constant.pendingPaper.
 */
package com.mirovio.elearning;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.Adapter.ChapterAdapter;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsChapter;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ChapterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvPaperTitle)
    TextView tvPaperTitle;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.tvPath)
    TextView tvPath;
    @BindView(R.id.tvSelectedMark)
    TextView tvSelectedMark;
    @BindView(R.id.btnViewPaper)
    Button btnViewPaper;
    @BindView(R.id.btnGeneratePaper)
    Button btnGeneratePaper;
    /**
     * Replaced with the server's chapter_data on every successful fetch and handed to a new
     * ChapterAdapter.
     */
    ArrayList<clsChapter.Chapter_data> listChapterData;
    ChapterAdapter adapter;
    /**
     * Spinner for the chapter fetch; getChapterList dismisses any earlier one, and both handlers
     * dismiss it.
     */
    ProgressHUD mProgressHUD = null;
    private LinearLayoutManager mLayoutManager;
    AlertMessages messages;
    /**
     * The paper preview sheet, kept so that one still showing can be closed before a new one
     * opens.
     */
    BottomSheetDialog mBottomSheetDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
        messages = new AlertMessages(this);

        // The path text is the section id, " >> ", then the instruction name, so section "A" and
        // instruction "B" give "A >> B".
        Utils.initHeader(tvPaperTitle,null,tvMark,null,null,tvSelectedMark,
                tvPath,Constant.currentPaper.sectionID+" >> "+Constant.currentPaper.instructionName);

        initView();
        getChapterList();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The header is rebuilt on every resume, so it reflects whatever Constant.currentPaper
        // holds when the screen comes back into view.
        Utils.initHeader(tvPaperTitle,null,tvMark,null,null,tvSelectedMark,
                tvPath,Constant.currentPaper.sectionID+" >> "+Constant.currentPaper.instructionName);
        getChapterList();
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.pink, R.color.indigo, R.color.lime);
        swipeRefreshLayout.setOnRefreshListener(() -> {
        });
        // The RecyclerView's own size does not depend on its items, which lets it skip relayout
        // when items change.
        recycleView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycleView.setLayoutManager(mLayoutManager);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_chapter;
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Chapter");

        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    //region "get chapter list"
    private void getChapterList() {
        Observable<clsChapter> call = null;

        // Constant.currentPaper must be non-null here; the same object also supplies the header
        // and the preview URL.
        call = ApiClient.getClient().create(InterfaceApi.class).fetch_chapter(Constant.currentPaper.medium,
                Constant.currentPaper.stdID,Constant.currentPaper.subID,Constant.currentPaper.paperId,
                Constant.currentPaper.sectionID,Constant.currentPaper.instructionID);


        // An earlier spinner is dismissed before the reference is replaced, so none is left on
        // screen when fetches overlap.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
        // The fetch runs on a new thread, and both handlers run on the main thread, where the
        // adapter and dialogs can be touched.
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleChapterListResults, this::handleChapterListError);
    }

    private void handleChapterListError(Throwable error) {

        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }

        // Any transport or parsing error is logged, then a warning is shown whose only button
        // leaves the screen, since there is no list to show.
        Debug.d("fetch_chapter", error.getMessage());
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Oops...");
        pDialog.setContentText("ERROR IN FETCHING API RESPONSE. Try again");
        pDialog.setConfirmText("OK");
        pDialog.setConfirmClickListener(sDialog -> onBackPressed());
        pDialog.show();

    }

    private void handleChapterListResults(clsChapter response) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }

        if (response.ResponseSuccess) {
            // The list and the adapter are both replaced outright on each success, not merged with
            // earlier results.
            listChapterData = response.ResponseResult.chapter_data;

            adapter = new ChapterAdapter(listChapterData,this);
            recycleView.setAdapter(adapter);

        } else {
            // A failure reported by the server shows its own message and, like a transport error,
            // closes the screen on OK.
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("Oops...");
            pDialog.setContentText(response.ResponseMessage);
            pDialog.setConfirmText("OK");
            pDialog.setConfirmClickListener(sDialog -> onBackPressed());
            pDialog.show();
        }
    }
    //endregion

    @OnClick(R.id.btnViewPaper)
    public void onBtnViewPaperClicked() {
        // An open sheet is dismissed first, so repeated taps never stack two previews.
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
        }
        mBottomSheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.view_papper_bottom_sheet_content, null);
        mBottomSheetDialog.setContentView(view);

        ProgressBar progressBar = view.findViewById(R.id.viewPaperPB);
        progressBar.setVisibility(View.VISIBLE);

        WebView webView = view.findViewById(R.id.viewPaperWV);
        // DOM storage and JavaScript are enabled for the preview page.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Haptic feedback is turned off, and a long-press listener returning true consumes the
        // event, so the web view's default long-press handling does not run.
        webView.setHapticFeedbackEnabled(false);
        webView.setLongClickable(false);
        webView.setOnLongClickListener(v -> true);
        // The paper id is appended directly to the base URL, so base B and paper id 42 give B42.
        webView.loadUrl(Constant.GET_URL_VIEW_PAPER() + Constant.currentPaper.paperId);

        // The spinner made visible above stays until the page reports it has finished loading, and
        // is then hidden.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        mBottomSheetDialog.show();
    }

    @OnClick(R.id.btnGeneratePaper)
    public void onBtnGeneratePaperClicked() {
        // No intent extras are passed; the paper id reaches the next screen only through
        // Constant.pendingPaper.papeId.
        Constant.pendingPaper.papeId=Constant.currentPaper.paperId;
        startActivity(new Intent(this,PaperGeneratorActivity.class));
    }

}
