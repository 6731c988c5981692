/*
 * Glide decoder that parses any InputStream into an SVG. The requested width and height are
 * ignored.
 */
package app.image

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

class SvgStreamDecoder : ResourceDecoder<InputStream, SVG> {

    @Throws(IOException::class)
    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): Resource<SVG>? {
        return try {
            val svg = SVG.getFromInputStream(source)
            SimpleResource(svg)
        } catch (ex: SVGParseException) {
            // Rethrowing as IOException makes Glide treat a bad SVG as a failed load.
            throw IOException("Cannot load SVG from stream", ex)
        }
    }

    override fun handles(source: InputStream, options: Options): Boolean {
        // Claims every stream, so parsing decides whether the data is SVG.
        return true
    }
}
