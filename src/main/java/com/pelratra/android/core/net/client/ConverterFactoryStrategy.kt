package com.pelratra.android.core.net.client

import com.google.gson.Gson
import app.json.JsonConfig
import okhttp3.MediaType.Companion.toMediaType
import kotlinx.serialization.json.Json
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Chooses the converter factory handed to Retrofit. Each subclass creates its factory once, when
 * the instance is constructed, so reusing an instance reuses its factory.
 */
sealed class ConverterFactoryStrategy {

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        /**
         * The content type given to the JsonSerialization factory. It is built once and shared by
         * every instance.
         */
        val KOTLIN_SERIALIZATION_MEDIA_TYPE = "application/json; charset=UTF8".toMediaType()
    }

    /**
     * Default strategy. Uses gson to convert from a response to a local model automatically.
     */
    object Default : ConverterFactoryStrategy() {
        /**
         * Created once, when Default is first used, and shared by every service that uses the
         * default strategy.
         */
        override val factory: Converter.Factory = GsonConverterFactory.create()
    }

    /**
     * Use [gson] to convert from a response to a local model automatically.
     */
    class GsonConverter(gson: Gson) : ConverterFactoryStrategy() {
        override val factory: Converter.Factory = GsonConverterFactory.create(gson)
    }

    /**
     * Use [json] to convert from a response to a local model automatically.
     */
    class JsonSerialization(json: Json = JsonConfig.json) : ConverterFactoryStrategy() {
        override val factory: Converter.Factory = json.asConverterFactory(KOTLIN_SERIALIZATION_MEDIA_TYPE)
    }

    /**
     * Use a custom [factory] to convert from a response to a local model.
     */
    class Provided(override val factory: Converter.Factory) : ConverterFactoryStrategy()

    /**
     * @return the converter factory used by this strategy
     */
    abstract val factory: Converter.Factory
}
