package com.jallatro.game.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtil {
    private static final String TAG = FileUtil.class.getSimpleName();

    /**
     * Copies the image into the shared Pictures folder and asks the media scanner to add it, so
     * the gallery shows it. A path that is not a file is only logged.
     */
    public static void saveImageToGallery(Context context, String path) {
        File image = new File(path);
        if (!image.isFile()) {
            Log.e(TAG, "saveImageToGallery: no such file " + path);
            return;
        }
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File copy = new File(pictures, image.getName());
        try {
            Files.copy(image.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e(TAG, "saveImageToGallery: cannot copy " + path, e);
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{copy.getAbsolutePath()}, null, null);
    }
}
