package com.zopim.android.sdk.chatlog;

import android.view.View;

/**
 * Click on a thumbnail: views the attachment through the holder's viewIntent.
 */
final class ThumbnailClickListener implements View.OnClickListener {
    private final VisitorMessageHolder holder;

    ThumbnailClickListener(VisitorMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(holder.viewIntent);
    }
}
