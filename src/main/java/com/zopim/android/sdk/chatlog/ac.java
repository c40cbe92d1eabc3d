package com.zopim.android.sdk.chatlog;

import android.view.View;

/**
 * Click on a failed message: hands the row's adapter position to the holder's listener.
 */
final class ac implements View.OnClickListener {
    private final VisitorMessageHolder holder;

    ac(VisitorMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onClick(holder.getAdapterPosition());
    }
}
