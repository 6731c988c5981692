/*
 * Declares a byte source that also acts as a ReadableByteChannel and reads bytes, arrays,
 * ByteStrings, strings and numbers, besides exposing an okio Buffer. Most reads declare
 * EOFException. exhausted and require let callers check what remains before reading.
 */
package kg;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface f_2 extends g0_2, ReadableByteChannel {
    Buffer buffer();

    boolean exhausted();

    String E(long byteCount) throws EOFException;

    long F0() throws EOFException;

    InputStream inputStream();

    String readString(Charset charset);

    String readUtf8LineStrict() throws EOFException;

    void e(long byteCount);

    int select(Options options);

    String h(long byteCount) throws EOFException;

    int h0() throws EOFException;

    byte[] readByteArray(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    short o0() throws EOFException;

    long q0() throws EOFException;

    byte readByte() throws EOFException;

    void readFully(byte[] target) throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    /**
     * Takes an e0_2 sink as its target and returns a long.
     */
    long readAll(e0_2 target);

    void require(long byteCount) throws EOFException;
}
