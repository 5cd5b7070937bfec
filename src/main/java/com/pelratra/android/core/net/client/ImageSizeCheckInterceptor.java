/*
 * Watches responses for large declared bodies without changing them. After the call completes it
 * reads the declared length, and at or over 10 MiB it passes a HugeImageSizeException to
 * Logger.error; otherwise, at or over 2 MiB, it passes a BigImageSizeException. These exceptions
 * only carry the URL and size in their message and are never thrown.
 */
package com.pelratra.android.core.net.client;

import com.pelratra.android.core.util.Logger;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This interceptor checks only the Content-Length header, which may not be present or reliable.
 */
public class ImageSizeCheckInterceptor implements Interceptor {
    private static final int MB = 1024 * 1024;
    /**
     * These are byte counts despite the MB suffix: 2 * 1,048,576 = 2,097,152.
     */
    private static final int BIG_IMAGE_SIZE_MB = 2 * MB;
    private static final int HUGE_IMAGE_SIZE_MB = 10 * MB;
    private static final String TAG = "ImageSizeCheckInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Response response = chain.proceed(chain.request());
        final Request request = response.request();
        // contentLength is -1 when the size is unknown, and such responses skip both checks.
        final long imageSize = response.body().contentLength();
        if (imageSize != -1) {
            // Huge is tested first because any huge size also passes the big test. For example,
            // 3,000,000 bytes logs Big, while 12,000,000 logs only Huge.
            if (imageSize >= HUGE_IMAGE_SIZE_MB) {
                Logger.error(TAG, null, new HugeImageSizeException(request.url(), imageSize));
            } else if (imageSize >= BIG_IMAGE_SIZE_MB) {
                Logger.error(TAG, null, new BigImageSizeException(request.url(), imageSize));
            }
        }
        return response;
    }


    private static class ImageSizeException extends Exception {
        ImageSizeException(HttpUrl httpUrl, long imageSize) {
            super(String.format(Locale.US, "Image size %d from %s", imageSize, httpUrl.toString()));
        }
    }

    private static class HugeImageSizeException extends ImageSizeException {
        HugeImageSizeException(HttpUrl httpUrl, long imageSize) {
            super(httpUrl, imageSize);
        }
    }

    private static class BigImageSizeException extends ImageSizeException {
        BigImageSizeException(HttpUrl httpUrl, long imageSize) {
            super(httpUrl, imageSize);
        }
    }
}
