/*
 * Shows the student's book library as a paged, scrollable list fetched from the server, and
 * handles preview, purchase-and-download and share actions on its rows. loadFirstPage resets to
 * page one and replaces the adapter's contents; the scroll listener advances currentPage and calls
 * loadNextPage, which appends rows and re-adds a loading footer until the server's total page
 * count is reached. currentPage, TOTAL_PAGES, isLoading and isLastPage are shared by the listener
 * and both loaders, and refresh and the filter flag in onResume reset them before reloading.
 * Responses are handled on the main thread, where every adapter and view change happens, and a
 * page may end with one advertisement row.
 */
package com.mirovio.elearning.Student.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.MainStudentActivity;
import com.mirovio.elearning.Student.adapter.LibraryAdapter;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.model.LibraryModel;
import com.mirovio.elearning.Student.model.PurchaseBook;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.DownloadTask;
import com.mirovio.elearning.Utils.PaginationScrollListener;
import com.mirovio.elearning.Utils.PermissionUtils;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * The adapter is built with this fragment, so it can call back into retryPageLoad through
 * PaginationAdapterCallback when a failed next page is retried.
 */
public class LibraryFragmentStudent extends Fragment implements PaginationAdapterCallback {
    @BindView(R.id.libraryRecyclerView)
    RecyclerView libraryRecyclerView;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.main_swiperefresh)
    SwipeRefreshLayout mainSwiperefresh;
    @BindView(R.id.error_btn_retry)
    Button errorBtnRetry;
    @BindView(R.id.error_txt_cause)
    TextView errorTxtCause;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    private LibraryAdapter adapter;
    private AlertMessages messages;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private View view;
    /**
     * Filter values sent in every fetchLibraryBook request from both loaders; they start as
     * Constant.PARAM_ALL, and because they are static they outlive this instance and can be set
     * from outside before a reload.
     */
    public static String B_StdID = Constant.PARAM_ALL;
    public static String B_SubID = Constant.PARAM_ALL;
    public static String B_Sel_Type = Constant.PARAM_ALL;
    public static String B_Std= "";
    public static String B_Sub= "";
    /**
     * Paging state: currentPage is the page last requested, TOTAL_PAGES is replaced by the
     * server's total_page on every successful response, and isLoading and isLastPage are what the
     * scroll listener reads to decide whether to ask for more.
     */
    private final int PAGE_START = 1;
    private int TOTAL_PAGES = 1;
    private ProgressHUD mProgressHUD = null;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;
    /**
     * Position that setVideoPlayer last targeted; -1 means no row has been chosen yet.
     */
    int itemCrntPosition = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here rather than in onCreateView, so it lasts as long as the
        // fragment and survives a recreated view.
        adapter = new LibraryAdapter(getActivity(), this);
    }

    @Override
    public void onResume() {
        // The activity raises ApplyBookFilter when the filters change; the first page is reloaded
        // once and the flag is cleared so later resumes don't fetch again.
        if (MainStudentActivity.ApplyBookFilter) {
            TOTAL_PAGES = 1;
            isLoading = false;
            isLastPage = false;
            loadFirstPage();
            MainStudentActivity.ApplyBookFilter=false;
        }
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.student_library_layout, container, false);
        ButterKnife.bind(this, view);
        messages = new AlertMessages(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        libraryRecyclerView.setLayoutManager(linearLayoutManager);
        libraryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) libraryRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        libraryRecyclerView.setNestedScrollingEnabled(false);
        libraryRecyclerView.setAdapter(adapter);
        // Scroll-driven paging: the listener reads isLoading, isLastPage and TOTAL_PAGES through
        // the overrides below and calls loadMoreItems when more rows are wanted.
        libraryRecyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is raised before the request so further scroll events report a load in
                // progress and don't start a duplicate; currentPage is advanced first because
                // loadNextPage sends whatever value it holds.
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

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll re-checks which row near the bottom should have its advertisement
                // video playing.
                setVideoPlayer(true);
            }
        });
        loadFirstPage();
        errorBtnRetry.setOnClickListener(view -> loadFirstPage());
        mainSwiperefresh.setOnRefreshListener(LibraryFragmentStudent.this::doRefresh);
        return view;
    }

    /**
     * Picks one row from the last visible position and tells the adapter to play or stop it; a row
     * plays only if it carries advertisement data whose file type is Constant.S_TYPE_VIDEO, and
     * every other row is sent false. With 10 items and position 9 visible, row 9 is chosen; with
     * position 5 visible, row 4 is chosen; with position 0 visible, row 0 is stopped. With an
     * empty list both sides of the first test are -1, and the range check then skips the adapter
     * call.
     */
    public void setVideoPlayer(Boolean play) {
        if (adapter != null) {
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            if (lastVisiblePosition == adapter.getItemCount() - 1) {
                itemCrntPosition = lastVisiblePosition;
                if (itemCrntPosition >= 0 && itemCrntPosition <= adapter.getItemCount()) {
                    if (adapter.getItem(itemCrntPosition).advertiseDataModel != null && adapter.getItem(itemCrntPosition).advertiseDataModel.ad_file_type.equals(Constant.S_TYPE_VIDEO)) {
                        adapter.setPlayVideo(play, itemCrntPosition);
                    } else {
                        adapter.setPlayVideo(false, itemCrntPosition);
                    }
                }
            } else if (itemCrntPosition != lastVisiblePosition && lastVisiblePosition > 0) {
                itemCrntPosition = lastVisiblePosition - 1;
                if (adapter.getItem(itemCrntPosition).advertiseDataModel != null && adapter.getItem(itemCrntPosition).advertiseDataModel.ad_file_type.equals(Constant.S_TYPE_VIDEO)) {
                    adapter.setPlayVideo(play, itemCrntPosition);
                } else {
                    adapter.setPlayVideo(false, itemCrntPosition);
                }
            } else if (lastVisiblePosition == 0) {
                itemCrntPosition = lastVisiblePosition;
                adapter.setPlayVideo(false, itemCrntPosition);
            }
        }
    }

    /**
     * Pull-to-refresh: when online, empties the list and resets all paging state before fetching
     * page one again; when offline, only shows a toast and keeps the current rows. The refresh
     * spinner is stopped in both cases.
     */
    public void doRefresh() {
        mainProgress.setVisibility(View.VISIBLE);
        if (Utils.isInternetConnected(getActivity())) {
            adapter.getPosts().clear();
            adapter.notifyDataSetChanged();
            isLoading = false;
            isLastPage = false;
            currentPage = PAGE_START;
            TOTAL_PAGES = 1;
            loadFirstPage();
        } else {
            Toast.makeText(getActivity(), "Check network connection", Toast.LENGTH_SHORT).show();
        }
        mainSwiperefresh.setRefreshing(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    /**
     * Requests currentPage, which loadMoreItems has already advanced, and on success appends the
     * rows after removing the footer. With TOTAL_PAGES 3, page 2 puts the footer back and page 3
     * sets isLastPage instead. A network error or a refusal is shown through the adapter's retry
     * row rather than the full-screen error view.
     */
    private void loadNextPage() {
        Debug.d("LibraryFragment", "loadNextPage: " + currentPage);
        disposables.add(ApiClientStudent.getClient().create(InterfaceApiStudent.class).fetchLibraryBook(Constant.currentUser.id, currentPage, B_StdID, B_SubID, B_Sel_Type, Constant.PARAM_ALL)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        fetchBook -> {
                            if (fetchBook.ResponseSuccess) {
                                adapter.removeLoadingFooter();
                                isLoading = false;
                                TOTAL_PAGES = fetchBook.ResponseResult.total_page;
                                // The advertisement is wrapped in a Book_data with isAdvertise set
                                // and added after the page's books, so it always lands as that
                                // page's last row, before any footer.
                                if (fetchBook.ResponseResult.is_ad.equals(Constant.TYPE_YES)) {
                                    LibraryModel.Book_data advertRow = new LibraryModel.Book_data();
                                    advertRow.isAdvertise = true;
                                    advertRow.advertiseDataModel = fetchBook.ResponseResult.advertiseDataModel;
                                    fetchBook.ResponseResult.book_data.add(advertRow);
                                }
                                adapter.addAll(fetchBook.ResponseResult.book_data);
                                if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter();
                                else isLastPage = true;
                            } else {
                                Toast.makeText(getActivity(), "" + fetchBook.ResponseMessage, Toast.LENGTH_SHORT).show();
                                adapter.showRetry(true, "" + fetchBook.ResponseMessage);
                            }
                        },
                        throwable -> adapter.showRetry(true, Utils.fetchErrorMessage(throwable, getActivity()))
                ));
    }

    /**
     * Loads page one behind a blocking progress dialog. Because the adapter is cleared only once a
     * successful response arrives, repeated calls replace the list rather than duplicate it, and a
     * failed call leaves the old rows in the adapter behind the error view.
     */
    private void loadFirstPage() {
        Debug.d("LibraryFragment", "loadFirstPage: ");
        hideErrorView();
        currentPage = PAGE_START;
        // hideErrorView may have just made this spinner visible; it is hidden again because the
        // progress dialog is the indicator during this load.
        mainProgress.setVisibility(View.GONE);
        Observable<LibraryModel> responseBody = ApiClientStudent.getClient().create(InterfaceApiStudent.class).fetchLibraryBook(
                Constant.currentUser.id, currentPage, B_StdID, B_SubID, B_Sel_Type, Constant.PARAM_ALL);
        showDialog(true);
        disposables.add(responseBody.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        fetchBook -> {
                            if (fetchBook.ResponseSuccess) {
                                hideErrorView();
                                mainProgress.setVisibility(View.GONE);
                                TOTAL_PAGES = fetchBook.ResponseResult.total_page;
                                adapter.clear();
                                if (fetchBook.ResponseResult.is_ad.equals(Constant.TYPE_YES)) {
                                    LibraryModel.Book_data advertRow = new LibraryModel.Book_data();
                                    advertRow.isAdvertise = true;
                                    advertRow.advertiseDataModel = fetchBook.ResponseResult.advertiseDataModel;
                                    fetchBook.ResponseResult.book_data.add(advertRow);
                                }
                                adapter.addAll(fetchBook.ResponseResult.book_data);
                                // With total_page 0 or 1 no footer is added and isLastPage is set
                                // at once, so scrolling never asks for a second page.
                                if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                                else isLastPage = true;
                            } else {
                                // An unsuccessful response reuses the full-screen error layout
                                // with the server's message in place of the list.
                                errorLayout.setVisibility(View.VISIBLE);
                                mainProgress.setVisibility(View.GONE);
                                libraryRecyclerView.setVisibility(View.GONE);
                                errorTxtCause.setText("" + fetchBook.ResponseMessage);
                            }
                            // Dismissal covers both the success and the server-failure branches; a
                            // thrown error dismisses through handleFetchLibraryBookError instead.
                            showDialog(false);
                        },
                        throwable -> handleFetchLibraryBookError(throwable)));
    }

    private void handleFetchLibraryBookError(Throwable t) {
        showDialog(false);
        showErrorView(t);
    }

    /**
     * Any showing dialog is dismissed first, so at most one progress dialog is on screen; passing
     * false only dismisses.
     */
    private void showDialog(Boolean value) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (value) {
            mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);
        }
    }

    /**
     * Acts only while the error layout is hidden, so a second error keeps the first message on
     * screen.
     */
    private void showErrorView(Throwable throwable) {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            mainProgress.setVisibility(View.GONE);
            libraryRecyclerView.setVisibility(View.GONE);
            errorTxtCause.setText(Utils.fetchErrorMessage(throwable, getActivity()));
        }
    }

    /**
     * Restores the list and the spinner only when the error layout was showing; otherwise it
     * changes nothing.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            mainProgress.setVisibility(View.VISIBLE);
            libraryRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-requests the same currentPage without advancing it, because loadMoreItems already
     * advanced it before the failed attempt.
     */
    @Override
    public void retryPageLoad() {
        loadNextPage();
    }

    /**
     * Without storage permission it only requests it, and the user must tap again after granting.
     * The file name is taken from the last '/' of the preview URL with the slash kept, so a URL
     * ending in /books/a.pdf gives /a.pdf. An already-downloaded file is opened in a PDF viewer;
     * otherwise a download starts. In both cases the preview is reported to the server so the
     * row's view count is refreshed.
     */
    public void imgPreviewClick(LibraryModel.Book_data data, ImageView view, int position) {
        if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String preview = data.preview.substring(data.preview.lastIndexOf('/'));
            File previewFile = Utils.checkFileAvailable(getActivity(), preview, Constant.BOOK_PREVIEW_DOWNLOAD, null, null, view);
            if (previewFile != null) {
                // The authority is the package name plus .fileprovider and must match the
                // FileProvider declared for the app, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".fileprovider", previewFile);
                Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                pdfOpenintent.setDataAndType(uri, "application/pdf");
                // These grants let the external viewer open the content URI, which it could not
                // read otherwise.
                pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // A failure to start a viewer, for example when no app handles PDFs, is only
                // logged and the user gets no message.
                try {
                    getActivity().startActivity(pdfOpenintent);
                } catch (Exception e) {
                    Debug.d("Library Adapter", e.getMessage());
                }
            } else {
                new DownloadTask(getActivity(), data.preview, Constant.BOOK_PREVIEW_DOWNLOAD, null, null, null);
            }
            postPreviewBookCall(data, position);
        } else {
            PermissionUtils.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Opens the book if it is already on the device; otherwise shows a confirmation whose text
     * depends on download_button. When true, confirming buys the book and downloads it from the
     * URL the purchase returns; when false, the dialog says coins are insufficient and OK just
     * closes it. Without storage permission it only requests it.
     */
    public void imgDownloadClick(LibraryModel.Book_data data, ImageView view) {
        if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String material = data.material.substring(data.material.lastIndexOf('/'));
            File file = Utils.checkFileAvailable(getActivity(), material, Constant.BOOK_DOWNLOAD, null, null, view);
            if (file != null) {
                Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".fileprovider", file);
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                pdfIntent.setDataAndType(uri, "application/pdf");
                pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    getActivity().startActivity(pdfIntent);
                } catch (Exception e) {
                    Debug.d("Library Adapter", e.getMessage());
                }
            } else {
                String message = "";
                String btn = "";
                if (data.download_button) {
                    // For an amount of 50 the message reads "50 Coins Will Be Deducted From Your
                    // Wallet."
                    message = data.amount + " Coins Will Be Deducted From Your Wallet.";
                    btn = "Download";
                } else {
                    message = "insufficient coin";
                    btn = "OK";
                }
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity());
                sweetAlertDialog.setTitleText("Download Book");
                sweetAlertDialog.setContentText(message);
                sweetAlertDialog.setConfirmText(btn);
                sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                    if (data.download_button) {
                        Observable<PurchaseBook> responseBody = ApiClientStudent.getClient().create(InterfaceApiStudent.class).purchaseBook(
                                Constant.currentUser.id, data.book_id);
                        // Same single-dialog rule as showDialog: any showing progress dialog is
                        // dismissed before the purchase dialog is shown.
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);
                        responseBody.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        fetchBook -> {
                                            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                                mProgressHUD.dismiss();
                                            }
                                            new DownloadTask(getActivity(), fetchBook.ResponseResult.book_url, Constant.BOOK_DOWNLOAD, null, null, view);
                                        },
                                        throwable -> {
                                            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                                mProgressHUD.dismiss();
                                            }
                                            Toast.makeText(getActivity(), "" + Utils.fetchErrorMessage(throwable, getActivity()), Toast.LENGTH_SHORT).show();
                                        });
                    }
                    // The confirmation closes right after the purchase request starts; the
                    // progress dialog covers the wait.
                    sweetAlertDialog1.dismissWithAnimation();
                });

                sweetAlertDialog.setCancelText("Cancel");
                sweetAlertDialog.setCancelClickListener(SweetAlertDialog::dismissWithAnimation);
                sweetAlertDialog.setCancelable(true);
                sweetAlertDialog.show();
            }
        } else {
            PermissionUtils.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Hands the given text to the system chooser as a plain-text share.
     */
    public void shareBook(String sharebook) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sharebook);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * Reports a preview of the book and, on success, writes the server's updated_view into the row
     * at position as a string, then rebinds only that row. A network error is shown as a long
     * toast.
     */
    private void postPreviewBookCall(LibraryModel.Book_data data, int position) {
        disposables.add(ApiClientStudent.getClient().create(InterfaceApiStudent.class).previewBook(
                Constant.currentUser.id, data.book_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        preview -> {
                            if (preview.ResponseSuccess) {
                                adapter.getItem(position).view = String.valueOf(preview.ResponseResult.updated_view);
                                adapter.notifyItemChanged(position);
                            }
                        },
                        throwable -> Toast.makeText(getActivity(), "" + Utils.fetchErrorMessage(throwable, getActivity()), Toast.LENGTH_LONG).show()
                ));
    }
}
