/*
 * Downloads a file from a URL into a fixed folder on external storage as a background task and
 * reports the outcome to a callback. execute takes the URL first and the target file name second.
 * The name is checked against the folder's canonical path before anything is created, and a
 * non-empty file already present skips the download. onPostExecute passes the status string
 * "success" or "null" together with the file name to the delegate.
 */
package com.prisazo.govindadas.asynctask;

import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ProgressBar;

import com.prisazo.govindadas.activity.DashboardActivity;
import com.prisazo.govindadas.utils.MainApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadFileAsync extends AsyncTask<String, Integer, String> {
    private static final int REQUEST_WRITE_STORAGE = 112;
    public static final String FILE_STORAGE_PATH = "/SchoolApp/Media/AssignmentDocuments";
    private static final int MEGABYTE = 1024 * 1024;
    ProgressBar progressBar;
    String fileName = "";
    /**
     * Must be set through the constructor before execute, since onPostExecute calls it without a
     * null check.
     */
    public AsyncResponse delegate = null;


    public interface AsyncResponse {

        void AsyncTaskAddEventFinish(String filePath, String fileName);
    }

    public DownloadFileAsync(AsyncResponse asyncResponse) {
        delegate = asyncResponse;
    }

    @Override
    protected void onPreExecute() {
        // The bar is built on the application context and is never attached to a layout.
        progressBar = new ProgressBar(MainApplication.getContext());
        progressBar.setMax(10);
        progressBar.setProgress(0);
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        progressBar.setProgress(progress[0]);
    }

    @Override
    protected String doInBackground(String... params) {
        DashboardActivity.checkPermission();
        String fileUrl = params[0];
        fileName = params[1];
        Boolean sdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardAvailable) {
            String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

            File myDir = new File(ROOT + FILE_STORAGE_PATH);
            if (!myDir.exists()) {
                // If mkdirs fails, the createNewFile call below throws and the task returns
                // "null".
                myDir.mkdirs();
            }
            final File file = new File(myDir, fileName);
            // Canonical paths resolve ".." and links, so a name such as "../x" lands outside the
            // folder and is refused before any file is made.
            if (!isInsideDirectory(myDir, file)) {
                return "null";
            }
            // The download runs when the file is missing or empty, as a failed earlier download
            // leaves it. A non-empty file that is already there counts as success.
            if (!file.exists() || file.length() == 0) {
                try {
                    // For an existing empty file createNewFile just returns false, and the stream
                    // opened below overwrites it.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return "null";
                }

                try {
                    URL url = new URL(fileUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.connect();
                    InputStream inputStream = urlConnection.getInputStream();
                    FileOutputStream fos = new FileOutputStream(file);

                    // Reads up to one megabyte per call; the loop ends when read returns -1 at the
                    // end of the stream.
                    byte[] buffer = new byte[MEGABYTE];
                    int bufferLength = 0;
                    try {
                        while ((bufferLength = inputStream.read(buffer)) > 0) {
                            fos.write(buffer, 0, bufferLength);
                        }
                    } finally {
                        fos.close();
                        inputStream.close();
                        urlConnection.disconnect();
                    }
                    return "success";

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return "null";
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return "null";
                } catch (IOException io) {
                    io.printStackTrace();
                    // A part-written file would later pass for a finished download.
                    file.delete();
                    return "null";
                }
            } else {
                return "success";
            }

        }

        // When external storage is not mounted, nothing is written and "null" is reported.
        return "null";
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            // The trailing separator matters: for folder "/a/b", a file "/a/bc" does not start
            // with "/a/b/" and is refused, and an empty file name resolves to "/a/b" itself and is
            // refused too.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The first argument is the status string, not a path.
        delegate.AsyncTaskAddEventFinish(result, fileName);
    }
}
