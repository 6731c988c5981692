package kg;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Methods that declare EOFException can fail when the data ends before the requested bytes or
 * value are available. B, e, f0, H0, S and v0 declare no checked exception.
 */
public interface f_2 extends g0_2, ReadableByteChannel {
    d_2 A();

    boolean B();

    String E(long byteCount) throws EOFException;

    long F0() throws EOFException;

    InputStream H0();

    String S(Charset charset);

    String d0() throws EOFException;

    void e(long byteCount);

    int f0(w_2 options);

    String h(long byteCount) throws EOFException;

    int h0() throws EOFException;

    byte[] j0(long byteCount) throws EOFException;

    g_2 o(long byteCount) throws EOFException;

    short o0() throws EOFException;

    long q0() throws EOFException;

    byte readByte() throws EOFException;

    void readFully(byte[] target) throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    long v0(e0_2 target);

    void y0(long byteCount) throws EOFException;
}
