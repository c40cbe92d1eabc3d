/*
 * Robolectric tests of the news board screen. Setup builds NewsBoardActivity and waits through
 * await until its list has an adapter and its categories are set. The tests then check the rows
 * and their images, opening a post's detail screen and coming back, the category filter dialog
 * reloading the list, and the toast and back button when there are no categories.
 */
package com.solvavel.rekindle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Runs against the stand-in news server, stubs/news/server.py. */
@RunWith(RobolectricTestRunner.class)
public class NewsBoardTest {

    private NewsBoardActivity board;
    private ListView list;

    @Before
    public void openNewsBoard() throws InterruptedException {
        board = Robolectric.buildActivity(NewsBoardActivity.class).setup().get();
        list = (ListView) board.findViewById(R.id.archiveListView);
        // Both must be set before any test reads rows or opens the filter; await fails the setup
        // if they are not set in time.
        await(() -> list.getAdapter() != null && board.categories != null);
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about ten seconds, idling the main looper after
     * each so work posted back to the main thread is delivered; the closing assertTrue turns a
     * timeout into a failure instead of a silent pass. If done is already true the loop never
     * sleeps.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private String text(int row, int id) {
        // getChildAt counts laid-out children, which matches the adapter position only while the
        // list sits at its top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private int imageWidth(int row) throws InterruptedException {
        ImageView image = (ImageView) list.getChildAt(row).findViewById(R.id.event_image);
        // Images are set after the rows appear, so the helper waits for a drawable before reading
        // the bitmap width that tells which file was shown.
        await(() -> image.getDrawable() != null);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void showsTheNewsBoardPostsAndOpensOne() throws InterruptedException {
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list.getCount());
        assertEquals("News Board", ((TextView) board.findViewById(R.id.navigationbarTitle)).getText().toString());
        assertEquals("Garden & Orchard Day", text(0, R.id.event_title));
        assertEquals("Garden club lead", text(0, R.id.event_start_time));
        assertEquals("Staff room", text(1, R.id.event_start_time));
        assertEquals(60, imageWidth(0)); // garden.jpg, the post's own image
        assertEquals(40, imageWidth(1)); // defaultarchive.jpg

        // The click only records the started intent; the detail activity is then built from that
        // same intent, as the system would start it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(board).getNextStartedActivity();
        assertEquals(NewsBoardActivityDescription.class.getName(), detail.getComponent().getClassName());
        NewsBoardActivityDescription description =
                Robolectric.buildActivity(NewsBoardActivityDescription.class, detail).setup().get();
        assertTrue(((TextView) description.findViewById(R.id.descriptionView)).getText().toString()
                .startsWith("Join us in the school garden this Saturday."));
        description.findViewById(R.id.backButton).performClick();
        // Back on the detail screen finishes it rather than starting another activity.
        assertTrue(description.isFinishing());
    }

    @Test
    public void filterReloadsThePickedCategory() throws InterruptedException {
        board.findViewById(R.id.filterButton).performClick();
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lists the category names in order, so clicking index 1 picks the second one
        // and the list reloads to that category's single post.
        assertEquals(Arrays.asList("news-board", "events"), Arrays.asList(shadowOf(filter).getItems()));
        shadowOf(filter).clickOnItem(1);
        await(() -> list.getCount() == 1);
        assertEquals("Summer Concert", text(0, R.id.event_title));
    }

    @Test
    public void withoutCategoriesTheFilterSaysSoAndBackStartsTheDashboard() {
        // Clearing the field after setup gives a board that has no categories.
        board.categories = null;
        board.findViewById(R.id.filterButton).performClick();
        assertEquals("There is no filters right now", ShadowToast.getTextOfLatestToast());

        board.findViewById(R.id.backButton).performClick();
        assertEquals(DashboardActivity.class.getName(), StartTest.nextStartedClass(board));
    }
}
