/*
 * Gets a head photo from the camera or the album, scales it to a size×size JPEG saved as head.jpg,
 * and passes the file path to the callback. takePhoto remembers its output file in cameraFile, so
 * onCameraResult must be called on the same instance after takePhoto. Both paths write head.jpg
 * into the cache directory, so each result overwrites the last.
 */
package com.quaralia.core.util.photo;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.*;

public class PhotoHelper {
    /**
     * Edge length of the square output in pixels. It must be set to a positive value before a
     * result is handled, or scaling fails inside the try block and the callback is never reached.
     */
    private int size;
    private File cameraFile;

    public void setSize(int size) {
        this.size = size;
    }

    public void takePhoto(Activity activity, int requestCode) {
        cameraFile = new File(activity.getCacheDir(), "camera.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public void pickFromAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Throws ActivityNotFoundException when no app can pick an image, so callers must catch
        // it.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            throw new ActivityNotFoundException();
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public void onCameraResult(Callback callback) {
        save(BitmapFactory.decodeFile(cameraFile.getPath()), cameraFile.getParentFile(), callback);
    }

    public void onAlbumResult(Context context, Intent data, Callback callback) {
        // Any failure to open or decode the stream is ignored, and the callback is not called.
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            save(BitmapFactory.decodeStream(in), context.getCacheDir(), callback);
        } catch (Exception e) {
        }
    }

    private void save(Bitmap bitmap, File dir, Callback callback) {
        // A decode that returned null, for example when the camera was cancelled, ends quietly
        // with no callback.
        if (bitmap == null) {
            return;
        }
        File file = new File(dir, "head.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Scaled to an exact square, so a non-square photo is stretched, then compressed at
            // JPEG quality 90.
            Bitmap.createScaledBitmap(bitmap, size, size, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return;
        }
        // showMessage receives the saved file's path.
        callback.showMessage(file.getPath());
    }

    public interface Callback {
        void showMessage(String msg);
    }
}
