/*
 * Collects a new user's details and registers them as a teacher or a student, chosen by the
 * userType extra. onCreate loads the media list. Picking a medium loads its standards, and picking
 * a standard sets the id sent with the form. The photo link runs the image chooser and the cropper
 * through onActivityResult, which leaves the cropped file's path for the request. Register
 * validates the fields in order, then builds one of four calls depending on the user type and
 * whether there is a photo. On success it replaces the task with the OTP screen for the entered
 * mobile number.
 */
package com.mirovio.elearning;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsMedium;
import com.mirovio.elearning.Model.clsStandard;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sign-up for a teacher (register_teacher) or a student (register_student, with refer_by); with a
 * photo the multipart form is sent. On success the OTP screen verifies the new mobile number.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etSurname)
    EditText etSurname;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etSchool)
    EditText etSchool;
    @BindView(R.id.etDob)
    EditText etDob;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etDistrict)
    EditText etDistrict;
    @BindView(R.id.etState)
    EditText etState;
    @BindView(R.id.etReferBy)
    EditText etReferBy;
    @BindView(R.id.spinnerMedium)
    Spinner spinnerMedium;
    @BindView(R.id.spinnerStd)
    Spinner spinnerStd;
    @BindView(R.id.imgUser)
    ImageView imgUser;
    /**
     * Shows dialogs for server refusals. Request failures use toasts instead.
     */
    AlertMessages messages;
    ProgressHUD mProgressHUD = null;

    /**
     * Overwritten in onCreate by the userType extra. A missing extra leaves null, which counts as
     * not a student and takes the teacher calls.
     */
    private String userType = Constant.USER_STUDENT;
    /**
     * selMedium and selStdID stay empty until a spinner choice is made, and validation requires
     * both. strPath stays null until a crop succeeds, and null means no photo part is sent.
     */
    private String selMedium = "", selStdID = "", strPath = null;
    /**
     * Replaced by each response. Spinner positions index into these lists because the names are
     * built from them in the same order.
     */
    private ArrayList<clsMedium.Medium_data> mediumList = new ArrayList<>();
    private ArrayList<clsStandard.StandardDataEntity> stdList = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        messages = new AlertMessages(this);
        userType = getIntent().getStringExtra("userType");

        // Only a student registers with a referral code.
        if (!Constant.USER_STUDENT.equals(userType)) {
            etReferBy.setVisibility(View.GONE);
        }

        // Standards load only after a medium is chosen, so this is the only request started here.
        getMedium();
    }

    @OnClick(R.id.tvPhoto)
    public void onTvPhotoClicked() {
        // Opens the chooser. Its result comes back to onActivityResult under
        // PICK_IMAGE_CHOOSER_REQUEST_CODE.
        CropImage.startPickImageActivity(this);
    }

    @OnClick(R.id.tvRegister)
    public void onTvRegisterClicked() {
        validateAndCall();
    }

    @OnClick(R.id.tvLogin)
    public void onTvLoginClicked() {
        openLogin();
    }

    /**
     * Back always goes to the login screen, not to the previous activity.
     */
    @Override
    public void onBackPressed() {
        openLogin();
    }

    private void openLogin() {
        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so login is left
        // alone and back from it does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // There are two steps: the chooser's result starts the cropper, and the cropper's result
        // supplies the photo.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);
                // For a URI that needs read permission, the crop is not started here; the
                // permission is requested instead.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    // Runtime permissions and Activity.requestPermissions exist from API 23
                    // onward, so older versions skip the request.
                    if (Build.VERSION.SDK_INT > 22) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
                    }
                } else {
                    CropImage.activity(imageUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The cropped file is kept and sent with the registration.
                strPath = result.getUri().getPath();
                imgUser.setImageURI(result.getUri());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A failed crop is only logged. A cancelled or failed crop leaves strPath with any
                // earlier photo.
                Debug.d("TAG", "onActivityResult: Error in cropping");
            }
        }
    }

    /**
     * Fetches the media and fills the medium spinner. An error only shows a toast, which leaves
     * the spinner empty and selMedium blank, so validation keeps blocking registration.
     */
    private void getMedium() {
        ApiClient.getClient().create(InterfaceApi.class).fetch_medium()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ArrayList<String> mediumNames = new ArrayList<>();
                    mediumList = response.ResponseResult.medium_data;
                    for (clsMedium.Medium_data medium : mediumList) {
                        mediumNames.add(medium.name);
                    }
                    ArrayAdapter<String> myAdapter = new ArrayAdapter<>(this, R.layout.list_spinner_item, mediumNames);
                    myAdapter.setDropDownViewResource(R.layout.list_spinner_item);
                    spinnerMedium.setAdapter(myAdapter);
                    // Setting the adapter selects the first item, and the spinner reports it here
                    // once laid out, so the first medium's standards load without a tap.
                    spinnerMedium.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Each new medium triggers a fresh standards request.
                            selMedium = mediumList.get(position).value;
                            getStdList();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }, error -> Toast.makeText(this, "" + Utils.fetchErrorMessage(error, this), Toast.LENGTH_LONG).show());
    }

    private void getStdList() {
        // Cleared before the request so that a standard from the previous medium cannot pass
        // validation while the new list loads, or after the load fails.
        selStdID = "";
        ApiClient.getClient().create(InterfaceApi.class).fetch_standard(selMedium)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ArrayList<String> stdNames = new ArrayList<>();
                    // An empty list gives an empty spinner with no selection, so selStdID stays
                    // blank and validation rejects it with the select_standard message.
                    stdList = response.responseresult.standardData;
                    for (clsStandard.StandardDataEntity standard : stdList) {
                        stdNames.add(standard.name);
                    }
                    ArrayAdapter<String> myAdapter = new ArrayAdapter<>(this, R.layout.list_spinner_item, stdNames);
                    myAdapter.setDropDownViewResource(R.layout.list_spinner_item);
                    spinnerStd.setAdapter(myAdapter);
                    spinnerStd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Stores the server id of the chosen standard, not its display name.
                            selStdID = stdList.get(position).id;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }, error -> Toast.makeText(this, "" + Utils.fetchErrorMessage(error, this), Toast.LENGTH_LONG).show());
    }

    /**
     * Checks stop at the first empty field, which gets the error, as on the login screen.
     */
    private void validateAndCall() {
        if (Utils.isEmpty(etMobile.getText().toString())) {
            etMobile.setError("Enter Mobile Number..!");
        } else if (Utils.isEmpty(etPassword.getText().toString())) {
            etPassword.setError("Enter Password..!");
        } else if (Utils.isEmpty(etSurname.getText().toString())) {
            etSurname.setError("Enter Surname..!");
        } else if (Utils.isEmpty(etName.getText().toString())) {
            etName.setError("Enter Name..!");
        } else if (Utils.isEmpty(etSchool.getText().toString())) {
            etSchool.setError("Enter School..!");
        } else if (Utils.isEmpty(etDob.getText().toString())) {
            etDob.setError("Enter Birth Date..!");
        } else if (Utils.isEmpty(etEmail.getText().toString())) {
            etEmail.setError("Enter Email..!");
        } else if (Utils.isEmpty(etCity.getText().toString())) {
            etCity.setError("Enter City..!");
        } else if (Utils.isEmpty(etDistrict.getText().toString())) {
            etDistrict.setError("Enter District..!");
        } else if (Utils.isEmpty(etState.getText().toString())) {
            etState.setError("Enter State..!");
        } else if (Utils.isEmpty(selMedium)) {
            // Medium and standard are checked last and reported by toast, since a Spinner has no
            // setError.
            Toast.makeText(this, getString(R.string.select_medium), Toast.LENGTH_SHORT).show();
        } else if (Utils.isEmpty(selStdID)) {
            Toast.makeText(this, getString(R.string.select_standard), Toast.LENGTH_SHORT).show();
        } else {
            apiRegister();
        }
    }

    /**
     * Wraps the EditText's current text as a text/plain request part for the multipart form.
     */
    private RequestBody part(EditText editText) {
        return part(editText.getText().toString());
    }

    private RequestBody part(String value) {
        // The text is encoded as UTF-8 because the media type names no charset.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private void apiRegister() {
        // Read once, so the request and the OTP screen's mobileNumber extra get the same value.
        String mobile = etMobile.getText().toString();
        Observable<clsUser> call;
        boolean isStudent = Constant.USER_STUDENT.equals(userType);

        // A photo switches every field to multipart parts. Without a photo, plain strings are
        // sent.
        if (strPath != null) {
            Map<String, RequestBody> map = new HashMap<>();
            // For a file named crop.jpg the key below reads profile_photo"; filename="crop.jpg,
            // which closes the part name early and appends the filename attribute.
            File file = new File(strPath);
            // the key carries the multipart filename for the photo part
            map.put("profile_photo\"; filename=\"" + file.getName() + "\"", RequestBody.create(MediaType.parse("image/*"), file));
            if (isStudent) {
                // In the photo form the referral code travels in the map rather than as its own
                // parameter.
                map.put("refer_by", part(etReferBy));
                call = ApiClientStudent.getClient().create(InterfaceApiStudent.class).register(part(etMobile), part(etPassword),
                        part(etSurname), part(etName), part(etSchool), part(etDob), part(selMedium), part(selStdID),
                        part(etEmail), part(etCity), part(etDistrict), part(etState), map);
            } else {
                call = ApiClient.getClient().create(InterfaceApi.class).register(part(etMobile), part(etPassword),
                        part(etSurname), part(etName), part(etSchool), part(etDob), part(selMedium), part(selStdID),
                        part(etEmail), part(etCity), part(etDistrict), part(etState), map);
            }
        } else if (isStudent) {
            // Without a photo, only the student call carries the referral text. That text may be
            // empty, since validation does not check it.
            call = ApiClientStudent.getClient().create(InterfaceApiStudent.class).register(mobile, etPassword.getText().toString(),
                    etSurname.getText().toString(), etName.getText().toString(), etSchool.getText().toString(), etDob.getText().toString(),
                    selMedium, selStdID, etEmail.getText().toString(), etCity.getText().toString(), etDistrict.getText().toString(),
                    etState.getText().toString(), etReferBy.getText().toString());
        } else {
            call = ApiClient.getClient().create(InterfaceApi.class).register(mobile, etPassword.getText().toString(),
                    etSurname.getText().toString(), etName.getText().toString(), etSchool.getText().toString(), etDob.getText().toString(),
                    selMedium, selStdID, etEmail.getText().toString(), etCity.getText().toString(), etDistrict.getText().toString(),
                    etState.getText().toString());
        }

        // The call is built before the HUD is shown. Any earlier HUD is dismissed so that one
        // reference tracks the visible one.
        if (null != mProgressHUD && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(RegisterActivity.this, "Loading", true, false, null);

        // Subscribing starts the request on a new thread. Both handlers run on the main thread and
        // dismiss the HUD first.
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    if (null != mProgressHUD && mProgressHUD.isShowing()) {
                        mProgressHUD.dismiss();
                    }
                    if (user.responsesuccess) {
                        Toast.makeText(getApplicationContext(), user.responsemessage, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(RegisterActivity.this, OtpVerifyActivity.class);
                        // Because the task is cleared, back from the OTP screen does not return to
                        // this form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("userType", userType);
                        // The from extra marks the OTP check as part of registration. It travels
                        // with userType and the mobile number that was entered.
                        intent.putExtra("from", Constant.FROM_REGISTRATION);
                        intent.putExtra("mobileNumber", mobile);
                        startActivity(intent);
                        finish();
                    } else {
                        // A refusal keeps the form filled, so the user can correct it and register
                        // again.
                        messages.showErrorMessage(user.responsemessage);
                    }
                }, e -> {
                    if (null != mProgressHUD && mProgressHUD.isShowing()) {
                        mProgressHUD.dismiss();
                    }
                    // Request failures show a long toast with the message from
                    // Utils.fetchErrorMessage.
                    Toast.makeText(RegisterActivity.this, "" + Utils.fetchErrorMessage(e, RegisterActivity.this), Toast.LENGTH_LONG).show();
                });
    }
}
