package ke;

import com.seltazo.core.exceptions.NotSupportedException;

import java.io.UnsupportedEncodingException;

/**
 * Both checked exceptions are declared, so implementations can throw them without wrapping, and
 * callers must handle them.
 */
public interface ThrowingFunction {
    Object apply(Object target) throws NotSupportedException, UnsupportedEncodingException;
}
