/*
 * Launches the system camera so that it writes a full-size photo into an app-owned file, and
 * remembers that file's path. takePhoto creates the file and starts the capture for a result. The
 * hosting activity then hands its onActivityResult arguments to isPhotoResult and, on true, reads
 * getImagePath. The path lives only in this instance, so the same helper must serve both steps.
 */
package com.bralera.yyn.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import org.threeten.bp.Instant;

public final class CameraHelper {
    private String imagePath;

    /**
     * Request code that ties the camera's result back to this helper in isPhotoResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 258;
    private Activity activity;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The file is named by epoch second, as JPEG_<seconds>.jpg. Two photos within one second get
     * the same name, and FileUtils then returns the existing file, so the later photo overwrites
     * it.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "JPEG_" + Instant.now().getEpochSecond() + ".jpg";

        File image = FileUtils.createExternalFile(Environment.DIRECTORY_PICTURES, imageFileName);

        if (image != null) {
            // imagePath changes only when a file exists; after a failure it still holds the
            // previous photo's path.
            imagePath = image.getAbsolutePath();
        } else {
            debug.log.ErrorLogger.e("image == null...");
        }
        return image;
    }

    public void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                debug.log.ErrorLogger.log(ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                try {
                    // getUriForFile throws when no provider with this authority covers the file.
                    // The catch below then drops the capture with only a stack trace. The camera
                    // app receives this content URI through EXTRA_OUTPUT rather than a raw file
                    // path.
                    Uri photoURI = FileProvider.getUriForFile(activity, "com.bralera.yyn.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    activity.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    public boolean isPhotoResult(int requestCode, int resultCode, Intent data) {
        // data is not inspected because, with EXTRA_OUTPUT set, the image lands in the file rather
        // than in the returned intent.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            return true;
        }
        return false;
    }

    public String getImagePath() {
        return imagePath;
    }
}
