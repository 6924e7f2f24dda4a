package app.api;

import D2.n_2;

import com.bravezo.zytb.GkzytApplication;

public final class ApplicationFactory extends n_2 implements C2.a_2 {
    public static final ApplicationFactory INSTANCE = new ApplicationFactory();

    public ApplicationFactory() {
        super(0);
    }

    /**
     * The application must exist before the first request, because HeaderInterceptor needs its
     * context.
     */
    @Override
    public final GkzytApplication invoke() {
        return GkzytApplication.Companion.getInstance();
    }
}
