package com.zopim.android.sdk.chatlog;

import java.io.File;

/**
 * A chat log item, as VisitorMessageHolder binds it.
 */
class ChatLogItem {
    /** The attachment, or null for a text message. */
    File attachment;
    /** True when sending the message failed. */
    boolean sendFailed;
    /** The message text. */
    String message;
}
