/*
 * Static helpers for bitmaps. They write a bitmap as JPEG to a path whose parent folders are made
 * on demand, then hand that path to the media scanner; they fetch a decoded image over the network
 * through the Fresco pipeline and report it through ImageCallback; and they scale, JPEG-encode,
 * measure and decode bitmaps from resources or files. saveBitmap chains createFileWithParents and
 * then saveBitmapToFile, while the other helpers stand alone. Most failures are logged and turned
 * into false or null, but saveBitmap and createFileWithParents declare Exception and let it
 * propagate.
 */
package com.bralera.yyn.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.bralera.yyn.system.TravelApplication;

import debug.log.ErrorLogger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * True only when the file is non-null and exists, so a null file gives false instead of
     * throwing.
     */
    public static boolean isFileExists(File file) {
        return !(file == null || !file.exists());
    }

    /**
     * An empty or null path returns false before storage is touched. Exceptions from creating the
     * file propagate to the caller.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) throws Exception {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Null here means storage is low or the path has no parent folder; in that case nothing is
        // written or scanned.
        File destFile = createFileWithParents(filePath);

        if (destFile != null) {
            boolean result = saveBitmapToFile(bitmap, destFile);
            // The path goes to the media scanner whether or not the write succeeded. This runs
            // after saveBitmapToFile has already closed its stream.
            MediaScannerConnection.scanFile(TravelApplication.getInstance(), new String[]{filePath}, null, null);
            return result;
        }

        return false;
    }

    /**
     * Writes full-quality JPEG. A null or recycled bitmap, or a null file, returns false without
     * opening the file.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File destFile) {
        boolean result = false;
        if (bitmap != null && destFile != null) {
            if (!bitmap.isRecycled()) {
                BufferedOutputStream bos = null;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(destFile));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    // result becomes true once flush returns without throwing; the boolean
                    // returned by compress is not checked.
                    result = true;
                } catch (FileNotFoundException e) {
                    ErrorLogger.logError(e);
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                } finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            ErrorLogger.logError(e);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Synchronized on the class, so calls from different threads run one at a time. Returns null
     * when storage is low or the path has no parent, as with a bare "photo.jpg". Otherwise it
     * returns the File even if mkdirs or createNewFile failed, so the file may not exist.
     */
    public synchronized static File createFileWithParents(String destFilePath) throws Exception {
        if (StorageUtils.isStorageLow()) {
            return null;
        }

        File file = new File(destFilePath);
        String path = file.getParent();
        if (path != null) {
            File parentFile = new File(path);

            if (parentFile.exists()) {
                // A plain file sits where the parent folder should be. It is deleted and replaced
                // by directories before the target is created.
                if (!parentFile.isDirectory()) {
                    parentFile.delete();
                    parentFile.mkdirs();
                    file.createNewFile();
                } else if (!file.exists()) {
                    file.createNewFile();
                }
            } else {
                // If mkdirs fails, no file is created, but the File object is still returned
                // below.
                boolean bSucc = parentFile.mkdirs();
                if (bSucc) {
                    file.createNewFile();
                }
            }
            return file;
        }

        return null;
    }


    /**
     * 通过网络加载图片
     *
     * @param imageUrl       图片地址
     * @param imageCallback  下载结果的返回
     */
    public static void loadImage(String imageUrl, final ImageCallback imageCallback) {
        // An empty URL or a null callback returns at once, so the caller gets neither onResponse
        // nor onError.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        if (imageCallback == null) {
            return;
        }

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .build();

        com.facebook.datasource.DataSource dataSource = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline()
                .fetchDecodedImage(imageRequest, TravelApplication.getInstance());

        // CallerThreadExecutor runs these methods on whichever thread delivers the result, so the
        // callback may not run on the main thread.
        dataSource.subscribe(new com.facebook.datasource.BaseDataSubscriber<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>() {
            @Override
            public void onNewResultImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                // Unfinished intermediate results are ignored; only the final result is inspected.
                if (dataSource.isFinished()) {
                    com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage> result = dataSource.getResult();
                    // onResponse is called only when result.get() is a
                    // CloseableBitmap whose getUnderlyingBitmap() is non-null. Every other outcome
                    // in this branch goes to onError.
                    if (result != null && result.get() instanceof com.facebook.imagepipeline.image.CloseableBitmap) {
                        com.facebook.imagepipeline.image.CloseableBitmap cImage = (com.facebook.imagepipeline.image.CloseableBitmap)result.get();
                        if (cImage.getUnderlyingBitmap() != null) {
                            // The open reference goes to the callback and is not closed here. The
                            // callback owns it and must close it to free the bitmap.
                            imageCallback.onResponse(result);
                        } else {
                            imageCallback.onError();
                            com.facebook.common.references.CloseableReference.closeSafely(result);
                        }

                    } else {
                        imageCallback.onError();
                        com.facebook.common.references.CloseableReference.closeSafely(result);
                    }
                    // close() runs only after the callback has returned, so the callback sees result
                    // before this call.
                    dataSource.close();
                }
            }

            @Override
            public void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
                // A failed fetch reports onError and then closes the data source.
                imageCallback.onError();
                dataSource.close();
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    /**
     * scale bitmap to size
     * @param bitmap        bitmap target
     * @param scaleWidth    width
     * @param scaleHeight   height
     * @return              scaled bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int scaleWidth, int scaleHeight) {
        Bitmap scaledBitmap = null;
        // Negative sizes return null at once. Zero passes this check, but createScaledBitmap
        // rejects it with IllegalArgumentException, which is caught, so scaleBitmap(b, 0, 100)
        // also returns null. Bilinear filtering is on.
        if (bitmap == null || scaleWidth < 0 || scaleHeight < 0) {
            return scaledBitmap;
        }

        try {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);;
        } catch (OutOfMemoryError outOfMemoryError) {
            ErrorLogger.logError(outOfMemoryError);
        } catch (IllegalArgumentException illegalArgumentException) {
            ErrorLogger.logError(illegalArgumentException);
        }

        return scaledBitmap;
    }

    /**
     * compress bitmap below size(KB)
     * @param bitmap     that will be compressed
     * @param maxSize     limit of final image size(KB)
     * @return           small bitmap array.
     */
    public static byte[] compressBitmapBelowSize(Bitmap bitmap, long maxSize) {
        // maxSize is in KB and is compared after integer division, so 1500 bytes counts as 1 KB. A
        // null bitmap throws inside the try, and the method returns null.
        byte[] result = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();//新建一个字节流
            int options = 100; //质量压缩比例

            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

            // The first pass re-encodes at 100 again; after that quality drops to 98, 96 and so on
            // down to 0. After the pass at 0, options becomes -2 and the loop stops even if the
            // data is still too large. With maxSize 0 every size qualifies, so the output is
            // always encoded at quality 0.
            while (baos.toByteArray().length / 1024 >= maxSize && options >= 0) { //循环判断如果压缩后图片是否大于maxSize,大于继续压缩
                baos.reset();
                //压缩options%，把压缩后的数据存放到baos中
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 2; //每次减少2%
            }
            // Recycling frees the input's pixels, so the caller's bitmap is unusable after this
            // method succeeds.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

            result = baos.toByteArray();
            baos.close();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return result;
    }

    /**
     * get bitmap byte count in kb
     */
    public static int getBitmapSizeKb(Bitmap bitmap) {
        // Reports in-memory pixel bytes, not an encoded file size, and the division truncates: a
        // 100 × 100 ARGB_8888 bitmap (40000 bytes) gives 39. A null bitmap throws
        // NullPointerException, which is not caught here.
        int bitmapSize;
        // From KitKat on, the allocation size is used. It can be larger than the byte count when
        // the bitmap reuses a bigger buffer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmapSize = bitmap.getAllocationByteCount() / 1024;
        } else {
            bitmapSize = bitmap.getByteCount() / 1024;
        }
        return bitmapSize;
    }

    /**
     * convert bitmap to jpeg bytes
     * @param bitmap                bitmap that will be converted to bytes
     * @param recycleWhenFinish     whether to recycle the bitmap afterwards
     * @param quality               0-100
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycleWhenFinish, int quality) {
        // A null bitmap returns null. A quality outside 0 to 100 makes compress throw
        // IllegalArgumentException, which is logged, and null is returned.
        byte[] imageBytes = null;
        try {
            if (bitmap == null) {
                return imageBytes;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            imageBytes = baos.toByteArray();
            baos.close();
        }  catch (Exception e) {
            ErrorLogger.logError(e);
        } finally {
            // When recycleWhenFinish is set, the bitmap is recycled even after a failed compress.
            if (recycleWhenFinish) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        return imageBytes;
    }

    public static Bitmap decodeResource(Resources resources, int resID){
        // ARGB_8888 stores four bytes per pixel.
        return decodeResourceWithConfig(resources, resID, Bitmap.Config.ARGB_8888);
    }

    /**
     * Decodes at full size, because inSampleSize is 1. An OutOfMemoryError or
     * IllegalArgumentException is logged and gives null, as does a resource BitmapFactory cannot
     * decode.
     */
    public static Bitmap decodeResourceWithConfig(Resources resources, int resID, Bitmap.Config config) {
        Bitmap resBitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            opts.inJustDecodeBounds = false;
            opts.inDither = false;
            opts.inPreferredConfig = config;
            // inPurgeable and inInputShareable are ignored by the platform from Lollipop onward.
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            resBitmap = BitmapFactory.decodeResource(resources, resID, opts);
        } catch (OutOfMemoryError outOfMemoryError) {
            ErrorLogger.logError(outOfMemoryError);
        } catch (IllegalArgumentException illegalArgumentException) {
            ErrorLogger.logError(illegalArgumentException);
        }
        return resBitmap;
    }

    public static Bitmap decodeFile(String sFilePath) {
        Bitmap bitmap = null;
        try {
            // A null path or a missing file returns null without decoding. Any exception during
            // decoding is logged and also gives null.
            if (sFilePath != null) {
                File file = new File(sFilePath);
                if (file.exists()) {
                    bitmap = BitmapFactory.decodeFile(sFilePath);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return bitmap;
    }

    public static Bitmap decodeFileWithConfig(String sFilePath, Bitmap.Config config) {
        Bitmap bitmap = null;
        // Unlike decodeFile, a null path is not checked: the File constructor throws
        // NullPointerException, and it is not caught here.
        File file = new File(sFilePath);
        if (file.exists()) {
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 1;
                opts.inJustDecodeBounds = false;
                opts.inDither = false;
                opts.inPreferredConfig = config;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                bitmap = BitmapFactory.decodeFile(sFilePath, opts);
            } catch (OutOfMemoryError outOfMemoryError) {
                ErrorLogger.logError(outOfMemoryError);
            } catch (IllegalArgumentException illegalArgumentException) {
                ErrorLogger.logError(illegalArgumentException);
            }
        }
        return bitmap;
    }

    /**
     * For each finished request, loadImage calls onResponse with an open reference that the
     * receiver must close. Otherwise it calls onError, after closing any reference itself.
     */
    public interface ImageCallback {
        void onResponse(com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage> bitmap);
        void onError();
    }
}
