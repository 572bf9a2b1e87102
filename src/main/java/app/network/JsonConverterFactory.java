/*
 * Plugs one Gson instance into Retrofit for both directions. Response bodies are decoded by the
 * stock Gson converter factory built from it. Request bodies are encoded by
 * JsonRequestBodyConverter using Gson's adapter for the declared type. Annotations are not
 * consulted when building request converters.
 */
package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class JsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit owner) {
        return GsonConverterFactory.create(this.gson).responseBodyConverter(type, annotations, owner);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] extraAnnotations, Retrofit owner) {
        return new JsonRequestBodyConverter<>(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }
}
