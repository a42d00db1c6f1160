package functional;

import annotations.NonNull;

/**
 * 通过ChainOperator 来把一个流里面的元素从一种类型转换为另一种类型
 * @param <Upstream> 输入类型
 * @param <Downstream> 输出类型
 */
public interface ChainOperator<Upstream, Downstream> {

    /**
     * The returned stream is non-null and carries Downstream elements built from the upstream
     * stream.
     */
    @NonNull Stream<Downstream> apply(@NonNull Stream<Upstream> stream);

}
