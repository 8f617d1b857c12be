/*
 * Builds and sends a new post: cascading medium, standard and subject spinners are filled from
 * server calls, a post type spinner comes from a local resource, and an optional attachment is
 * picked, cropped or typed in. Control runs down a chain: getMedium fills the medium spinner,
 * whose selection calls getStdList, whose results fill the standard spinner, whose selection calls
 * getSubjectList. Each error handler clears its own level and every level below it, and the medium
 * and standard handlers still trigger the next fetch. The sel* fields, fileResultsArray and the
 * single mProgressHUD are shared by all these steps. The post button validates them and calls
 * newPostCall, which closes the screen on success.
 */
package com.mirovio.elearning;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsMedium;
import com.mirovio.elearning.Model.clsNewSocialPost;
import com.mirovio.elearning.Model.clsStandard;
import com.mirovio.elearning.Model.clsSubject;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.PermissionUtils;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import droidninja.filepicker.FilePickerBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tcking.github.com.giraffeplayer2.VideoView;

/**
 * Screen for composing one post; the bound view fields below stay null until ButterKnife.bind runs
 * in onCreate.
 */
public class NewSocialPostActivity extends BaseActivity {

    @BindView(R.id.actionSearch)
    ImageView actionSearch;
    @BindView(R.id.actionNotification)
    ImageView actionNotification;
    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.actionReadAllNotification)
    ImageView actionReadAllNotification;

    @BindView(R.id.notification_badge)
    TextView notificationBadge;
    @BindView(R.id.notificationFrameLayout)
    FrameLayout notificationFrameLayout;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClearTxt)
    ImageView ivClearTxt;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.llSearchButton)
    LinearLayout llSearchButton;
    @BindView(R.id.llSearchRow)
    LinearLayout llSearchRow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.actionFilter)
    ImageView actionFilter;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.tvMedium)
    TextView tvMedium;
    @BindView(R.id.spinnerMedium)
    Spinner spinnerMedium;
    @BindView(R.id.llMedium)
    LinearLayout llMedium;
    @BindView(R.id.tvStd)
    TextView tvStd;
    @BindView(R.id.spinnerStd)
    Spinner spinnerStd;
    @BindView(R.id.llStd)
    LinearLayout llStd;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @BindView(R.id.llSubject)
    LinearLayout llSubject;
    @BindView(R.id.tvPostType)
    TextView tvPostType;
    @BindView(R.id.spinnerPostType)
    Spinner spinnerPostType;
    @BindView(R.id.llPostType)
    LinearLayout llPostType;
    @BindView(R.id.title)
    TextInputLayout title;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.description)
    TextInputLayout description;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.postTypeData)
    TextInputLayout postTypeData;
    @BindView(R.id.etPostTypeData)
    EditText etPostTypeData;
    @BindView(R.id.tvPostTypeHint)
    TextView tvPostTypeHint;
    @BindView(R.id.viewPostTypeHint)
    View viewPostTypeHint;
    @BindView(R.id.llPostTypeHint)
    LinearLayout llPostTypeHint;
    @BindView(R.id.flPostTypeHint)
    FrameLayout flPostTypeHint;
    @BindView(R.id.imgPostTypePreview)
    ImageView imgPostTypePreview;
    @BindView(R.id.videoViewPostTypePreview)
    VideoView videoViewPostTypePreview;
    @BindView(R.id.webViewPostTypePreview)
    WebView webViewPostTypePreview;
    @BindView(R.id.linearLayoutPostTypePreview)
    LinearLayout linearLayoutPostTypePreview;
    @BindView(R.id.llPostTypePreview)
    LinearLayout llPostTypePreview;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.cbTermAndCondition)
    CheckBox cbTermAndCondition;
    @BindView(R.id.tvTermAndCondition)
    TextView tvTermAndCondition;
    @BindView(R.id.tvPost)
    TextView tvPost;
    /**
     * Shows the server's refusal message when the post call returns ResponseSuccess false.
     */
    AlertMessages messages;
    /**
     * Terms dialog, kept so that opening it again can dismiss the previous one first.
     */
    private AlertDialog alert;
    /**
     * The one progress indicator shared by every fetch and by the post call; each new show first
     * dismisses the one held here, so only one indicator is referenced at a time.
     */
    ProgressHUD mProgressHUD = null;

    /**
     * Each of these three lists is replaced by the server's list on a successful fetch, and
     * spinner positions index straight into it, so adapter names and list entries must stay in the
     * same order.
     */
    private ArrayList<clsStandard.StandardDataEntity> stdList = new ArrayList<clsStandard.StandardDataEntity>();
    private ArrayList<clsMedium.Medium_data> mediumList = new ArrayList<clsMedium.Medium_data>();
    private ArrayList<clsSubject.SubjectDataEntity> subList = new ArrayList<clsSubject.SubjectDataEntity>();
    /**
     * Filled from the post_type string array; the post type spinner's position indexes into it.
     */
    private ArrayList<String> postTypeList = new ArrayList<String>();
    /**
     * Replaced by the first medium of the server's list when the screen opens. Error handling sets
     * it to an empty string.
     */
    private String selMedium = "gujarati";
    /**
     * selStdID and selSubID are the ids sent with the post, selPostType is the lowercased name of
     * the chosen type, and postFile is the post_file value: a local path, a URL or an empty
     * string. All four are null until first set.
     */
    private String selStdID, selSubID, selPostType, postFile;
    /**
     * Names of the chosen standard and subject, checked before posting; an empty string means
     * nothing is chosen.
     */
    private String selStd = "", selSub = "";
    /**
     * Holds the chosen media: the picked or cropped file path, or the entered URL. Only the first
     * entry is ever previewed or posted, and each new choice replaces the whole list.
     */
    private ArrayList<String> fileResultsArray = new ArrayList<String>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_new_social_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come first, because every later step touches bound views that are null
        // before this call.
        ButterKnife.bind(this);
        setToolBar();
        messages = new AlertMessages(NewSocialPostActivity.this);

        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
            }
        });
        cropImageView.getCroppedImageAsync();


        // The link's href is the literal "Terms"; makeLinkClickable matches on that value to open
        // the terms dialog rather than follow a URL.
        setTextViewHTML(tvTermAndCondition, "<html>By clicking continue, you agree to our  <a href=\"Terms\">Terms and Conditions</a> </html>");

        // Starts the medium, then standard, then subject chain.
        getMedium();
        // Post types come from a local resource, so this needs no network and does not wait for
        // the medium chain.
        getPostType();

        // Runs when the user leaves the data field. Only for the YouTube type is the text checked
        // and stored as fileResultsArray's single entry; for other types focus just moves on.
        etPostTypeData.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (selPostType.equalsIgnoreCase(Constant.S_TYPE_YOUTUBE)) {
                        // Patterns.WEB_URL checks only the shape of a web address; a match
                        // replaces the list with that one string and refreshes the preview.
                        if (Patterns.WEB_URL.matcher(etPostTypeData.getText().toString()).matches()) {
                            fileResultsArray.removeAll(fileResultsArray);
                            fileResultsArray.add(etPostTypeData.getText().toString());
                            fileResultsArray.removeAll(Arrays.asList("", null));
                            updatePreview();
                        } else {
                            // onTvPostClicked reads the YouTube URL from the field itself, not
                            // from this list, so clearing it here affects only the preview.
                            fileResultsArray.removeAll(fileResultsArray);
                            llPostTypePreview.setVisibility(View.GONE);
                            Toast.makeText(NewSocialPostActivity.this, "Please enter valid youtube url", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Focus moves to the title for every post type whenever this field loses
                    // focus.
                    etTitle.requestFocus();
                }
            }
        });

    }

    /**
     * setSupportActionBar must run before getSupportActionBar, which returns null otherwise, and
     * the navigation icon exists to be tinted only once the up arrow is enabled.
     */
    private void setToolBar() {
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_new_social_post));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen without
        // posting anything.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getMedium() {
        // Fetches on a new thread and delivers the result or error on the main thread, where the
        // spinners may be touched.
        Observable<clsMedium> call = ApiClient.getClient().create(InterfaceApi.class).fetch_medium();
        // Dismiss any showing indicator before replacing the reference; otherwise the old one
        // would stay on screen with nothing left to dismiss it.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(NewSocialPostActivity.this, "Loading", true, false, null);
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(medium -> handleMediumResults(medium), error -> handleMediumError(error));
    }

    /**
     * On failure the medium spinner is emptied and every selection below it reset, yet getStdList
     * still runs with an empty medium, so the standard and subject spinners refresh as well.
     */
    private void handleMediumError(Throwable error) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        ArrayList<String> arrMedium = new ArrayList<String>();
        ArrayAdapter<String> Mediumadapter = new ArrayAdapter<String>(NewSocialPostActivity.this, R.layout.list_spinner_item, arrMedium);
        spinnerMedium.setAdapter(Mediumadapter);

        mediumList.removeAll(mediumList);
        tvMedium.setText(getString(R.string.select_medium));
        selMedium = "";
        selStd = "";
        selStdID = "";
        selSub = "";
        selSubID = "";
        getStdList();
    }

    /**
     * Builds the spinner's names in server order, so spinner position i maps to mediumList.get(i).
     */
    private void handleMediumResults(clsMedium medium) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        ArrayList<String> arrMedium = new ArrayList<String>();
        mediumList.removeAll(mediumList);
        this.mediumList = medium.ResponseResult.medium_data;
        int response_size = medium.ResponseResult.medium_data.size();
        for (int i = 0; i < response_size; i++) {
            arrMedium.add(medium.ResponseResult.medium_data.get(i).name);
        }
        ArrayAdapter<String> Mediumadapter = new ArrayAdapter<String>(NewSocialPostActivity.this,
                R.layout.list_spinner_item, arrMedium);
        Mediumadapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerMedium.setAdapter(Mediumadapter);

        // A Spinner reports position 0 once after a non-empty adapter is laid out, so this
        // listener runs without a tap and starts the standard fetch for the first medium; each
        // later change refetches standards.
        spinnerMedium.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int pos = spinnerMedium.getSelectedItemPosition();
                clsMedium.Medium_data mediumData = mediumList.get(pos);
                tvMedium.setText(mediumData.name);
                // The value field, not the display name, is what fetch_standard, fetch_subject and
                // the post receive.
                selMedium = mediumData.value;
                getStdList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Uses the current selMedium, so it must run after selMedium is updated; it is called from the
     * medium listener and from handleMediumError.
     */
    private void getStdList() {
        Observable<clsStandard> call = ApiClient.getClient().create(InterfaceApi.class).fetch_standard(selMedium);
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(NewSocialPostActivity.this, "Loading", true, false, null);
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(standard -> handleStdResults(standard), error -> handleStdError(error));

    }

    /**
     * Mirrors handleMediumError one level down: clears the standard choice and still fetches
     * subjects, now with an empty selStdID.
     */
    private void handleStdError(Throwable error) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        ArrayList<String> arrStd = new ArrayList<String>();
        ArrayAdapter<String> Stdadapter = new ArrayAdapter<String>(NewSocialPostActivity.this, R.layout.list_spinner_item, arrStd);
        spinnerStd.setAdapter(Stdadapter);

        stdList.removeAll(stdList);
        tvStd.setText(getString(R.string.select_standard));
        selStd = "";
        selStdID = "";
        getSubjectList();
    }

    /**
     * An empty standard list leaves the spinner without a selection, so no subject fetch is
     * triggered from here, and no standard stays selected.
     */
    private void handleStdResults(clsStandard standard) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        // Resetting before the new list arrives keeps a standard chosen under the previous medium
        // from surviving a medium change.
        tvStd.setText(getString(R.string.select_standard));
        selStd = "";
        selStdID = "";
        ArrayList<String> arrStd = new ArrayList<String>();
        stdList.removeAll(stdList);
        this.stdList = standard.responseresult.standardData;
        int response_size = standard.responseresult.standardData.size();
        for (int i = 0; i < response_size; i++) {
            arrStd.add(standard.responseresult.standardData.get(i).name);
        }
        ArrayAdapter<String> Stdadapter = new ArrayAdapter<String>(NewSocialPostActivity.this,
                R.layout.list_spinner_item, arrStd);
        Stdadapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerStd.setAdapter(Stdadapter);

        // As with media, the automatic first-item selection triggers getSubjectList for the first
        // standard.
        spinnerStd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int pos = spinnerStd.getSelectedItemPosition();
                clsStandard.StandardDataEntity stdData = stdList.get(pos);
                tvStd.setText(stdData.name);
                selStd = stdData.name;
                // The id is sent with the post; the name feeds only the placeholder check in
                // onTvPostClicked.
                selStdID = stdData.id;
                getSubjectList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    private void getSubjectList() {
        // Sends both selMedium and selStdID; after a standard error selStdID is empty and the
        // fetch still runs with it.
        Observable<clsSubject> call = ApiClient.getClient().create(InterfaceApi.class).fetch_subject(selMedium, selStdID);
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(NewSocialPostActivity.this, "Loading", true, false, null);
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject -> handleSubResults(subject), error -> handleSubError(error));
    }

    /**
     * End of the chain on failure: clears the subject choice and fetches nothing further.
     */
    private void handleSubError(Throwable error) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        Debug.d("PaperGeneratorFragment", "" + error.getMessage());

        ArrayList<String> arrSubject = new ArrayList<String>();
        ArrayAdapter<String> Subadapter = new ArrayAdapter<String>(NewSocialPostActivity.this, R.layout.list_spinner_item, arrSubject);
        spinnerSubject.setAdapter(Subadapter);

        subList.removeAll(subList);
        tvSubject.setText(getString(R.string.select_subject));
        selSub = "";
        selSubID = "";
    }

    /**
     * Subjects are the end of the chain, so a selection here sets only the subject fields and
     * fetches nothing. An empty list leaves no subject selected.
     */
    private void handleSubResults(clsSubject subject) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        tvSubject.setText(getString(R.string.select_subject));
        selSub = "";
        selSubID = "";
        ArrayList<String> arrSubject = new ArrayList<String>();
        subList.removeAll(subList);
        subList = subject.responseresult.subjectData;
        int response_size = subject.responseresult.subjectData.size();
        for (int i = 0; i < response_size; i++) {
            arrSubject.add(subject.responseresult.subjectData.get(i).name);
        }
        ArrayAdapter<String> Subadapter = new ArrayAdapter<String>(NewSocialPostActivity.this,
                R.layout.list_spinner_item, arrSubject);
        Subadapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerSubject.setAdapter(Subadapter);

        spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int pos = spinnerSubject.getSelectedItemPosition();
                clsSubject.SubjectDataEntity subData = subList.get(pos);
                tvSubject.setText(subData.name);
                selSub = subData.name;
                selSubID = subData.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Builds the post type choices from the post_type string array and wires the spinner that
     * drives the hint, the picker and the preview.
     */
    private void getPostType() {
        postTypeList.removeAll(postTypeList);
        // A new list replaces the cleared one, so the adapter and the listener below read the same
        // instance.
        postTypeList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.post_type)));

        ArrayAdapter<String> postTypeadapter = new ArrayAdapter<String>(NewSocialPostActivity.this, R.layout.list_spinner_item, postTypeList);
        postTypeadapter.setDropDownViewResource(R.layout.list_spinner_item);
        spinnerPostType.setAdapter(postTypeadapter);

        // Any type selection, including the automatic first one, discards the chosen file or URL
        // and stops a playing preview, so media picked for one type can't be posted under another.
        spinnerPostType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int position = spinnerPostType.getSelectedItemPosition();
                tvPostType.setText(postTypeList.get(position));
                // Lowercased here, and every later comparison uses equalsIgnoreCase against the
                // Constant.S_TYPE_* values, so the case of the resource strings does not matter.
                selPostType = postTypeList.get(position).toLowerCase();
                postFile = "";
                fileResultsArray.clear();
                if (videoViewPostTypePreview.isCurrentActivePlayer())
                    videoViewPostTypePreview.getPlayer().stop();

                // Runs after the list is cleared, so the updatePreview call inside it hides the
                // preview for the new type.
                updatePostTypeDesc();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Opens a one-file picker for video or image posts only when both the camera and storage
     * permissions are held, asking for camera first, then storage, one request per tap. A granted
     * permission does not resume picking, so the user taps again. Text and YouTube types do
     * nothing here.
     */
    private void pickFile() {
        if (selPostType.equalsIgnoreCase(Constant.S_TYPE_VIDEO)) {
            if (PermissionUtils.hasPermission(NewSocialPostActivity.this, Manifest.permission.CAMERA)) {
                if (PermissionUtils.hasPermission(NewSocialPostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // setMaxCount(1) is why only fileResultsArray.get(0) is used later; the
                    // picker's result returns in onActivityResult under
                    // FilePickerConst.REQUEST_CODE_PHOTO for both video and image.
                    FilePickerBuilder.getInstance()
                            .setMaxCount(1)
                            .setActivityTheme(R.style.LibAppTheme)
                            .addFileSupport(getString(R.string.hint_video_post), Constant.VIDEO_SUPPORTED_EXT)
                            .enableImagePicker(false)
                            .enableVideoPicker(true)
                            .pickPhoto(NewSocialPostActivity.this);
                } else
                    PermissionUtils.requestPermissions(NewSocialPostActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);

            } else
                PermissionUtils.requestPermissions(NewSocialPostActivity.this,
                        new String[]{Manifest.permission.CAMERA}, Constant.CAMERA_PERMISSION_REQUEST_CODE);
        } else if (selPostType.equalsIgnoreCase(Constant.S_TYPE_IMAGE)) {
            if (PermissionUtils.hasPermission(NewSocialPostActivity.this, Manifest.permission.CAMERA)) {
                if (PermissionUtils.hasPermission(NewSocialPostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    FilePickerBuilder.getInstance()
                            .setMaxCount(1)
                            .setActivityTheme(R.style.LibAppTheme)
                            .addFileSupport(getString(R.string.hint_image_post), Constant.IMAGE_SUPPORTED_EXT)
                            .enableImagePicker(true)
                            .enableVideoPicker(false)
                            .pickPhoto(NewSocialPostActivity.this);
                } else
                    PermissionUtils.requestPermissions(NewSocialPostActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
            } else
                PermissionUtils.requestPermissions(NewSocialPostActivity.this,
                        new String[]{Manifest.permission.CAMERA}, Constant.CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Shows the inputs each type needs: text hides hint and preview; video and image show the hint
     * plus the tappable view that opens the picker; YouTube shows the hint but hides that view, so
     * the URL is typed into etPostTypeData. Any other type changes nothing.
     */
    private void updatePostTypeDesc() {
        if (selPostType.equalsIgnoreCase(Constant.S_TYPE_TEXT)) {
            llPostTypePreview.setVisibility(View.GONE);
            llPostTypeHint.setVisibility(View.GONE);
        } else if (selPostType.equalsIgnoreCase(Constant.S_TYPE_VIDEO)) {
            llPostTypeHint.setVisibility(View.VISIBLE);
            viewPostTypeHint.setVisibility(View.VISIBLE);
            etPostTypeData.setHint(getString(R.string.upload_file));
            tvPostTypeHint.setText(getString(R.string.hint_video_post));
            updatePreview();
        } else if (selPostType.equalsIgnoreCase(Constant.S_TYPE_IMAGE)) {
            llPostTypeHint.setVisibility(View.VISIBLE);
            viewPostTypeHint.setVisibility(View.VISIBLE);
            etPostTypeData.setHint(getString(R.string.upload_file));
            tvPostTypeHint.setText(getString(R.string.hint_image_post));
            updatePreview();
        } else if (selPostType.equalsIgnoreCase(Constant.S_TYPE_YOUTUBE)) {
            llPostTypeHint.setVisibility(View.VISIBLE);
            // The preview hides at once because the list was just cleared; it reappears when a
            // valid URL loses focus.
            llPostTypePreview.setVisibility(View.GONE);
            viewPostTypeHint.setVisibility(View.GONE);
            etPostTypeData.setHint(getString(R.string.hint_youtube_url));
            tvPostTypeHint.setText(getString(R.string.hint_youtube_post));
            updatePreview();
        }
    }

    /**
     * Shows one of the image, video or web previews for the first entry of fileResultsArray,
     * chosen by selPostType; with an empty list, or a type with no preview such as text, the whole
     * preview row is hidden.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void updatePreview() {
        if (fileResultsArray != null && fileResultsArray.size() > 0) {
            if (selPostType.equalsIgnoreCase(Constant.S_TYPE_VIDEO)) {
                llPostTypePreview.setVisibility(View.VISIBLE);
                imgPostTypePreview.setVisibility(View.GONE);
                videoViewPostTypePreview.setVisibility(View.VISIBLE);
                linearLayoutPostTypePreview.setVisibility(View.GONE);

                videoViewPostTypePreview.initWithoutControll(NewSocialPostActivity.this);
                videoViewPostTypePreview.getVideoInfo().setBgColor(Color.GRAY).setAspectRatio(3);
                // Playback starts as soon as the path is set, so a picked video plays in the
                // preview without a tap.
                videoViewPostTypePreview.setVideoPath(fileResultsArray.get(0)).getPlayer().start();

            } else if (selPostType.equalsIgnoreCase(Constant.S_TYPE_IMAGE)) {
                llPostTypePreview.setVisibility(View.VISIBLE);
                imgPostTypePreview.setVisibility(View.VISIBLE);
                videoViewPostTypePreview.setVisibility(View.GONE);
                linearLayoutPostTypePreview.setVisibility(View.GONE);

                // Glide loads the local path asynchronously and shows the placeholder until the
                // image is ready.
                Glide.with(NewSocialPostActivity.this)
                        .load(fileResultsArray.get(0))
                        .placeholder(R.drawable.placeholder_sm)
                        .dontAnimate()
                        .into(imgPostTypePreview);
            } else if (selPostType.equalsIgnoreCase(Constant.S_TYPE_YOUTUBE)) {
                llPostTypePreview.setVisibility(View.VISIBLE);
                imgPostTypePreview.setVisibility(View.GONE);
                videoViewPostTypePreview.setVisibility(View.GONE);
                linearLayoutPostTypePreview.setVisibility(View.VISIBLE);

                // The client below stops taps on links inside the embedded page from loading
                // anything.
                myWebViewClient webViewClient = new myWebViewClient();
                webViewPostTypePreview.setWebViewClient(webViewClient);
                webViewPostTypePreview.getSettings().setJavaScriptEnabled(true);
                webViewPostTypePreview.getSettings().setAppCacheEnabled(true);
                webViewPostTypePreview.getSettings().setBuiltInZoomControls(true);
                webViewPostTypePreview.getSettings().setDisplayZoomControls(false);
                webViewPostTypePreview.setScrollbarFadingEnabled(true);
                webViewPostTypePreview.setHapticFeedbackEnabled(false);
                // The loaded address is Constant.YOUTUBE_URL followed by whatever
                // Utils.extractYTId returns for the entered URL.
                webViewPostTypePreview.loadUrl(Constant.YOUTUBE_URL + Utils.extractYTId(fileResultsArray.get(0)));
            } else {
                llPostTypePreview.setVisibility(View.GONE);
            }
        } else {
            llPostTypePreview.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the post as a multipart map of text parts plus post_file, whose content depends on the
     * type; postFile and the sel* fields must be set first, as onTvPostClicked does. On success
     * the screen closes through onBackPressed; a server refusal shows its message and keeps the
     * form.
     */
    private void newPostCall(String title, String desc) {
        final InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);
        showDialog(true);

        RequestBody file;
        Map<String, RequestBody> partMap = new HashMap<>();

        // For media types a non-empty path is uploaded as file bytes; an empty one still sends
        // post_file as an empty text part, so the key is always present.
        if (selPostType.equalsIgnoreCase(Constant.S_TYPE_VIDEO) || selPostType.equalsIgnoreCase(Constant.S_TYPE_IMAGE)) {
            if (Utils.isNotEmpty(postFile)) {
                file = RequestBody.create(MediaType.parse("image/*"), new File(postFile));
                // The filename is put into the part name so the part is sent as a file upload
                partMap.put("post_file\"; filename=\"" + new File(postFile).getName() + "\"", file);
            } else {
                file = RequestBody.create(MediaType.parse("text/plain"), "");
                partMap.put("post_file", file);
            }
        } else {
            // For text and YouTube posts post_file carries the string itself: empty for text, the
            // URL for YouTube.
            file = RequestBody.create(MediaType.parse("text/plain"), postFile);
            partMap.put("post_file", file);
        }

        // Constant.currentUser must be set before posting; its id goes in as teacher_id.
        RequestBody tid = RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.id);
        RequestBody medium = RequestBody.create(MediaType.parse("text/plain"), selMedium);
        RequestBody std = RequestBody.create(MediaType.parse("text/plain"), selStdID);
        RequestBody sub = RequestBody.create(MediaType.parse("text/plain"), selSubID);
        RequestBody postType = RequestBody.create(MediaType.parse("text/plain"), selPostType);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), desc);
        RequestBody posttitle = RequestBody.create(MediaType.parse("text/plain"), title);

        partMap.put("teacher_id", tid);
        partMap.put("medium", medium);
        partMap.put("std", std);
        partMap.put("sub", sub);
        partMap.put("post_type", postType);
        partMap.put("post_body", body);
        partMap.put("title", posttitle);

        // The map's keys become the part names the server receives, so renaming one changes the
        // request.
        Observable<clsNewSocialPost> call = apiService.newSocialPost(partMap);
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(post -> {
                    // Both the success and error paths dismiss the indicator first, so it does not
                    // outlive the request.
                    showDialog(false);
                    if (post.ResponseSuccess) {
                        onBackPressed();
                    } else {
                        messages.showFriendAddError(post.ResponseMessage);
                    }
                }, e -> {
                    showDialog(false);
                    Toast.makeText(NewSocialPostActivity.this, "" + Utils.fetchErrorMessage(e, NewSocialPostActivity.this), Toast.LENGTH_LONG).show();
                });
    }

    /**
     * Always dismisses the current indicator; with true it then shows a fresh one, and false just
     * hides it.
     */
    private void showDialog(Boolean isShow) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (isShow) mProgressHUD = ProgressHUD.show(NewSocialPostActivity.this, "Loading", true, false, null);
    }

    /**
     * Parses the HTML, swaps each link span for a custom clickable one, and sets
     * LinkMovementMethod, without which the spans would not receive taps.
     */
    protected void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Copies the link's start, end and flags onto a ClickableSpan and removes the URLSpan, so a
     * tap runs this code instead of the default link handling. Only the href "Terms" opens the
     * dialog; any other href just logs.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Debug.d("URL ", "AS  " + span.getURL());
                if (span.getURL().equals("Terms")) displayDialog();
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Builds the terms dialog from view_term and loads a bundled HTML asset into its WebView; an
     * open dialog is dismissed first, so repeated taps leave one dialog in alert.
     */
    private void displayDialog() {
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }
        View view = getLayoutInflater().inflate(R.layout.view_term, null);
        final TextView tvClose = view.findViewById(R.id.tvClose);
        WebView wvTerm = view.findViewById(R.id.wvTerm);

        wvTerm.loadUrl("file:///android_asset/OfflineArtifacts/PostTerms.html");

        tvClose.setOnClickListener(v -> {
            if (alert != null && alert.isShowing()) {
                alert.dismiss();
            }
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        alert = builder.create();
        alert.show();
    }

    /**
     * Returning true tells the WebView the app handled the navigation, so tapping a link inside
     * the preview page loads nothing.
     */
    class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    /**
     * Launches the crop screen with the minimum crop window and result both set to the screen
     * width in pixels on each side; on a 1080-pixel-wide screen the crop must be at least 1080 by
     * 1080. The result returns in onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void cropImage(Uri uri) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setActivityTitle("Crop image")
                .setMinCropResultSize(width, width)
                .setMinCropWindowSize(width, width)
                .setScaleType(CropImageView.ScaleType.CENTER_INSIDE)
                .start(this);
    }

    /**
     * Only the first result is examined. On a denial for which Android 6.0 or later shows no
     * rationale, as after "don't ask again", a dialog offers the app's settings; other denials
     * show a toast. A grant does nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(NewSocialPostActivity.this);
                builder.setMessage(R.string.dialog_go_to_setting)
                        .setPositiveButton(R.string.dialog_ok, (dialogInterface, i) -> PermissionUtils.goToAppSettings(NewSocialPostActivity.this))
                        .setNegativeButton(R.string.dialog_cancel, (dialogInterface, i) -> dialogInterface.dismiss());
                builder.show();
            } else {
                Toast.makeText(NewSocialPostActivity.this, R.string.permission_denide, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles the crop and picker returns. Crop: RESULT_OK replaces the list with the cropped
     * path, a crop error only logs, and a null result re-runs the preview on the current list.
     * Picker: the list becomes the selected paths; images get a crop prompt, videos preview right
     * away.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (result != null) {
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    fileResultsArray.removeAll(fileResultsArray);
                    // The cropped path replaces the picked one, so the cropped copy is what gets
                    // posted.
                    fileResultsArray.add(resultUri.getPath());
                    Debug.d("TAG", "" + resultUri.getPath());
                    updatePreview();
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Debug.d("TAG", "onActivityResult: Error in cropping" + result.getError());
                }
            } else {
                updatePreview();
            }
        } else if (requestCode == droidninja.filepicker.FilePickerConst.REQUEST_CODE_PHOTO && resultCode == RESULT_OK && data != null) {
            fileResultsArray.removeAll(fileResultsArray);
            fileResultsArray.addAll(data.getStringArrayListExtra(droidninja.filepicker.FilePickerConst.KEY_SELECTED_MEDIA));
            Debug.d("NewSocialPostActivity", fileResultsArray.toString());
            if (selPostType.equalsIgnoreCase(Constant.S_TYPE_IMAGE)) {
                android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
                alert.setTitle("Crop image");
                alert.setMessage("Do you want to crop image");
                // The prompt can't be cancelled, so the user must choose; either choice ends in
                // updatePreview, directly or after cropping returns here.
                alert.setCancelable(false);
                alert.setPositiveButton("CROP", (dialog, whichButton) -> {
                    dialog.dismiss();
                    // Crops the first picked path; the picker allows only one.
                    cropImage(Uri.fromFile(new File(fileResultsArray.get(0))));
                });
                alert.setNegativeButton("CANCEL", (dialog, whichButton) -> {
                    dialog.dismiss();
                    updatePreview();
                });
                alert.show();
            } else
                updatePreview();
        }
    }

    /**
     * Each row forwards its tap to its spinner only when the spinner has a selected item, which an
     * empty adapter never has, so a row with an empty list does nothing.
     */
    @OnClick(R.id.llMedium)
    public void onLlMediumClicked() {
        if (spinnerMedium.getSelectedItem() != null)
            spinnerMedium.performClick();
    }

    @OnClick(R.id.llStd)
    public void onLlStdClicked() {
        if (spinnerStd.getSelectedItem() != null)
            spinnerStd.performClick();
    }

    @OnClick(R.id.llSubject)
    public void onLlSubjectClicked() {
        if (spinnerSubject.getSelectedItem() != null)
            spinnerSubject.performClick();
    }

    @OnClick(R.id.llPostType)
    public void onLlPostTypeClicked() {
        if (spinnerPostType.getSelectedItem() != null)
            spinnerPostType.performClick();
    }

    /**
     * Both the hint view and the preview open the picker, so tapping the preview replaces the
     * chosen file.
     */
    @OnClick(R.id.viewPostTypeHint)
    public void onViewPostTypeHintClicked() {
        pickFile();
    }

    @OnClick(R.id.llPostTypePreview)
    public void onLlPostTypePreviewClicked() {
        pickFile();
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: terms accepted,
     * standard, subject, the type's media, then title. The description may be empty. Only when
     * every check passes does newPostCall run.
     */
    @OnClick(R.id.tvPost)
    public void onTvPostClicked() {
        if (cbTermAndCondition.isChecked()) {
            String desc = etDescription.getText().toString();
            // A standard counts as missing when its name equals the placeholder text or its id is
            // empty or null; both are reset whenever the medium changes.
            if (selStd.equalsIgnoreCase(getString(R.string.select_standard)) || Utils.isEmpty(selStdID)) {
                Toast.makeText(NewSocialPostActivity.this, "Please select standard", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selSub.equalsIgnoreCase(getString(R.string.select_subject)) || Utils.isEmpty(selSubID)) {
                Toast.makeText(NewSocialPostActivity.this, "Please select subject", Toast.LENGTH_SHORT).show();
                return;
            }
            // postFile is set here rather than when media is chosen, so the value sent always
            // matches the type selected at posting time.
            if (selPostType.equalsIgnoreCase(Constant.S_TYPE_TEXT)) {
                postFile = "";
            } else if (selPostType.equalsIgnoreCase(Constant.S_TYPE_IMAGE)) {
                if (fileResultsArray == null || fileResultsArray.size() <= 0) {
                    Toast.makeText(NewSocialPostActivity.this, "Please select image file to upload", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    postFile = fileResultsArray.get(0);
                }
            } else if (selPostType.equalsIgnoreCase(Constant.S_TYPE_VIDEO)) {
                if (fileResultsArray == null || fileResultsArray.size() <= 0) {
                    Toast.makeText(NewSocialPostActivity.this, "Please select video file to upload", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    postFile = fileResultsArray.get(0);
                }
            } else if (selPostType.equalsIgnoreCase(Constant.S_TYPE_YOUTUBE)) {
                // The YouTube value is read straight from the field, and any non-empty text passes
                // this check.
                if (!Utils.isNotEmpty(etPostTypeData.getText().toString())) {
                    Toast.makeText(NewSocialPostActivity.this, "Please enter youtube file url", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    postFile = etPostTypeData.getText().toString();
                }
            }

            if (!Utils.isNotEmpty(etTitle.getText().toString())) {
                Toast.makeText(NewSocialPostActivity.this, "Please enter title", Toast.LENGTH_SHORT).show();
            } else {
                newPostCall(etTitle.getText().toString(), desc);
            }
        } else {
            Toast.makeText(NewSocialPostActivity.this, getString(R.string.agree_term_condition), Toast.LENGTH_SHORT).show();
        }
    }
}
