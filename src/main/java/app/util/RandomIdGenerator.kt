/*
 * Generates random 24-character identifiers: nextToken draws 15 bytes from the instance's
 * SecureRandom and encodes them in 5-bit groups over a 32-character alphabet. Each instance owns
 * its own SecureRandom.
 */
package app.util

import java.security.SecureRandom

class RandomIdGenerator {
    companion object {
        // Valid characters to use in our IDs: a-z and 0-5.
        private val alphabet = charArrayOf(
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5'
        )
    }

    private val random = SecureRandom()

    // 15 random bytes = 120 bits = 24 chars in Base32
    private fun randomToken(random: SecureRandom): String {
        val token = ByteArray(15)
        random.nextBytes(token)
        return encodeBase32(token)
    }

    // Base32 encode the given bytes
    // `bytes` should be at least 15 bytes long.
    private fun encodeBase32(bytes: ByteArray): String {
        var i = 0
        val chars = CharArray(24)
        var j = 0
        // Each pass uses 5 bytes (40 bits) and writes 8 characters, so three passes fill all 24
        // characters.
        while (i < 15) {
            // The first four bytes of the group are packed little-endian into one Int. Masking
            // with 0xff stops sign extension; for example, byte 0x21 gives low 5 bits 00001, which
            // is 'b'.
            var b =
                (bytes[i++].toInt() and 0xff) or (bytes[i++].toInt() and 0xff shl 8) or (bytes[i++].toInt() and 0xff shl 16) or (bytes[i++].toInt() and 0xff shl 24)
            chars[j++] = alphabet[b and 0x1f]
            b = b shr 5
            chars[j++] = alphabet[b and 0x1f]
            b = b shr 5
            chars[j++] = alphabet[b and 0x1f]
            b = b shr 5
            chars[j++] = alphabet[b and 0x1f]
            b = b shr 5
            chars[j++] = alphabet[b and 0x1f]
            b = b shr 5
            chars[j++] = alphabet[b and 0x1f]
            // After six 5-bit shifts, 2 bits of the Int are left. Masking with 3 drops the sign
            // bits that the arithmetic shr copies in.
            b = b shr 5 and 3
            // The fifth byte is shifted above those 2 bits, giving a 10-bit value for two
            // characters. Bits above that are never indexed, so the missing 0xff mask does not
            // change the output.
            b = b or (bytes[i++].toInt() shl 2)
            chars[j++] = alphabet[b and 0x1f]
            b = b shr 5
            chars[j++] = alphabet[b and 0x1f]
        }
        return String(chars)
    }

    // Create a new, random ID.
    fun nextToken(): String {
        return randomToken(random)
    }
}
