/*
 * Collects the settings for a new exam paper (medium, standard, subject, paper style, exam
 * duration, exam date and typed details), creates the paper on the server, and then opens the
 * instruction screen. Each list comes from a server call that runs as an RxJava observable on a
 * new thread and is handled on the main thread. A medium choice reloads standards, and a standard
 * choice reloads subjects, so lower lists follow the level above them. Chosen names and IDs stay
 * in fields of the fragment until a submit passes validation; only then are they copied into the
 * shared Constant.currentPaper. Every request shares one progress HUD field and one
 * CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.mirovio.elearning.Fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.InstructionActivity;
import com.mirovio.elearning.Model.clsMedium;
import com.mirovio.elearning.Model.clsNewPaper;
import com.mirovio.elearning.Model.clsPaperStyle;
import com.mirovio.elearning.Model.clsStandard;
import com.mirovio.elearning.Model.clsSubject;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PaperGeneratorFragment extends Fragment {

    /**
     * Built in onCreateView from the host activity; it shows the validation and server error
     * messages.
     */
    AlertMessages messages;
    @BindView(R.id.llMedium)
    LinearLayout llMedium;
    @BindView(R.id.spinnerMedium)
    Spinner spinnerMedium;
    @BindView(R.id.tvMedium)
    TextView tvMedium;
    @BindView(R.id.llStd)
    LinearLayout llStd;
    @BindView(R.id.spinnerStd)
    Spinner spinnerStd;
    @BindView(R.id.tvStd)
    TextView tvStd;
    @BindView(R.id.llSubject)
    LinearLayout llSubject;
    @BindView(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.llExamDuration)
    LinearLayout llExamDuration;
    @BindView(R.id.spinnerExamDuration)
    Spinner spinnerExamDuration;
    @BindView(R.id.tvExamDuration)
    TextView tvExamDuration;
    @BindView(R.id.etSchoolName)
    EditText etSchoolName;
    @BindView(R.id.schoolName)
    TextInputLayout schoolName;
    @BindView(R.id.etExamName_Type)
    EditText etExamNameType;
    @BindView(R.id.examName_Type)
    TextInputLayout examNameType;
    @BindView(R.id.etTotalMarks)
    EditText etTotalMarks;
    @BindView(R.id.totalMarks)
    TextInputLayout totalMarks;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etExamDate)
    EditText etExamDate;
    @BindView(R.id.examDate)
    TextInputLayout examDate;
    @BindView(R.id.llPaperStyle)
    LinearLayout llPaperStyle;
    @BindView(R.id.spinnerPaperStyle)
    Spinner spinnerPaperStyle;
    @BindView(R.id.tvPaperStyle)
    TextView tvPaperStyle;
    @BindView(R.id.etPaperSetName)
    EditText etPaperSetName;
    @BindView(R.id.paperSetName)
    TextInputLayout paperSetName;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Shared by every request in this fragment. Each loader dismisses any HUD still showing before
     * it shows its own, so only the most recent HUD is tracked here.
     */
    ProgressHUD mProgressHUD = null;
    /**
     * Holds every pending request so onDestroyView can drop them all at once, before their
     * handlers can touch unbound views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The same exam date is kept in two forms. strExamDate uses the yyyy-MM-dd form that is stored
     * in currentPaper and sent to the server. strExamDisplayDate uses the "MMM dd, yyyy" text
     * shown in etExamDate. Both forms are set together at startup and on each date pick.
     */
    private String strExamDate, strExamDisplayDate;
    private String strExamDay;
    /**
     * The medium value sent with the standard and subject requests. It starts as "gujarati" in
     * onActivityCreated, so standards can load before any medium list exists.
     */
    private String selMedium;
    private String selStd, selStdID;
    private String selSub, selSubID;
    private String selPaperStyleName, selPaperStyleID;
    private String selExamDuration;

    /**
     * Each list is replaced by the server list in the matching results handler. Spinner names are
     * added in the same order, so a spinner position indexes straight into its list.
     */
    private ArrayList<clsStandard.StandardDataEntity> stdList = new ArrayList<>();
    private ArrayList<clsMedium.Medium_data> mediumList = new ArrayList<>();
    private ArrayList<clsPaperStyle.Paper_style_type_data> paperStyleList = new ArrayList<>();
    private ArrayList<clsSubject.SubjectDataEntity> subList = new ArrayList<>();

    public PaperGeneratorFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paper_generator, container, false);
        // Binds the @BindView fields and @OnClick methods to this inflated view; none of them can
        // be used before this runs.
        ButterKnife.bind(this, view);
        // requireNonNull throws here if the fragment is not attached to an activity.
        messages = new AlertMessages(Objects.requireNonNull(getActivity()));
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etExamDate, InputMethodManager.SHOW_IMPLICIT);
        }

        // This display format must match the English "MMM dd, yyyy" pattern that the date picker
        // parses from the field, so it uses the English locale too.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateAndTime = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        // The date field starts on today's date, written in the same pattern the picker later
        // parses back.
        String strDate = dateAndTime.format(new Date());
        etExamDate.setText("" + strDate);
        strExamDisplayDate = strDate;
        // The day name uses the device locale, while both date strings use English, so only the
        // day name follows the user's language.
        strExamDay = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        strExamDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        // This default medium must be set before getStdList, because the standard request reads
        // selMedium.
        this.selMedium = "gujarati";
        getStdList();

        // The duration spinner's items are not loaded from the server. Its "Select Exam Duration"
        // placeholder maps to an empty selExamDuration, so the submit check rejects it.
        spinnerExamDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvExamDuration.setText(spinnerExamDuration.getSelectedItem().toString());
                if (!spinnerExamDuration.getSelectedItem().toString().equals("Select Exam Duration")) {
                    selExamDuration = spinnerExamDuration.getSelectedItem().toString();
                } else {
                    selExamDuration = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selExamDuration = "";
            }
        });

        // The first tap on an unfocused EditText only gives it focus and does not deliver a click.
        // This focus listener opens the picker on that first tap, and the @OnClick handler covers
        // later taps.
        etExamDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showExamDatePickerDialog();
            }
        });

        // This runs right after getStdList, so it dismisses the HUD that the standard request
        // showed and replaces it with its own.
        getPaperStyle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the pending calls but keeps the container usable. That lets requests
        // added after the view is recreated still run, which would not be the case after
        // dispose().
        disposables.clear();
    }

    @SuppressLint("CheckResult")
    private void getPaperStyle() {

        // Shows a HUD and fetches paper styles. The result goes to handlePaperStyleResults and a
        // failure goes to handlePaperStyleError, both on the main thread.
        Observable<clsPaperStyle> call = ApiClient.getClient().create(InterfaceApi.class).fetch_paper_style_type();
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);
        disposables.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(style -> handlePaperStyleResults(style), e -> handlePaperStyleError(e)));
    }

    /**
     * On failure the spinner gets an empty adapter and the name and ID are cleared.
     * onLlPaperStyleClicked checks for that empty pair and fetches the styles again.
     */
    private void handlePaperStyleError(Throwable throwable) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }

        List<String> categories = new ArrayList<>();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Objects.requireNonNull(getActivity()), R.layout.list_spinner_item, categories);
        spinnerPaperStyle.setAdapter(dataAdapter);

        tvPaperStyle.setText("Select Paper Style");
        selPaperStyleName = "";
        selPaperStyleID = "";
    }

    private void handlePaperStyleResults(clsPaperStyle style) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        List<String> categories = new ArrayList<>();
        // The old list is emptied and then replaced by the server's list, which becomes the list
        // that spinner positions index into.
        paperStyleList.removeAll(paperStyleList);
        paperStyleList = style.ResponseResult.paper_style_type_data;
        /** Collect the paper style names for the spinner adapter; the first one is preselected */
        int size = style.ResponseResult.paper_style_type_data.size();
        for (int i = 0; i < size; i++) {
            String strCategoryName = style.ResponseResult.paper_style_type_data.get(i).name;
            // The first style is stored as the choice up front, so a style value exists even if
            // the user never opens this spinner.
            if (i == 0) {
                selPaperStyleName = style.ResponseResult.paper_style_type_data.get(i).name;
                selPaperStyleID = style.ResponseResult.paper_style_type_data.get(i).id;
            }
            categories.add(strCategoryName);
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Objects.requireNonNull(getActivity()), R.layout.list_spinner_item, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.list_spinner_item);

        // attaching data adapter to spinner
        spinnerPaperStyle.setAdapter(dataAdapter);

        // Spinner click listener
        spinnerPaperStyle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position maps directly into paperStyleList, because the adapter's names were
                // added in list order.
                int selPos = spinnerPaperStyle.getSelectedItemPosition();
                clsPaperStyle.Paper_style_type_data styleData = paperStyleList.get(selPos);
                tvPaperStyle.setText(styleData.name);
                selPaperStyleName = styleData.name;
                selPaperStyleID = styleData.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void getMedium() {
        // Fetches the medium list with the same HUD handling as the other loaders. The result goes
        // to handleMediumResults and a failure to handleMediumError.
        Observable<clsMedium> call = ApiClient.getClient().create(InterfaceApi.class).fetch_medium();
        if (null != mProgressHUD && mProgressHUD.isShowing()) mProgressHUD.dismiss();
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);
        disposables.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(medium -> handleMediumResults(medium), e -> handleMediumError(e)));
    }

    /**
     * A failed medium load clears the medium, standard and subject choices. It then reloads
     * standards with the empty medium, so the lower spinners are rebuilt from that state.
     */
    private void handleMediumError(Throwable throwable) {
        if (null != mProgressHUD && mProgressHUD.isShowing()) mProgressHUD.dismiss();
        List<String> categories = new ArrayList<>();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_spinner_item, categories);
        spinnerMedium.setAdapter(dataAdapter);
        mediumList.removeAll(mediumList);
        tvMedium.setText("Select Medium");
        selMedium = "";

        selStd = "";
        selStdID = "";
        selSub = "";
        selSubID = "";

        getStdList();
    }

    private void handleMediumResults(clsMedium medium) {
        List<String> categories = new ArrayList<>();
        mediumList.removeAll(mediumList);
        // Spinner positions index into this list, because names are added below in the same order.
        mediumList = medium.ResponseResult.medium_data;
        /** Collect the medium names for the spinner adapter */
        int size = medium.ResponseResult.medium_data.size();
        for (int i = 0; i < size; i++) {
            String strCategoryName = medium.ResponseResult.medium_data.get(i).name;
            categories.add(strCategoryName);
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_spinner_item, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.list_spinner_item);

        // attaching data adapter to spinner
        spinnerMedium.setAdapter(dataAdapter);

        // Spinner click listener
        spinnerMedium.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                int selPos = spinnerMedium.getSelectedItemPosition();
                clsMedium.Medium_data mediumData = mediumList.get(selPos);
                tvMedium.setText(mediumData.name);
                // The medium's value field, not its display name, is what gets sent to the
                // standard and subject requests.
                selMedium = mediumData.value;
                // Each medium selection reloads the standards for that medium, and that in turn
                // reloads subjects.
                getStdList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void getStdList() {

        // Requests the standards for the current selMedium.
        Observable<clsStandard> call = ApiClient.getClient().create(InterfaceApi.class).fetch_standard(selMedium);
        if (null != mProgressHUD && mProgressHUD.isShowing()) mProgressHUD.dismiss();
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);

        disposables.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(standard -> handleStdResults(standard), e -> handleStdError(e)));
    }

    /**
     * After a failed standard load the standard choice is cleared. getSubjectList then runs with
     * an empty standard ID, and its own result or error handler resets the subject spinner.
     */
    private void handleStdError(Throwable throwable) {
        if (null != mProgressHUD && mProgressHUD.isShowing()) mProgressHUD.dismiss();

        List<String> categories = new ArrayList<>();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_spinner_item, categories);
        spinnerStd.setAdapter(dataAdapter);

        stdList.removeAll(stdList);
        tvStd.setText("Select Standard");
        selStd = "";
        selStdID = "";
        getSubjectList();
    }

    private void handleStdResults(clsStandard standard) {
        if (null != mProgressHUD && mProgressHUD.isShowing()) mProgressHUD.dismiss();
        List<String> categories = new ArrayList<>();
        stdList.removeAll(stdList);
        // The server's list replaces the old one. Later positions from spinnerStd are looked up in
        // it.
        stdList = standard.responseresult.standardData;
        /** Collect the standard names for the spinner adapter */
        int size = standard.responseresult.standardData.size();
        for (int i = 0; i < size; i++) {
            String strCategoryName = standard.responseresult.standardData.get(i).name;
            categories.add(strCategoryName);
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_spinner_item, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.list_spinner_item);

        // attaching data adapter to spinner
        spinnerStd.setAdapter(dataAdapter);

        // Spinner click listener
        spinnerStd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Each standard selection stores its name and ID and then reloads subjects for
                // that standard.
                int selPos = spinnerStd.getSelectedItemPosition();
                clsStandard.StandardDataEntity stdData = stdList.get(selPos);
                tvStd.setText(stdData.name);
                selStd = stdData.name;
                selStdID = stdData.id;
                getSubjectList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void getSubjectList() {
        // Sends both selMedium and selStdID, so subjects always belong to the medium and standard
        // chosen when the call was made.
        Observable<clsSubject> call = ApiClient.getClient().create(InterfaceApi.class).fetch_subject(selMedium, selStdID);
        if (null != mProgressHUD && mProgressHUD.isShowing()) mProgressHUD.dismiss();
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);

        disposables.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject -> handleSubResults(subject), e -> handleSubError(e)));
    }

    private void handleSubError(Throwable throwable) {
        if (null != mProgressHUD && mProgressHUD.isShowing()) mProgressHUD.dismiss();
        // The error is only logged. The user sees the subject spinner reset to its placeholder
        // with an empty choice.
        Debug.d("PaperGeneratorFragment", "" + throwable.getMessage());
        List<String> categories = new ArrayList<>();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_spinner_item, categories);
        spinnerSubject.setAdapter(dataAdapter);

        subList.removeAll(subList);
        tvSubject.setText("Select Subject");
        selSub = "";
        selSubID = "";
    }

    private void handleSubResults(clsSubject subject) {
        if (null != mProgressHUD && mProgressHUD.isShowing()) mProgressHUD.dismiss();
        List<String> categories = new ArrayList<>();
        subList.removeAll(subList);
        // Replaces the subject list that spinner positions index into.
        subList = subject.responseresult.subjectData;
        // No subject stays chosen from another standard; the spinner selects the first one, if any.
        tvSubject.setText("Select Subject");
        selSub = "";
        selSubID = "";
        /** Collect the subject names for the spinner adapter */
        int size = subject.responseresult.subjectData.size();
        for (int i = 0; i < size; i++) {
            String strCategoryName = subject.responseresult.subjectData.get(i).name;
            categories.add(strCategoryName);
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_spinner_item, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.list_spinner_item);

        // attaching data adapter to spinner
        spinnerSubject.setAdapter(dataAdapter);

        // Spinner click listener
        spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The chosen subject's name and ID are what the submit check and currentPaper use.
                int selPos = spinnerSubject.getSelectedItemPosition();
                clsSubject.SubjectDataEntity subData = subList.get(selPos);
                tvSubject.setText(subData.name);
                selSub = subData.name;
                selSubID = subData.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // The typed values are read once here and checked only for emptiness; their contents are
        // not parsed.
        String userSchoolName = etSchoolName.getText().toString();
        String userExamNameType = etExamNameType.getText().toString();
        String userTotalMarks = etTotalMarks.getText().toString();
        String userPaperSetName = etPaperSetName.getText().toString();

        // Checks run in a fixed order and only the first failure is reported. Spinner choices are
        // reported through the alert, and text fields through their setError. The paper style is
        // not checked here.
        if (Utils.isEmpty(selStdID)) {
            messages.showErrorMessage("Standard is require to go next page.");
        } else if (Utils.isEmpty(selSubID)) {
            messages.showErrorMessage("Subject is require to go next page.");
        } else if (Utils.isEmpty(selExamDuration)) {
            messages.showErrorMessage("Exam Duration is require to go next page.");
        } else if (Utils.isEmpty(userSchoolName)) {
            etSchoolName.setError("Please enter school name.");
        } else if (Utils.isEmpty(userExamNameType)) {
            etExamNameType.setError("Please enter exam name.");
        } else if (Utils.isEmpty(userTotalMarks)) {
            etTotalMarks.setError("Please enter marks.");
        } else if (Utils.isEmpty(userPaperSetName)) {
            etPaperSetName.setError("Please enter paper set name.");
        } else {
            // The paper fields are written into the shared Constant.currentPaper only after all
            // checks pass, and apiNewPaper then reads from that object.
            Constant.currentPaper.medium = selMedium;
            Constant.currentPaper.stdID = selStdID;
            Constant.currentPaper.stdName = selStd;
            Constant.currentPaper.subID = selSubID;
            Constant.currentPaper.subName = selSub;
            Constant.currentPaper.examDate = strExamDate;
            Constant.currentPaper.examDisplayDate = strExamDisplayDate;
            Constant.currentPaper.examDay = strExamDay;
            Constant.currentPaper.examType = userExamNameType;
            Constant.currentPaper.schoolName = userSchoolName;
            Constant.currentPaper.totalMarks = userTotalMarks;
            // A fresh paper starts with no selected marks.
            Constant.currentPaper.totalSelectedMarks = "0";
            Constant.currentPaper.examDuration = selExamDuration;
            Constant.currentPaper.paperStyle = selPaperStyleName;
            Constant.currentPaper.paperSet = userPaperSetName;
            apiNewPaper();
        }
    }

    private void apiNewPaper() {
        // Sends the current user's ID plus the currentPaper fields. examDisplayDate and examDay
        // are not sent; they stay only in currentPaper.
        Observable<clsNewPaper> call = ApiClient.getClient().create(InterfaceApi.class).new_paper(Constant.currentUser.id, Constant.currentPaper.schoolName, Constant.currentPaper.examType, Constant.currentPaper.examDate, Constant.currentPaper.medium, Constant.currentPaper.stdID, Constant.currentPaper.subID, Constant.currentPaper.totalMarks,  Constant.currentPaper.examDuration, Constant.currentPaper.paperStyle,  Constant.currentPaper.paperSet);
        if (null != mProgressHUD && mProgressHUD.isShowing()) mProgressHUD.dismiss();
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);

        disposables.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paper -> handleResults(paper), e -> handleError(e)));

    }

    private void handleResults(clsNewPaper paper) {
        if (null != mProgressHUD && mProgressHUD.isShowing()) mProgressHUD.dismiss();

        // A response can arrive and still report failure. In that case the server's message is
        // shown and the form is left as it is.
        if (paper.responsesuccess) {
            // The paper ID is stored as a String in currentPaper before the next screen opens.
            Constant.currentPaper.paperId = String.valueOf(paper.responseresult.paperData.paperId);
            // The form is reset after success. The exam date field keeps the date that was sent,
            // so the picker still opens on it.
            spinnerMedium.setSelection(0);
            etPaperSetName.setText("");
            etSchoolName.setText("");
            etExamNameType.setText("");
            etExamDate.setText(strExamDisplayDate);
            etTotalMarks.setText("");
            // InstructionActivity is started only after currentPaper holds the new paper ID.
            startActivity(new Intent(getActivity(), InstructionActivity.class));

        } else {
            messages.showErrorMessage(paper.responsemessage);
        }
    }

    private void handleError(Throwable throwable) {
        if (null != mProgressHUD && mProgressHUD.isShowing()) mProgressHUD.dismiss();
        // Network or parse failures are logged, and the user sees a generic retry message.
        Debug.d("new_paper", throwable.getMessage());
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
    }

    @OnClick(R.id.llMedium)
    public void onLlMediumClicked() {
        // The dropdown opens only when the spinner has a selected item. After an error leaves an
        // empty adapter, the row click does nothing.
        if (spinnerMedium.getSelectedItem() != null) {
            spinnerMedium.performClick();
        }
    }

    @OnClick(R.id.llStd)
    public void onLlStdClicked() {
        if (spinnerStd.getSelectedItem() != null) {
            spinnerStd.performClick();
        }
    }

    @OnClick(R.id.llSubject)
    public void onLlSubjectClicked() {
        if (spinnerSubject.getSelectedItem() != null) {
            spinnerSubject.performClick();
        }
    }

    @OnClick(R.id.llExamDuration)
    public void onLlExamDurationClicked() {
        if (spinnerExamDuration.getSelectedItem() != null) {
            spinnerExamDuration.performClick();
        }
    }

    @OnClick(R.id.etExamDate)
    public void onEtExamDateClicked() {
        // Taps after the field already has focus reach here, while the focus listener handles the
        // first tap.
        showExamDatePickerDialog();
    }

    private void showExamDatePickerDialog() {
        try {
            // Holds the current moment, which becomes the earliest date the picker allows.
            Calendar mcurrentDate = Calendar.getInstance();
            // Open the picker on the date currently shown in the field
            Calendar calendar = Calendar.getInstance();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat spf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
            // The picker opens on the date shown in the field. If that text does not parse with
            // the English "MMM dd, yyyy" pattern, the ParseException is printed and no dialog
            // opens.
            calendar.setTime(spf.parse(etExamDate.getText().toString()));
            DatePickerDialog mDatePicker;
            mDatePicker = new DatePickerDialog(getActivity(), R.style.datepicker, (datepicker, selectedYear, selectedMonth, selectedDay) -> {
                Calendar myCalendar = Calendar.getInstance();
                // The picker's month is zero-based, and Calendar.set takes the same zero-based
                // month, so the value passes through unchanged. The time of day stays the current
                // one.
                myCalendar.set(selectedYear, selectedMonth, selectedDay);
                String date = spf.format(myCalendar.getTime());
                etExamDate.setText("" + date);
                strExamDisplayDate = date;
                // The day name, display text and yyyy-MM-dd string are all taken from the same
                // Calendar, so the three stay consistent.
                strExamDay = myCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
                strExamDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(myCalendar.getTime());
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // The minimum is the current time rather than midnight. Earlier days are disabled, but
            // today can still be picked.
            mDatePicker.getDatePicker().setMinDate(mcurrentDate.getTimeInMillis());
            mDatePicker.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void showExamDurationTimePickerDialog() {
        try {
            // Opens a 24-hour time picker preset to the current hour and minute. Any exception
            // while it is built is printed instead of thrown.
            Calendar mTime = Calendar.getInstance();
            int hour = mTime.get(Calendar.HOUR_OF_DAY);
            int minute = mTime.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(getActivity(), (TimePicker timePicker, int selectedHour, int selectedMinute) -> {
            }, hour, minute, true);// 24 hour time
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llPaperStyle)
    public void onLlPaperStyleClicked() {
        // Opens the dropdown when styles are loaded.
        if (spinnerPaperStyle.getSelectedItem() != null) {
            spinnerPaperStyle.performClick();
        }
        // Both name and ID are empty after a failed style load, and in that case tapping the row
        // fetches the styles again.
        if (Utils.isEmpty(selPaperStyleName) && Utils.isEmpty(selPaperStyleID)) {
            getPaperStyle();
        }
    }
}
