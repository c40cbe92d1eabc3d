/*
 * Shows a list of news posts fetched from a remote endpoint and lets the user refilter them by
 * category. onCreate starts two background requests at once. HttpGetCategory fills the shared
 * categories array used by the filter dialog. An HttpPostTask, with this activity as its delegate,
 * sends a category filter and hands the response text to onProcessFinish, which dismisses the
 * progress dialog, parses the posts into maps and rebuilds the list. Each filter choice repeats
 * the posts request with a new progress dialog, so every dialog relies on the matching
 * onProcessFinish to close it.
 */
package com.solvavel.rekindle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvavel.adapter.CommonAdapter;
import com.solvavel.asyncTask.HttpPostTask;
import com.solvavel.commonCode.SampleApplication;
import com.solvavel.response.AsyncResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsBoardActivity extends Activity implements AsyncResponse{

    /**
     * Progress dialog shown while a posts request runs; it is replaced on each filter request and
     * dismissed in onProcessFinish.
     */
    private ProgressDialog pd;
    /**
     * Category names for the filter dialog, written on the HttpGetCategory worker thread and read
     * on the UI thread; volatile makes the written array visible across those threads. Stays null
     * until that request succeeds.
     */
    volatile String[] categories;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Records a screen view hit before the layout is set.
        Tracker t = ((SampleApplication) getApplication()).getTracker(SampleApplication.TrackerName.APP_TRACKER);
        t.setScreenName("NewsBoard");
        t.send(new HitBuilders.AppViewBuilder().build());
        setContentView(R.layout.activity_news_board);

        // setStatusBarColor exists only from API 21, and the bar background is painted with that
        // color only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.rgb(225, 173, 62));
        }
        TextView navigationTitle = (TextView) findViewById(R.id.navigationbarTitle);
        navigationTitle.setText("News Board");

        String categoryUrl = "http://www.events.example/sites/www.events.example/files/landingpages/rekindle/categories.html";
        // The category list loads on its own task; until it has filled categories, the filter
        // button only shows a toast.
        HttpGetCategory get = new HttpGetCategory();
        get.execute(categoryUrl);

        // The first posts request is limited to the news-board category; onProcessFinish receives
        // the response.
        String url = "http://posts.news.example/wp-json/posts";
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("filter[category_name]", "news-board"));
        HttpPostTask task1 = new HttpPostTask();
        task1.delegate = this;
        task1.nameValuePair = nameValuePairs;
        task1.execute(url);

        // Not cancelable, so the user waits until onProcessFinish dismisses it.
        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
    }

    /**
     * Opens DashboardActivity as a new activity instead of finishing this one.
     */
    public void onBackClick(View view) {
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
    }

    /**
     * Downloads the category text and stores the split result in categories as a side effect; the
     * String result is always null and no onPostExecute is defined.
     */
    public  class HttpGetCategory extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            DefaultHttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(params[0]);
            HttpResponse response;
            try {
                response = client.execute(httpGet);
                String result = EntityUtils.toString(response.getEntity());
                System.out.println(result + "&&&&&&&&&&&&&&");
                // Splits on '#' and drops the first piece: "#Sports#Local" gives ["", "Sports",
                // "Local"], then ["Sports", "Local"]. Text with no '#' leaves an empty array,
                // which the filter button treats the same as no categories.
                categories = ArrayUtils.remove(result.split("#"), 0);
            } catch (IOException e) {
                // On a network failure categories keeps its previous value, which is null at
                // first.
                e.printStackTrace();
            } finally {
                // Runs after success or failure, so the client's connections are released either
                // way.
                client.getConnectionManager().shutdown();
            }
            return null;
        }
    }

    /**
     * Receives the posts response text; each JSON object becomes a map keyed Title, Content,
     * Description and, when an image is found, ImagePath.
     */
    @Override
    public void onProcessFinish(String result) {

        pd.dismiss();
        final ArrayList<HashMap<String,String>> details = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(result);
            for(int i=0;i< jsonArray.length();i++){

                JSONObject jsonEvent = (JSONObject) jsonArray.get(i);

                HashMap<String, String> event = new HashMap<>();
                event.put("Title", jsonEvent.getString("title"));
                String content = jsonEvent.getString("content");
                event.put("Content", content);
                // The author field is read as a string and parsed again as its own JSON object to
                // get its description.
                JSONObject authorDetails = new JSONObject(jsonEvent.getString("author"));
                event.put("Description", authorDetails.getString("description"));
                // Finds the first quoted path ending in .jpg inside the HTML content: in <img
                // src="a/b.jpg"> the lookbehind and lookahead match the quotes without including
                // them, giving a/b.jpg. Posts without one get no ImagePath key.
                String imagePath = "(?<=\")[^\"]*\\.jpg(?=\")";
                Pattern imagePattern = Pattern.compile(imagePath);
                Matcher imagePathMatcher = imagePattern.matcher(content);
                if(imagePathMatcher.find()) {
                    event.put("ImagePath", imagePathMatcher.group().trim());
                }

                details.add(event);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // A new adapter is set on every response, so a filter result replaces the previous list.
        ListView mListView = (ListView) findViewById(R.id.archiveListView);
        CommonAdapter adapter  = new CommonAdapter(details,this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewsBoardActivity.this,NewsBoardActivityDescription.class);
                // Passes the post's HTML content, not the author description, under the
                // Description key that NewsBoardActivityDescription reads.
                intent.putExtra("Description", details.get(position).get("Content"));
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the categories in a dialog pinned to the top right; choosing one requests the posts
     * again, filtered by that category name.
     */
    public void onFilterButtonClick(View v){

        if(categories != null && categories.length != 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setItems(categories, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The 'which' argument contains the index position of the selected item
                    String url = "http://posts.news.example/wp-json/posts";
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("filter[category_name]", categories[which]));
                    HttpPostTask task = new HttpPostTask();
                    task.delegate = NewsBoardActivity.this;
                    task.nameValuePair = nameValuePairs;
                    task.execute(url);

                    // A new dialog is created for each request and assigned to pd, which
                    // onProcessFinish dismisses.
                    pd = new ProgressDialog(NewsBoardActivity.this);
                    pd.setMessage("Loading...");
                    pd.setCancelable(false);
                    pd.show();
                }
            });
            AlertDialog dialog = alert.create();
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.RIGHT | Gravity.TOP;
            // Moves the dialog 65 pixels down from the top edge set by the gravity.
            wmlp.y = 65;
            dialog.show();
            // Sizes the already shown window to 400 by 440 pixels.
            dialog.getWindow().setLayout(400, 440);
        }
        else {
            Toast.makeText(this, "There is no filters right now", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The start and stop reports let Google Analytics track the span in which this activity is
        // visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
