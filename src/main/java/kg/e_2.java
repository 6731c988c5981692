/*
 * Extends the sink contract with writes of byte arrays, ByteStrings, UTF-8 text and numbers, and
 * also acts as a WritableByteChannel. Most writers return e_2, which allows chained calls, and
 * buffer exposes an okio Buffer.
 */
package kg;

import okio.Buffer;
import okio.ByteString;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface e_2 extends e0_2, WritableByteChannel {
    e_2 writeDecimalLong(long value);

    OutputStream outputStream();

    e_2 write(ByteString bytes);

    e_2 writeUtf8(String text);

    e_2 writeHexadecimalUnsignedLong(long value);

    @Override
    void flush();

    Buffer buffer();

    e_2 write(byte[] source);

    e_2 write(byte[] source, int offset, int byteCount);

    e_2 writeByte(int b);

    e_2 writeInt(int i);

    e_2 writeShort(int s);
}
