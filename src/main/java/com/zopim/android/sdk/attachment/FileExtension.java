package com.zopim.android.sdk.attachment;

import java.io.File;
import java.util.Locale;

/**
 * The kind of an attachment, by the ending of its file name.
 */
public enum FileExtension {
    JPG, JPEG, PNG, UNKNOWN;

    public static FileExtension getExtension(File file) {
        String name = file.getName().toUpperCase(Locale.US);
        for (FileExtension extension : values()) {
            if (name.endsWith("." + extension.name())) {
                return extension;
            }
        }
        return UNKNOWN;
    }
}
