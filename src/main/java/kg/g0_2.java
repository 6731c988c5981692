/*
 * Byte source contract: read into an okio Buffer given a byte count, close and expose a Timeout.
 */
package kg;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.IOException;

public interface g0_2 extends Closeable {
    long read(Buffer target, long byteCount);

    @Override
    void close() throws IOException;

    Timeout timeout();
}
