/*
 * Reads and writes string values in a private SharedPreferences file chosen by name. putAll stages
 * every entry on one editor and saves them all with a single apply, so the file is written once
 * and asynchronously.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 按文件名读写 SharedPreferences 中的字符串。
 */
public abstract class PrefsStore {

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /** 一次写入所有键值 */
    public static void putAll(Context context, String fileName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
