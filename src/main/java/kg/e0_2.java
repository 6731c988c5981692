package kg;

import java.io.Closeable;
import java.io.Flushable;

/**
 * close and flush are redeclared without IOException, so callers need no try-catch around them,
 * unlike plain Closeable and Flushable.
 */
public interface e0_2 extends Closeable, Flushable {
    @Override
    void close();

    h0_2 d();

    @Override
    void flush();

    void u(d_2 source, long byteCount);
}
