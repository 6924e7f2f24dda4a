/*
 * Parses a response body as one JSON value through the type adapter, rejects any content after
 * that value, and always closes the body.
 */
package app.network.json;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public final class GsonResponseBodyConverter implements Converter<ResponseBody, Object> {
    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        return readValue(value);
    }

    public Object readValue(ResponseBody body) throws IOException {
        Object result;
        // charStream decodes using the charset from the response's content type, or UTF-8 when
        // none is given.
        JsonReader jsonReader = this.gson.newJsonReader(body.charStream());
        try {
            result = this.adapter.read(jsonReader);
            // Trailing content after the first value, such as {"a":1}{"b":2}, is rejected instead
            // of being silently ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed whether parsing succeeds or throws, which releases the underlying
            // connection.
            body.close();
        }
        return result;
    }
}
