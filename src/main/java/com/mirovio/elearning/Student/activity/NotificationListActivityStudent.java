/*
 * Shows the signed-in user's notifications in a swipe-to-refresh list and lets them mark one or
 * all as read. onCreate binds views, sets up the toolbar, attaches a NotificationAdapter and a
 * PaginationScrollListener, then calls loadFirstPage. The scroll listener, the retry button, the
 * adapter's retry callback and the swipe gesture all lead back into loadFirstPage or loadNextPage.
 * Each request picks the student or teacher endpoint from PreferenceManager.getUserType(), runs on
 * a new thread and delivers results on the main thread. Paging state (currentPage, TOTAL_PAGES,
 * isLoading, isLastPage) is shared by the scroll listener, both loaders and doRefresh, which
 * resets it.
 */
package com.mirovio.elearning.Student.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsNotificationCount;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.adapter.NotificationAdapter;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.model.NotificationModel;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.PaginationScrollListener;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements PaginationAdapterCallback so the adapter, constructed with this activity, can ask it
 * to retry a failed page through retryPageLoad.
 */
public class NotificationListActivityStudent extends BaseActivity implements PaginationAdapterCallback {

    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.actionSearch)
    ImageView actionSearch;
    @BindView(R.id.actionNotification)
    ImageView actionNotification;
    @BindView(R.id.notification_badge)
    TextView notificationBadge;
    @BindView(R.id.notificationFrameLayout)
    FrameLayout notificationFrameLayout;
    @BindView(R.id.actionFilter)
    ImageView actionFilter;
    @BindView(R.id.llSearchButton)
    LinearLayout llSearchButton;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClearTxt)
    ImageView ivClearTxt;
    @BindView(R.id.llSearchRow)
    LinearLayout llSearchRow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.error_txt_cause)
    TextView errorTxtCause;
    @BindView(R.id.error_btn_retry)
    Button errorBtnRetry;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.recyclerViewNotification)
    RecyclerView recyclerViewNotification;
    @BindView(R.id.main_swiperefresh)
    SwipeRefreshLayout mainSwiperefresh;
    @BindView(R.id.actionReadAllNotification)
    ImageView actionReadAllNotification;
    private View view;
    NotificationAdapter adapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * Paging starts at page 1; currentPage is reset to this value on every first-page load.
     */
    private final int PAGE_START = 1;
    /**
     * Only ever assigned 1, here, in both loaders and in doRefresh, and handed to the scroll
     * listener as the total page count.
     */
    private int TOTAL_PAGES = 1;
    /**
     * Holds the single modal loading indicator; showDialog dismisses any showing one before
     * creating another, so at most one is on screen.
     */
    private ProgressHUD mProgressHUD = null;
    private AlertMessages messages;
    /**
     * isLoading is set by the scroll listener before a next-page request and cleared when that
     * request succeeds; isLastPage is set once currentPage reaches TOTAL_PAGES.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = 1;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_notification_list_student;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @BindView field is null until this call, so setToolBar and the RecyclerView setup
        // must follow it; a missing id makes bind throw.
        ButterKnife.bind(this);
        setToolBar();
        // The adapter receives this activity so it can call back through the
        // PaginationAdapterCallback retry.
        adapter = new NotificationAdapter(this);
        messages = new AlertMessages(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewNotification.setLayoutManager(linearLayoutManager);
        recyclerViewNotification.setItemAnimator(new DefaultItemAnimator());

        recyclerViewNotification.setAdapter(adapter);
        // The listener reads paging state through the overrides below. loadMoreItems marks a load
        // in progress and advances currentPage before requesting, so the page number stays
        // advanced even if the request fails.
        recyclerViewNotification.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // The first load starts before the retry and refresh listeners are attached; both of those
        // listeners restart from the first page rather than continuing from the current page.
        loadFirstPage();
        errorBtnRetry.setOnClickListener(view -> loadFirstPage());
        mainSwiperefresh.setOnRefreshListener(() -> doRefresh());


    }

    private void setToolBar() {
        // The toolbar is installed as the action bar first so that getSupportActionBar() below
        // returns it.
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_notifiaction));
        // The read-all icon is made visible here; taps on it reach onViewClicked through the
        // binding's click listener.
        actionReadAllNotification.setVisibility(View.VISIBLE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tinting comes after enabling the up button, because the toolbar only carries a
        // navigation icon once home-as-up is on; before that getNavigationIcon() would return
        // null.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * When online, resets the list and all paging state and reloads from the first page; offline
     * it only shows a toast. The swipe spinner is stopped at once in both cases, since loading is
     * shown by the progress HUD and mainProgress instead.
     */
    private void doRefresh() {
        mainProgress.setVisibility(View.VISIBLE);
        if (Utils.isInternetConnected(this)) {
            // The adapter's list is emptied and the RecyclerView notified before the paging flags
            // are reset, so no stale rows remain while the first page loads.
            adapter.getPosts().clear();
            adapter.notifyDataSetChanged();
            isLoading = false;
            isLastPage = false;
            currentPage = 1;
            TOTAL_PAGES = 1;
            loadFirstPage();
        } else {
            mainProgress.setVisibility(View.GONE);
            Toast.makeText(this, "Check network connection", Toast.LENGTH_SHORT).show();
        }
        mainSwiperefresh.setRefreshing(false);
    }

    /**
     * Requests the page after the scroll listener has incremented currentPage, or the same page
     * again through retryPageLoad. The request carries Constant.PARAM_ALL and the current user id,
     * and the endpoint follows the stored user type, not this screen's name.
     */
    private void loadNextPage() {
        Debug.d("AskAndAnsFragment", "loadNextPage: " + currentPage);
        Observable<NotificationModel> observable;
        if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
            observable = ApiClient.getClient().create(InterfaceApiStudent.class).fetchStudentNotificaton(Constant.PARAM_ALL, Constant.currentUser.id);

        } else
            observable = ApiClient.getClient().create(InterfaceApi.class).fetchTeacherNotificaton(Constant.PARAM_ALL, Constant.currentUser.id);

        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> {
                            if (model.ResponseSuccess) {
                                // The loading footer is removed before new rows are appended so it
                                // does not end up in the middle of the list.
                                adapter.removeLoadingFooter();
                                isLoading = false;
                                TOTAL_PAGES = 1;
                                adapter.addAll(model.ResponseResult.notification_data);
                                // A footer is added back while currentPage differs from
                                // TOTAL_PAGES; when they are equal isLastPage is set, so
                                // isLastPage() reports true to the listener.
                                if (currentPage != TOTAL_PAGES) {
                                    adapter.addLoadingFooter();
                                } else
                                    isLastPage = true;

                            } else {
                                // On an unsuccessful response only a toast is shown; neither the
                                // footer nor isLoading is changed.
                                Toast.makeText(this, "" + model.ResponseMessage, Toast.LENGTH_SHORT).show();
                            }
                        },
                        throwable -> adapter.showRetry(true, Utils.fetchErrorMessage(throwable, this)));
    }

    /**
     * Serves as the first-page error handler: it closes the HUD that loadFirstPage opened and
     * swaps the list for the error layout.
     */
    private void handleStudentNotificatonError(Throwable throwable) {
        showDialog(false);
        showErrorView(throwable);
    }


    /**
     * Loads page one and replaces whatever the adapter holds. Called from onCreate, the error
     * layout's retry button and doRefresh.
     */
    private void loadFirstPage() {

        Debug.d("MyDoubtsActivity", "loadFirstPage: ");
        // hideErrorView can make mainProgress visible, so it runs before the line that hides
        // mainProgress again.
        hideErrorView();
        currentPage = PAGE_START;
        mainProgress.setVisibility(View.GONE);
        PreferenceManager.getUser_2();
        Observable<NotificationModel> observable;
        if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
            observable = ApiClient.getClient().create(InterfaceApiStudent.class).fetchStudentNotificaton(Constant.PARAM_ALL, Constant.currentUser.id);
        } else
            observable = ApiClient.getClient().create(InterfaceApi.class).fetchTeacherNotificaton(Constant.PARAM_ALL, Constant.currentUser.id);

        // The HUD is shown just before subscribing and is closed on both the success and the error
        // path.
        showDialog(true);
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> {
                            if (model.ResponseSuccess) {

                                hideErrorView();
                                mainProgress.setVisibility(View.GONE);
                                // With TOTAL_PAGES set to 1 and currentPage reset to PAGE_START
                                // (1), the check below is 1 < 1, which is false, so every
                                // successful first load sets isLastPage and adds no footer.
                                TOTAL_PAGES = 1;
                                // adapter.clear() runs only on the success path, so a failed
                                // reload leaves the previous rows in the adapter.
                                adapter.clear();
                                adapter.addAll(model.ResponseResult.notification_data);
                                if (currentPage < TOTAL_PAGES) {
                                    adapter.addLoadingFooter();
                                } else
                                    isLastPage = true;
                            } else {
                                // An unsuccessful response uses the same full-screen error layout
                                // as a thrown error but shows the server's message; the text is
                                // set even when the layout is already visible, unlike
                                // showErrorView.
                                errorLayout.setVisibility(View.VISIBLE);
                                mainProgress.setVisibility(View.GONE);
                                recyclerViewNotification.setVisibility(View.GONE);
                                errorTxtCause.setText("" + model.ResponseMessage);
                            }
                            showDialog(false);
                        },
                        this::handleStudentNotificatonError);
    }

    /**
     * Acts only when the error layout is showing, restoring the list and mainProgress; a caller
     * that wants mainProgress hidden must hide it afterwards, as loadFirstPage does.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            mainProgress.setVisibility(View.VISIBLE);
            recyclerViewNotification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when the error layout is hidden, so a repeated error while it is already shown
     * keeps the first message.
     */
    private void showErrorView(Throwable throwable) {
        if (errorLayout.getVisibility() == View.GONE) {

            errorLayout.setVisibility(View.VISIBLE);
            mainProgress.setVisibility(View.GONE);
            recyclerViewNotification.setVisibility(View.GONE);
            errorTxtCause.setText(Utils.fetchErrorMessage(throwable,this));
        }
    }

    @Override
    public void retryPageLoad() {
        loadNextPage();
    }

    /**
     * Always dismisses a showing HUD first, then opens a new one only when show is true; passing
     * false therefore just closes it.
     */
    private void showDialog(Boolean show) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (show) {
            mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
        }
    }

    /**
     * Marks one notification read on the server, then, for students only, acts on its type: a link
     * opens notification_type_id as a URI in whatever app handles ACTION_VIEW, book and
     * learning-point types restart MainStudentActivity with the type as an extra, and any other
     * type updates the row's status in place. For other user types a successful response changes
     * nothing on screen.
     */
    public void readNotificationStudent(NotificationModel.Notification_data notification, int position) {
        try {
            InterfaceApiStudent service = ApiClientStudent.getClient().create(InterfaceApiStudent.class);
            Observable<clsNotificationCount>
                    call;

            // Both branches go through the student service interface; the id sent is the
            // notification's own id.
            if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
                call = service.readNotificationStudent(notification.id, Constant.currentUser.id);
            } else {
                call = service.readNotificationTeacher(notification.id, Constant.currentUser.id);
            }
            call.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {

                                // The user type is checked again when the response arrives, not
                                // only when the request is built.
                                if (response.ResponseSuccess && PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
                                    if (notification.notification_type.equals(Constant.S_TYPE_LINK)) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(notification.notification_type_id));
                                        startActivity(intent);
                                    } else if (notification.notification_type.equals(Constant.S_TYPE_BOOK) || notification.notification_type.equals(Constant.S_TYPE_LEARNING_POINT)) {
                                        PreferenceManager.getUser_2();
                                        Intent intent = new Intent(this, MainStudentActivity.class);
                                        if (notification.notification_type.equals(Constant.S_TYPE_BOOK)) {
                                            intent.putExtra(Constant.S_NotificationType, Constant.S_TYPE_BOOK);
                                        } else if (notification.notification_type.equals(Constant.S_TYPE_LEARNING_POINT)) {
                                            intent.putExtra(Constant.S_NotificationType, Constant.S_TYPE_LEARNING_POINT);
                                        }
                                        // CLEAR_TASK together with NEW_TASK ends this task and
                                        // starts MainStudentActivity as the root of a new one, so
                                        // Back does not return here.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);

                                    } else {
                                        // position is read after the network call returns, so the
                                        // adapter must still hold this notification at that index
                                        // when the response arrives.
                                        adapter.getItem(position).status = Constant.NOTIFICATION_STATUS_READ;
                                        adapter.notifyItemChanged(position);
                                    }
                                }
                            }, throwable -> {
                                Toast.makeText(this, "" + Utils.fetchErrorMessage(throwable,this), Toast.LENGTH_LONG).show();
                            }
                    );
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing to the call are printed and
            // otherwise ignored; request failures go to the throwable handler instead.
            e.printStackTrace();
        }
    }

    /**
     * Marks every notification read by sending Constant.PARAM_ALL in place of a notification id,
     * then reloads the whole list through doRefresh so the new statuses appear.
     */
    public void readAllNotificationStudent() {
        try {
            InterfaceApiStudent service = ApiClientStudent.getClient().create(InterfaceApiStudent.class);
            Observable<clsNotificationCount>
                    call;

            if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
                call = service.readNotificationStudent(Constant.PARAM_ALL, Constant.currentUser.id);
            } else {
                call = service.readNotificationTeacher(Constant.PARAM_ALL, Constant.currentUser.id);
            }
            showDialog(true);
            call.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                showDialog(false);
                                if (response.ResponseSuccess) {
                                    doRefresh();
                                }
                            }, throwable -> {
                                showDialog(false);
                                Toast.makeText(this, "" + Utils.fetchErrorMessage(throwable,this), Toast.LENGTH_LONG).show();
                            }
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.actionReadAllNotification)
    public void onViewClicked(View view) {
        // The id check limits the handler to the read-all icon; any other view passed in is
        // ignored.
        if (view.getId() == R.id.actionReadAllNotification) {
            readAllNotificationStudent();
        }
    }
}
