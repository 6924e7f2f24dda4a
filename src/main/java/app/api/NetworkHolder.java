/*
 * Process-wide holder for the network stack: the application Context, the OkHttpClient, Retrofit
 * and the ApiService, each behind a Kotlin Lazy delegate. Getters resolve delegates on demand, so
 * asking for the ApiService builds Retrofit, which builds the client, which reads the Context.
 */
package app.api;

import kotlin.Lazy;
import kotlin.LazyUtils;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import android.content.Context;

import retrofit2.Retrofit;

public final class NetworkHolder {
    public static final Lazy application$delegate;
    public static final Lazy apiService$delegate;
    public static final Lazy client$delegate;
    public static final NetworkHolder INSTANCE = new NetworkHolder();

    public static final Lazy retrofit$delegate;

    static {
        // Only the delegates are created here. No factory runs until its getter is first called,
        // so the dependency chain is resolved in order on demand.
        application$delegate = LazyUtils.lazy(ApplicationFactory.INSTANCE);
        client$delegate = LazyUtils.lazy(ClientFactory.INSTANCE);
        retrofit$delegate = LazyUtils.lazy(RetrofitFactory.INSTANCE);
        apiService$delegate = LazyUtils.lazy(ApiServiceFactory.INSTANCE);
    }

    public final Context getContext() {
        return (Context) application$delegate.getValue();
    }

    public final OkHttpClient getClient() {
        return (OkHttpClient) client$delegate.getValue();
    }

    public final Retrofit getRetrofit() {
        return (Retrofit) retrofit$delegate.getValue();
    }

    public final ApiService getApiService() {
        Object value = apiService$delegate.getValue();
        // Guards against a null from the delegate before the cast, failing with a clear message
        // instead of a later NullPointerException.
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ApiService) value;
    }
}
