/*
 * Shows the signed-in user's profile from Constant.currentUser and lets the user edit it one field
 * at a time, change or download the profile photo, pick a birth date and log out. Text fields are
 * edited in a shared dialog. Medium and standard are edited through two chained spinners whose
 * lists come from the API. Each confirmed edit sends the whole profile through apiUpdateProfile. A
 * photo change runs through three steps: pick, then crop via onActivityResult, then a multipart
 * upload. The fields selMedium_Edit, selStd_Edit, selStdID_Edit and strDOB carry what the text
 * update sends, so each path sets or resets them before calling it.
 */
package com.mirovio.elearning.Fragment;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.MainActivity;
import com.mirovio.elearning.Model.clsMedium;
import com.mirovio.elearning.Model.clsStandard;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.DownloadTask;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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

import static android.app.Activity.RESULT_OK;

/**
 * Each ll row is the tap target for its edit, and the tv beside it shows the current value;
 * ButterKnife binds all of them in onCreateView.
 */
public class ProfileFragment extends Fragment {

    @BindView(R.id.imgUser)
    CircleImageView imgUser;
    @BindView(R.id.tvUserID)
    TextView tvUserID;
    @BindView(R.id.llProfilePhoto)
    LinearLayout llProfilePhoto;
    @BindView(R.id.tvMedium)
    TextView tvMedium;
    @BindView(R.id.llMedium)
    LinearLayout llMedium;
    @BindView(R.id.tvStandard)
    TextView tvStandard;
    @BindView(R.id.llStd)
    LinearLayout llStd;
    @BindView(R.id.tvSurname)
    TextView tvSurname;
    @BindView(R.id.llSurname)
    LinearLayout llSurname;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.tvMobileNumber)
    TextView tvMobileNumber;
    @BindView(R.id.llMobileNumber)
    LinearLayout llMobileNumber;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.llSchool)
    LinearLayout llSchool;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.llEmailID)
    LinearLayout llEmailID;
    @BindView(R.id.tvBirthDate)
    TextView tvBirthDate;
    @BindView(R.id.llDOB)
    LinearLayout llDOB;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.llState)
    LinearLayout llState;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.llCity)
    LinearLayout llCity;
    @BindView(R.id.tvDistrict)
    TextView tvDistrict;
    @BindView(R.id.llDist)
    LinearLayout llDist;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;


    /**
     * The edit dialog that is open now; dismissDialog closes it before another dialog opens, so
     * edit dialogs never stack.
     */
    private AlertDialog alert;
    private View view;
    /**
     * strDOB keeps the birth date in yyyy-MM-dd form for the server, while tvBirthDate shows MMM
     * dd, yyyy; strPath is the cropped photo's file path.
     */
    String strDOB,strPath;
    /**
     * Medium value, standard name and standard id that the text-path update sends; the spinners
     * write them, and text edits and the date picker reset them from the stored user.
     */
    private String selMedium_Edit, selStd_Edit, selStdID_Edit;
    AlertMessages messages;

    //edit dialog

    Spinner spinnerMedium_Edit, spinnerStd_Edit;
    /**
     * Replaced as a whole by each API reply, so a spinner position indexes the same entry whose
     * name the adapter shows.
     */
    ArrayList<clsStandard.StandardDataEntity> stdList_Edit = new ArrayList<>();
    ArrayList<clsMedium.Medium_data> mediumList = new ArrayList<>();
    TextView tvMedium_Edit, tvStd_Edit;
    LinearLayout llMedium_Edit, llStd_Edit;

    /**
     * Only one progress overlay is kept; apiUpdateProfile closes a showing one before creating the
     * next.
     */
    ProgressHUD mProgressHUD = null;
    DatePickerDialog datePickerDialog = null;
    /**
     * Holds every API subscription of this fragment so they can be dropped together when the view
     * goes away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public ProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        setHasOptionsMenu(true);
        // Binding must run before initView and before any click handler, since both use the
        // annotated views.
        ButterKnife.bind(this, view);
        messages = new AlertMessages(getActivity());
        initView();
        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {

            }
        });
        cropImageView.getCroppedImageAsync();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending requests so no late reply writes to a destroyed layout, and it
        // leaves the container usable if a new view is created later.
        disposables.clear();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Return from the image chooser started by tvChange; it arrives here because the
            // fragment itself was passed to startPickImageActivity.
            case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Uri urlImage = CropImage.getPickImageResultUri(getActivity(), data);
                    if (CropImage.isReadExternalStoragePermissionsRequired(getActivity(), urlImage)) {
                        // Runtime permission requests exist only from API 23, the first level
                        // above LOLLIPOP_MR1; 201 is the request code used.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
                        }
                    } else {
                        cropImage(urlImage);
                    }
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // Its Uri points to the cropped file, whose path is sent in the multipart upload.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri uri = result.getUri();
                    strPath=uri.getPath();
                    if (!Utils.isNetworkAvailable(getActivity())) {
                        messages.showErrorInConnection();

                    } else {
                        // true selects the photo branch, which sends the stored profile fields
                        // along with the file.
                        apiUpdateProfile(true,strPath);
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Debug.d("TAG", "onActivityResult: Error in cropping");
                }
                break;
        }
    }

    private void cropImage(Uri imageUri) {
        // Opens the crop screen with guidelines shown; the result comes back to onActivityResult
        // under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON).start(getContext(), this);
    }

    /**
     * Fills every row from Constant.currentUser and seeds the selection fields; it runs again
     * after each successful update to redraw the screen.
     */
    private void initView() {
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

        // Example: a stored dob of 2001-03-05 shows as Mar 05, 2001 and strDOB stays 2001-03-05.
        // If parsing fails, as with a null or differently formatted dob, the raw value is shown
        // and kept as strDOB.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date birthDate = simpleDateFormat.parse(Constant.currentUser.dob);
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
            String finalDate = sdf.format(birthDate);

            tvBirthDate.setText(finalDate + "");
            strDOB = simpleDateFormat.format(birthDate);
        } catch (Exception e) {
            tvBirthDate.setText(Constant.currentUser.dob + "");
            strDOB = Constant.currentUser.dob;
        }

        tvState.setText(Constant.currentUser.state);
        tvCity.setText(Constant.currentUser.city);
        tvDistrict.setText(Constant.currentUser.district);
    }

    @OnClick(R.id.llProfilePhoto)
    public void onLlProfilePhotoClicked() {
        // Closes any edit dialog or date picker before the photo viewer opens.
        dismissDialog();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.view_full_screen_image, null);

        ImageView fullScreenImage = dialogView.findViewById(R.id.fullScreenImage);
        TextView tvDownload = dialogView.findViewById(R.id.tvDownload);
        TextView tvChange = dialogView.findViewById(R.id.tvChange);
        ImageView imgClose = dialogView.findViewById(R.id.imgClose);

        Glide.with(getActivity())
                .load(Constant.currentUser.profile_photo)
                .dontAnimate()
                .into(fullScreenImage);

        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(getActivity());
        alert_dialog.setView(dialogView);
        // A local dialog rather than the alert field, so dismissDialog does not close this viewer.
        final AlertDialog alert = alert_dialog.create();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        tvDownload.setOnClickListener((view) -> {
            // Hands the photo URL and the profile-picture constant to DownloadTask; the three
            // trailing arguments are null.
            new DownloadTask(getActivity(), Constant.currentUser.profile_photo,
                    Constant.PROFILE_PICTURE_DOWNLOAD,null,null,null);
        });

        tvChange.setOnClickListener((view) -> {
            alert.dismiss();
            if (!Utils.isNetworkAvailable(getActivity())) {
                messages.showErrorInConnection();

            } else {
                // The fragment is passed so the chooser result arrives in this fragment's
                // onActivityResult.
                CropImage.startPickImageActivity(getContext(), this);
            }
        });

        alert.show();
    }

    @OnClick(R.id.llMedium)
    public void onLlMediumClicked() {
        // Both the medium and standard rows open the same spinner dialog and pass both screen
        // TextViews, because confirming writes medium and standard together.
        showEditDialog("Edit Medium", "Medium", true, tvMedium,tvStandard);

    }

    @OnClick(R.id.llStd)
    public void onLlStdClicked() {
        showEditDialog("Edit Standard", "Standard", true, tvMedium,tvStandard);
    }

    @OnClick(R.id.llMobileNumber)
    public void onLlMobileNumberClicked() {
    }

    @OnClick(R.id.llSurname)
    public void onLlSurnameClicked() {
        // Text rows pass null as the second TextView; only the spinner branch of the OK handler
        // reads it.
        showEditDialog("Edit Surname", "Surname", false, tvSurname,null);

    }

    @OnClick(R.id.llName)
    public void onLlNameClicked() {
        showEditDialog("Edit Name", "Name", false, tvName,null);

    }

    @OnClick(R.id.llSchool)
    public void onLlSchoolClicked() {
        showEditDialog("Edit School", "School", false, tvSchool,null);

    }

    @OnClick(R.id.llEmailID)
    public void onLlEmailIDClicked() {
        showEditDialog("Edit EmailID", "EmailID", false, tvEmail,null);

    }

    @OnClick(R.id.llDOB)
    public void onLlDOBClicked() {
        showBirthDatePickerDialog();
    }

    @OnClick(R.id.llState)
    public void onLlStateClicked() {
        showEditDialog("Edit State", "State", false, tvState,null);

    }

    @OnClick(R.id.llCity)
    public void onLlCityClicked() {
        showEditDialog("Edit City", "City", false, tvCity,null);
    }

    @OnClick(R.id.llDist)
    public void onLlDistClicked() {
        showEditDialog("Edit District", "District", false, tvDistrict,null);
    }

    @OnClick(R.id.tvLogout)
    public void onTvLogoutClicked() {
        ((MainActivity) getActivity()).showLogoutMsgAlertDialog();
    }

    /**
     * title and hint label the dialog; isSpinner shows the medium and standard spinners instead of
     * the text box; tvValue is the screen row to update; tvValue_2 is the standard row, read only
     * when isSpinner is true.
     */
    private void showEditDialog(String title, String hint, boolean isSpinner, TextView tvValue,TextView tvValue_2) {
        dismissDialog();
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.view_dialog_edit_profile, null);
        TextView tvTitle = dialogView.findViewById(R.id.tvEditTitle);
        EditText etName = dialogView.findViewById(R.id.etName);
        TextView tvEditCancel = dialogView.findViewById(R.id.tvEditCancel);
        TextView tvEditOK = dialogView.findViewById(R.id.tvEditOK);

        LinearLayout llEditTextLayout = dialogView.findViewById(R.id.llEditText);
        LinearLayout llEditLayout = dialogView.findViewById(R.id.llEditBox);
        LinearLayout llSpinnerOnly = dialogView.findViewById(R.id.llSpinner);

        // These fields point at the newest dialog's views, which the medium and standard callbacks
        // update.
        llMedium_Edit = dialogView.findViewById(R.id.llMedium);
        tvMedium_Edit = dialogView.findViewById(R.id.tvMedium);
        spinnerMedium_Edit = dialogView.findViewById(R.id.spinnerMedium);

        llStd_Edit = dialogView.findViewById(R.id.llStd);
        tvStd_Edit = dialogView.findViewById(R.id.tvStd);
        spinnerStd_Edit = dialogView.findViewById(R.id.spinnerStd);

        // The layout holds both blocks, and only the one for this edit is made visible.
        if (isSpinner) {
            llSpinnerOnly.setVisibility(View.VISIBLE);
        } else {
            llEditLayout.setVisibility(View.VISIBLE);
        }


        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(getActivity());
        alert_dialog.setView(dialogView);
        // Kept in the field so dismissDialog, and the OK handler through it, can close this
        // dialog.
        alert = alert_dialog.create();

        tvTitle.setText(title);
        etName.setHint(hint);
        etName.setText(tvValue.getText().toString());

        // Tapping the row opens the spinner only when it holds a selected item, so an empty list
        // after a failed fetch ignores the tap.
        llMedium_Edit.setOnClickListener((view) -> {
            if (spinnerMedium_Edit.getSelectedItem() != null) {
                spinnerMedium_Edit.performClick();
            }
        });

        llStd_Edit.setOnClickListener((view) -> {
            if (spinnerStd_Edit.getSelectedItem() != null) {
                spinnerStd_Edit.performClick();
            }
        });

        if (isSpinner) {
            // Starts the chain: fetch the medium list, then the standard list for the chosen
            // medium.
            getMedium();
        } else {
            // A text field saves the stored medium and standard, not a cancelled dialog's choice.
            selMedium_Edit = Constant.currentUser.medium;
            selStd_Edit = Constant.currentUser.std_name;
            selStdID_Edit = Constant.currentUser.std;
        }

        tvEditCancel.setOnClickListener((view) -> {
            alert.dismiss();
        });

        tvEditOK.setOnClickListener((view) -> {
            // The dialog closes first, so a value rejected below also discards what was typed.
            dismissDialog();
            if (!isSpinner) {
                if (Utils.isEmpty(etName.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Enter Value", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The screen row is written before the update because the text path of
                    // apiUpdateProfile reads these TextViews.
                    tvValue.setText(etName.getText().toString());
                }
            } else {
                // The choice is refused only when medium and standard are both empty.
                if (Utils.isEmpty(selMedium_Edit) && Utils.isEmpty(selStd_Edit)) {
                    Toast.makeText(getActivity(), "Please Select Value", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    tvValue.setText(selMedium_Edit);
                    tvValue_2.setText(selStd_Edit);
                }
            }

            // false selects the text path, which sends all screen values plus strDOB and the three
            // selection fields.
            apiUpdateProfile(false,"");

        });

        alert.show();
    }


    private void getMedium() {
        // The request runs on a new thread and the reply is delivered on the main thread, where
        // the spinner and labels can be changed.
        disposables.add(ApiClient.getClient().create(InterfaceApi.class).fetch_medium()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    handleMediumResults(response);
                }, (error) -> {
                    handleMediumError(error);
                }));
    }

    private void handleMediumError(Throwable error) {

        // On failure the spinner gets an empty list and every selection is cleared; the standard
        // list is still requested, with an empty medium.
        ArrayList<String> mediumNames = new ArrayList<String>();
        ArrayAdapter myAdapter = new ArrayAdapter<String>(getActivity(), R.layout.list_spinner_item, mediumNames);
        spinnerMedium_Edit.setAdapter(myAdapter);
        mediumList.removeAll(mediumList);
        tvMedium_Edit.setText("Select Medium");

        selMedium_Edit = "";
        selStd_Edit = "";
        selStdID_Edit = "";
        getStdList();
    }

    private void handleMediumResults(clsMedium response) {
        ArrayList<String> mediumNames = new ArrayList<String>();
        // The old list is emptied and then replaced by the reply's list, keeping list order equal
        // to adapter order.
        mediumList.removeAll(mediumList);
        this.mediumList = response.ResponseResult.medium_data;
        int i, size = response.ResponseResult.medium_data.size();
        for (i = 0; i < size; i++) {
            mediumNames.add(response.ResponseResult.medium_data.get(i).name);
        }

        ArrayAdapter myAdapter = new ArrayAdapter<String>(getActivity(), R.layout.list_spinner_item, mediumNames);
        myAdapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerMedium_Edit.setAdapter(myAdapter);

        spinnerMedium_Edit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position picks the matching Medium_data; its value, not its shown name, is
                // what the standard request and the update send.
                int pos = spinnerMedium_Edit.getSelectedItemPosition();

                clsMedium.Medium_data medium = mediumList.get(pos);
                tvMedium_Edit.setText(medium.name);

                selMedium_Edit = medium.value;
                // Each new medium reloads the standards, and handleStdResults then replaces the
                // standard adapter and the list its selections read from.
                getStdList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    private void getStdList() {
        disposables.add(ApiClient.getClient().create(InterfaceApi.class).fetch_standard(selMedium_Edit)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    handleStdResults(response);
                }, (error) -> {
                    handleStdError(error);
                }));
    }

    private void handleStdError(Throwable error) {

        // Empties the standard spinner and clears the standard name and id, but leaves the chosen
        // medium as it is.
        ArrayList<String> stdNames = new ArrayList<String>();
        ArrayAdapter myAdapter = new ArrayAdapter<String>(getActivity(), R.layout.list_spinner_item, stdNames);
        spinnerStd_Edit.setAdapter(myAdapter);
        stdList_Edit.removeAll(stdList_Edit);
        tvStd_Edit.setText("Select Standard");
        selStd_Edit = "";
        selStdID_Edit = "";

    }

    private void handleStdResults(clsStandard response) {
        ArrayList<String> stdNames = new ArrayList<String>();
        stdList_Edit.removeAll(stdList_Edit);
        this.stdList_Edit = response.responseresult.standardData;
        int i, size = response.responseresult.standardData.size();
        for (i = 0; i < size; i++) {
            stdNames.add(response.responseresult.standardData.get(i).name);
        }

        ArrayAdapter myAdapter = new ArrayAdapter<String>(getActivity(), R.layout.list_spinner_item, stdNames);
        myAdapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerStd_Edit.setAdapter(myAdapter);

        spinnerStd_Edit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int pos = spinnerStd_Edit.getSelectedItemPosition();

                // Both the name, shown on the screen row, and the id, which the update sends as
                // std, are kept.
                clsStandard.StandardDataEntity standard = stdList_Edit.get(pos);
                tvStd_Edit.setText(standard.name);

                selStd_Edit = standard.name;
                selStdID_Edit = standard.id;

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * With isPhoto true, it sends a multipart update built from the stored user's fields plus the
     * file at strPath. With false, it first writes the chosen medium and standard to their rows,
     * then sends the screen values and the selection fields.
     */
    private void apiUpdateProfile(boolean isPhoto,String strPath) {
        Observable<clsUser> call = null;
        InterfaceApi mService = ApiClient.getClient().create(InterfaceApi.class);

        if (isPhoto)
        {
            Map<String, RequestBody> map = new HashMap<>();
            // A null path leaves the map empty, so the request carries no photo part.
            if (strPath != null) {
                File file = new File(strPath);
                String fileName=file.getName();
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                // the key carries the multipart filename for the photo part
                map.put("profile_photo\"; filename=\"" + fileName + "\"", requestBody);

            }

            // Each field is taken from Constant.currentUser and sent as a text/plain part, so the
            // photo update resends stored values rather than screen text.
            call =  mService.profile_update(RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.id),
                    RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.surname),
                    RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.name),
                    RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.school),
                    RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.dob),
                    RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.medium),
                    RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.std),
                    RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.email),
                    RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.city),
                    RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.district),
                    RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.state),
                    map);

        }else
        {
            // For text edits and dates these hold the stored values reset earlier, so the rows
            // show what is about to be sent.
            tvMedium.setText(selMedium_Edit);
            tvStandard.setText(selStd_Edit);

            call =
                    mService.update_profile(Constant.currentUser.id, tvSurname.getText().toString(), tvName.getText().toString(), tvSchool.getText().toString(), strDOB, selMedium_Edit,
                            selStdID_Edit, tvEmail.getText().toString(), tvCity.getText().toString(), tvDistrict.getText().toString(), tvState.getText().toString());

        }

        // A leftover overlay is closed before the new one shows, so only one is ever visible.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);

        // The reply goes to handleResults and a failure to handleError; both close the overlay.
        disposables.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    handleResults(response);
                }, (error) -> {
                    handleError(error);
                }));
    }

    private void handleError(Throwable error) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
    }

    private void handleResults(clsUser response) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        // On success the first entry's userInfo is saved, and the navigation view and this screen
        // are refreshed. Otherwise the server's message is shown and the rows keep the edited
        // text.
        if (response.responsesuccess == true) {

            PreferenceManager.setUser(response.responseresult.get(0).userInfo);
            PreferenceManager.getUser_2();

            ((MainActivity) getActivity()).setNavigationView();

            initView();

            messages.showSuccessMessage(response.responsemessage);
        } else {
            messages.showErrorMessage(response.responsemessage);
        }
    }

    /**
     * Opens a date picker seeded from the shown birth date and capped at today; a chosen date is
     * shown, stored in strDOB as yyyy-MM-dd and sent at once.
     */
    private void showBirthDatePickerDialog() {
        Calendar calendar = null;
        try {
            dismissDialog();
            // The date is sent through the same text path, so the selection fields go back to the
            // stored user and a choice from a cancelled spinner dialog is not sent.
            selMedium_Edit = Constant.currentUser.medium;
            selStd_Edit = Constant.currentUser.std_name;
            selStdID_Edit = Constant.currentUser.std;

            Calendar today = Calendar.getInstance();
            calendar = Calendar.getInstance();
            final SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
            // A birth date shown raw (missing or in another form) opens the picker on today.
            String shown = tvBirthDate.getText().toString();
            // parse with a ParsePosition returns null instead of throwing, so the second parse
            // runs only on text that already parsed. Example: Mar 05, 2001 opens the picker on
            // that day, while a raw 2001-03-05 left by initView's fallback opens it on today.
            Date date = sdf.parse(shown, new ParsePosition(0)) == null ? today.getTime() : sdf.parse(shown);
            calendar.setTime(date);

            datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepicker,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int day) {
                            Calendar caldobDate = Calendar.getInstance();
                            // month is zero-based in both DatePicker and Calendar, so it is passed
                            // through unchanged.
                            caldobDate.set(year, month, day);
                            String dateToStr = sdf.format(caldobDate.getTime());

                            tvBirthDate.setText(dateToStr + "");

                            final SimpleDateFormat sdfDOB = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            strDOB = sdfDOB.format(caldobDate.getTime());

                            apiUpdateProfile(false,"");

                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // Dates after today cannot be chosen.
            datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes any open edit dialog and date picker so a new one never opens on top of another; the
     * photo viewer is not tracked here.
     */
    private void dismissDialog() {
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }

        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
    }
}
