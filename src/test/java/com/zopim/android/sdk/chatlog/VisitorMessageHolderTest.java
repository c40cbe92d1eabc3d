/*
 * Robolectric tests of VisitorMessageHolder inside a real RecyclerView. chatLog wraps the given
 * items in an adapter that inflates the visitor row layout and binds each item, and the tests
 * check which views each kind of item shows and where taps lead. The last test checks that
 * CropSquareTransform keeps the centred square and recycles its input.
 */
package com.zopim.android.sdk.chatlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zopim.android.sdk.R;
import com.zopim.android.sdk.util.CropSquareTransform;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisitorMessageHolderTest {

    private Activity activity;
    /**
     * Set by the holder's failed-message listener; −1 means no tap has reached it.
     */
    private int clicked = -1;

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A chat log adapter over the items, as the README shows it. */
    private RecyclerView chatLog(final ChatLogItem... items) {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // Every holder gets a listener that records the tapped position in clicked, and binding
        // uses items[position], so holders show exactly these items in order.
        recycler.setAdapter(new RecyclerView.Adapter<VisitorMessageHolder>() {
            @Override
            public VisitorMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.zopim_row_visitor_message, parent, false);
                return new VisitorMessageHolder(row, position -> clicked = position);
            }

            @Override
            public void onBindViewHolder(VisitorMessageHolder holder, int position) {
                holder.bind(items[position]);
            }

            @Override
            public int getItemCount() {
                return items.length;
            }
        });
        // Attaching the recycler and idling the main looper lets it lay out and bind its rows;
        // without that, findViewHolderForAdapterPosition finds nothing.
        activity.setContentView(recycler);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler;
    }

    private static ChatLogItem item(String text, File attachment, boolean failed) {
        ChatLogItem item = new ChatLogItem();
        item.message = text;
        item.attachment = attachment;
        item.sendFailed = failed;
        return item;
    }

    private VisitorMessageHolder holder(ChatLogItem item) {
        // Reads only position 0, so it fits single-item logs.
        return (VisitorMessageHolder) chatLog(item).findViewHolderForAdapterPosition(0);
    }

    @Test
    public void textMessageShowsItsText() {
        VisitorMessageHolder holder = holder(item("Hello", null, false));
        assertEquals("Hello", holder.messageText.getText().toString());
        assertEquals(View.VISIBLE, holder.messageText.getVisibility());
        assertEquals(View.GONE, holder.attachmentContainer.getVisibility());
        assertEquals(View.GONE, holder.sendFailedIcon.getVisibility());
    }

    @Test
    public void failedMessageShowsItAndATapGivesItsPosition() {
        // Two items put the failed one at position 1, so the check shows the listener gets the
        // adapter position rather than a fixed value.
        RecyclerView log = chatLog(item("Sent", null, false), item("Lost", null, true));
        VisitorMessageHolder failed = (VisitorMessageHolder) log.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, failed.sendFailedIcon.getVisibility());
        assertEquals(View.VISIBLE, failed.sendFailedLabel.getVisibility());
        // A tap on the whole row, not only the icon, reaches the listener.
        failed.itemView.performClick();
        assertEquals(1, clicked);
    }

    @Test
    public void imageAttachmentShowsItsThumbnailAndATapViewsIt() throws Exception {
        // An upper-case suffix must still be treated as an image.
        File image = File.createTempFile("photo", ".PNG");
        VisitorMessageHolder holder = holder(item(null, image, false));
        assertEquals(View.GONE, holder.messageText.getVisibility());
        assertEquals(View.VISIBLE, holder.attachmentContainer.getVisibility());

        holder.attachmentThumbnail.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent carries the file's URI and an image MIME type.
        assertEquals(Uri.fromFile(image), view.getData());
        assertEquals("image/*", view.getType());
    }

    @Test
    public void otherAttachmentInARecycledImageRowShowsItsTextAndNoThumbnail() throws Exception {
        VisitorMessageHolder holder = holder(item(null, File.createTempFile("photo", ".jpg"), false));
        // Rebinding the same holder acts like recycling: a row that showed an image and now gets a
        // .txt attachment must hide the thumbnail container and show the message text.
        holder.bind(item("notes.txt", File.createTempFile("notes", ".txt"), false));
        assertEquals(View.GONE, holder.attachmentContainer.getVisibility());
        assertEquals(View.VISIBLE, holder.messageText.getVisibility());
        assertEquals("notes.txt", holder.messageText.getText().toString());
    }

    @Test
    public void cropSquareTransformKeepsTheCentredSquare() {
        // For 100×60, size is 60 and the crop starts at x = 20: pixel (19,0) is cut off, (20,0)
        // becomes (0,0) and (79,59) becomes (59,59).
        Bitmap wide = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        wide.setPixel(19, 0, Color.BLUE);
        wide.setPixel(20, 0, Color.RED);
        wide.setPixel(79, 59, Color.GREEN);
        Bitmap square = new CropSquareTransform().transform(wide);
        assertEquals(60, square.getWidth());
        assertEquals(60, square.getHeight());
        assertEquals(Color.RED, square.getPixel(0, 0));
        assertEquals(Color.GREEN, square.getPixel(59, 59));
        // The square is a new bitmap, so the transform recycles the input.
        assertTrue(wide.isRecycled());
    }
}
