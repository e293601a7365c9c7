package storage;

import android.os.Environment;

/**
 * Folders on external storage that the app writes to.
 */
public class StoragePaths {

    /**
     * Where camera photos are taken to before they are uploaded.
     */
    public static final String PHOTO_DIR = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
}
