/*
 * Narrows RxJava's Function so that apply declares only these two checked exceptions instead of
 * any Exception.
 */
package ke;

import com.seltazo.core.exceptions.NotSupportedException;

import java.io.UnsupportedEncodingException;

public interface ThrowingFunction<T, R> extends io.reactivex.functions.Function<T, R> {
    R apply(T target) throws NotSupportedException, UnsupportedEncodingException;
}
