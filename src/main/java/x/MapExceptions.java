/*
 * Both handlers have empty bodies, so any exception passed to them is dropped without being logged
 * or rethrown.
 */
package x;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public class MapExceptions {
    // 空实现，忽略异常
    public static void handle(MapNotExistApiException e) {
    }

    // 空实现，不再抛出
    public static void propagate(MapNotExistApiException e) throws MapNotExistApiException {
    }
}
