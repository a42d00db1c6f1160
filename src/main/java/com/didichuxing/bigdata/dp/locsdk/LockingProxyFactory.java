/*
 * Wraps an object in a dynamic proxy that runs every call to it while holding a ReentrantLock.
 * create gives each target its own lock, while createProxyWithLock lets several proxies share one
 * lock so that calls across them are serialized. The proxy implements only the interfaces that the
 * target's own class declares, so callers must use it through one of those interfaces.
 */
package com.didichuxing.bigdata.dp.locsdk;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.locks.ReentrantLock;

public class LockingProxyFactory {
    public static <T> T create(@NonNull T target) {
        return createProxyWithLock(target, new ReentrantLock());
    }

    public static <T> T createProxyWithLock(@NonNull T target, @NonNull ReentrantLock lock) {
        Utils.logDebug("Proxy createProxyWithLock: " + target.getClass().getName() + ", lock: " + lock);
        Class<?> clazz = target.getClass();
        // getInterfaces lists only interfaces named directly on the target's class. Interfaces
        // inherited from a superclass are not implemented by the proxy, and casting to them fails.
        return (T) Proxy.newProxyInstance(
                clazz.getClassLoader(),
                clazz.getInterfaces(),
                new LockingInvocationHandler(target, lock));
    }

    public static class LockingInvocationHandler implements InvocationHandler {
        public final Object target;
        public final ReentrantLock lock;

        public LockingInvocationHandler(@NonNull Object target, @NonNull ReentrantLock lock) {
            this.target = target;
            this.lock = lock;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The lock is reentrant, so a target that calls back into the same proxy on the same
            // thread does not deadlock.
            lock.lock();
            try {
                Object result = method.invoke(target, args);
                // The string concatenation calls the result's toString on every call, while the
                // lock is still held.
                Utils.logDebug("Proxy " + Thread.currentThread() + ", invoke: " + method.getName() + ", result:" + result);
                return result;
            } catch (Exception e) {
                Utils.logError("LockingProxyFactory, invoke: " + method.getName() + ", e:" + e.getMessage());
                // The target's own error goes to the caller instead of a null return.
                throw e instanceof InvocationTargetException ? e.getCause() : e;
            } finally {
                lock.unlock();
            }
        }
    }
}
