/*
 * Static helpers with no shared state. The extension and size checks read a Uri through the
 * content resolver when a context is given, and otherwise fall back to the Uri text, the file, or
 * a full stream read. loadImage shows a progress view for the length of a Glide load, and
 * saveJpegImage writes camera JPEG bytes under the app's files.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.alnotor.au10tix.sdk.image.jpeg.JpegImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Picked image files (extension, size limit), image loading into views, and saving camera JPEGs.
 */
public final class ImageUtils {
    /** Largest file accepted for upload: 10 MB. */
    public static final long MAX_FILE_SIZE = 10L * 1024 * 1024;
    /** JPEG qualities, best first. */
    public static final int[] rates = {100, 90, 80};

    private ImageUtils() {
    }

    /** The file's extension in lower case without the dot ("jpg"); "" when it cannot be told. */
    public static String getFileExtension(Uri uri, Context context) {
        if (uri == null) {
            return "";
        }
        String extension = null;
        // For content Uris, the resolver's MIME type is mapped to an extension, so "image/jpeg"
        // gives "jpg".
        if (context != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String type = context.getContentResolver().getType(uri);
            if (type != null) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            }
        }
        // Without a MIME type, the extension is read from the Uri text, and an empty result falls
        // through to the path check below.
        if (extension == null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        if ((extension == null || extension.isEmpty()) && uri.getPath() != null) {
            String path = uri.getPath();
            int dot = path.lastIndexOf('.');
            // This is the last resort: the text after the last dot of the path, so "/x/photo.PNG"
            // gives "PNG", which is returned as "png"; a path with no dot gives "".
            extension = dot >= 0 ? path.substring(dot + 1) : "";
        }
        return extension == null ? "" : extension.toLowerCase(Locale.US);
    }

    /** The file's size in bytes; -1 when it cannot be read. */
    public static long getFileSize(Uri uri, Context context) {
        if (uri == null) {
            return -1;
        }
        // File Uris are measured directly with File.length, which gives 0 for a file that does not
        // exist.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath()).length();
        }
        if (context == null) {
            return -1;
        }
        // The provider's SIZE column is tried first. A null cursor, no row, a null size or a
        // provider exception all fall through to counting the stream.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            // falls back to reading the stream
        }
        try (java.io.InputStream input = context.getContentResolver().openInputStream(uri)) {
            if (input == null) {
                return -1;
            }
            long size = 0;
            byte[] buffer = new byte[8192];
            int n;
            // The whole stream is read in 8 KB chunks to count its bytes, and read returning -1
            // ends the loop.
            while ((n = input.read(buffer)) > 0) {
                size += n;
            }
            return size;
        } catch (IOException | RuntimeException e) {
            // A read failure reports -1, the same as an unreadable Uri.
            return -1;
        }
    }

    /** Whether the file can be read and is at most 10 MB. */
    public static boolean isFileSizeValid(Uri uri, Context context) {
        long size = getFileSize(uri, context);
        // An unknown size (-1) fails. Exactly 10485760 bytes passes, and 10485761 fails.
        return size >= 0 && size <= MAX_FILE_SIZE;
    }

    public static boolean isFileSizeAllowed(Uri uri, Context context) {
        return isFileSizeValid(uri, context);
    }

    /** Loads the image (URL or file path) into the view; the progress view shows until it is set. */
    public static void loadImage(ImageView imageView, String source, View progress) {
        if (imageView == null) {
            return;
        }
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        Object model = source;
        // A string starting with "/" goes to Glide as a File. Anything else, including null, goes
        // as the string itself.
        if (source != null && source.startsWith("/")) {
            model = new File(source);
        }
        Glide.with(imageView).load(model).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object m, Target<Drawable> target, boolean isFirstResource) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                // Returning false leaves Glide to handle the failure on the view as usual, so this
                // listener only hides the progress.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                // Returning false lets Glide set the drawable on the view itself.
                return false;
            }
        }).into(imageView);
    }

    /** Writes the JPEG into the app's files and returns its path; null when it cannot be written. */
    public static String saveJpegImage(Context context, JpegImage image) {
        if (context == null || image == null || image.bytes == null) {
            return null;
        }
        File folder = new File(context.getFilesDir(), "images");
        // The images folder is created on the first save, and null is returned if it cannot be
        // made.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // The file name carries the current time in milliseconds.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image.bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
