/*
 * Byte sink contract: write a byte count from an okio Buffer, flush, close and expose a Timeout.
 */
package kg;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;

public interface e0_2 extends Closeable, Flushable {
    @Override
    void close();

    Timeout timeout();

    @Override
    void flush();

    void write(Buffer source, long byteCount);
}
