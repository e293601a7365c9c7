package storage;

import android.os.Environment;

/**
 * Whether external storage can take a camera photo.
 */
public class SdCardUtils {

    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
