/*
 * Copies the bundled POI database asset byte for byte into the app's database path, where Room
 * later opens it under the same name. call either skips or rewrites the whole file and returns
 * true in both cases; IO failures are thrown, not turned into false.
 */
package prisavel.net.mapsv3_java;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Copies the map data from the app's assets into its own storage. With overwrite, a copy already
 * there is replaced (a newer app version brings newer data); without it, only a missing one is
 * copied.
 */
public class AssetCopyingTask implements Callable<Boolean> {

    public static final String POI_DATABASE = "poi.db";

    private final Context context;
    private final boolean overwrite;

    public AssetCopyingTask(Context context, boolean overwrite) {
        this.context = context;
        this.overwrite = overwrite;
    }

    @Override
    public Boolean call() throws IOException {
        File file = context.getDatabasePath(POI_DATABASE);
        if (overwrite || !file.exists()) {
            // Creates the databases directory, which may not exist before any database has been
            // opened; without it FileOutputStream fails.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(POI_DATABASE);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
        }
        return true;
    }
}
