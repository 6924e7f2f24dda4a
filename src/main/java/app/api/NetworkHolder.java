package app.api;

import D2.m_2;

import U2.z_2;

import android.content.Context;

import app.http.A_2;

import kotlin.f_2;

public final class NetworkHolder {
    public static final p2.e_2 application$delegate;
    public static final p2.e_2 apiService$delegate;
    public static final p2.e_2 client$delegate;
    public static final NetworkHolder INSTANCE = new NetworkHolder();

    public static final p2.e_2 retrofit$delegate;

    static {
        // Each factory calls back into INSTANCE getters, so it must run only on first use:
        // apiService needs retrofit, retrofit needs client, and client needs context. Run eagerly
        // here, retrofit$delegate would still be null.
        p2.e_2 applicationLazy;
        applicationLazy = f_2.a(ApplicationFactory.INSTANCE);
        application$delegate = applicationLazy;
        p2.e_2 clientLazy = f_2.a(ClientFactory.INSTANCE);
        client$delegate = clientLazy;
        retrofit$delegate = f_2.a(RetrofitFactory.INSTANCE);
        apiService$delegate = f_2.a(ApiServiceFactory.INSTANCE);
    }

    public final Context getContext() {
        return (Context) application$delegate.getValue();
    }

    public final z_2 getClient() {
        return (z_2) client$delegate.getValue();
    }

    public final A_2 getRetrofit() {
        return (A_2) retrofit$delegate.getValue();
    }

    public final ApiService getApiService() {
        Object value = apiService$delegate.getValue();
        m_2.e(value, "getValue(...)");
        return (ApiService) value;
    }
}
