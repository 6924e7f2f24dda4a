package app.api;

import D2.n_2;

import app.http.A_2;

import app.network.json.GsonConverterFactory;

public final class RetrofitFactory extends n_2 implements C2.a_2 {
    public static final RetrofitFactory INSTANCE = new RetrofitFactory();

    public RetrofitFactory() {
        super(0);
    }

    @Override
    public final A_2 invoke() {
        // ApiService paths have no leading slash and are appended to this base address, which ends
        // with one.
        return new A_2.b_2().c("https://app-api.example/").f(NetworkHolder.INSTANCE.getClient()).a(GsonConverterFactory.createDefault()).d();
    }
}
