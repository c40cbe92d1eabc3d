/*
 * Shows a remote page of upcoming events in a WebView with JavaScript enabled and records the
 * screen in Google Analytics. Both back paths, the on-screen button and the system back key, pause
 * the WebView before finishing the activity.
 */
package com.solvavel.rekindle;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvavel.commonCode.SampleApplication;

public class UpcomingEventsActivity extends Activity{

    WebView upcomingRekindle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracker t = ((SampleApplication) getApplication()).getTracker(SampleApplication.TrackerName.APP_TRACKER);
        t.setScreenName("UpcomingEvents");
        t.send(new HitBuilders.AppViewBuilder().build());
        setContentView(R.layout.activity_upcoming_events);

        upcomingRekindle = (WebView) findViewById(R.id.upcomingRekindle);
        upcomingRekindle.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport zooms the page out so its full width fits
        // the screen.
        upcomingRekindle.getSettings().setLoadWithOverviewMode(true);
        upcomingRekindle.getSettings().setUseWideViewPort(true);

        String url = "http://www.events.example/sites/www.events.example/files/landingpages/rekindle/live.html";
        upcomingRekindle.loadUrl(url);

        // setStatusBarColor needs API 21 and the system-bar-background flag; this screen uses its
        // own color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.rgb(62, 157, 192));
        }
    }

    public void onBackClick(View view)
    {
        // Pausing stops the WebView's ongoing page processing before the activity goes away.
        upcomingRekindle.onPause();
        finish();
    }

    @Override
    public void onBackPressed(){
        upcomingRekindle.onPause();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
