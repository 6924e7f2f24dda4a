package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

import app.network.json.GsonConverterFactory;

public final class RetrofitFactory extends Lambda implements Function0 {
    public static final RetrofitFactory INSTANCE = new RetrofitFactory();

    public RetrofitFactory() {
        super(0);
    }

    @Override
    public final Retrofit invoke() {
        // ApiService paths have no leading slash and are appended to this base address, which ends
        // with one. The system property api.base.url points runs and tests at another server.
        return new Retrofit.Builder().baseUrl(System.getProperty("api.base.url", "https://app-api.example/")).client(NetworkHolder.INSTANCE.getClient()).addConverterFactory(GsonConverterFactory.createDefault()).build();
    }
}
