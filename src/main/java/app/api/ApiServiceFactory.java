package app.api;

import D2.n_2;

import app.http.A_2;

public final class ApiServiceFactory extends n_2 implements C2.a_2 {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    public ApiServiceFactory() {
        super(0);
    }

    /**
     * First use pulls in getRetrofit(), which in turn needs the client and the context.
     */
    @Override
    public final ApiService invoke() {
        A_2 retrofit;
        retrofit = NetworkHolder.INSTANCE.getRetrofit();
        Object service = retrofit.b(ApiService.class);
        return (ApiService) service;
    }
}
