package com.zopim.android.sdk.chatlog;

import android.view.View;

/**
 * Click on a failed message: hands the row's adapter position to the holder's listener.
 */
final class FailedMessageClickListener implements View.OnClickListener {
    private final VisitorMessageHolder holder;

    FailedMessageClickListener(VisitorMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onClick(holder.getAdapterPosition());
    }
}
