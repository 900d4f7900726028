/*
 * Stand-in for com.zxy.tiny.Tiny (not served here): compresses an image file to a smaller JPEG in the
 * temp folder, on a background thread, and reports the new file's path on the main thread.
 */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {
    /** Longest side, in pixels, a compressed image keeps at most (larger ones are sampled down). */
    private static final int MAX_SIDE = 1280;
    private static final Tiny sInstance = new Tiny();

    public static Tiny getInstance() {
        return sInstance;
    }

    public Request source(String filePath) {
        return new Request(filePath);
    }

    public static class FileCompressOptions {
        /** JPEG quality, 0 to 100. */
        public int quality = 76;
    }

    public interface FileWithExceptionCallback {
        void callback(boolean isSuccess, String outfile, Throwable t);
    }

    public final class Request {
        private final String mSource;
        private FileCompressOptions mOptions = new FileCompressOptions();

        Request(String source) {
            mSource = source;
        }

        public Request asFile() {
            return this;
        }

        public Request withOptions(FileCompressOptions options) {
            if (options != null) {
                mOptions = options;
            }
            return this;
        }

        public void compress(FileWithExceptionCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    String outfile = compressToFile();
                    main.post(() -> callback.callback(true, outfile, null));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> callback.callback(false, null, e));
                }
            }, "tiny-compress").start();
        }

        private String compressToFile() throws IOException {
            if (!new File(mSource).isFile()) {
                throw new IOException("No such file: " + mSource);
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mSource, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("Not an image: " + mSource);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(mSource, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + mSource);
            }
            // On Android the temp folder is the app's cache folder.
            File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, mOptions.quality, stream)) {
                    throw new IOException("Cannot compress " + mSource);
                }
            } finally {
                bitmap.recycle();
            }
            return out.getAbsolutePath();
        }
    }
}
