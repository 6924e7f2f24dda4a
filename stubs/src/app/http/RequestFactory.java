/*
 * Stands in for Retrofit's package-private RequestFactory (retrofit2 internals can't be reached
 * from app.http). It only checks that the method carries an HTTP annotation; the request itself is
 * built by Retrofit when HttpServiceMethod hands the call on.
 */
package app.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

final class RequestFactory {
    private RequestFactory() {
    }

    /**
     * Ignores retrofit; Retrofit's own RequestFactory also rejects two HTTP annotations and checks
     * every parameter.
     */
    static RequestFactory parseAnnotations(retrofit2.Retrofit retrofit, Method method) {
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation.annotationType().getPackage() == retrofit2.http.GET.class.getPackage()
                    && annotation.annotationType().getSimpleName().matches("DELETE|GET|HEAD|HTTP|OPTIONS|PATCH|POST|PUT")) {
                return new RequestFactory();
            }
        }
        throw TypeUtils.newMethodException(method, "HTTP method annotation is required (e.g., @GET, @POST, etc.).");
    }
}
