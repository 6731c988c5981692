/*
 * Checks that the shared Gson from GsonProvider reads an ISO-8601 offset date-time field into an
 * OffsetDateTime and writes it back as the same text.
 */
package app.json2

import com.seltazo.core.restservice.model.BadgesModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

class GsonProviderTest {

    @Test
    fun offsetDateTimeAdapterReadsAndWritesIsoText() {
        val gson = GsonProvider.getGson()

        val badge = gson.fromJson("""{"dateAvailable":"2024-05-01T10:15:30+02:00"}""", BadgesModel::class.java)

        assertEquals(OffsetDateTime.of(2024, 5, 1, 10, 15, 30, 0, ZoneOffset.ofHours(2)), badge.dateAvailable)
        // Serializing the value alone gives a JSON string literal, hence the escaped quotes, and
        // the +02:00 offset survives the round trip unconverted.
        assertEquals("\"2024-05-01T10:15:30+02:00\"", gson.toJson(badge.dateAvailable))
    }
}
