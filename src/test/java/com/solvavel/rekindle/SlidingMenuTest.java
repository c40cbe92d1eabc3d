/*
 * Robolectric tests of the dashboard's sliding menu and share list. Each test builds a fresh
 * DashboardActivity and reaches list rows through row, which lets pending main-thread work run
 * before reading children. They check panel visibility, finishing, the clipboard text, toasts and
 * the intent sent to Twitter.
 */
package com.solvavel.rekindle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

    private DashboardActivity dashboard;

    @Before
    public void openDashboard() {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** The row at position, as the list lays it out. */
    private View row(int list, int position) {
        // Idling the main looper runs pending layout, so the list has its children before
        // getChildAt is called.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) dashboard.findViewById(list)).getChildAt(position);
    }

    private View shareRow(int position) {
        // A hidden panel's list is not laid out, so the share panel is shown directly instead of
        // going through the menu.
        dashboard.findViewById(R.id.sharePanel).setVisibility(View.VISIBLE);
        return row(R.id.shareList, position);
    }

    @Test
    public void menuRowsOpenShareAndTheFirstIconHidesThePanel() {
        dashboard.findViewById(R.id.menuButton).performClick();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.menuPanel).getVisibility());
        ListView menu = (ListView) dashboard.findViewById(R.id.menuList);
        // performItemClick hands the row, its position and id to the activity's listener; position
        // 1 takes the share branch.
        menu.performItemClick(row(R.id.menuList, 1), 1, 1);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.sharePanel).getVisibility());

        // The first row's icon has its own click handling, separate from the list listener, that
        // hides the menu panel; row 2 then finishes the activity.
        menu.getChildAt(0).findViewById(R.id.image_icon).performClick();
        assertEquals(View.GONE, dashboard.findViewById(R.id.menuPanel).getVisibility());
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void copyLinkPutsTheTextOnTheClipboard() {
        // Share row 5 copies a fixed text to the clipboard and confirms with a toast.
        shareRow(5).performClick();
        ClipboardManager clipboard = (ClipboardManager) dashboard.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Lumen Circle Teachers can use this platform to collaborate and contribute towards continued training and development.",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied to Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twitterNeedsTheAppAndThenSharesToIt() {
        // With no Twitter package installed the row only shows a toast; after installPackage the
        // same row starts an ACTION_SEND intent aimed at that package.
        shareRow(0).performClick();
        assertEquals("Twitter application is not there", ShadowToast.getTextOfLatestToast());

        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(dashboard.getPackageManager()).installPackage(twitter);
        shareRow(0).performClick();
        Intent sent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.twitter.android", sent.getPackage());
    }

    @Test
    public void closeHidesTheSharePanel() {
        // Share row 6 closes the share panel.
        shareRow(6).performClick();
        assertEquals(View.GONE, dashboard.findViewById(R.id.sharePanel).getVisibility());
    }
}
