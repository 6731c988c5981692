package app.util

/**
 * The API sends branding colours as RGB ints (0xRRGGBB); views need opaque ARGB colour ints.
 */
object ColourConverter {
    @JvmStatic
    fun toColourInt(rgb: Int): Int = rgb or -0x1000000

    @JvmStatic
    fun toColour(rgb: Int): Int = toColourInt(rgb)
}
