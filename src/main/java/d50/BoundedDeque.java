/*
 * Keeps a first-in, first-out queue of at most capacity items that is not thread-safe. Adding to a
 * full queue drops items from the head and hands each dropped item to the optional
 * EvictionListener.
 */
package d50;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * 有上限的队列 线程不安全
 */
public class BoundedDeque<T> {
    public interface EvictionListener<T> {
        void onEvicted(T t);
    }

    public Deque<T> deque;
    public int capacity;
    public EvictionListener<T> listener;

    /**
     * A capacity of zero or less leaves the field at 0, so add evicts every held item before
     * appending and only the newest item is kept.
     */
    public BoundedDeque(int capacity) {
        deque = new LinkedList<T>();
        if (capacity > 0) {
            this.capacity = capacity;
        }
    }

    public BoundedDeque(int capacity, EvictionListener<T> listener) {
        this(capacity);
        if (listener != null) {
            this.listener = listener;
        }
    }

    public int size() {
        return deque.size();
    }

    public void clear() {
        deque.clear();
    }

    public T peekLast() {
        return deque.peekLast();
    }

    public List<T> drainAll() {
        List<T> drained = new ArrayList<>(deque.size());
        // Stops at the first null head, which only happens when empty because add never stores
        // null.
        while (deque.peek() != null) {
            drained.add(deque.poll());
        }
        return drained;
    }

    public void add(T t) {
        if (t != null) {
            // 超过容量 移除头部
            while (!deque.isEmpty() && deque.size() >= capacity) {
                T evicted = deque.poll();
                if (listener != null) {
                    listener.onEvicted(evicted);
                }
            }
            deque.add(t);
        }
    }

    public T peek() {
        return deque.peek();
    }

    public List<T> toList() {
        return new ArrayList<>(deque);
    }

    public T pollFirst() {
        return deque.pollFirst();
    }
}
