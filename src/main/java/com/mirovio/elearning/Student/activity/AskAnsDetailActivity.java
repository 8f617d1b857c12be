/*
 * Shows one student doubt thread and lets the student start it, reply to it, attach one photo, or
 * change its open or closed status. The Parcelable passed in the launching Intent becomes
 * askAnsData; its type field picks the mode, and its ask_ans_id picks which endpoint a send uses.
 * Both send paths reload the comment list through loadFirstPage when they succeed, and the
 * new-doubt path first copies the server's id into askAnsData so later sends become replies. A
 * picked photo waits in mResultsArray and is cleared once it has been put into a request.
 */
package com.mirovio.elearning.Student.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.adapter.AskAndAnsDetailAdapter;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.model.AskAnsDetailModel;
import com.mirovio.elearning.Student.model.AskAnsModel;
import com.mirovio.elearning.Student.model.NewAskAnsModel;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.PermissionUtils;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AskAnsDetailActivity extends BaseActivity implements PaginationAdapterCallback
{

    @BindView(R.id.askAndAnsDetailRecyclerView)
    RecyclerView askAndAnsDetailRecyclerView;
    @BindView(R.id.edittext_chat_message)
    EditText edittextChatMessage;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleText)
    TextView titleText;

    @BindView(R.id.main_progress)
    ProgressBar mainProgress;

    /**
     * Paging fields feed the adapter's loading footer. TOTAL_PAGES is static, so its value is
     * shared by every instance of this activity.
     */
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private static int TOTAL_PAGES = 1;
    private int currentPage = PAGE_START;
    private ProgressHUD mProgressHUD = null;



    private AskAndAnsDetailAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    AskAnsModel.Ask_ans_data askAnsData;

    private InputMethodManager mIMM;

    private int REQUEST_CODE = 123;
    private ArrayList<String> mResultsArray =new ArrayList<>();
    private ArrayList<String> mImagesList =new ArrayList<>();

    @BindView(R.id.imgPicture)
    ImageView imgPicture;
    @BindView(R.id.imgMsgSend)
    ImageView imgMsgSend;

    BottomSheetDialog mBottomSheetDialog = null;
    /**
     * Set when the student confirms a status change in the bottom sheet. After the next successful
     * send it raises MyDoubtsActivity.changeDoubtStatus.
     */
    private boolean changeStatus = false;

    @BindView(R.id.imgDoubtStatus)
    ImageView imgDoubtStatus;
    @BindView(R.id.linearLayoutComment)
    LinearLayout linearLayoutComment;
    private AlertMessages messages;

    @BindView(R.id.error_layout)
    LinearLayout errorLayout;

    @BindView(R.id.error_txt_cause)
    TextView errorTxtCause;


    @BindView(R.id.error_btn_retry)
    Button errorBtnRetry;

    @BindView(R.id.layout_open_chat_chatbox)
    LinearLayout layoutOpenChatChatbox;


    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.actionFilter)
    ImageView actionFilter;

    AlertDialog dialog = null;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_ask_ans_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtras() must be non-null and hold "AskAnsData", because setToolBar and loadData both
        // read askAnsData straight away.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        askAnsData= getIntent().getExtras().getParcelable("AskAnsData");
        setToolBar();

        adapter = new AskAndAnsDetailAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        askAndAnsDetailRecyclerView.setLayoutManager(linearLayoutManager);
        askAndAnsDetailRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) askAndAnsDetailRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        askAndAnsDetailRecyclerView.setAdapter(adapter);

        loadData(askAnsData.type);

        // Retry on the full-screen error view runs the whole mode setup again, not just the fetch.
        errorBtnRetry.setOnClickListener(v -> loadData(askAnsData.type));

    }

    /**
     * Sets up the screen for the mode in type. "new" fetches nothing, because the thread does not
     * exist yet; it shows an empty list with the input box and a greyed-out status button. "edit"
     * fetches the thread and shows the input only while the status is not "closed". "view" fetches
     * it read-only. Any other value leaves the views as inflated, and a null type throws.
     */
    private void loadData(String type)
    {
        if (type.equals("new")){
            // Stacking from the end keeps the newest comments next to the input box in chat-style
            // modes. The read-only branches turn it off so the list starts at the top.
            linearLayoutManager.setStackFromEnd(true);
            errorLayout.setVisibility(View.GONE);
            mainProgress.setVisibility(View.GONE);
            askAndAnsDetailRecyclerView.setVisibility(View.VISIBLE);
            linearLayoutComment.setVisibility(View.VISIBLE);
            imgDoubtStatus.setClickable(false);
            imgDoubtStatus.setImageResource(R.drawable.ic_doubt_status_disable);

            initEditBox();

        }else if (type.equals("edit")){

            loadFirstPage();

            if (askAnsData.status.equals("closed")){

                linearLayoutManager.setStackFromEnd(false);
                linearLayoutComment.setVisibility(View.GONE);

            }else {

                linearLayoutManager.setStackFromEnd(true);
                linearLayoutComment.setVisibility(View.VISIBLE);
                imgDoubtStatus.setClickable(true);
                imgDoubtStatus.setImageResource(R.drawable.ic_doubt_status);

                initEditBox();
            }

        }else if (type.equals("view")){

            linearLayoutManager.setStackFromEnd(false);
            loadFirstPage();
            linearLayoutComment.setVisibility(View.GONE);

        }
    }

    /**
     * Shows the keyboard and scrolls once the view has been laid out. It also makes the send icon
     * follow the text, so an empty box cannot be sent by tapping send.
     */
    private void initEditBox() {

        mIMM = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        edittextChatMessage.requestFocus();
        // showSoftInput is posted with a 100 ms delay so the EditText has focus and is attached
        // before the keyboard is asked for. The scroll waits a further 500 ms so the keyboard can
        // open first.
        edittextChatMessage.postDelayed(() -> {
            mIMM.showSoftInput(edittextChatMessage, 0);
            askAndAnsDetailRecyclerView.postDelayed(() ->
                            askAndAnsDetailRecyclerView.scrollToPosition(adapter.getItemCount() - 1)
                    , 500);
        }, 100);

        edittextChatMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    imgMsgSend.setEnabled(true);
                } else {
                    imgMsgSend.setEnabled(false);
                }
            }
        });
    }


    private void setToolBar()
    {
        // The nav icon is only non-null after home-as-up has been enabled. The order of these
        // calls matters for the tint applied on the last line.
        setSupportActionBar(toolbar);
        titleText.setText(askAnsData.title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
         toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:

                // Up simply finishes the activity, returning to whatever screen launched it.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * Adapter-driven next page. It requests the same whole thread as loadFirstPage, because
     * singleAskAns takes no page argument, and appends the comments. With TOTAL_PAGES fixed at 1
     * and currentPage left at 1, the footer is not re-added and isLastPage becomes true. A failure
     * is shown as the adapter's inline retry row instead of the full-screen error.
     */
    private void loadNextPage() {
         Debug.d("AskAnsDetail", "loadNextPage: " + currentPage);

        ApiClientStudent.getClient().create(InterfaceApiStudent.class).singleAskAns(Constant.currentUser.id,askAnsData.ask_ans_id)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(askAnsDetailModel ->
                {
                    if (askAnsDetailModel.ResponseSuccess){

                        adapter.removeLoadingFooter();
                        isLoading = false;
                        TOTAL_PAGES =1;
                        adapter.addAll(askAnsDetailModel.ResponseResult.ask_ans_comment);
                        if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }

                }, error ->
                {
                    adapter.showRetry(true, Utils.fetchErrorMessage(error, this));
                });
    }






    /**
     * Loads the whole thread and replaces the list contents. For example, the server returns 5
     * comments: clear() empties the adapter, addAll adds the 5, and because currentPage 1 is not
     * less than TOTAL_PAGES 1, no footer is added and isLastPage is set. When ResponseSuccess is
     * false nothing changes on screen.
     */
    private void loadFirstPage() {
         Debug.d("AskAnsDetail", "loadFirstPage: ");
        // Called before the request so a retry moves the screen from the error layout back to the
        // progress bar.
        hideErrorView();
         currentPage = 1;
        ApiClientStudent.getClient().create(InterfaceApiStudent.class).singleAskAns(Constant.currentUser.id,askAnsData.ask_ans_id)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(askAnsDetailModel ->
                {
                    if (askAnsDetailModel.ResponseSuccess){

                        hideErrorView();
                        mainProgress.setVisibility(View.GONE);
                        TOTAL_PAGES =1;
                        adapter.clear();
                        adapter.addAll(askAnsDetailModel.ResponseResult.ask_ans_comment);
                        if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }

                }, error ->
                {
                    handleSingleAskAnsError(error);
                });
    }

    private void handleSingleAskAnsError(Throwable error) {
        showErrorView(error);
    }

    /**
     * Runs only when the error layout is hidden. A second failure while it is showing keeps the
     * first message, and the list is made INVISIBLE rather than GONE.
     */
    private void showErrorView(Throwable throwable) {
        if (errorLayout.getVisibility() == View.GONE) {

            errorLayout.setVisibility(View.VISIBLE);
            mainProgress.setVisibility(View.GONE);
            askAndAnsDetailRecyclerView.setVisibility(View.INVISIBLE);
             errorTxtCause.setText(Utils.fetchErrorMessage(throwable, this));
        }
    }

    /**
     * Restores the progress bar together with the list, because a new request is about to start.
     * On success loadFirstPage hides the progress bar again.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            mainProgress.setVisibility(View.VISIBLE);
            askAndAnsDetailRecyclerView.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void retryPageLoad() {
        loadNextPage();
    }

    @OnClick({R.id.imgPicture, R.id.imgMsgSend, R.id.imgDoubtStatus})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.imgPicture:
                // Camera is checked before storage, and only the first missing permission is
                // requested. After a grant the student has to tap the picture icon again, because
                // the permission callback does not reopen the picker.
                if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA))
                {
                    if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    {
                        // Only one photo can be picked, which matches the send methods reading
                        // only mResultsArray.get(0).
                        FilePickerBuilder.getInstance().setMaxCount(1)
                                .setActivityTheme(R.style.LibAppTheme)
                                .pickPhoto(this);
                    } else
                    {
                        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        PermissionUtils.requestPermissions(this, permissions, Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);

                    }
                } else
                {
                    String[] permissions = new String[]{Manifest.permission.CAMERA};
                    PermissionUtils.requestPermissions(this, permissions, Constant.CAMERA_PERMISSION_REQUEST_CODE);
                }

                break;
            case R.id.imgMsgSend:
                // Text is required for a send from the icon. A thread that already has an id gets
                // a reply; otherwise the first message creates the thread.
                if (Utils.isNotEmpty(edittextChatMessage.getText().toString()))
                {
                    if (Utils.isNotEmpty(askAnsData.ask_ans_id))
                    apiCallReplyAskAns();
                    else
                     apiCallNewAskAns();
                }else
                    Toast.makeText(this, "Enter some text.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.imgDoubtStatus:
                // Any sheet still showing is closed before a new one is built, so at most one
                // status sheet is on screen.
                if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.dismiss();
                }
                mBottomSheetDialog = new BottomSheetDialog(this);

                View sheetView = getLayoutInflater().inflate(R.layout.student_view_doubt_status_bottom_sheet_content, null);
                mBottomSheetDialog.setContentView(sheetView);
                RadioGroup rgDoubtStatus = sheetView.findViewById(R.id.rgDoubtStatus);
                RadioButton rbOpen = sheetView.findViewById(R.id.rbOpen);
                RadioButton rbClose = sheetView.findViewById(R.id.rbClose);
                TextView txtSubmit = sheetView.findViewById(R.id.txtSubmit);

                 // Pre-selects the radio for the current status. For any other status neither
                 // radio is checked, and Submit shows the "select" toast.
                 if (askAnsData.status.equals("open"))
                     rbOpen.setChecked(true);
                 else if (askAnsData.status.equals("closed"))
                     rbClose.setChecked(true);


                txtSubmit.setOnClickListener(v ->
                {
                    // Choosing open only changes the local status and the flag; nothing is sent.
                    // The new status travels with the next reply, because apiCallReplyAskAns sends
                    // askAnsData.status.
                    if (rbOpen.getId() == rgDoubtStatus.getCheckedRadioButtonId()) {

                        changeStatus = true;
                        askAnsData.status= "open";

                        mBottomSheetDialog.dismiss();

                    } else
                    if (rbClose.getId() == rgDoubtStatus.getCheckedRadioButtonId()) {

                        // Closing needs a confirmation. After confirming, the status is set to
                        // "closed" and a send goes out at once with whatever text is in the box.
                        new SweetAlertDialog(this)
                                .setTitleText("Close Doubt")
                                .setContentText("Are you sure, you want to close doubt")
                                .setConfirmText("Close")
                                .setConfirmClickListener(sDialog ->
                                {
                                    sDialog.dismiss();

                                    changeStatus=true;
                                    askAnsData.status= "closed";

                                    if (Utils.isNotEmpty(askAnsData.ask_ans_id)){apiCallReplyAskAns();}
                                    else {apiCallNewAskAns();}

                                    mBottomSheetDialog.dismiss();


                                })
                                .setCancelText("Cancel")
                                .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss()).show();

                    } else {

                        Toast.makeText(this, "First to select any one option", Toast.LENGTH_SHORT).show();

                    }
                });

                mBottomSheetDialog.show();

                break;

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is inspected, which matches the single-permission requests made
        // from onViewClicked. A grant needs no action here.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
        {
            // When the system will not show a rationale after a denial, which on API 23+ means the
            // user chose not to be asked again, the dialog offers the app settings screen instead
            // of a toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permissions[0]))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.dialog_go_to_setting)
                        .setPositiveButton(R.string.dialog_ok, (dialog, id) -> PermissionUtils.goToAppSettings(this))
                        .setNegativeButton(R.string.dialog_cancel, (dialog, id) -> dialog.dismiss());
                builder.show();
            } else
                Toast.makeText(this, R.string.permission_denide, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case FilePickerConst.REQUEST_CODE_PHOTO:
                // Request code 233 is handled here with the "SELECTED_PHOTOS" extra. The previous
                // selection is replaced, and the photo is sent at once together with any text
                // already typed.
                if (resultCode == RESULT_OK && data != null)
                {
                    mResultsArray.removeAll(mResultsArray);
                    mResultsArray.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    Debug.d("AskAnsDetailActivity",mResultsArray.toString());

                    if (Utils.isNotEmpty(askAnsData.ask_ans_id))
                        apiCallReplyAskAns();
                    else
                        apiCallNewAskAns();
                }
                break;
        }
    }


    /**
     * Always dismisses the current HUD before acting, so showDialog(false) closes it and
     * showDialog(true) never stacks a second one.
     */
    private void showDialog(Boolean show) {

        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();

        }

        if (show)
        {
            mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
        }

    }




    /**
     * Creates a new doubt from the class, subject and doubt-subject values carried in askAnsData
     * plus the typed text. A pending photo is attached as an optional multipart part.
     */
    private void apiCallNewAskAns()
    {
        InterfaceApiStudent apiService =
                ApiClientStudent.getClient().create(InterfaceApiStudent.class);

        Map<String, RequestBody> map = new HashMap<>();

        if (mResultsArray !=null && mResultsArray.size() >0)
        {

            File file = new File(mResultsArray.get(0));
            String fileName = file.getName();

            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);

            // Part name carries the file name for the multipart upload
            map.put("image\"; filename=\"" + fileName + "\"", requestBody);
            mResultsArray.removeAll(mResultsArray);

        }

        Observable<NewAskAnsModel> observable= apiService.newAskAns
                (
                        RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.id),
                        RequestBody.create(MediaType.parse("text/plain"), askAnsData.std),
                        RequestBody.create(MediaType.parse("text/plain"), askAnsData.sub),
                        RequestBody.create(MediaType.parse("text/plain"), askAnsData.doubt_subject),
                        RequestBody.create(MediaType.parse("text/plain"), edittextChatMessage.getText().toString()),
                        map
                );

        showDialog(true);
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(askAnsDetailModel ->
                {
                    if (askAnsDetailModel.ResponseSuccess){

                        // The thread now exists on the server, so the status button becomes
                        // usable.
                        imgDoubtStatus.setClickable(true);
                        imgDoubtStatus.setImageResource(R.drawable.ic_doubt_status);

                        edittextChatMessage.setText("");

                        // Copying the returned id into askAnsData means the next send from this
                        // screen takes the reply path instead of creating another doubt.
                        askAnsData.ask_ans_id = askAnsDetailModel.ResponseResult.ask_ans_id;
                        askAnsData.title = askAnsDetailModel.ResponseResult.title;
                        askAnsData.status = askAnsDetailModel.ResponseResult.status;
                        askAnsData.medium = askAnsDetailModel.ResponseResult.medium;
                        askAnsData.asked_time = askAnsDetailModel.ResponseResult.asked_time;


                        // Only "open" keeps the input box; any other returned status hides it, as
                        // with a closed thread in loadData.
                        if (askAnsDetailModel.ResponseResult.status.equals("open")){

                            linearLayoutManager.setStackFromEnd(true);
                            linearLayoutComment.setVisibility(View.VISIBLE);
                        }else{
                            linearLayoutManager.setStackFromEnd(false);
                            linearLayoutComment.setVisibility(View.GONE);
                        }

                        // The static flag tells MyDoubtsActivity that a status changed.
                        if (changeStatus){
                            MyDoubtsActivity.changeDoubtStatus =true;
                        }

                        // The reload is asynchronous, so the HUD is dismissed below before the
                        // refreshed list arrives.
                        loadFirstPage();

                    }else {
                        Toast.makeText(this, "Try again", Toast.LENGTH_SHORT).show();
                    }
                    showDialog(false);


                }, error ->
                {
                    showDialog(false);
                    Toast.makeText(this, ""+Utils.fetchErrorMessage(error, this), Toast.LENGTH_SHORT).show();


                });
    }


    /**
     * Posts a reply carrying the typed text, any pending photo and the current local status. Both
     * closing a doubt and reopening one reach the server through this call.
     */
    private void apiCallReplyAskAns()
    {
        InterfaceApiStudent apiService =
                ApiClientStudent.getClient().create(InterfaceApiStudent.class);

        Map<String, RequestBody> map = new HashMap<>();

        if (mResultsArray !=null && mResultsArray.size() >0)
        {

            File file = new File(mResultsArray.get(0));
            String fileName = file.getName();

            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);

            map.put("image\"; filename=\"" + fileName + "\"", requestBody);
            mResultsArray.removeAll(mResultsArray);

        }
        Observable<AskAnsDetailModel> observable= apiService.replyAskAns
                (
                        RequestBody.create(MediaType.parse("text/plain"), Constant.currentUser.id),
                        RequestBody.create(MediaType.parse("text/plain"), askAnsData.ask_ans_id),
                        RequestBody.create(MediaType.parse("text/plain"), edittextChatMessage.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), askAnsData.status),
                        map
                );

        showDialog(true);
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(askAnsDetailModel ->
                {
                    if (askAnsDetailModel.ResponseSuccess){

                        edittextChatMessage.setText("");

                        // The layout follows the status the server returns, not the local
                        // askAnsData.status. This method does not copy the server's status back
                        // into askAnsData.
                        if (askAnsDetailModel.ResponseResult.ask_ans_data.status.equals("open")){

                            linearLayoutManager.setStackFromEnd(true);
                            linearLayoutComment.setVisibility(View.VISIBLE);
                        }else {
                            linearLayoutManager.setStackFromEnd(false);
                            linearLayoutComment.setVisibility(View.GONE);
                        }

                        if (changeStatus)
                            MyDoubtsActivity.changeDoubtStatus =true;

                        // Reloads the whole thread so the new reply appears in server order.
                        loadFirstPage();

                    }else {
                        Toast.makeText(this, "Try again", Toast.LENGTH_SHORT).show();
                    }
                    showDialog(false);

                }, error ->
                {
                    showDialog(false);

                    // Failures only show a toast. The typed text stays in the box so the student
                    // can send again.
                    Toast.makeText(this, ""+Utils.fetchErrorMessage(error, this), Toast.LENGTH_SHORT).show();


                });
    }





}
