/*
 * Reads a named file from the .SystemConfig directory under external storage and returns it as
 * UTF-8 text. It returns null without touching the file when external storage is unavailable, and
 * also when the path is missing or is not a regular file.
 */
package store;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 读取外部存储 .SystemConfig 目录下的配置文件；外部存储不可用或文件不存在时返回 null。
 */
public abstract class FileStore {

    public static String read(String fileName) throws IOException {
        if (!ExternalStorage.isAvailable()) {
            return null;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + fileName);
        if (!file.isFile()) {
            return null;
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
