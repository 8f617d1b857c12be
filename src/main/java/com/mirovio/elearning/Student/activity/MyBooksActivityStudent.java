/*
 * Shows the signed-in student's books as a paged vertical list fetched from the student API, and
 * opens a book's PDF when its item action is tapped. loadFirstPage fetches page 1 behind a modal
 * progress dialog and replaces the list contents. The scroll listener then advances currentPage
 * and calls loadNextPage, which appends each later page with a loading footer between pages.
 * currentPage, TOTAL_PAGES, isLoading and isLastPage are shared by both loaders and the listener,
 * and doRefresh resets them before reloading. First-page failures swap the list for the error
 * layout; later-page failures show a retry row that comes back through retryPageLoad.
 */
package com.mirovio.elearning.Student.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.adapter.MyBooksAdapter;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.model.LibraryModel;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.DownloadTask;
import com.mirovio.elearning.Utils.PaginationScrollListener;
import com.mirovio.elearning.Utils.PermissionUtils;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class MyBooksActivityStudent extends BaseActivity implements PaginationAdapterCallback {
    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.actionFilter)
    ImageView actionFilter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycleViewMyBook)
    RecyclerView recycleViewMyBook;
    @BindView(R.id.mainSwiperefreshMyBook)
    SwipeRefreshLayout mainSwiperefreshMyBook;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;

    @BindView(R.id.error_txt_cause)
    TextView errorTxtCause;
    @BindView(R.id.error_btn_retry)
    Button errorBtnRetry;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;

    private View view;
    private AlertMessages messages;
    MyBooksAdapter adapter;
    LinearLayoutManager linearLayoutManager;

    private final int PAGE_START = 1;
    /**
     * Page count from the most recent successful response; it starts at 1 and is overwritten with
     * total_page every time a page arrives.
     */
    private int TOTAL_PAGES = 1;
    private ProgressHUD mProgressHUD = null;

    /**
     * Set by the scroll listener when it asks for another page and cleared when that page's
     * success response is handled, so the listener does not request the same page twice.
     */
    private boolean isLoading = false;
    /**
     * Set once the page just loaded reaches the reported page count, telling the listener there is
     * nothing more to fetch; only doRefresh clears it.
     */
    private boolean isLastPage = false;
    /**
     * 1-based number of the page most recently requested; the listener increments it before each
     * loadNextPage call.
     */
    private int currentPage = PAGE_START;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_my_books_student;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        setToolBar();

        adapter = new MyBooksAdapter(this);
        messages = new AlertMessages(this);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycleViewMyBook.setLayoutManager(linearLayoutManager);
        recycleViewMyBook.setItemAnimator(new DefaultItemAnimator());
        recycleViewMyBook.setAdapter(adapter);
        // The listener sees paging state only through these overrides. loadMoreItems marks loading
        // and bumps the page before fetching, so a second scroll event already sees isLoading
        // true.
        recycleViewMyBook.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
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

        loadFirstPage();

        // Retry after a first-page failure restarts paging from page 1.
        errorBtnRetry.setOnClickListener((View view) -> {
            loadFirstPage();
        });

        mainSwiperefreshMyBook.setOnRefreshListener(() -> {
            doRefresh();
        });
    }

    /**
     * Swipe-to-refresh empties the list, resets paging to page 1 and reloads. When offline it
     * leaves the list untouched and only shows a toast.
     */
    private void doRefresh() {
        mainProgress.setVisibility(View.VISIBLE);
        if (Utils.isInternetConnected(MyBooksActivityStudent.this)) {
            adapter.getPosts().clear();
            adapter.notifyDataSetChanged();

            isLoading = false;
            isLastPage = false;
            currentPage = 1;
            TOTAL_PAGES = 1;

            loadFirstPage();
        } else {
            mainProgress.setVisibility(View.GONE);
            Toast.makeText(MyBooksActivityStudent.this, "Check network connection", Toast.LENGTH_SHORT).show();
        }
        // The load runs asynchronously, so the swipe spinner is stopped at once in both branches;
        // loadFirstPage's dialog shows progress instead.
        mainSwiperefreshMyBook.setRefreshing(false);
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_my_books_student));

        // The up button has to be enabled before the tint below, because getNavigationIcon returns
        // the icon that this setting creates.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends page currentPage. Example with total_page 3: page 2 arrives and 2 != 3, so the
     * footer is added back; page 3 arrives and 3 == 3, so isLastPage becomes true and no footer
     * follows.
     */
    private void loadNextPage() {

        Debug.d("LibraryFragment", "loadNextPage: " + currentPage);

        ApiClientStudent.getClient().create(InterfaceApiStudent.class).myBook(Constant.currentUser.id, currentPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(libraryModel -> {
                    if (libraryModel.ResponseSuccess) {
                        // The footer left after the previous page is removed before appending, so
                        // it stays at the end of the list.
                        adapter.removeLoadingFooter();
                        isLoading = false;
                        TOTAL_PAGES = libraryModel.ResponseResult.total_page;
                        adapter.addAll(libraryModel.ResponseResult.book_data);

                        if (currentPage != TOTAL_PAGES)
                            adapter.addLoadingFooter();
                        else isLastPage = true;
                    } else {
                        Toast.makeText(MyBooksActivityStudent.this, "" + libraryModel.ResponseMessage, Toast.LENGTH_SHORT).show();
                        // A refused page also turns the footer into a retry row, as an error does.
                        adapter.showRetry(true, "" + libraryModel.ResponseMessage);
                    }
                }, throwable -> {
                    // Transport or parsing errors turn the footer into a retry row. currentPage is
                    // not rolled back, so a retry re-requests the same page.
                    adapter.showRetry(true, Utils.fetchErrorMessage(throwable, MyBooksActivityStudent.this));
                });
    }

    /**
     * Loads page 1 and replaces the adapter contents. With total_page 1, 1 < 1 is false, so
     * isLastPage is set and no footer is added; with total_page 4 a footer is added and the
     * listener continues from page 2.
     */
    private void loadFirstPage() {
        Debug.d("LibraryFragment", "loadFirstPage: ");

        // hideErrorView makes the progress bar visible when it restores the list, so the bar is
        // hidden again just after; the modal dialog is this load's indicator.
        hideErrorView();

        currentPage = PAGE_START;
        mainProgress.setVisibility(View.GONE);
        Observable<LibraryModel> observable_my_book = ApiClientStudent.getClient().create(InterfaceApiStudent.class)
                .myBook(Constant.currentUser.id, currentPage);

        showDialog(true);
        observable_my_book.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(libraryModel -> {
                    if (libraryModel.ResponseSuccess) {
                        hideErrorView();
                        mainProgress.setVisibility(View.GONE);

                        TOTAL_PAGES = libraryModel.ResponseResult.total_page;
                        // Clearing before addAll keeps a retry or refresh from duplicating rows
                        // already shown.
                        adapter.clear();
                        adapter.addAll(libraryModel.ResponseResult.book_data);

                        if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    } else {
                        // An unsuccessful response replaces the list with the error layout and the
                        // server's message; that layout's Retry button calls loadFirstPage again.
                        errorLayout.setVisibility(View.VISIBLE);
                        mainProgress.setVisibility(View.GONE);
                        recycleViewMyBook.setVisibility(View.GONE);

                        errorTxtCause.setText("" + libraryModel.ResponseMessage);
                    }
                    // Closes the dialog on both success and server-side failure; transport errors
                    // close it in handleMyBookError.
                    showDialog(false);

                }, throwable -> {
                    handleMyBookError(throwable);
                });
    }

    private void handleMyBookError(Throwable throwable) {
        showDialog(false);
        showErrorView(throwable);
    }

    /**
     * Any dialog still showing is dismissed first, so at most one exists; passing true then shows
     * a new one and keeps it in mProgressHUD.
     */
    private void showDialog(Boolean show) {
        if (mProgressHUD != null)
            if (mProgressHUD.isShowing())
                mProgressHUD.dismiss();

        if (show)
            this.mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
    }

    /**
     * Acts only while the error layout is hidden, so a later failure does not overwrite the
     * message already shown.
     */
    private void showErrorView(Throwable throwable) {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            mainProgress.setVisibility(View.GONE);
            recycleViewMyBook.setVisibility(View.GONE);
            errorTxtCause.setText(Utils.fetchErrorMessage(throwable, this));
        }
    }

    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            mainProgress.setVisibility(View.VISIBLE);
            recycleViewMyBook.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void retryPageLoad() {
        loadNextPage();
    }

    /**
     * Opens a previously downloaded book PDF, or starts the download, provided storage write
     * permission is held. The lookup name runs from the last '/' of material with the slash
     * included, e.g. ".../intro.pdf" is checked as "/intro.pdf". material must contain a '/',
     * because substring(-1) would throw.
     */
    public void imgMyBookActionClick(LibraryModel.Book_data book_data, ImageView view) {
        if (PermissionUtils.hasPermission(MyBooksActivityStudent.this,
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            File file = Utils.checkFileAvailable(MyBooksActivityStudent.this,
                    book_data.material.substring(book_data.material.lastIndexOf('/')),
                    Constant.BOOK_DOWNLOAD, null, null, view);
            if (file != null) {
                // The authority must match a FileProvider declared as the package name plus
                // ".fileprovider"; otherwise getUriForFile throws IllegalArgumentException.
                Uri bookUri = FileProvider.getUriForFile(MyBooksActivityStudent.this,
                        getApplicationContext().getPackageName() + ".fileprovider", file);
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                target.setDataAndType(bookUri, "application/pdf");
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                try {
                    // With no installed PDF viewer, startActivity throws
                    // ActivityNotFoundException; the exception is only logged, so the tap shows
                    // nothing.
                    startActivity(target);
                } catch (Exception e) {
                    Debug.d("Library Adapter", e.getMessage());
                }
            } else {
                // No local copy was found, so material is passed to DownloadTask with the same
                // folder constant and view used for the lookup.
                new DownloadTask(MyBooksActivityStudent.this, book_data.material,
                        Constant.BOOK_DOWNLOAD, null, null, view);
            }
        } else {
            // Without the permission, nothing is opened or downloaded in this call; only the
            // request is made.
            PermissionUtils.requestPermissions(MyBooksActivityStudent.this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
        }
    }
}
