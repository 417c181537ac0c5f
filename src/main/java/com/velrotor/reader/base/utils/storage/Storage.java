package com.velrotor.reader.base.utils.storage;

import android.content.Context;
import android.os.StatFs;

import com.velrotor.reader.base.ContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's files, kept in the storage location the user picked in the settings ("EXTERNAL": the
 * primary external files directory, "SD_CARD": the secondary one, "INTERNAL": the private files
 * directory). Paths are relative to that location's directory.
 */
public final class Storage {

    private static final String PREFERENCES_NAME = "reader_preferences";
    private static final String STORAGE_LOCATION = "storage_location";
    private static final String EXTERNAL = "EXTERNAL";
    private static final String SD_CARD = "SD_CARD";
    private static final String INTERNAL = "INTERNAL";

    private final Context context;
    // Null when the location is not there (no SD card, external storage not mounted).
    private final File root;

    private Storage(Context context, File root) {
        this.context = context;
        this.root = root;
    }

    /** The storage at the location saved in the settings, "EXTERNAL" by default. */
    public static Storage getInstance() {
        Context context = ContextHolder.Companion.getInstance().context;
        return getStorage(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(STORAGE_LOCATION, EXTERNAL));
    }

    public static Storage getStorage(String id) {
        Context context = ContextHolder.Companion.getInstance().context;
        File[] dirs = context.getExternalFilesDirs(null);
        File root;
        if (INTERNAL.equals(id)) {
            root = context.getFilesDir();
        } else if (SD_CARD.equals(id)) {
            root = dirs.length > 1 ? dirs[1] : null;
        } else {
            root = dirs.length > 0 ? dirs[0] : null;
        }
        return new Storage(context, root);
    }

    public static long getFreeBytes(StatFs statFs) {
        return statFs.getAvailableBytes();
    }

    /** The external files directories: [0] the primary one, [1] an SD card; an entry is null when unmounted. */
    public File[] getStorageDirs() {
        return context.getExternalFilesDirs(null);
    }

    /** The file at the path, the location's directory for a null path; null when the location is not there. */
    public File getFile(String path) {
        if (root == null || path == null) {
            return root;
        }
        return new File(root, path);
    }

    public boolean doesFileExists(String path) {
        File file = getFile(path);
        return file != null && file.exists();
    }

    /** Writes the stream to the file at the path, creating its folders; the caller closes the stream. */
    public void writeFile(InputStream inputStream, String path) throws IOException {
        File file = getFile(path);
        if (file == null) {
            throw new IOException("Storage location not available for " + path);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public boolean deleteFile(String path) {
        File file = getFile(path);
        return file != null && file.delete();
    }
}
