package kg;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

/**
 * The write methods return e_2 so calls can be chained. flush is again declared without a checked
 * exception.
 */
public interface e_2 extends e0_2, WritableByteChannel {
    e_2 A0(long value);

    OutputStream E0();

    e_2 G0(g_2 bytes);

    e_2 M(String text);

    e_2 X(long value);

    @Override
    void flush();

    d_2 n();

    e_2 write(byte[] source);

    e_2 write(byte[] source, int offset, int byteCount);

    e_2 writeByte(int b);

    e_2 writeInt(int i);

    e_2 writeShort(int s);
}
