/*
 * Wraps Gson's Retrofit converter factory. Request bodies go through Gson, responses declared as
 * String go to JsonResponseConverter, and every other response type goes to the Gson delegate.
 */
package app.network

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

class ApiConverterFactory private constructor(gson: Gson?) : Converter.Factory() {

    private val gson: Gson
    private val delegate: GsonConverterFactory

    init {
        // A null Gson fails at construction with NullPointerException, so create never returns a
        // factory without one.
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
        this.gson = gson
        delegate = GsonConverterFactory.create(gson)
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // The check is an exact match on String's class, so other CharSequence types still use the
        // Gson delegate.
        return if (type == String::class.java) {
            JsonResponseConverter(gson, type)
        } else delegate.responseBodyConverter(type, annotations, retrofit)
    }

    companion object {

        fun create(gson: Gson?): ApiConverterFactory {
            return ApiConverterFactory(gson)
        }
    }
}
