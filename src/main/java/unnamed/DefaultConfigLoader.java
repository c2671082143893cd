package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The default value of a remote-config key, read from the raw resource of the given name (the
 * app's bundled JSON); the fallback when the app ships no such resource or it can't be read.
 */
public final class DefaultConfigLoader {

    private DefaultConfigLoader() {
    }

    public static String load(Context context, String rawName, String fallback) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(rawName, "raw", context.getPackageName());
        if (id == 0) {
            return fallback;
        }
        try (InputStream input = resources.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | Resources.NotFoundException e) {
            return fallback;
        }
    }
}
