/*
 * Caches timestamped items in a concurrent queue and prunes expired entries on every accepted add.
 * An item is accepted only if it is far enough past the latest one and, when duplicates are off,
 * does not share its timestamp. The read methods return copies or filtered lists built from the
 * queue.
 */
package d50;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.tracklib.model.TimedData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import q50.CommonUtils;
import q50.SecurityLog;

/**
 * 缓存容器, 会删除无效的缓存（缓存时间过期）, 另外可以设置每种缓存之间的最小时间间隔
 */

public class CacheCollection<T extends TimedData> {

    public final static String TAG = "CacheCollection";

    /**
     * Passed to CommonUtils.removeExpired after each accepted add.
     */
    public long expiryMillis;

    public long minIntervalMillis = 0;

    public boolean duplicateAllowed;

    public Queue<T> queue = new ConcurrentLinkedQueue<T>();

    /**
     * The last accepted item. clear and drainAll leave it set, so later spacing and duplicate
     * checks still compare against it.
     */
    public T latest;

    public CacheCollection(long expiryMillis) {
        this(expiryMillis, true);
    }

    public CacheCollection(long expiryMillis, boolean duplicateAllowed) {
        this.expiryMillis = expiryMillis;
        this.duplicateAllowed = duplicateAllowed;
    }

    public void clear() {
        queue.clear();
    }

    public void setMinIntervalMillis(long millisInterval) {
        this.minIntervalMillis = millisInterval;
    }

    public long getMinIntervalMillis() {
        return minIntervalMillis;
    }

    public @Nullable T getLatest() {
        return latest;
    }

    public List<T> getAll() {
        return new ArrayList<T>(queue);
    }

    public void setDuplicateAllowed(boolean isDuplicateAllowed) {
        this.duplicateAllowed = isDuplicateAllowed;
    }

    public List<T> getItemsBetween(long t0, long t1) {
        SecurityLog.info("[CacheCollection] startMillis: " + t0 + " endMillis: " + t1 + " size: " + queue.size());
        List<T> ret = new LinkedList<>();
        // Both bounds must be positive with t1 after t0, otherwise the result is empty. The range
        // is half-open: with t0 = 1000 and t1 = 2000, an item at 1000 is kept and one at 2000 is
        // not.
        if ((t0 > 0) && (t1 > 0) && (t1 > t0)) {
            for (T item : queue) {
                if ((item.getTimeStamp() >= t0) &&
                        (item.getTimeStamp() < t1)) {
                    ret.add(item);
                }
            }
        }
        return ret;
    }

    public int size() {
        return queue.size();
    }

    public List<T> getLast(int count) {
        // A negative count makes the ArrayList constructor throw IllegalArgumentException.
        List<T> ret = new ArrayList<T>(count);
        // With 5 items and count 2, skip is 3 and items 4 and 5 are returned. A count above the
        // size gives skip 0, so every item is returned.
        int skip = queue.size() - count;
        skip = (skip < 0) ? 0 : skip;
        int cnt = 0;
        for (T item : queue) {
            if (++cnt > skip) {
                ret.add(item);
            }
        }
        return ret;
    }

    public boolean isLatestExpired(long checkMillis) {
        T item = latest;
        // Returns false when nothing has been accepted yet.
        if ((item != null) &&
                (System.currentTimeMillis() - item.getTimeStamp() >= checkMillis)) {
            return true;
        } else {
            return false;
        }
    }

    public T peek() {
        return queue.peek();
    }

    public boolean isEmpty(){
        return queue.isEmpty();
    }

    public void add(T item) {
        if (item != null) {
            if (isSpacedEnough(item) && isNotDuplicate(item)) {
                // The item is queued before pruning and only then recorded as latest. A rejected
                // item leaves latest unchanged.
                queue.add(item);
                CommonUtils.removeExpired(queue, expiryMillis);
                latest = item;
            }
        }
    }

    public List<T> drainAll() {
        List<T> ret = new LinkedList<>();
        T item;
        while ((item = queue.poll()) != null) {
            ret.add(item);
        }
        return ret;
    }

    public long getExpiryMillis() {
        return expiryMillis;
    }

    public void setExpiryMillis(long m) {
        expiryMillis = m;
    }

    public final boolean isSpacedEnough(@NonNull T item) {
        if ((minIntervalMillis > 0) && (latest != null)) {
            long delta = item.getTimeStamp() - latest.getTimeStamp();
            // Only a forward gap shorter than the interval is rejected. With an interval of 100
            // and latest at 1000, an item at 1050 fails, while one at 1100 or at 990 passes. An
            // equal timestamp is left to isNotDuplicate.
            if ((delta > 0) && (delta < minIntervalMillis)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isNotDuplicate(@NonNull T item) {
        return duplicateAllowed || (latest == null) || !(item.getTimeStamp() == latest.getTimeStamp());
    }
}
