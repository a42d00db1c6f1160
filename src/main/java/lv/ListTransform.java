package lv;

import java.util.List;

/** Gives the rows of a picker column. */
public interface ListTransform<T> {
    /**
     * The picker calls this with null and uses the rows it returns; null means no column.
     */
    List<T> transform(List<T> list);
}
