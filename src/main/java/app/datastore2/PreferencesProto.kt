/*
 * Parses a stored preferences map from a stream. A protobuf parse failure becomes the
 * CorruptionException that DataStore answers with its corruption handling, while other IO errors
 * pass through unchanged.
 */
package app.datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import androidx.datastore.preferences.PreferencesProto.PreferenceMap as PreferencesMessage

abstract class PreferencesProto : Any() {
    public companion object {
        public fun readFrom(input: InputStream): PreferencesMessage {
            try {
                val message: PreferencesMessage = PreferencesMessage.parseFrom(input)
                return message
            } catch (e: InvalidProtocolBufferException) {
                throw CorruptionException("Unable to parse preferences proto.", e)
            }

        }
    }
}
