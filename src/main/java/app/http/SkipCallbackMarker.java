/*
 * Supplies one shared runtime instance of the SkipCallback annotation that can be prepended to
 * annotation arrays. Its equals accepts any SkipCallback object, so it compares equal to a
 * declared one.
 */
package app.http;

import java.lang.annotation.Annotation;

public final class SkipCallbackMarker implements SkipCallback{

    public static final SkipCallback INSTANCE = new SkipCallbackMarker();

    @Override
    public Class<? extends Annotation> annotationType() {
        return SkipCallback.class;
    }

    public String toString() {
        return "@" + SkipCallback.class.getName() + "()";
    }


    public boolean equals(Object o) {
        return o instanceof SkipCallback;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * If a SkipCallback is already present, the same array comes back unchanged, so repeated calls
     * add at most one marker. Otherwise a new array holds INSTANCE at index 0, followed by the
     * originals shifted by one, so length 2 becomes 3.
     */
    public static Annotation[] addMarker(Annotation[] annotations) {
        // 是否有skipCallback，有的话就不继续处理了。
        if (TypeUtils.containsAnnotation(annotations, SkipCallback.class)) {
            return annotations;
        }

        Annotation[] newAnnotations = new Annotation[annotations.length + 1];
        newAnnotations[0] = INSTANCE;
        System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
        return newAnnotations;
    }
}
