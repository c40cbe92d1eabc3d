package com.zopim.android.sdk.chatlog;

import java.io.File;

/**
 * A chat log item, as VisitorMessageHolder binds it.
 */
class ab {
    /** The attachment, or null for a text message. */
    File a_4;
    /** True when sending the message failed. */
    boolean e;
    /** The message text. */
    String i;
}
