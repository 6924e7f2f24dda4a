/*
 * Stands in for Retrofit's package-private Utils helpers that ServiceMethod and SkipCallbackMarker
 * call; the checks and the error text follow Retrofit's, so errors read as Retrofit's own.
 */
package app.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

final class TypeUtils {
    private TypeUtils() {
    }

    /** 类型中是否含有类型变量或通配符 */
    static boolean containsTypeVariable(Type type) {
        if (type instanceof TypeVariable || type instanceof WildcardType) {
            return true;
        }
        if (type instanceof GenericArrayType) {
            return containsTypeVariable(((GenericArrayType) type).getGenericComponentType());
        }
        if (type instanceof ParameterizedType) {
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (containsTypeVariable(argument)) {
                    return true;
                }
            }
        }
        // Any other Type implementation gives false here, whereas Retrofit's check throws
        // IllegalArgumentException for types other than Class, ParameterizedType,
        // GenericArrayType, TypeVariable or WildcardType.
        return false;
    }

    static RuntimeException newMethodException(Method method, String message, Object... args) {
        return new IllegalArgumentException(String.format(message, args)
                + "\n    for method " + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }

    static boolean containsAnnotation(Annotation[] annotations, Class<? extends Annotation> type) {
        for (Annotation annotation : annotations) {
            if (type.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }
}
