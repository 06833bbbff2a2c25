/*
 * Turns a path into a FileProvider content URI; the authority is the package name plus
 * .fileprovider, which must match the provider declared in the manifest.
 */
package com.fenvidor.erhrth.phoneban.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriUtils {

    public static Uri getUriFromFile(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }
}
