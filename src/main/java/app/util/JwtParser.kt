/*
 * Reads a compact JWT by splitting it on dots, decoding the chosen segment as URL-safe Base64
 * text, and, for hasUserId, mapping the body with Gson onto JWTBody. Failures are logged through
 * ErrorReporter and reduced to null in getPart and to false in hasUserId, so callers never see an
 * exception.
 */
package app.util

import android.util.Base64
import com.seltazo.core.models.helpers.JWTBody
import com.google.gson.Gson
import reporting.ErrorReporter
import java.io.UnsupportedEncodingException
import kotlin.text.Charsets

object JwtParser {
    enum class JwtPart {
        Header,
        Body
    }

    private fun getPart(part: JwtPart, jwtEncoded: String): String? {
        return try {
            // dropLastWhile strips trailing empty segments, so "a.b." splits to ["a","b"]. A token
            // with no dot has one part, so asking for Body throws an index exception, which is
            // caught and returns null.
            val parts = jwtEncoded.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            when (part) {
                JwtPart.Header -> decodeBase64(parts[0])
                JwtPart.Body -> decodeBase64(parts[1])
            }
        } catch (e: Exception) {
            ErrorReporter.instance.log(e)
            null
        }
    }

    private fun decodeBase64(s: String): String {
        // URL_SAFE decodes the - and _ alphabet used in JWT segments; malformed input throws
        // IllegalArgumentException, which getPart catches.
        val data = Base64.decode(s, Base64.URL_SAFE)
        return String(data, Charsets.UTF_8)
    }

    // True when the token's body carries a non-empty uid.
    fun hasUserId(jwtEncoded: String): Boolean {
        var hasUserId = false
        // An empty token returns false without any decoding.
        if (jwtEncoded.length > 0) {
            val mapper = Gson()
            val body = getPart(JwtPart.Body, jwtEncoded)
            if (body != null) {
                try {
                    // A body that is not valid JSON makes this step throw; the exception is logged
                    // and the result stays false.
                    val jwtBody: JWTBody = mapper.fromJson(body, JWTBody::class.java)
                    hasUserId = !jwtBody.uid.isNullOrEmpty()
                } catch (ex: Exception) {
                    ErrorReporter.instance.log(ex)
                }
            }
        }
        return hasUserId
    }
}
