/*
 * Builds the OkHttpClient that NetworkHolder caches, with 30-second connect, read and write
 * timeouts, a logging interceptor whose level follows the app's debuggable flag, and
 * HeaderInterceptor. It reads the Context through NetworkHolder, so the application instance must
 * already exist.
 */
package app.api;

import android.content.pm.ApplicationInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

public final class ClientFactory extends Lambda implements Function0 {
    public static final ClientFactory INSTANCE = new ClientFactory();

    public ClientFactory() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Bodies and headers are logged only in debuggable builds, never with the token.
        boolean debuggable = (NetworkHolder.INSTANCE.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Header names match case-insensitively, so the lowercase authorization header that
        // carries a refreshed token in responses is hidden too.
        loggingInterceptor.redactHeader("Authorization");
        builder.addInterceptor(loggingInterceptor);
        // Application interceptors run in the order they are added. The logger therefore sees the
        // request before this interceptor adds the device and token headers, and it sees the
        // response after it.
        builder.addInterceptor(new HeaderInterceptor(NetworkHolder.INSTANCE.getContext()));
        return builder.build();
    }
}
