/*
 * Stands in for Retrofit's package-private HttpServiceMethod: it hands each call on to the service
 * proxy that Retrofit itself creates, so Retrofit builds, sends and adapts the request.
 */
package app.http;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class HttpServiceMethod extends ServiceMethod {
    private final Method method;
    private final Object service;

    private HttpServiceMethod(Method method, Object service) {
        this.method = method;
        this.service = service;
    }

    /**
     * In this stub requestFactory is ignored, unlike in Retrofit's HttpServiceMethod, where each
     * call's request is built from it.
     */
    static HttpServiceMethod create(retrofit2.Retrofit retrofit, Method method, RequestFactory requestFactory) {
        return new HttpServiceMethod(method, retrofit.create(method.getDeclaringClass()));
    }

    @Override
    public Object invoke(Object[] args) {
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            throw HttpServiceMethod.<RuntimeException>rethrow(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 原样抛出代理抛出的异常，与直接调用 Retrofit 的代理一样 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
