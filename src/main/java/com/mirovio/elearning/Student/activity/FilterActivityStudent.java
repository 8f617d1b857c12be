/*
 * Lets a student choose filter values for one of three screens (library, learning point, ask and
 * answer), picked by the S_FilterType intent extra, and writes the choice into static fields on
 * the matching fragment class. The left list shows filter titles from a string array.
 * FilterTitleRowClick fills the right list from the network (standards, subjects) or from
 * resources (types), and FilterSubTitleAdapter holds the current picks. When Filter is pressed,
 * picked names are turned into ids only through stdList and subList, which the fetch handlers
 * fill. So ids change only for lists loaded during this visit.
 */
package com.mirovio.elearning.Student.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsStandard;
import com.mirovio.elearning.Model.clsSubject;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.adapter.FilterSubTitleAdapter;
import com.mirovio.elearning.Student.adapter.FilterTitleAdapter;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.fragment.AskAndAnsFragmentStudent;
import com.mirovio.elearning.Student.fragment.LearningPointFragmentStudent;
import com.mirovio.elearning.Student.fragment.LibraryFragmentStudent;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

public class FilterActivityStudent extends BaseActivity {

    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerViewFilterTitle)
    RecyclerView recyclerViewFilterTitle;
    @BindView(R.id.recyclerViewFilterSubTitle)
    RecyclerView recyclerViewFilterSubTitle;
    @BindView(R.id.btnClear)
    Button btnClear;
    @BindView(R.id.btnFilter)
    Button btnFilter;

    private AlertMessages messages;

    FilterTitleAdapter filterTitleAdapter;
    FilterSubTitleAdapter filterSubTitleAdapter;
    ArrayList<String> filterTitleArrayList = new ArrayList<>();
    ArrayList<String> filterSubTitleArrayList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;

    /**
     * Holds at most one progress dialog; showDialog dismisses the open one before showing another.
     */
    private ProgressHUD mProgressHUD = null;

    String selStd, selSub, selStdID, selSubID, selMedium;
    /**
     * Chooses which screen's static fields onCreate reads and which ones Clear and Filter write.
     */
    private int filterType;
    /**
     * Last subject and standard lists returned by the server, kept in the same order as the names
     * shown, so a chosen name can be mapped back to its id.
     */
    ArrayList<clsSubject.SubjectDataEntity> subList = new ArrayList<>();
    ArrayList<clsStandard.StandardDataEntity> stdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up in the window, so the layout must already be set here; setToolBar
        // and everything below rely on the bound fields.
        ButterKnife.bind(this);

        setToolBar();

        messages = new AlertMessages(FilterActivityStudent.this);
        filterTitleAdapter = new FilterTitleAdapter(FilterActivityStudent.this);
        filterSubTitleAdapter = new FilterSubTitleAdapter(FilterActivityStudent.this);

        // A missing extra yields 0. If the value matches none of the three action constants,
        // neither list gets an adapter and the screen stays empty.
        filterType = getIntent().getIntExtra(Constant.S_FilterType, 0);
        // Each branch shows its own title array with the first row selected, and seeds the
        // subtitle adapter with that screen's current static picks so earlier choices carry over.
        // Only the library branch also passes a selected type.
        if(filterType==Constant.S_ActionLibraryFilter){
            filterSubTitleAdapter.setFilterType(Constant.S_ActionLibraryFilter);
            filterTitleArrayList.removeAll(filterTitleArrayList);
            filterTitleArrayList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.library_filter)));
            linearLayoutManager = new LinearLayoutManager(FilterActivityStudent.this, LinearLayoutManager.VERTICAL, false);
            recyclerViewFilterTitle.setLayoutManager(linearLayoutManager);
            recyclerViewFilterTitle.setItemAnimator(new DefaultItemAnimator());
            recyclerViewFilterTitle.setAdapter(filterTitleAdapter);

            filterTitleAdapter.clear();
            filterTitleAdapter.addAll(filterTitleArrayList);
            filterTitleAdapter.selectTitle(0);

            filterSubTitleAdapter.setTitleType(Constant.S_Filter_Standard);
            filterSubTitleAdapter.setB_Sel_Type(LibraryFragmentStudent.B_Sel_Type);
            filterSubTitleAdapter.setB_Std(LibraryFragmentStudent.B_Std);
            filterSubTitleAdapter.setB_Sub(LibraryFragmentStudent.B_Sub);
        }else if(filterType==Constant.S_ActionLearningPointFilter){
            filterSubTitleAdapter.setFilterType(Constant.S_ActionLearningPointFilter);
            filterTitleArrayList.removeAll(filterTitleArrayList);
            filterTitleArrayList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.learning_point_filter)));
            linearLayoutManager = new LinearLayoutManager(FilterActivityStudent.this, LinearLayoutManager.VERTICAL, false);
            recyclerViewFilterTitle.setLayoutManager(linearLayoutManager);
            recyclerViewFilterTitle.setItemAnimator(new DefaultItemAnimator());
            recyclerViewFilterTitle.setAdapter(filterTitleAdapter);

            filterTitleAdapter.clear();
            filterTitleAdapter.addAll(filterTitleArrayList);
            filterTitleAdapter.selectTitle(0);

            filterSubTitleAdapter.setTitleType(Constant.S_Filter_Standard);
            filterSubTitleAdapter.setLP_Std(LearningPointFragmentStudent.LP_Std);
            filterSubTitleAdapter.setLP_Sub(LearningPointFragmentStudent.LP_Sub);
        }else if(filterType==Constant.S_ActionAskAndAnsFilter){
            filterSubTitleAdapter.setFilterType(Constant.S_ActionAskAndAnsFilter);
            filterTitleArrayList.removeAll(filterTitleArrayList);
            filterTitleArrayList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.ask_and_ans_filter)));
            linearLayoutManager = new LinearLayoutManager(FilterActivityStudent.this, LinearLayoutManager.VERTICAL, false);
            recyclerViewFilterTitle.setLayoutManager(linearLayoutManager);
            recyclerViewFilterTitle.setItemAnimator(new DefaultItemAnimator());
            recyclerViewFilterTitle.setAdapter(filterTitleAdapter);

            filterTitleAdapter.clear();
            filterTitleAdapter.addAll(filterTitleArrayList);
            filterTitleAdapter.selectTitle(0);

            filterSubTitleAdapter.setTitleType(Constant.S_Filter_Standard);
            filterSubTitleAdapter.setQA_Std(AskAndAnsFragmentStudent.QA_Std);
            filterSubTitleAdapter.setQA_Sub(AskAndAnsFragmentStudent.QA_Sub);
        }
    }

    /**
     * Fills the right-hand list for the tapped title type. Standard and subject lists arrive
     * asynchronously and are shown by the result or error handlers; the type list comes from
     * resources and is shown at once. An unmatched type only empties filterSubTitleArrayList and
     * never calls the adapter.
     */
    public void FilterTitleRowClick(int type) {
        filterSubTitleArrayList.removeAll(filterSubTitleArrayList);
        if (type == Constant.S_Filter_Standard) {
            // Ask and answer lists the user's own standards, the others all standards. The fetch
            // is asynchronous, so the title type is always set before results arrive.
            if(filterType==Constant.S_ActionAskAndAnsFilter){
                filterSubTitleAdapter.setTitleType(Constant.S_Filter_Standard);
                getAskAnsStdList();
            }else{
                getStdList();
                filterSubTitleAdapter.setTitleType(Constant.S_Filter_Standard);
            }
        } else if (type == Constant.S_Filter_Subject) {
            filterSubTitleAdapter.setTitleType(Constant.S_Filter_Subject);
            getSubjectList();
        } else if (type == Constant.S_Filter_Type) {
            filterSubTitleAdapter.setTitleType(Constant.S_Filter_Type);
            filterSubTitleArrayList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.book_type)));
            loadFilterTitleRowData();
        }
    }

    /**
     * Rebuilds the right-hand list from filterSubTitleArrayList, so callers must assign that list
     * first. Each call attaches a fresh layout manager and the same adapter, then clears and
     * refills the adapter. It also overwrites the linearLayoutManager field that onCreate used for
     * the title list.
     */
    private void loadFilterTitleRowData() {
        linearLayoutManager = new LinearLayoutManager(FilterActivityStudent.this, LinearLayoutManager.VERTICAL, false);
        recyclerViewFilterSubTitle.setLayoutManager(linearLayoutManager);
        recyclerViewFilterSubTitle.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFilterSubTitle.setAdapter(filterSubTitleAdapter);

        filterSubTitleAdapter.clear();
        filterSubTitleAdapter.addAll(filterSubTitleArrayList);
    }

    private void getStdList() {
        Observable<clsStandard> observable = ApiClient.getClient().create(InterfaceApi.class).fetch_standard(Constant.PARAM_ALL);
        showDialog(true);
        // Network work runs on a new thread, and both callbacks run on the main thread, where they
        // update views and the progress dialog.
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleStdResults(response), error -> handleStdError(error));
    }

    private void getAskAnsStdList() {
        // Fetches standards using Constant.currentUser's id, so a current user must be set.
        // Results go through the same handlers as getStdList.
        Observable<clsStandard> observable = ApiClientStudent.getClient().create(InterfaceApiStudent.class).askAnsStd(Constant.currentUser.id);
        showDialog(true);
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleStdResults(response), error -> handleStdError(error));
    }

    /**
     * On failure the error message is shown, the cached standards are dropped so no standard id
     * can be resolved from them, and an empty list is displayed.
     */
    private void handleStdError(Throwable error) {
        showDialog(false);
        Toast.makeText(FilterActivityStudent.this, "" + Utils.fetchErrorMessage(error, FilterActivityStudent.this), Toast.LENGTH_LONG).show();
        stdList.removeAll(stdList);
        selStd = "";
        selStdID = "";
        filterSubTitleArrayList = new ArrayList<>();
        loadFilterTitleRowData();
    }

    /**
     * Replaces stdList with the response's list and builds the shown names in the same order, so
     * row i on screen is stdList entry i. An empty response shows an empty list.
     */
    private void handleStdResults(clsStandard response) {
        showDialog(false);
        ArrayList<String> items = new ArrayList<>();
        stdList.removeAll(stdList);
        stdList = response.responseresult.standardData;
        for (int i = 0; i < response.responseresult.standardData.size(); i++) {
            items.add(response.responseresult.standardData.get(i).name);
        }
        filterSubTitleArrayList = items;
        loadFilterTitleRowData();
    }

    private void getSubjectList() {
        Observable<clsSubject> observable = ApiClient.getClient().create(InterfaceApi.class).fetch_subject(Constant.PARAM_ALL, Constant.PARAM_ALL);
        showDialog(true);
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleSubResults(response), error -> handleSubError(error));
    }

    /**
     * Unlike the standard error path, no message is shown. The cached subjects are dropped and an
     * empty list is displayed.
     */
    private void handleSubError(Throwable error) {
        showDialog(false);
        subList.removeAll(subList);
        selSub = "";
        selSubID = "";
        filterSubTitleArrayList = new ArrayList<>();
        loadFilterTitleRowData();
    }

    /**
     * Same flow as handleStdResults, for subjects: subList and the shown names stay index-aligned.
     */
    private void handleSubResults(clsSubject response) {
        showDialog(false);
        ArrayList<String> items = new ArrayList<>();
        subList.removeAll(subList);
        subList = response.responseresult.subjectData;
        for (int i = 0; i < response.responseresult.subjectData.size(); i++) {
            items.add(response.responseresult.subjectData.get(i).name);
        }
        filterSubTitleArrayList = items;
        loadFilterTitleRowData();
    }

    /**
     * Shows the back arrow and tints it with the primary colour; SRC_ATOP keeps the icon's shape
     * and replaces its colour.
     */
    private void setToolBar() {
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Both buttons land here, and the view id picks the action.
     */
    @OnClick({R.id.btnClear, R.id.btnFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClear:
                // Clear asks for confirmation first. On confirm it resets the current screen's
                // static filter to empty names and PARAM_ALL ids, pushes those values into the
                // adapter and raises that screen's apply flag. The activity stays open.
                SweetAlertDialog dialog = new SweetAlertDialog(FilterActivityStudent.this, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("Clear Filter");
                dialog.setContentText("You want to clear filter.!");
                dialog.setConfirmText("Clear");
                dialog.setConfirmClickListener(sDialog -> {
                    if(filterType==Constant.S_ActionLibraryFilter){
                        LibraryFragmentStudent.B_Sel_Type = Constant.PARAM_ALL;
                        LibraryFragmentStudent.B_Std = "";
                        LibraryFragmentStudent.B_StdID = Constant.PARAM_ALL;
                        LibraryFragmentStudent.B_Sub = "";
                        LibraryFragmentStudent.B_SubID = Constant.PARAM_ALL;
                        filterSubTitleAdapter.setB_Sel_Type(LibraryFragmentStudent.B_Sel_Type);
                        filterSubTitleAdapter.setB_Std(LibraryFragmentStudent.B_Std);
                        filterSubTitleAdapter.setB_Sub(LibraryFragmentStudent.B_Sub);
                        filterSubTitleAdapter.notifyDataSetChanged();
                        MainStudentActivity.ApplyBookFilter = true;
                    }else if(filterType==Constant.S_ActionLearningPointFilter){
                        LearningPointFragmentStudent.LP_Std = "";
                        LearningPointFragmentStudent.LP_StdID = Constant.PARAM_ALL;
                        LearningPointFragmentStudent.LP_Sub = "";
                        LearningPointFragmentStudent.LP_SubID =  Constant.PARAM_ALL;
                        filterSubTitleAdapter.setLP_Sub(LearningPointFragmentStudent.LP_Sub);
                        filterSubTitleAdapter.setLP_Std(LearningPointFragmentStudent.LP_Std);
                        filterSubTitleAdapter.notifyDataSetChanged();
                        MainStudentActivity.ApplyLearningPointFilter = true;
                    }else if(filterType==Constant.S_ActionAskAndAnsFilter){
                        AskAndAnsFragmentStudent.QA_Std = "";
                        AskAndAnsFragmentStudent.QA_StdID =  Constant.PARAM_ALL;
                        AskAndAnsFragmentStudent.QA_Sub = "";
                        AskAndAnsFragmentStudent.QA_SubID =  Constant.PARAM_ALL;
                        filterSubTitleAdapter.setQA_Sub(AskAndAnsFragmentStudent.QA_Sub);
                        filterSubTitleAdapter.setQA_Std(AskAndAnsFragmentStudent.QA_Std);
                        filterSubTitleAdapter.notifyDataSetChanged();
                        MainStudentActivity.ApplyAskAndAnsFilter = true;
                    }
                    // Rebinds the right-hand list with whatever filterSubTitleArrayList holds, so
                    // its rows are drawn against the cleared values.
                    loadFilterTitleRowData();
                    sDialog.dismissWithAnimation();
                });
                dialog.setCancelText("Cancel");
                dialog.setCancelClickListener(sDialog -> sDialog.dismissWithAnimation());
                dialog.show();
                break;
            case R.id.btnFilter:
                // Resolve the selected names back to their ids before applying the filter
                if(filterType==Constant.S_ActionLibraryFilter){
                    LibraryFragmentStudent.B_Sel_Type = filterSubTitleAdapter.getB_Sel_Type();
                    LibraryFragmentStudent.B_Std = filterSubTitleAdapter.getB_Std();
                    LibraryFragmentStudent.B_Sub = filterSubTitleAdapter.getB_Sub();
                    // Names match case-insensitively with no early exit, so if two entries share a
                    // name the last one's id wins. If nothing matches, or the standard list was
                    // never loaded in this visit, B_StdID keeps its previous value.
                    for (int i = 0; i < stdList.size(); i++) {
                        clsStandard.StandardDataEntity entity = stdList.get(i);
                        if (entity.name.equalsIgnoreCase(LibraryFragmentStudent.B_Std)) {
                            LibraryFragmentStudent.B_StdID = entity.id;
                        }
                    }
                    for (int i = 0; i < subList.size(); i++) {
                        clsSubject.SubjectDataEntity entity = subList.get(i);
                        if (entity.name.equalsIgnoreCase(LibraryFragmentStudent.B_Sub)) {
                            LibraryFragmentStudent.B_SubID = entity.id;
                        }
                    }
                    MainStudentActivity.ApplyBookFilter = true;
                }else if(filterType==Constant.S_ActionLearningPointFilter){
                    // Same name-to-id mapping as the library branch; this screen has no type
                    // value.
                    LearningPointFragmentStudent.LP_Std = filterSubTitleAdapter.getLP_Std();
                    LearningPointFragmentStudent.LP_Sub = filterSubTitleAdapter.getLP_Sub();
                    for (int i = 0; i < stdList.size(); i++) {
                        clsStandard.StandardDataEntity entity = stdList.get(i);
                        if (entity.name.equalsIgnoreCase(LearningPointFragmentStudent.LP_Std)) {
                            LearningPointFragmentStudent.LP_StdID = entity.id;
                        }
                    }
                    for (int i = 0; i < subList.size(); i++) {
                        clsSubject.SubjectDataEntity entity = subList.get(i);
                        if (entity.name.equalsIgnoreCase(LearningPointFragmentStudent.LP_Sub)) {
                            LearningPointFragmentStudent.LP_SubID = entity.id;
                        }
                    }
                    MainStudentActivity.ApplyLearningPointFilter = true;
                }else if(filterType==Constant.S_ActionAskAndAnsFilter){
                    AskAndAnsFragmentStudent.QA_Std = filterSubTitleAdapter.getQA_Std();
                    AskAndAnsFragmentStudent.QA_Sub = filterSubTitleAdapter.getQA_Sub();
                    for (int i = 0; i < stdList.size(); i++) {
                        clsStandard.StandardDataEntity entity = stdList.get(i);
                        if (entity.name.equalsIgnoreCase(AskAndAnsFragmentStudent.QA_Std)) {
                            AskAndAnsFragmentStudent.QA_StdID = entity.id;
                        }
                    }
                    for (int i = 0; i < subList.size(); i++) {
                        clsSubject.SubjectDataEntity entity = subList.get(i);
                        if (entity.name.equalsIgnoreCase(AskAndAnsFragmentStudent.QA_Sub)) {
                            AskAndAnsFragmentStudent.QA_SubID = entity.id;
                        }
                    }
                    MainStudentActivity.ApplyAskAndAnsFilter = true;
                }
                // Runs only after every static value and the apply flag have been written.
                this.finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen without writing any filter value or apply flag.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passing false only dismisses. Passing true replaces any open dialog with a new one, so
     * repeated fetches do not stack dialogs.
     */
    private void showDialog(Boolean value) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (value) {
            mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
        }
    }

    /**
     * Layout resource for this screen, handed to the base activity.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.student_activity_filter;
    }
}
