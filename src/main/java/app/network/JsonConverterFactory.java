package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.loyalty.ui.FragmentEditProfileBinding;

import app.coroutines2.f_2;
import app.coroutines2.y_2;

import n6.i_2;

import ta.c0_2;
import ta.e0_2;

public final class JsonConverterFactory extends f_2.a_2 {
    public final i_2 gson;

    public JsonConverterFactory(i_2 gson) {
        this.gson = gson;
    }

    /**
     * Both directions look up the adapter for the same declared type; annotations and owner are
     * ignored.
     */
    @Override
    public f_2<e0_2, ?> b(Type type, Annotation[] annotations, y_2 owner) {
        return new FragmentEditProfileBinding(this.gson, this.gson.d(new t6.a_2<>(type)), 19);
    }

    @Override
    public f_2<?, c0_2> a(Type type, Annotation[] annotations, Annotation[] extraAnnotations, y_2 owner) {
        return new JsonRequestBodyConverter<>(this.gson, this.gson.d(new t6.a_2<>(type)));
    }
}
