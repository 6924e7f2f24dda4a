/*
 * Validates a reflected service method and builds its callable form. Request details are parsed
 * from the method's annotations first. The generic return type is then rejected if it contains a
 * type variable or wildcard, or if it is void. Only then is an HttpServiceMethod created.
 */
package app.http;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import retrofit2.Retrofit;

public abstract class ServiceMethod {
    
    public static ServiceMethod parseAnnotations(Retrofit retrofit, Method method) {
      RequestFactory requestFactory = RequestFactory.parseAnnotations(retrofit, method);
      Type returnType = method.getGenericReturnType();
      if (TypeUtils.containsTypeVariable(returnType)) {
        throw TypeUtils.newMethodException(
            method, "Method return type must not include a type variable or wildcard: %s", returnType);
      }
      if (returnType == void.class) {
        throw TypeUtils.newMethodException(method, "Service methods cannot return void.");
      }
      return HttpServiceMethod.create(retrofit, method, requestFactory);
    }

    public abstract Object invoke(Object[] args);

}
