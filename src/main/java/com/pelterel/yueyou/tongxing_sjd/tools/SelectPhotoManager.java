/*
 * The caller creates the manager with its Activity, sets the result callback and starts a camera
 * or album pick. It must then pass the activity's onActivityResult on to this class. The camera
 * writes into a cache file whose FileProvider URI uses the authority of package name plus
 * ".fileprovider", and cameraFile keeps that file until the result comes back. An album pick is
 * copied into the cache instead. Either way the callback gets a File, and a failed copy shows a
 * toast.
 */
package com.pelterel.yueyou.tongxing_sjd.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 选择照片: takes a photo with the camera or picks one from the album, and hands the file to
 * OnPhotoSelectResult. Its request codes are above 100, as its callers' onActivityResult expect.
 */
public class SelectPhotoManager {
    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_ALBUM = 102;
    private final Activity activity;
    private OnPhotoSelectResult result;
    /**
     * This is set at each camera start. If this object is created again before the result arrives,
     * it is null and the camera result is ignored.
     */
    private File cameraFile;

    public SelectPhotoManager(Activity activity) {
        this.activity = activity;
    }

    public void setResult(OnPhotoSelectResult result) {
        this.result = result;
    }

    public void getPhotoFromCamera(boolean isCrop, int count) {
        // The timestamp in the name gives each capture its own file.
        cameraFile = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile));
        // The write grant lets the camera app write into the provider URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void getPhotoFromAlbum(boolean isCrop, int count) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Cancelled picks, a missing callback and other request codes end here with no callback.
        if (resultCode != Activity.RESULT_OK || result == null) {
            return;
        }
        // The camera's data Intent is not read; the photo is the file passed as EXTRA_OUTPUT.
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            result.onResult(cameraFile);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // The picked content URI is not a file path, so its bytes are copied into a File the
            // callback can use.
            File file = copy(activity, data.getData());
            if (file != null) {
                result.onResult(file);
            } else {
                ToastUtils.showToast("读取照片失败");
            }
        }
    }

    /**
     * The picked photo, copied into the cache under a photo's file name.
     */
    private static File copy(Activity activity, Uri uri) {
        String type = activity.getContentResolver().getType(uri);
        String name = uri.getLastPathSegment();
        // The last path segment's extension is used when it names a photo, keeping its case, so
        // "IMG_1.JPEG" gives ".JPEG". Otherwise a MIME type ending in "png" gives ".png", and
        // anything else gives ".jpg".
        String extension = name != null && isPhotoFormat(name) ? name.substring(name.lastIndexOf('.'))
                : type != null && type.endsWith("png") ? ".png" : ".jpg";
        File file = new File(activity.getCacheDir(), "album_" + System.currentTimeMillis() + extension);
        // Both streams are closed on every path, and any IO or runtime failure returns null.
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // The copy reads 8 KB at a time until read returns -1.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Whether the path names a photo (jpg, jpeg, png, gif, bmp or webp).
     */
    public static boolean isPhotoFormat(String path) {
        // The match is anchored at the end, so "a.PNG" passes and "a.png.txt" does not. Locale.US
        // keeps the lower-casing the same on every device locale.
        return path.toLowerCase(Locale.US).matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)$");
    }

    /**
     * The callback receives the photo's file in the app cache.
     */
    public interface OnPhotoSelectResult {
        void onResult(File file);
    }
}
