package app.network.json;

import U2.E_2;

import X1.d_2;
import X1.g_2;
import X1.n_2;

import java.io.IOException;

import app.http.f_2;

public final class GsonResponseBodyConverter implements f_2 {
    public final d_2 gson;
    public final n_2 adapter;

    public GsonResponseBodyConverter(d_2 gson, n_2 adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object value) throws IOException {
        return readValue((E_2) value);
    }

    /**
     * Reads exactly one JSON value and treats any trailing content as an error. The body is closed
     * even when parsing fails.
     */
    public Object readValue(E_2 body) throws IOException {
        Object read;
        e2.a_2 newJsonReader = this.gson.j(body.a());
        try {
            read = this.adapter.b(newJsonReader);
            if (newJsonReader.Y() != e2.b_2.END_DOCUMENT) {
                throw new g_2("JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }
        return read;
    }
}
