/*
 * Helpers used across screens, most of them static. They turn failed requests into readable text
 * and treat blank strings as empty. They find downloaded files in per-type folders and mark the
 * matching view. They fill the paper header from Constant.currentPaper, copy text, pull a YouTube
 * id out of a link, check the network and open the store page. downloadDirectory is the one shared
 * step: it maps a download type to the folder that checkFileAvailable looks in.
 */
package com.mirovio.elearning.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirovio.elearning.R;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.HttpException;

public class Utils {

    /**
     * Group 1 captures the 11-character id that follows youtu.be/, or youtube.com/ with watch?…v=,
     * embed/, v/ or shorts/. The (?:.*&)? part lets v= come after other query parameters, so
     * youtube.com/watch?list=x&v=ABCDEFGHIJK gives ABCDEFGHIJK.
     */
    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/))([A-Za-z0-9_-]{11})");

    /**
     * Turns a failed call into a message a person can read.
     */
    public static String fetchErrorMessage(Throwable throwable, Context context) {
        // The order matters. SocketTimeoutException is an IOException, so it must be tested before
        // the IOException branch, or timeouts would get the general network text.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // A 404 with the message Not Found reads "Server error 404: Not Found".
            return "Server error " + httpException.code() + ": " + httpException.message();
        } else if (throwable instanceof SocketTimeoutException) {
            return "The server took too long to answer. Please try again.";
        } else if (throwable instanceof IOException) {
            return "Unable to reach the server. Please check your internet connection.";
        } else if (throwable != null && isNotEmpty(throwable.getMessage())) {
            return throwable.getMessage();
        }
        return context.getString(R.string.error_msg_unknown);
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty: "  " gives true, and so does null.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * The folder that DownloadTask saves a file of this download type in.
     */
    private static File downloadDirectory(Context context, int downloadType) {
        int directory;
        // Any download type not tested below falls to paper_download_directory.
        if (downloadType == Constant.PAPER_SOLUTION_DOWNLOAD) {
            directory = R.string.paper_solution_directory;
        } else if (downloadType == Constant.BOOK_DOWNLOAD) {
            directory = R.string.book_download_directory;
        } else if (downloadType == Constant.BOOK_PREVIEW_DOWNLOAD) {
            directory = R.string.book_preview_directory;
        } else if (downloadType == Constant.PROFILE_PICTURE_DOWNLOAD) {
            directory = R.string.profile_picture_directory;
        } else if (downloadType == Constant.POST_PICTURE_DOWNLOAD) {
            directory = R.string.post_picture_directory;
        } else {
            directory = R.string.paper_download_directory;
        }
        // The resource string is added to the storage path as plain text, so it must begin with
        // its own path separator.
        return new File(Environment.getExternalStorageDirectory() + context.getString(directory));
    }

    /**
     * Finds a file that DownloadTask saved; when it is there, the first given view is marked as
     * DownloadTask marks it after a download. Returns null when the file is not downloaded.
     */
    public static File checkFileAvailable(Activity context, String fileName, int downloadType,
                                          TextView tvDownloadPaper, TextView tvDownloadSolution, ImageView imgBook) {
        File file = new File(downloadDirectory(context, downloadType), fileName);
        // When the file is missing, the views are left untouched.
        if (!file.exists()) {
            return null;
        }
        // Only the first non-null view, in the order paper, solution, book, is changed. Passing
        // more than one has no further effect.
        if (tvDownloadPaper != null) {
            tvDownloadPaper.setBackgroundColor(context.getResources().getColor(R.color.colorSuccess));
            tvDownloadPaper.setText("Open Paper");
        } else if (tvDownloadSolution != null) {
            tvDownloadSolution.setBackgroundColor(context.getResources().getColor(R.color.colorSuccess));
            tvDownloadSolution.setText("Open Solution");
        } else if (imgBook != null) {
            imgBook.setImageResource(R.drawable.ic_preview);
        }
        return file;
    }

    /**
     * Fills the paper header from Constant.currentPaper; null views are left out.
     */
    public static void initHeader(TextView tvPaperTitle, TextView tvSubject, TextView tvMark, TextView tvExamDate,
                                  TextView tvDay, TextView tvSelectedMark, TextView tvPath, String path) {
        // Only the views are checked for null. Constant.currentPaper itself must already be set.
        if (tvPaperTitle != null) tvPaperTitle.setText(Constant.currentPaper.examType);
        if (tvSubject != null) tvSubject.setText(Constant.currentPaper.subName);
        if (tvMark != null) tvMark.setText("Marks: " + Constant.currentPaper.totalMarks);
        if (tvExamDate != null) tvExamDate.setText(Constant.currentPaper.examDisplayDate);
        if (tvDay != null) tvDay.setText(Constant.currentPaper.examDay);
        if (tvSelectedMark != null) tvSelectedMark.setText("Selected Marks: " + Constant.currentPaper.totalSelectedMarks);
        if (tvPath != null) tvPath.setText(path);
    }

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is the clip's label, not its content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * The video id of a YouTube link, or "" when the link has none.
     */
    public static String extractYTId(String url) {
        // A null link is matched as an empty string, so it yields an empty id instead of throwing.
        Matcher matcher = YOUTUBE_ID.matcher(url == null ? "" : url);
        return matcher.find() ? matcher.group(1) : "";
    }

    public static boolean isInternetConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No connectivity service or no active network counts as offline. A connected network does
        // not show that the server answers.
        return info != null && info.isConnected();
    }

    public static void rateUs(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * An instance method, unlike the rest, so it needs a Utils object.
     */
    public boolean isSDCardPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
