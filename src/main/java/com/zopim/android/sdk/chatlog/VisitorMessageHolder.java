/*
 * View holder for a visitor's chat message row, showing either the message text or an image
 * attachment thumbnail, plus markers for a failed send. The constructor looks up the row's views
 * and attaches the thumbnail click listener. bind then sets every view's state for the given item,
 * because recycled rows keep whatever an earlier item left. For image files, the attachment's file
 * Uri is stored in viewIntent; the thumbnail and failed-send click listeners are created with a
 * reference to this holder.
 */
package com.zopim.android.sdk.chatlog;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zopim.android.sdk.R;
import com.zopim.android.sdk.attachment.FileExtension;
import com.zopim.android.sdk.util.CropSquareTransform;

final class VisitorMessageHolder extends RecyclerView.ViewHolder {

    static final String logTag = "VisitorMessageHolder";
    public View messageContainer;
    public TextView messageText;
    public TextView sendFailedLabel;
    public ImageView sendFailedIcon;
    public View attachmentContainer;
    public ImageView attachmentThumbnail;
    public ContentLoadingProgressBar attachmentProgress;
    public Intent viewIntent = new Intent(Intent.ACTION_VIEW);
    public OnClickListener listener;
    /**
     * Built during field initialization, before the constructor body runs, so it already exists
     * when the constructor attaches it to the thumbnail.
     */
    View.OnClickListener thumbnailClickListener = new ThumbnailClickListener(this);
    /**
     * Last item passed to bind; a null item leaves the previous one in place.
     */
    private ChatLogItem item;

    public VisitorMessageHolder(View itemView, OnClickListener listener) {
        super(itemView);

        messageContainer = itemView.findViewById(R.id.message_container);
        messageText = (TextView) itemView.findViewById(R.id.message_text);
        sendFailedLabel = (TextView) itemView.findViewById(R.id.send_failed_label);
        sendFailedIcon = (ImageView) itemView.findViewById(R.id.send_failed_icon);

        attachmentContainer = itemView.findViewById(R.id.attachment_image_container);
        attachmentThumbnail = (ImageView) itemView.findViewById(R.id.attachment_thumbnail);
        attachmentProgress = (ContentLoadingProgressBar) itemView.findViewById(R.id.attachment_progress);

        this.listener = listener;
        attachmentThumbnail.setOnClickListener(thumbnailClickListener);

        // FLAG_ACTIVITY_NO_HISTORY keeps the launched viewer out of the back stack once the user
        // leaves it.
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    }

    /**
     * Hides the spinner at -1, 0 and 100 and shows it for any other value: 42 shows it, and 100
     * hides it once loading is done.
     */
    void updateProgress(int progress) {
        switch (progress) {
            case -1:
            case 0:
                //hide progress
                attachmentProgress.setVisibility(View.INVISIBLE);
                break;
            case 100:
                //hide progress
                attachmentProgress.setVisibility(View.INVISIBLE);
                break;
            default:
                //show progress
                attachmentProgress.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only JPG, JPEG and PNG files become thumbnails; other attachment types fall back to the
     * message text. Does nothing if the item or its attachment is null.
     */
    private void showImageAttachment(ChatLogItem chatLogItem) {
        if (chatLogItem != null && chatLogItem.attachment != null) {
            switch (FileExtension.getExtension(chatLogItem.attachment)) {
                case JPG:
                case JPEG:
                case PNG:
                    // Picasso shows a placeholder while loading and the default avatar on failure,
                    // and crops the image to a square; ThumbnailLoadCallback receives the load
                    // result for this item.
                    Picasso.with(itemView.getContext())
                            .load(chatLogItem.attachment)
                            .error(R.drawable.ic_chat_default_avatar)
                            .placeholder(R.drawable.bg_picasso_placeholder)
                            .transform(new CropSquareTransform())
                            .into(attachmentThumbnail, new ThumbnailLoadCallback(this, chatLogItem));
                    messageText.setVisibility(View.GONE);
                    attachmentContainer.setVisibility(View.VISIBLE);
                    Uri uri = Uri.fromFile(chatLogItem.attachment);
                    viewIntent.setDataAndType(uri, "image/*");
                    break;
                default:
                    messageText.setText(chatLogItem.message);
                    messageText.setVisibility(View.VISIBLE);
                    attachmentContainer.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Sets all row state for the item; a null item is only logged, and the views keep their
     * previous content.
     */
    public void bind(ChatLogItem item) {
        if (item == null) {
            Log.e(logTag, "Item must not be null");
        } else {
            this.item = item;

            if (item.sendFailed) {
                sendFailedIcon.setVisibility(View.VISIBLE);
                sendFailedLabel.setVisibility(View.VISIBLE);
                // Only failed messages make the whole row clickable, through a
                // FailedMessageClickListener tied to this holder.
                itemView.setOnClickListener(new FailedMessageClickListener(this));
            } else {
                sendFailedLabel.setVisibility(View.GONE);
                sendFailedIcon.setVisibility(View.GONE);
                // Clears any listener a recycled row may still carry from a failed message.
                itemView.setOnClickListener(null);
            }

            boolean isAttachment = item.attachment != null;
            if (isAttachment) {
                showImageAttachment(item);
            } else {
                messageText.setText(item.message);
                messageText.setVisibility(View.VISIBLE);
                attachmentContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callback passed to the constructor, called with an int position.
     */
    public interface OnClickListener {
        void onClick(int position);
    }
}
