/*
 * Turns a Retrofit response body into an object of the requested type with Gson. Only
 * JsonParseException is swallowed, so other exceptions from reading or parsing still propagate.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import retrofit2.Converter
import java.lang.reflect.Type

class JsonResponseConverter internal constructor(private val gson: Gson, private val type: Type) : Converter<ResponseBody, Any> {

    override fun convert(value: ResponseBody): Any? {
        val rawJson = value.string()
        // Falls back to the raw body when it cannot be parsed
        var obj: Any? = rawJson
        try {
            obj = gson.fromJson<Any>(rawJson, type)
        } catch (ignored: JsonParseException) {
        }

        return obj
    }
}
