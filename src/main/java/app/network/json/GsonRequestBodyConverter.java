package app.network.json;

import U2.C_2;
import U2.x_2;

import X1.d_2;
import X1.n_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import app.http.f_2;

public final class GsonRequestBodyConverter implements f_2 {
    /**
     * Must name the same charset as UTF_8, the writer's encoding, or the body is labelled wrongly.
     */
    public static final x_2 MEDIA_TYPE = x_2.d("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final d_2 gson;
    public final n_2 adapter;

    public GsonRequestBodyConverter(d_2 gson, n_2 adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public C_2 a(Object value) throws IOException {
        i3.d_2 buffer = new i3.d_2();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.B(), UTF_8);
        e2.c_2 jsonWriter = this.gson.k(outputStreamWriter);
        this.adapter.d(jsonWriter, value);
        // Close before reading the buffer, or bytes still held by the writer are missing from the
        // body.
        jsonWriter.close();
        return C_2.c(MEDIA_TYPE, buffer.O());
    }
}
