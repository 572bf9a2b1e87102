package app.network;

import fb.e_2;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import app.coroutines2.f_2;

import n6.i_2;
import n6.x_2;

import ta.a0_2;
import ta.u_2;

public final class JsonRequestBodyConverter<T> implements f_2 {

    public final x_2<T> adapter;

    public final i_2 gson;

    /**
     * Declares UTF-8, which matches the charset the writer below encodes with.
     */
    public static final u_2 MEDIA_TYPE = u_2.f.a("application/json; charset=UTF-8");

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public JsonRequestBodyConverter(i_2 gson, x_2<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object obj) {
        // The whole body is serialized into memory before the request body is built.
        e_2 buffer = new e_2();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new fb.f_2(buffer), UTF_8);
        u6.b_2 jsonWriter = this.gson.f(outputStreamWriter);
        this.adapter.b(jsonWriter, (T) obj);
        // The buffer is read only after closing, so anything still held in the writers is
        // included.
        jsonWriter.close();
        return new a0_2(buffer.q0(), MEDIA_TYPE);
    }
}
