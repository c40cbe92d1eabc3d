/*
 * Robolectric tests of the app's entry points. The first launcher activity resolved from the
 * manifest must be the dashboard, whose two buttons start the news board and upcoming events; the
 * upcoming events screen must load its page and finish on back. nextStartedClass is
 * package-visible and also used by other tests.
 */
package com.solvavel.rekindle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The class name of the next activity that activity started. */
    static String nextStartedClass(Activity activity) {
        // Takes the next recorded started intent, so successive calls see successive starts; if
        // nothing was started the call fails with an exception.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherIsDashboardAndOpensNewsBoardAndUpcomingEvents() throws Exception {
        // Resolves the launcher from the manifest's MAIN and LAUNCHER filter and builds whatever
        // class it names, so the test follows the manifest rather than a hard-coded class.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.solvavel.rekindle");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Activity dashboard = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
        assertTrue(dashboard instanceof DashboardActivity);

        dashboard.findViewById(R.id.newsBoardButton).performClick();
        assertEquals(NewsBoardActivity.class.getName(), nextStartedClass(dashboard));
        dashboard.findViewById(R.id.upcomingEventsButton).performClick();
        assertEquals(UpcomingEventsActivity.class.getName(), nextStartedClass(dashboard));
    }

    @Test
    public void upcomingEventsLoadsTheLivePageAndBackFinishes() {
        UpcomingEventsActivity activity = Robolectric.buildActivity(UpcomingEventsActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.upcomingRekindle);
        assertEquals("http://www.events.example/sites/www.events.example/files/landingpages/rekindle/live.html",
                shadowOf(webView).getLastLoadedUrl());
        // Back finishes the screen instead of starting the dashboard, unlike the news board.
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
