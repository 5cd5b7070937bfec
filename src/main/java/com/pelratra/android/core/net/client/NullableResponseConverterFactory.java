/*
 * Wraps, for every response type, the converter Retrofit would otherwise pick.
 * nextResponseBodyConverter skips this factory, so the lookup does not loop back here.
 */
package com.pelratra.android.core.net.client;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Converts an empty response body to {@link kotlin.Unit#INSTANCE} instead of delegating. */
public class NullableResponseConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);

        return body -> {
            // Only an explicit length of 0 counts here; an unknown length of -1 still goes to the
            // delegate.
            if (body.contentLength() == 0L) {
                return kotlin.Unit.INSTANCE;
            }
            return delegate.convert(body);
        };
    }
}
