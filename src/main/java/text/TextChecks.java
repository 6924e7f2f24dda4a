/*
 * Tests strings for emptiness, and treats null the same as a zero-length string.
 */
package text;

/**
 * 字符串判空，null 视为空。
 */
public abstract class TextChecks {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
