/*
 * Shows the signed-in student's profile from Constant.currentUser and lets the student edit text
 * fields, the birth date and the photo, or log out. initView fills the labels, and each row tap
 * opens an edit dialog or date picker that writes into a label or strDOB and then calls
 * apiUpdateProfile. That call sends the labels' text plus the medium and standard selections; the
 * photo path runs pick, then permission, then crop, then a multipart upload. On success
 * handleResults stores the returned user and repaints through initView. getMedium and getStdList
 * chain spinner fetches, and dismissDialog closes the tracked dialogs before a new one opens.
 */
package com.mirovio.elearning.Student.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.LoginActivity;
import com.mirovio.elearning.Model.clsCommon;
import com.mirovio.elearning.Model.clsMedium;
import com.mirovio.elearning.Model.clsStandard;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.DownloadTask;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProfileActivityStudent extends BaseActivity {

    @BindView(R.id.imgUser)
    CircleImageView imgUser;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.tvUserID)
    TextView tvUserID;
    @BindView(R.id.tvMedium)
    TextView tvMedium;
    @BindView(R.id.tvStandard)
    TextView tvStandard;
    @BindView(R.id.tvSurname)
    TextView tvSurname;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobileNumber)
    TextView tvMobileNumber;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.tvBirthDate)
    TextView tvBirthDate;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvDistrict)
    TextView tvDistrict;
    @BindView(R.id.tvLogout)
    TextView tvLogout;

    // =============================================================================================
    //	Variable(s) - Toolbar
    // =============================================================================================
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.actionFilter)
    ImageView actionFilter;

    // =============================================================================================
    //	Variable(s) - AlertDialog
    // =============================================================================================
    LinearLayout llMedium_Edit;
    /**
     * These edit-dialog views are reassigned each time showEditDialog inflates a new dialog, so
     * fetch callbacks always write into the most recently inflated dialog.
     */
    Spinner spinnerMedium_Edit;
    TextView tvMedium_Edit;
    /**
     * Starts as the stored user's medium in initView and is replaced by the value (not the name)
     * of the medium the spinner selects; getStdList and apiUpdateProfile both send it.
     */
    private String selMedium_Edit;
    LinearLayout llStd_Edit;
    Spinner spinnerStd_Edit;
    TextView tvStd_Edit;
    /**
     * selStd_Edit is the standard's display name written to tvStandard, while selStdID_Edit is the
     * id that apiUpdateProfile sends as std.
     */
    private String selStd_Edit, selStdID_Edit;
    /**
     * Kept in the same order as the medium spinner's names, so a spinner position indexes straight
     * into this list.
     */
    ArrayList<clsMedium.Medium_data> mediumList = new ArrayList<>();
    /**
     * Parallel to the standard spinner's items in the same way, position for position.
     */
    ArrayList<clsStandard.StandardDataEntity> stdList_Edit = new ArrayList<>();

    AlertMessages messages;
    /**
     * At most one progress HUD is referenced; every place that shows a new one first dismisses the
     * one still showing.
     */
    ProgressHUD mProgressHUD = null;
    /**
     * The current edit dialog, kept so dismissDialog and the Cancel button can close it.
     */
    private AlertDialog alert;

    DatePickerDialog datePickerDialog = null;
    /**
     * Birth date in yyyy-MM-dd form, the form sent by the text-update branch of apiUpdateProfile.
     */
    String strDOB;

    @BindView(R.id.llProfilePhoto)
    LinearLayout llProfilePhoto;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.llSurname)
    LinearLayout llSurname;
    @BindView(R.id.llMobileNumber)
    LinearLayout llMobileNumber;
    @BindView(R.id.llEmailID)
    LinearLayout llEmailID;
    @BindView(R.id.llMedium)
    LinearLayout llMedium;
    @BindView(R.id.llStd)
    LinearLayout llStd;
    @BindView(R.id.llSchool)
    LinearLayout llSchool;
    @BindView(R.id.llDOB)
    LinearLayout llDOB;
    @BindView(R.id.llState)
    LinearLayout llState;
    @BindView(R.id.llCity)
    LinearLayout llCity;
    @BindView(R.id.llDist)
    LinearLayout llDist;

    /**
     * File path of the last cropped image, handed to apiUpdateProfile for upload.
     */
    String strPath;
    /**
     * Holds the picked image while the storage permission is requested, so
     * onRequestPermissionsResult can crop it after the grant.
     */
    Uri pickedImageUri;

    // =============================================================================================
    //	Methods
    // =============================================================================================
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_profile_student;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setToolBar and initView read bound views, so they must follow ButterKnife.bind.
        ButterKnife.bind(this);

        setToolBar();

        messages = new AlertMessages(this);

        initView();

        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
            }
        });
        cropImageView.getCroppedImageAsync();
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_profile_student));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the up arrow with colorPrimary; SRC_ATOP keeps the icon's shape and replaces its
        // colour.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and simply closes this screen.
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Two request codes are handled: the image chooser result leads to cropping, and the crop
        // result leads to upload.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            // handle result of pick image chooser
            if (resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);

                // For API >= 23 we need to check specifically that we have permissions to read external storage
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    // request permissions; the image is cropped once they are granted
                    pickedImageUri = imageUri;
                    // requestPermissions exists only from API 23, one above LOLLIPOP_MR1 (22), so
                    // the runtime request is made only on those versions.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
                    }
                } else {
                    // no permissions required or already granted, can start crop image activity
                    cropImage(imageUri);
                }
            }

        }else  if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // getActivityResult is read before the result code is checked, and its Uri is used
            // only when the crop succeeded.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // getPath turns the crop output Uri into a file path, which apiUpdateProfile wraps
                // in a File for the upload.
                strPath = result.getUri().getPath();
                // Without a network the upload is skipped and only the connection error is shown;
                // the cropped file stays at strPath.
                if (!Utils.isNetworkAvailable(this)) {
                    messages.showErrorInConnection();
                } else {
                    apiUpdateProfile(true, strPath);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Debug.d("TAG", "onActivityResult: Error in cropping");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cropping resumes only when the first permission in the result was granted; an empty
        // result from a cancelled request is ignored.
        if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cropImage(pickedImageUri);
        }
    }

    private void cropImage(Uri imageUri) {
        // Opens the cropper with guidelines shown; its result returns to onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    private void initView() {
        // Also used after each successful update to repaint every label and reset the medium and
        // standard selections from Constant.currentUser.
        tvUserID.setText(Constant.currentUser.id);
        Glide.with(this)
                .load(Constant.currentUser.profile_photo)
                .placeholder(R.drawable.ic_user)
                .dontAnimate()
                .into(imgUser);

        selMedium_Edit = Constant.currentUser.medium;
        tvMedium.setText(Constant.currentUser.medium);
        selStdID_Edit = Constant.currentUser.std;
        selStd_Edit = Constant.currentUser.std_name;
        tvStandard.setText(Constant.currentUser.std_name);
        tvSurname.setText(Constant.currentUser.surname);
        tvName.setText(Constant.currentUser.name);
        tvMobileNumber.setText(Constant.currentUser.mobile);
        tvSchool.setText(Constant.currentUser.school);
        tvEmail.setText(Constant.currentUser.email);

        // The stored dob is parsed as yyyy-MM-dd and shown as MMM dd, yyyy; for example
        // "2005-03-07" shows as "Mar 07, 2005" and strDOB is re-formatted back to "2005-03-07".
        try {
            SimpleDateFormat origFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date dtDate = origFormat.parse(Constant.currentUser.dob);
            SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
            String strDate = displayFormat.format(dtDate);
            tvBirthDate.setText("" + strDate);
            strDOB = origFormat.format(dtDate);
        }catch (Exception e){
            tvBirthDate.setText("" + Constant.currentUser.dob);
            strDOB = Constant.currentUser.dob;
        }

        tvState.setText(Constant.currentUser.state);
        tvCity.setText(Constant.currentUser.city);
        tvDistrict.setText(Constant.currentUser.district);

    }

    @OnClick(R.id.llProfilePhoto)
    public void onLlProfilePhotoClicked() {
        // The photo dialog built below is a local variable, so dismissDialog closes only the edit
        // dialog or date picker, never an earlier photo dialog.
        dismissDialog();
        View viewInflated = getLayoutInflater().inflate(R.layout.view_full_screen_image, null);
        ImageView fullScreenImage = viewInflated.findViewById(R.id.fullScreenImage);
        TextView tvDownload = viewInflated.findViewById(R.id.tvDownload);
        TextView tvChange = viewInflated.findViewById(R.id.tvChange);
        ImageView imgClose = viewInflated.findViewById(R.id.imgClose);

        Glide.with(this)
                .load(Constant.currentUser.profile_photo)
                .dontAnimate()
                .into(fullScreenImage);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(viewInflated);
        final AlertDialog dialog = builder.create();

        imgClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        tvDownload.setOnClickListener(v -> {
            // The download runs from inside the DownloadTask constructor; nothing keeps the
            // instance.
            new DownloadTask(ProfileActivityStudent.this, Constant.currentUser.profile_photo, Constant.PROFILE_PICTURE_DOWNLOAD, null, null, null);
        });

        // The viewer closes before the chooser opens; the picked image then comes back through
        // onActivityResult.
        tvChange.setOnClickListener(v -> {
            dialog.dismiss();
            if (!Utils.isNetworkAvailable(this)) {
                messages.showErrorInConnection();
            } else {
                CropImage.startPickImageActivity(this);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.llName)
    public void onLlNameClicked() {
        // false selects the free-text panel, and tvName is both the source of the initial text and
        // the label the new value is written into.
        showEditDialog("Edit Name", "Name", false, tvName, null);
    }

    @OnClick(R.id.llSurname)
    public void onLlSurnameClicked() {
        showEditDialog("Edit Surname", "Surname", false, tvSurname, null);
    }

    @OnClick(R.id.llMobileNumber)
    public void onLlMobileNumberClicked() {
    }

    @OnClick(R.id.llEmailID)
    public void onLlEmailIDClicked() {
        showEditDialog("Edit EmailID", "EmailID", false, tvEmail, null);
    }

    @OnClick(R.id.llMedium)
    public void onLlMediumClicked() {
    }

    @OnClick(R.id.llStd)
    public void onLlStdClicked() {
    }

    @OnClick(R.id.llSchool)
    public void onLlSchoolClicked() {
        showEditDialog("Edit School", "School", false, tvSchool, null);
    }

    @OnClick(R.id.llDOB)
    public void onLlDOBClicked() {
        // The picker's date callback saves the new date straight away through apiUpdateProfile.
        showBirthDatePickerDialog();
    }

    @OnClick(R.id.llState)
    public void onLlStateClicked() {
        showEditDialog("Edit State", "State", false, tvState, null);
    }

    @OnClick(R.id.llCity)
    public void onLlCityClicked() {
        showEditDialog("Edit City", "City", false, tvCity, null);
    }

    @OnClick(R.id.llDist)
    public void onLlDistClicked() {
        showEditDialog("Edit District", "District", false, tvDistrict, null);
    }


    @OnClick(R.id.tvLogout)
    public void onTvLogoutClicked() {
        showLogoutMsgAlertDialog();
    }

    public void showLogoutMsgAlertDialog() {
        // The logout request is sent only after the OK button; Cancel just closes the alert.
        SweetAlertDialog pDialog = new SweetAlertDialog(ProfileActivityStudent.this,
                SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Logout");
        pDialog.setContentText("Are you sure, you want to Logout?");
        pDialog.setConfirmText("OK");
        pDialog.setConfirmClickListener(sweetAlertDialog -> {

            // The logout call sends the user id together with the stored device token.
            Observable<clsCommon> responseCall = ApiClient.getClient().create(InterfaceApi.class)
                    .logoutTeacher(Constant.currentUser.id, PreferenceManager.getDeviceToken());
            showDialog(true);
            responseCall.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // On success the stored preferences are cleared before the login screen
                        // opens, and this screen finishes.
                        if (response.responsesuccess) {
                            sweetAlertDialog.dismissWithAnimation();
                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(ProfileActivityStudent.this, LoginActivity.class);
                            // CLEAR_TOP with NEW_TASK starts login as a fresh task, so the back
                            // button does not return into the signed-in screens.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                        // The server's message is toasted whether logout succeeded or not; the ""
                        // prefix turns a null message into the text "null" instead of failing.
                        Toast.makeText(ProfileActivityStudent.this, "" + response.responsemessage, Toast.LENGTH_SHORT).show();
                        showDialog(false);
                    }, error -> {
                        showDialog(false);
                        Toast.makeText(ProfileActivityStudent.this, "" + Utils.fetchErrorMessage(error, this), Toast.LENGTH_LONG).show();
                    });
        });
        pDialog.setCancelText("Cancel");
        pDialog.setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation());
        pDialog.show();
    }

    /**
     * Dismissing before showing means showDialog(false) only hides the HUD, and showDialog(true)
     * never stacks a second one.
     */
    private void showDialog(Boolean show){
        if(mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if(show)
            mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
    }

    // =============================================================================================
    //	Method(s) - Edit Dialog
    // =============================================================================================
    private void showEditDialog(String title, String editText, boolean isSpinner, TextView textView1, TextView textView2){
        // Closing any open edit dialog or date picker first keeps the alert field pointing at the
        // single dialog on screen.
        dismissDialog();
        View viewInflated = getLayoutInflater().inflate(R.layout.view_dialog_edit_profile, null);
        TextView tvEditTitle = viewInflated.findViewById(R.id.tvEditTitle);
        EditText etName = viewInflated.findViewById(R.id.etName);
        TextView tvEditCancel = viewInflated.findViewById(R.id.tvEditCancel);
        TextView tvEditOK = viewInflated.findViewById(R.id.tvEditOK);

        LinearLayout llEditText = viewInflated.findViewById(R.id.llEditText);
        LinearLayout llEditBox = viewInflated.findViewById(R.id.llEditBox);
        LinearLayout llSpinner = viewInflated.findViewById(R.id.llSpinner);

        llMedium_Edit = viewInflated.findViewById(R.id.llMedium);
        tvMedium_Edit = viewInflated.findViewById(R.id.tvMedium);
        spinnerMedium_Edit = viewInflated.findViewById(R.id.spinnerMedium);

        llStd_Edit = viewInflated.findViewById(R.id.llStd);
        tvStd_Edit = viewInflated.findViewById(R.id.tvStd);
        spinnerStd_Edit = viewInflated.findViewById(R.id.spinnerStd);

        // Only one panel is made visible; the other stays in the state set by the layout.
        if (isSpinner){
            llSpinner.setVisibility(View.VISIBLE);
        } else{
            llEditBox.setVisibility(View.VISIBLE);

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(viewInflated);
        alert = builder.create();

        tvEditTitle.setText(title);
        etName.setHint(editText);
        // The edit box starts with the label's current text, so pressing OK without changes
        // resends the same value.
        etName.setText(textView1.getText().toString());

        // A row tap opens its spinner only once the spinner has a selected item, which requires
        // that the fetch has filled it.
        llMedium_Edit.setOnClickListener(v -> {
            if (spinnerMedium_Edit.getSelectedItem() != null) spinnerMedium_Edit.performClick();
        });

        llStd_Edit.setOnClickListener(v -> {
            if(spinnerStd_Edit.getSelectedItem() != null) spinnerStd_Edit.performClick();
        });

        // Mediums are fetched each time a dialog opens; their result fills this dialog's spinners
        // and then triggers the standard fetch.
        getMedium();

        tvEditCancel.setOnClickListener(v -> {
            alert.dismiss();
        });
        // OK writes the new value into the label first, because apiUpdateProfile builds the
        // request from the labels' text.
        tvEditOK.setOnClickListener(v -> {
            dismissDialog();

            // An empty value shows a toast and stops the save; the dialog has already been
            // dismissed by then.
            if (!isSpinner) {
                if (Utils.isEmpty(etName.getText().toString())){
                    Toast.makeText(this, "Please Enter Value", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    textView1.setText(etName.getText().toString());
                }
            } else{
                // In spinner mode the save is refused only when both the medium and the standard
                // selection are empty.
                if (Utils.isEmpty(selMedium_Edit) && Utils.isEmpty(selStd_Edit)){
                    Toast.makeText(this, "Please Select Value", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    textView1.setText(selMedium_Edit);
                    textView2.setText(selStd_Edit);
                }
            }
            // The empty path is ignored because false selects the text-field branch.
            apiUpdateProfile(false, "");
        });

        alert.show();

    }

    // =============================================================================================
    //	Medium
    // =============================================================================================
    private void getMedium(){
        // The fetch runs on a new thread and its result is delivered on the main thread, because
        // the handlers touch views.
        Observable<clsMedium> medium = ApiClient.getClient()
                .create(InterfaceApi.class)
                .fetch_medium();
        medium.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        mMedium -> handleMediumResults(mMedium),
                        exception -> {
                            handleMediumError(exception);
                        }
                );
    }

    /**
     * An empty adapter clears the spinner, so the row tap does nothing until a later fetch
     * succeeds.
     */
    private void handleMediumError(Throwable error) {
        ArrayList<String> arrayList = new ArrayList<>();

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(ProfileActivityStudent.this,
                R.layout.list_spinner_item, arrayList);
        spinnerMedium_Edit.setAdapter(spinnerArrayAdapter);

        // On failure the selections go back to the stored user's, and the standard list is still
        // requested for that medium.
        mediumList.removeAll(mediumList);
        tvMedium_Edit.setText("Select Medium");
        selMedium_Edit = Constant.currentUser.medium;
        selStd_Edit = Constant.currentUser.std_name;
        selStdID_Edit = Constant.currentUser.std;
        getStdList();
    }

    /**
     * The spinner shows each medium's name, while mediumList keeps the full entries in the same
     * order for lookup by position.
     */
    private void handleMediumResults(clsMedium mMedium) {
        ArrayList<String> arrayList = new ArrayList<>();

        mediumList.removeAll(mediumList);
        // From here mediumList is the response's own list, not the list cleared above.
        mediumList = mMedium.ResponseResult.medium_data;

        int MediumListSize = mMedium.ResponseResult.medium_data.size();
        for (int i = 0; i < MediumListSize; i++) {
            arrayList.add(mMedium.ResponseResult.medium_data.get(i).name);
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                ProfileActivityStudent.this, R.layout.list_spinner_item, arrayList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerMedium_Edit.setAdapter(spinnerArrayAdapter);

        // The spinner reports its first item once the adapter is set, so this listener also runs
        // without a user tap and sets the first medium.
        spinnerMedium_Edit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                int position = spinnerMedium_Edit.getSelectedItemPosition();

                // The index is valid because arrayList and mediumList were built from the same
                // response in the same order; for example position 1 picks the second medium.
                clsMedium.Medium_data medium = mediumList.get(position);

                tvMedium_Edit.setText(medium.name);
                // The value, not the name, is kept, since getStdList sends it as the key for the
                // standards of that medium.
                selMedium_Edit = medium.value;

                getStdList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    // =============================================================================================
    //	Standard
    // =============================================================================================
    private void getStdList(){
        // Standards are requested for selMedium_Edit, so a new medium choice reloads this list and
        // resets the standard spinner.
        Observable<clsStandard> standard = ApiClient.getClient()
                .create(InterfaceApi.class)
                .fetch_standard(selMedium_Edit);
        standard.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        mStandard -> handleStdResults(mStandard),
                        exception -> {
                            handleStdError(exception);
                        }
                );
    }

    /**
     * On failure the standard choice falls back to the stored user's name and id, which keeps a
     * later save within the user's own values.
     */
    private void handleStdError(Throwable error) {
        ArrayList<String> arrayList = new ArrayList<>();

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(ProfileActivityStudent.this,
                R.layout.list_spinner_item, arrayList);
        spinnerStd_Edit.setAdapter(spinnerArrayAdapter);

        stdList_Edit.removeAll(stdList_Edit);
        tvStd_Edit.setText("Select Standard");
        selStd_Edit = Constant.currentUser.std_name;
        selStdID_Edit = Constant.currentUser.std;
    }

    /**
     * Built like handleMediumResults: names go to the spinner, and the entries stay in
     * stdList_Edit in the same positions.
     */
    private void handleStdResults(clsStandard mStandard) {
        ArrayList<String> arrayList = new ArrayList<>();

        stdList_Edit.removeAll(stdList_Edit);
        stdList_Edit = mStandard.responseresult.standardData;

        int StdListSize = mStandard.responseresult.standardData.size();
        for (int i = 0; i < StdListSize; i++) {
            arrayList.add(mStandard.responseresult.standardData.get(i).name);
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                ProfileActivityStudent.this, R.layout.list_spinner_item, arrayList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerStd_Edit.setAdapter(spinnerArrayAdapter);

        spinnerStd_Edit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                int position = spinnerStd_Edit.getSelectedItemPosition();

                // Same position as the spinner's item, since both lists came from one response in
                // the same order.
                clsStandard.StandardDataEntity standard = stdList_Edit.get(position);

                tvStd_Edit.setText(standard.name);
                selStd_Edit = standard.name;
                // Both the name and the id are kept: the name is shown in tvStandard, and the id
                // is sent as std.
                selStdID_Edit = standard.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    // =============================================================================================
    //	API Call
    // =============================================================================================
    private void apiUpdateProfile(boolean isChangePhoto, String strPhotoPath){
        // true uploads a photo as multipart with text fields taken from Constant.currentUser;
        // false sends the labels' text, strDOB and the medium and standard selections.
        final InterfaceApiStudent apiService = ApiClientStudent.getClient().create(InterfaceApiStudent.class);
        Observable<clsUser> call;
        if (isChangePhoto){
            Map<String, RequestBody> map = new HashMap<>();

            File file = null;
            RequestBody requestFile = null;
            String profilePhotName = "";
            // A null path sends the other fields with an empty part map, so no photo part is
            // added.
            if (strPhotoPath != null) {
                file = new File(strPhotoPath);
                profilePhotName = file.getName();
                requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                map.put("profile_photo\"; filename=\"" + profilePhotName + "\"", requestFile);
            }

            // Each text field becomes a text/plain body, so every multipart field carries the
            // stored user's current value.
            RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.id);
            RequestBody surname = RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.surname);
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.name);
            RequestBody school = RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.school);
            RequestBody dob = RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.dob);
            RequestBody medium = RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.medium);
            RequestBody std = RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.std);
            RequestBody email = RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.email);
            RequestBody city = RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.city);
            RequestBody district = RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.district);
            RequestBody state = RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.state);

            call = apiService.updateProfile(user_id, surname, name, school, dob,
                    medium, std, email, city, district, state, map);
        }else{
            // The labels are set to the selections before the call, so they show the new values
            // while the request is in flight.
            tvMedium.setText(selMedium_Edit);
            tvStandard.setText(selStd_Edit);

            // The medium value and the standard id are sent, not their display names, while every
            // other field comes from the labels' text.
            call = apiService.updateProfile(Constant.currentUser.id, tvSurname.getText().toString(),
                    tvName.getText().toString(), tvSchool.getText().toString(),
                    strDOB, selMedium_Edit, selStdID_Edit, tvEmail.getText().toString(),
                    tvCity.getText().toString(), tvDistrict.getText().toString(), tvState.getText().toString());
        }

        // Any HUD still showing is dismissed first, so only the new one stays on screen until
        // handleResults or handleError closes it.
        if(mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);

        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleResults(response),
                        exception -> {
                            handleError(exception);
                        }
                );
    }

    /**
     * The HUD closes and the reason is toasted; labels already edited keep their new text.
     */
    private void handleError(Throwable error){
        if(mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        Toast.makeText(this, "" + Utils.fetchErrorMessage(error, this), Toast.LENGTH_LONG).show();
    }

    /**
     * Only the first entry of responseresult is read on success, and its userInfo becomes the
     * stored user.
     */
    private void handleResults(clsUser response){
        if(mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (response.responsesuccess){
            // The user is stored before initView runs, because initView reads every label from
            // Constant.currentUser.
            PreferenceManager.setUser(response.responseresult.get(0).userInfo);
            PreferenceManager.getUser_2();

            // The static flag on MainStudentActivity is set so that screen can tell the profile
            // changed.
            MainStudentActivity.changeProfile = true;
            initView();

            messages.showSuccessMessage(response.responsemessage);
        }else{
            messages.showErrorMessage(response.responsemessage);
        }
    }

    // =============================================================================================
    //	DatePicker
    // =============================================================================================
    private void showBirthDatePickerDialog() {
        try {
            dismissDialog();

            // newCalendar caps the picker at today, while mcurrentDate is the picker's start date.
            final Calendar newCalendar = Calendar.getInstance();
            final Calendar mcurrentDate = Calendar.getInstance();

            final SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
            // The picker starts on the shown date when it is in "MMM dd, yyyy" (English) form. If it
            // is not, for example because initView fell back to the raw dob, it starts on today.
            String shownDate = tvBirthDate.getText().toString();
            if (sdf.parse(shownDate, new ParsePosition(0)) != null) mcurrentDate.setTime(sdf.parse(shownDate));

            // The sdf captured here formats the picked date for the label, in the same form that
            // was parsed above.
            datePickerDialog = new DatePickerDialog(this, R.style.datepicker, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    // monthOfYear is zero-based like Calendar's month; picking 2005, 2, 7 gives
                    // "Mar 07, 2005" on the label and "2005-03-07" in strDOB.
                    newDate.set(year, monthOfYear, dayOfMonth);

                    String strDate = sdf.format(newDate.getTime());
                    tvBirthDate.setText("" + strDate);

                    final SimpleDateFormat origFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    strDOB = origFormat.format(newDate.getTime()) + "";

                    // The new date is saved at once; the other fields are read back from the
                    // labels.
                    apiUpdateProfile(false, "");
                }

            }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));

            // A maximum of today stops the user from choosing a birth date in the future.
            datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both dialogs are checked separately, since either may be open when another edit starts.
     */
    private void dismissDialog(){
        if (alert != null && alert.isShowing()){
            alert.dismiss();
        }
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
    }

}
