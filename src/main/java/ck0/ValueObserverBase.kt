/*
 * An empty interface between ObserverBase and the two subtypes ValueObserver and
 * ValueObserverImpl.
 */
package ck0

interface ValueObserverBase: ObserverBase {

}
