/*
 * Turns strings into uppercase hex text of AES/GCM ciphertext and back, using the key and iv held
 * in this object. encrypt runs cleartext through UTF-8 bytes, encryptBytes and toHexString;
 * decrypt reverses this through hexToBytes, decryptBytes and UTF-8 decoding. Since both directions
 * use the same key and iv, decrypt only recovers text that encrypt produced with those values.
 */
package app.util

import reporting.ErrorReporter
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    // Placeholder key: replace with the real 16-byte AES key.
    private val key = ByteArray(16)

    private val iv = IvParameterSpec(
        byteArrayOf(
            0xAB.toByte(),
            0xDA.toByte(),
            0x3F,
            0xDD.toByte(),
            0x76,
            0x13,
            0x8D.toByte(),
            0x6A,
            0xA3.toByte(),
            0x7F,
            0xEA.toByte(),
            0xF4.toByte(),
            0x41,
            0x36,
            0x17,
            0x16,
        )
    )

    private fun appendHexByte(sb: StringBuffer, b: Byte) {
        // Emits the high nibble, then the low one. The 0x0F mask matters because toInt
        // sign-extends: byte -1 becomes -1, -1 shr 4 is still -1, and -1 and 0x0F is 15, so the
        // output is "FF".
        sb.append("0123456789ABCDEF"[(b.toInt().shr(4)) and 0x0F])
        sb.append("0123456789ABCDEF"[(b.toInt() and 0x0F)])
    }

    private fun decryptBytes(encrypted: ByteArray): ByteArray {
        val keySpec: SecretKeySpec = SecretKeySpec(key, "AES")
        // Only a failed tag check is logged before being rethrown; other cipher exceptions
        // propagate without logging.
        return try {
            val c: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
            c.init(Cipher.DECRYPT_MODE, keySpec, iv)
            // doFinal checks the GCM tag before returning plaintext, so altered hex or a different
            // key ends in AEADBadTagException.
            c.doFinal(encrypted)
        } catch (ex: AEADBadTagException) {
            ErrorReporter.instance.log(ex)
            throw ex
        }
    }

    private fun encryptBytes(key: ByteArray, cleartext: ByteArray): ByteArray {
        val keySpec = SecretKeySpec(key, "AES")
        val c = Cipher.getInstance("AES/GCM/NoPadding")
        c.init(Cipher.ENCRYPT_MODE, keySpec, iv)
        return c.doFinal(cleartext)
    }

    private fun getKeyBytes(): ByteArray {
        return SecretKeySpec(key, "AES").encoded
    }

    private fun toHexString(buf: ByteArray?): String {
        // A null buffer gives an empty string rather than throwing.
        if (buf == null) return ""
        val result = StringBuffer(2 * buf.size)
        var i = 0
        while (i < buf.size) {
            appendHexByte(result, buf[i])
            i++
        }
        return result.toString()
    }

    fun decrypt(encrypted: String): String {
        return decryptBytes(hexToBytes(encrypted)).toString(Charsets.UTF_8)
    }

    fun encrypt(cleartext: String): String {
        // toByteArray defaults to UTF-8, which matches the UTF-8 decoding in decrypt, so text
        // round-trips.
        return toHexString(encryptBytes(getKeyBytes(), cleartext.toByteArray()))
    }

    // A trailing odd character is ignored.
    fun hexToBytes(hexString: String): ByteArray {
        val len = hexString.length / 2
        val bytes: ByteArray = ByteArray(len)
        for (j in 0 until len) {
            val i = j * 2
            val hex: String = hexString.substring(i, i + 2)
            // toInt(16) accepts either letter case; a non-hex pair throws NumberFormatException.
            // Example: "0aF" gives len 1 and a single byte 0x0A.
            val value: Int = hex.toInt(16)
            // toByte keeps the low eight bits, so "FF" parses to 255 and is stored as -1.
            bytes[j] = value.toByte()
        }
        return bytes
    }
}
