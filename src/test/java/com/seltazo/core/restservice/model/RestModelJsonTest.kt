/*
 * Checks that Gson maps the API's login JSON keys onto LoginResponse and leaves a field null when
 * its key is missing.
 */
package com.seltazo.core.restservice.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RestModelJsonTest {

    @Test
    fun loginResponseReadsTheKeysTheApiSends() {
        val json = """{"id":7,"firstName":"Ann","lastName":"Lee","username":"ann@example.org",
            "mobileNumber":"0821234567"}"""

        val response = Gson().fromJson(json, LoginResponse::class.java)

        assertEquals(7, response.id)
        assertEquals("Ann", response.firstName)
        assertEquals("Lee", response.lastName)
        assertEquals("ann@example.org", response.username)
        assertEquals("0821234567", response.mobileNumber)
        // The JSON has no friendlyName key, so the field stays null.
        assertNull(response.friendlyName)
    }
}
