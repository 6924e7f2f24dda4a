/*
 * Reports whether shared external storage is currently mounted with read and write access.
 */
package store;

import android.os.Environment;

/**
 * 外部存储是否已挂载可用。
 */
public abstract class ExternalStorage {

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
