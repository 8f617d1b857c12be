/*
 * Downloads one file by HTTP GET into a folder on external storage and reports the result in a
 * dialog and on a view supplied by the caller. The constructor derives the file name from the URL
 * and starts the inner AsyncTask at once, so creating the object starts the download. onPreExecute
 * shows a non-cancellable progress dialog, doInBackground streams the response to disk, and
 * onPostExecute turns the same dialog into success or failure. Which one depends on whether
 * outputFile is still set. The dialog field and the three views are shared between the outer
 * object and the task.
 */
package com.mirovio.elearning.Utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirovio.elearning.R;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {

    private static final String TAG = "Download Task";
    private Activity context;
    private String downloadUrl, downloadFileName;
    /**
     * One of the Constant download codes 0 to 5; it selects the target directory.
     */
    int downloadType;
    SweetAlertDialog dialog;
    /**
     * Optional views updated after a successful download; callers pass null for the ones not
     * involved.
     */
    TextView tvDownloadPaper, tvDownloadSolution;
    ImageView imgBook;

    public DownloadTask(Activity context, String downloadUrl, int downloadType,TextView tvDownloadPaper,TextView tvDownloadSolution,ImageView imgBook) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.imgBook = imgBook;
        this.tvDownloadPaper = tvDownloadPaper;
        this.tvDownloadSolution = tvDownloadSolution;
        this.downloadType = downloadType;
        // Keeps everything from the last '/' on, slash included. For a URL ending in /files/a.pdf
        // the name is "/a.pdf", which File(storageDir, name) then places inside storageDir.
        downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf('/'), downloadUrl.length());//Create file name by picking download file name from URL
        Debug.e(TAG, downloadFileName);
        //Start Downloading Task
        new DownloadingTask().execute();
    }

    private class DownloadingTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set on the worker thread and read in onPostExecute; a null outputFile is the failure
         * signal.
         */
        File storageDir = null;
        File outputFile = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the work starts. The dialog is stored in the outer
            // field so onPostExecute can change its type in place.
            dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText("Downloading...");
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // outputFile is null when doInBackground caught an exception or the server did not
                // answer 200.
                if (outputFile != null) {
                    dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    dialog.setTitleText("Downloading Complete");
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.dismiss();
                        }
                    });
                    // Only the first non-null view is updated, checked in the order paper,
                    // solution, book. The paper and solution buttons are recoloured and relabelled
                    // as open actions, and the book image switches to a preview icon.
                    if (tvDownloadPaper != null) {
                        tvDownloadPaper.setBackgroundColor(context.getResources().getColor(R.color.colorSuccess));
                        tvDownloadPaper.setText("Open Paper");
                    } else if (tvDownloadSolution != null) {
                        tvDownloadSolution.setBackgroundColor(context.getResources().getColor(R.color.colorSuccess));
                        tvDownloadSolution.setText("Open Solution");
                    } else if (imgBook != null) {
                        imgBook.setImageResource(R.drawable.ic_preview);
                    }
                } else {
                    dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    dialog.setTitleText("Downloading Failed");
                    dialog.setConfirmClickListener(sweetAlertDialog -> dialog.dismiss());
                    Debug.e(TAG, "Download Failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 3000);
                Debug.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());

            }
            super.onPostExecute(result);
        }

        /**
         * Runs off the UI thread. On a non-200 status it returns early with outputFile still null,
         * so onPostExecute shows the failure dialog.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                URL url = new URL(downloadUrl);//Create Download URL
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();//Open Url Connection
                connection.setRequestMethod("GET");//Set Request Method to "GET" since we are getting data
                connection.connect();//connect the URL Connection

                //If Connection response is not OK then show Logs and fail
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Debug.e(TAG, "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage());
                    return null;
                }

                //Pick the storage directory if SD card is present
                if (new Utils().isSDCardPresent()) {

                    // Maps the download code to a subfolder name from string resources under the
                    // external storage root. Unrecognised codes use the paper folder.
                    if (downloadType == Constant.PAPER_DOWNLOAD) {
                        storageDir = new File(
                                Environment.getExternalStorageDirectory() + context.getString(R.string.paper_download_directory));
                    } else if (downloadType == Constant.PAPER_SOLUTION_DOWNLOAD) {
                        storageDir = new File(
                                Environment.getExternalStorageDirectory() + context.getString(R.string.paper_solution_directory));
                    }else if (downloadType == Constant.BOOK_DOWNLOAD) {
                        storageDir = new File(
                                Environment.getExternalStorageDirectory() + context.getString(R.string.book_download_directory));
                    }else if (downloadType == Constant.BOOK_PREVIEW_DOWNLOAD) {
                        storageDir = new File(
                                Environment.getExternalStorageDirectory() + context.getString(R.string.book_preview_directory));
                    }else if (downloadType == Constant.PROFILE_PICTURE_DOWNLOAD) {
                        storageDir = new File(
                                Environment.getExternalStorageDirectory() + context.getString(R.string.profile_picture_directory));
                    }else if (downloadType == Constant.POST_PICTURE_DOWNLOAD) {
                        storageDir = new File(
                                Environment.getExternalStorageDirectory() + context.getString(R.string.post_picture_directory));
                    }else {
                        storageDir = new File(
                                Environment.getExternalStorageDirectory() + context.getString(R.string.paper_download_directory));
                    }

                } else {
                    Toast.makeText(context, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                }

                //If directory is not present create it
                if (!storageDir.exists()) {
                    // mkdirs also creates any missing parent folders.
                    storageDir.mkdirs();
                    Debug.e(TAG, "Directory Created.");
                }

                outputFile = new File(storageDir, downloadFileName);//Create Output file in Main File

                //Create New File if not present
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Debug.e(TAG, "File Created");
                }

                // A FileOutputStream opened without append truncates an existing file, so a
                // repeated download overwrites the earlier copy.
                FileOutputStream fos = new FileOutputStream(outputFile);//Get OutputStream for NewFile Location

                InputStream is = connection.getInputStream();//Get InputStream for connection

                // Copies the body in chunks of up to 1024 bytes. read returns -1 only at end of
                // stream, and each write covers len bytes, not the whole buffer.
                byte[] buffer = new byte[1024];
                int len = 0;//init length
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);//Write new file
                }

                //Close all connection after doing task
                fos.close();
                is.close();

            } catch (Exception e) {

                //Read exception if something went wrong
                e.printStackTrace();
                // Clearing outputFile here makes a failed or partial write report as failure, even
                // though a file may already exist on disk.
                outputFile = null;
                Debug.e(TAG, "Download Error Exception " + e.getMessage());
            }

            return null;
        }
    }
}
