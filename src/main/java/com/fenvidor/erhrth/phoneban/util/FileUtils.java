/*
 * Static file helpers that read a file as UTF-8 text, share it through a chooser, delete it, and
 * take a file's last name segment.
 */
package com.fenvidor.erhrth.phoneban.util;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtils {

    public static String getString(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any read failure, a missing file included, yields null instead of an exception.
            return null;
        }
    }

    public static void shareFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("*/*")
                .putExtra(Intent.EXTRA_STREAM, UriUtils.getUriFromFile(context, path))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Returns only the last segment, so pass a file's parent directory to get its folder name.
     */
    public static String getFolderName(File file) {
        return file.getName();
    }
}
