package com.zopim.android.sdk.chatlog;

import com.squareup.picasso.Callback;

/**
 * End of a thumbnail load: the progress is hidden either way.
 */
final class ThumbnailLoadCallback implements Callback {
    private final VisitorMessageHolder holder;

    ThumbnailLoadCallback(VisitorMessageHolder holder, ChatLogItem item) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.updateProgress(100);
    }

    @Override
    public void onError() {
        holder.updateProgress(-1);
    }
}
