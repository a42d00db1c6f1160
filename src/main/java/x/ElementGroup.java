/*
 * A handle for a group of map items sharing one id, refreshed from a list of GroupItem.
 */
package x;

import com.didi.common.map.model.GroupItem;

import java.util.List;

public interface ElementGroup {
    String getId();
    void remove();
    void updateData(List<GroupItem> elements);
}
