package functional;

import annotations.NonNull;

/**
 * 用于把一个流转换为另一个对象
 * @param <T> 输入流的类型
 * @param <R> 返回的类型
 */
public interface Converter<T, R> {
    /**
     * Both the stream and the result are marked non-null, so implementations must never return
     * null.
     */
    @NonNull R convert(@NonNull Stream<T> stream);
}
