/*
 * Marks a Callable whose call may return null, so a task can finish without a value.
 */
package gu

import java.util.concurrent.Callable

interface ResultTask<T> : Callable<T?>
