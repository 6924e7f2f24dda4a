package app.api;

import D2.n_2;

import U2.z_2;

import java.util.concurrent.TimeUnit;

public final class ClientFactory extends n_2 implements C2.a_2 {
    public static final ClientFactory INSTANCE = new ClientFactory();

    public ClientFactory() {
        super(0);
    }

    @Override
    public final z_2 invoke() {
        z_2.a_2 builder = new z_2.a_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // All three timeouts are 30 seconds.
        builder.c(30L, timeUnit);
        builder.H(30L, timeUnit);
        builder.I(30L, timeUnit);
        h3.a_2 loggingInterceptor = new h3.a_2(null, 1, null);
        loggingInterceptor.c(h3.a_2.a_3.BODY);
        builder.a(loggingInterceptor);
        // HeaderInterceptor is added after the logging interceptor and takes the application
        // context, so building the client requires the application.
        builder.a(new HeaderInterceptor(NetworkHolder.INSTANCE.getContext()));
        return builder.b();
    }
}
