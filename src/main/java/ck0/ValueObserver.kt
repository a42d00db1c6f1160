/*
 * An empty interface extending ValueObserverBase, so it is also an ObserverBase and an Observer.
 */
package ck0

interface ValueObserver: ValueObserverBase {


}
