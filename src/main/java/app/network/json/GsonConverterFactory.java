package app.network.json;

import X1.d_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.http.A_2;
import app.http.f_2;

/**
 * Accepts every type and ignores annotations, building an adapter from the one shared gson on each
 * call.
 */
public final class GsonConverterFactory extends f_2.a_2 {
    public final d_2 gson;

    /**
     * Unlike create, this accepts null; a null gson then fails only when a converter is first
     * requested.
     */
    public GsonConverterFactory(d_2 gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory createDefault() {
        return create(new d_2());
    }

    public static GsonConverterFactory create(d_2 gson) {
        if (gson != null) {
            return new GsonConverterFactory(gson);
        }
        throw new NullPointerException("gson == null");
    }

    @Override
    public f_2 d(Type type, Annotation[] annotations, A_2 retrofit) {
        return new GsonResponseBodyConverter(this.gson, this.gson.f(d2.a_2.b(type)));
    }

    @Override
    public f_2 c(Type type, Annotation[] firstAnnotations, Annotation[] secondAnnotations, A_2 retrofit) {
        return new GsonRequestBodyConverter(this.gson, this.gson.f(d2.a_2.b(type)));
    }
}
