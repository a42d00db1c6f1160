/*
 * Zero-argument function type returning R, called with invoke operator syntax.
 */
package bk0

// 生产者函数
interface Producer<out R> : Function<R> {
    operator fun invoke(): R
}
