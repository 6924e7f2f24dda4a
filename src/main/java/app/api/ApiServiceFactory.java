/*
 * Lazy initializer that asks the shared Retrofit instance for an ApiService implementation;
 * NetworkHolder uses it for its apiService delegate.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceFactory extends Lambda implements Function0 {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    public ApiServiceFactory() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return NetworkHolder.INSTANCE.getRetrofit().create(ApiService.class);
    }
}
