/*
 * Lets a student start a new doubt. On creation it sends three independent requests, for mediums,
 * the current user's standards and all subjects. It fills one spinner from each response, and when
 * the user picks an item, shared fields record the chosen name and id. Submit checks for a
 * standard, a subject and some text, and that the current user is premium. It then packs these
 * into an AskAnsModel.Ask_ans_data marked new and open, opens AskAnsDetailActivity with it and
 * closes this screen. On a failed load the spinner shows a fixed placeholder array and the
 * matching selection is set to an empty string.
 */
package com.mirovio.elearning.Student.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsMedium;
import com.mirovio.elearning.Model.clsStandard;
import com.mirovio.elearning.Model.clsSubject;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.model.AskAnsModel;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AskDoubtsActivity extends BaseActivity {

    private final String LOG_TAG = AskDoubtsActivity.class.getSimpleName();

    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;

    @BindView(R.id.titleText)
    TextView titleText;

    @BindView(R.id.actionFilter)
    ImageView actionFilter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.spinnerMedium)
    Spinner spinnerMedium;

    @BindView(R.id.spinnerStandard)
    Spinner spinnerStandard;

    @BindView(R.id.spinnerSubject)
    Spinner spinnerSubject;

    @BindView(R.id.editTextDoubtSubject)
    EditText editTextDoubtSubject;

    @BindView(R.id.txtSubmit)
    TextView txtSubmit;

    /**
     * Kept in the same order as the standard spinner's items, so a spinner position indexes
     * straight into this list to find the selected entry; subList and mediumList play the same
     * role for their spinners.
     */
    ArrayList<clsStandard.StandardDataEntity> stdList = new ArrayList<>();
    ArrayList<clsSubject.SubjectDataEntity> subList = new ArrayList<>();
    ArrayList<clsMedium.Medium_data> mediumList = new ArrayList<>();

    /**
     * Current choices, written by the spinner listeners and set to empty strings by the error
     * handlers; they stay unset until one of those runs.
     */
    String selMedium, selStd, selSub, selStdID, selSubID;

    /**
     * The single progress dialog shared by all three loads; showDialog replaces whatever is
     * showing.
     */
    ProgressHUD mProgressHUD;
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_ask_doubts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before setToolBar, which reads toolbar and titleText.
        ButterKnife.bind(this);
        setToolBar();

        // The three requests run concurrently in no fixed order, and each handler calls
        // showDialog(false), so the first response to arrive closes the shared dialog.
        getMedium();
        getAskAnsStdList();
        getSubjectList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_ask_doubts));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the up arrow that setDisplayHomeAsUpEnabled added; the toolbar has a navigation
        // icon to tint only after that call.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow reports this id; finishing returns to the previous screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.txtSubmit)
    public void onTxtSubmitClicked() {

        // The checks run in order and stop at the first gap, so a tap shows at most one toast,
        // e.g. with no standard chosen, only "Select standard" appears.
        if (Utils.isEmpty(selStdID)) {
            Toast.makeText(this, "Select standard", Toast.LENGTH_SHORT).show();
        } else if (Utils.isEmpty(selSubID)) {
            Toast.makeText(this, "Select subject", Toast.LENGTH_SHORT).show();
        } else if (Utils.isEmpty(editTextDoubtSubject.getText().toString())) {
            Toast.makeText(this, "Enter subject", Toast.LENGTH_SHORT).show();
        } else {
            // Only the exact string "true" counts as premium; any other value shows the plan
            // message and opens nothing.
            if (!Constant.currentUser.premium.equals("true")) {

                Toast.makeText(this, getString(R.string.select_plan), Toast.LENGTH_SHORT).show();

            } else {
                Intent intent = new Intent(this, AskAnsDetailActivity.class);
                Bundle bundle = new Bundle();
                AskAnsModel.Ask_ans_data model = new AskAnsModel.Ask_ans_data();
                model.sub_name = selSub;
                model.sub = selSubID;
                model.std_name = selStd;
                model.std = selStdID;
                // Marks the model as a new, open doubt for the detail screen; the typed text goes
                // into both title and doubt_subject.
                model.type = "new";
                model.status = "open";
                model.title = editTextDoubtSubject.getText().toString();
                model.doubt_subject = editTextDoubtSubject.getText().toString();

                // Passed under the key "AskAnsData", which the detail activity must read back;
                // finish then removes this form, so going back skips it.
                bundle.putParcelable("AskAnsData", model);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Any visible dialog is dismissed first, so showDialog(true) replaces a dialog rather than
     * stacking one, and showDialog(false) only closes.
     */
    private void showDialog(Boolean show) {
        if(mProgressHUD!=null && mProgressHUD.isShowing()){
            mProgressHUD.dismiss();
        }
        if (show) {
            mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
        }
    }

    /*
     *  Medium...
     * */
    private void getMedium() {
        final InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        final Observable<clsMedium> mediumObservable = apiService.fetch_medium();

        showDialog(true);

        // The request runs on a new background thread, and results are delivered on the main
        // thread, so the handlers can touch views.
        disposables.add(mediumObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleMediumResults, this::handleMediumError));

    }

    private void handleMediumError(Throwable throwable) {
        // On failure the list is emptied and the spinner shows the SelectMedium array; no item
        // listener is set here, so selMedium stays an empty string.
        mediumList = new ArrayList<clsMedium.Medium_data>();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.list_spinner_item, new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.SelectMedium))));

        adapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerMedium.setAdapter(adapter);
        selMedium = "";
        showDialog(false);
    }

    private void handleMediumResults(clsMedium medium) {
        List<String> resultList = new ArrayList<>();

        // The old entries are removed and the response list takes their place, so mediumList and
        // the spinner items share one order.
        mediumList.removeAll(mediumList);
        mediumList = medium.ResponseResult.medium_data;

        for (int i = 0; i < medium.ResponseResult.medium_data.size(); i++) {
            resultList.add(medium.ResponseResult.medium_data.get(i).name);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.list_spinner_item, resultList);

        adapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerMedium.setAdapter(adapter);
        spinnerMedium.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The selected position indexes mediumList directly; picking the third name reads
                // mediumList.get(2). Here the stored choice is the entry's value, not its name.
                int selpos = spinnerMedium.getSelectedItemPosition();
                clsMedium.Medium_data mdata = mediumList.get(selpos);

                selMedium = mdata.value;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        showDialog(false);
    }

    /*
    * Std...
    * */
    private void getAskAnsStdList() {
        final InterfaceApiStudent apiService = ApiClientStudent.getClient().create(InterfaceApiStudent.class);
        // Standards are requested for the current user's id, while mediums and subjects are
        // requested without any user id.
        Observable<clsStandard> stdObservable = apiService.askAnsStd(Constant.currentUser.id);

        showDialog(true);
        disposables.add(stdObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleStdResults, this::handleStdError));
    }

    private void handleStdError(Throwable throwable) {
        // Only the standard load shows its error to the user; the medium and subject loads fall
        // back without a message.
        Toast.makeText(this, "" + Utils.fetchErrorMessage(throwable, this), Toast.LENGTH_LONG).show();
        stdList = new ArrayList<clsStandard.StandardDataEntity>();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.list_spinner_item, new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.SelectStandard))));

        adapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerStandard.setAdapter(adapter);
        selStd = "";
        // An empty selStdID makes submit stop at "Select standard".
        selStdID = "";
        showDialog(false);
    }

    private void handleStdResults(clsStandard standard) {
        List<String> resultList = new ArrayList<>();

        stdList.removeAll(stdList);
        stdList = standard.responseresult.standardData;
        for (int i = 0; i < standard.responseresult.standardData.size(); i++) {
            resultList.add(standard.responseresult.standardData.get(i).name);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.list_spinner_item, resultList);
        adapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerStandard.setAdapter(adapter);
        spinnerStandard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int selpos = spinnerStandard.getSelectedItemPosition();
                // Both the name and the id are kept: the id goes into model.std and the name into
                // model.std_name.
                clsStandard.StandardDataEntity data = stdList.get(selpos);
                selStd = data.name;
                selStdID = data.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        showDialog(false);
    }

    /*
     * Subject...
     * */
    private void getSubjectList() {
        final InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        // Both parameters are Constant.PARAM_ALL, and the list is fetched once, so the subjects do
        // not change with the medium or standard chosen.
        Observable<clsSubject> subObservable = apiService.fetch_subject(Constant.PARAM_ALL, Constant.PARAM_ALL);

        showDialog(true);
        disposables.add(subObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSubResults, this::handleSubError));

    }

    private void handleSubError(Throwable throwable) {
        subList = new ArrayList<clsSubject.SubjectDataEntity>();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.list_spinner_item, new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.SelectSubject))));

        adapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerSubject.setAdapter(adapter);
        selSub = "";
        // An empty selSubID makes submit stop at "Select subject".
        selSubID = "";
        showDialog(false);
    }

    private void handleSubResults(clsSubject subject) {
        List<String> resultList = new ArrayList<>();

        subList.removeAll(subList);
        subList = subject.responseresult.subjectData;
        for (int i = 0; i < subject.responseresult.subjectData.size(); i++) {
            resultList.add(subject.responseresult.subjectData.get(i).name);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.list_spinner_item, resultList);

        adapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerSubject.setAdapter(adapter);
        spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int selpos = spinnerSubject.getSelectedItemPosition();
                // Same position-to-entry mapping as for standards; the name and id feed
                // model.sub_name and model.sub.
                clsSubject.SubjectDataEntity subData = subList.get(selpos);

                selSub = subData.name;
                selSubID = subData.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        showDialog(false);
    }
}
