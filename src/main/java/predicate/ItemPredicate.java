/*
 * Generic single-method test on a non-null item, answering whether it matches.
 */
package predicate;

import androidx.annotation.NonNull;

public interface ItemPredicate<T> {

    boolean test(@NonNull T t);
}
