package app.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于标记
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface SkipCallback {
}
