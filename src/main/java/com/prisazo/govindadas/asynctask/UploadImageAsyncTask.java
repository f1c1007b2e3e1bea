/*
 * Posts one or more local files as a multipart request to a URL in a background task and returns
 * the server's reply, split into parts, to a callback. Each constructor fills one source: a single
 * Uri, a list of URI strings extended with the documents held by the assignment screen, or an
 * array of URI strings. doInBackground checks them in that order, adds an "images" part and a
 * "name" part for each file, sends the post to the URL given as the first execute argument, and
 * returns null when the reply is empty or any step throws.
 */
package com.prisazo.govindadas.asynctask;

import android.net.Uri;
import android.os.AsyncTask;

import com.prisazo.govindadas.activity.AddAssignamentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class UploadImageAsyncTask extends AsyncTask<String, Void, String[]> {
    public AsyncResponseUploadImage delegate = null;
    public LinkedHashMap<Integer, JSONArray> serverResponseImages = null;
    private HashMap<Integer, ArrayList<String>> hashMapImages = null;
    private ArrayList<String> arrayListImages;
    private Uri fileName;
    private String[] arrayImages;
    public interface AsyncResponseUploadImage {
        void AsyncTaskUploadImageFinish(String[] serverResponse);
    }
    public UploadImageAsyncTask(Uri fileName, AsyncResponseUploadImage asyncResponse) {
        this.fileName = fileName;
        delegate = asyncResponse;
    }
    /**
     * The documents are appended to the very list passed in, so the caller sees its own list grow
     * by those entries.
     */
    public UploadImageAsyncTask(ArrayList<String> arrayListImages,AsyncResponseUploadImage asyncResponse) {
        this.arrayListImages = arrayListImages;
        if (AddAssignamentActivity.arrayListDocuments.size() > 0) {
            for (int i = 0; i < AddAssignamentActivity.arrayListDocuments.size(); i++) {
                this.arrayListImages.add(AddAssignamentActivity.arrayListDocuments.get(i).toString());
            }
        }
        delegate = asyncResponse;
    }
    public UploadImageAsyncTask(String[] pathName,AsyncResponseUploadImage asyncResponse) {
        this.arrayImages = pathName;
        delegate = asyncResponse;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    private Exception exception;
    @Override
    protected String[] doInBackground(String... uri) {
        HttpClient httpClient = new DefaultHttpClient();
        try{
            String responseString = "";
            String urlString = uri[0];
            HttpPost httpPost = new HttpPost(urlString);
            MultipartEntity entity = new MultipartEntity();
            Uri uri1;
            // The single Uri wins over the list, and the array is used only when both others are
            // null; with none set, reading the array's length throws and the task returns null.
            if (fileName != null) {
                try {
                    // If building a part throws here, the entity is never set and the post goes
                    // out with no body.
                    entity.addPart("images", new FileBody(new File(fileName.getPath())));
                    entity.addPart("name", new StringBody("xxxx"));
                    httpPost.setEntity(entity);
                } catch (Exception ex) {
                    ex.getStackTrace();
                }

            } else if (arrayListImages != null) {
                int size = arrayListImages.size();
                for (int i = 0; i < size; i++) {
                    uri1 = Uri.parse(arrayListImages.get(i));
                    // Every file shares the part name "images", so the server receives repeated
                    // fields rather than numbered ones; with an empty list no entity is set at
                    // all.
                    entity.addPart("images", new FileBody(new File(uri1.getPath())));
                    entity.addPart("name", new StringBody("xxxx"));
                    httpPost.setEntity(entity);
                }
            } else {
                int size = arrayImages.length;
                for (int i = 0; i < size; i++) {
                    uri1 = Uri.parse(arrayImages[i]);
                    entity.addPart("images", new FileBody(new File(uri1.getPath())));
                    entity.addPart("name", new StringBody("sdfsf"));
                    httpPost.setEntity(entity);
                }
            }
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            responseString = EntityUtils.toString(httpEntity);
            if(responseString!=null&&!responseString.equals("")){
                // For example "a images:b" gives ["a ", "b"]; a reply without the marker gives a
                // one-element array holding the whole reply, and trailing empty pieces are
                // dropped, so "ximages:" gives ["x"].
                return responseString.split("images:");
            }else {
                return null;
            }

        }catch (Exception e){
            e.printStackTrace();
            return null;
        } finally {
            // Runs after either return and after the catch, releasing the client's connections on
            // every path.
            httpClient.getConnectionManager().shutdown();
        }
    }

    @Override
    protected void onPostExecute(String[] result) {

// result is null when the reply was empty or the upload failed, so the delegate has to handle
// null.
delegate.AsyncTaskUploadImageFinish(result);

    }
}
