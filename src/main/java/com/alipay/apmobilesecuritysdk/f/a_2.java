/*
 * Reads and writes single string values stored under a key and encrypted with
 * CryptoUtils.defaultKey(), in one of two places. The overloads that take a Context use a named
 * preferences file through PrefsStore. The overloads without a Context use a JSON object: it is
 * read through FileStore and written to .SystemConfig under external storage. Those two lock on
 * the class, so in this process a JSON read cannot run in the middle of a read-modify-write. Every
 * method swallows all throwables, so a failure shows only as a null result or a skipped write.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import crypto.CryptoUtils;
import store.ExternalStorage;
import store.FileStore;
import store.PrefsStore;
import text.TextChecks;

public class a_2 {
    /**
     * Returns the decrypted value, or null when context is null, either name is empty, nothing is
     * stored (the default is the empty string), or reading or decrypting throws.
     */
    public static String a(Context context, String fileName, String key) {
        String result = null;
        if (context != null && !TextChecks.isEmpty(fileName) && !TextChecks.isEmpty(key)) {
            try {
                String stored = PrefsStore.getString(context, fileName, key, "");
                if (TextChecks.isEmpty(stored)) {
                    return null;
                }
                return CryptoUtils.decrypt(CryptoUtils.defaultKey(), stored);
            } catch (Throwable th) {
            }
        }
        return result;
    }

    /**
     * Looks up key in the JSON object held in fileName and decrypts its value. Empty names, empty
     * file content, an empty value or any failure give null.
     */
    public static String a(String fileName, String key) {
        synchronized (a_2.class) {
            String result = null;
            if (TextChecks.isEmpty(fileName) || TextChecks.isEmpty(key)) {
                return null;
            }
            try {
                String content = FileStore.read(fileName);
                if (TextChecks.isEmpty(content)) {
                    return null;
                }
                // getString throws JSONException when key is absent; the catch below turns that
                // into null.
                String string = new JSONObject(content).getString(key);
                if (TextChecks.isEmpty(string)) {
                    return null;
                }
                return CryptoUtils.decrypt(CryptoUtils.defaultKey(), string);
            } catch (Throwable th) {
                return result;
            }
        }
    }

    /**
     * Encrypts value and hands a one-entry map to PrefsStore.putAll for fileName. Empty names, a
     * null context or any thrown error skip the write silently.
     */
    public static void a(Context context, String fileName, String key, String value) {
        if (!TextChecks.isEmpty(fileName) && !TextChecks.isEmpty(key) && context != null) {
            try {
                String encrypted = CryptoUtils.encrypt(CryptoUtils.defaultKey(), value);
                Map hashMap = new HashMap();
                hashMap.put(key, encrypted);
                PrefsStore.putAll(context, fileName, hashMap);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Merges key into the JSON object already in fileName and writes the whole object back, so
     * other keys survive. Content that is not valid JSON is dropped and replaced by an object
     * holding only the new key.
     */
    public static void a(String fileName, String key, String value) {
        synchronized (a_2.class) {
            if (TextChecks.isEmpty(fileName) || TextChecks.isEmpty(key)) {
                return;
            }
            try {
                JSONObject jSONObject;
                String content = FileStore.read(fileName);
                if (TextChecks.isNotEmpty(content)) {
                    try {
                        jSONObject = new JSONObject(content);
                    } catch (Exception e) {
                        jSONObject = new JSONObject();
                    }
                } else {
                    jSONObject = new JSONObject();
                }
                // put replaces any earlier value for the same key, so repeated calls keep only the
                // latest encrypted value.
                jSONObject.put(key, CryptoUtils.encrypt(CryptoUtils.defaultKey(), value));
                String json = jSONObject.toString();
                try {
                    // Removes a system property named after the file; its own catch keeps a
                    // failure here from stopping the file write.
                    System.clearProperty(fileName);
                } catch (Throwable th) {
                }
                // Writes the updated JSON to .SystemConfig/<fileName> under external storage, where
                // the reader above finds it. A directory with that name is left alone.
                if (ExternalStorage.isAvailable()) {
                    String path = ".SystemConfig" + File.separator + fileName;
                    try {
                        if (ExternalStorage.isAvailable()) {
                            File file = new File(Environment.getExternalStorageDirectory(), path);
                            if (!file.isDirectory()) {
                                // mkdirs creates the .SystemConfig directory when needed. Its
                                // result is not checked, so a failed create shows up as a write
                                // exception, caught below.
                                file.getParentFile().mkdirs();
                                // Files.write with no options creates the file or truncates it,
                                // then writes the full UTF-8 JSON text.
                                Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
                            }
                        }
                    } catch (Exception e2) {
                    }
                }
            } catch (Throwable th2) {
            }
        }
    }
}
