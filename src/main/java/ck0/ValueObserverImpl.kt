/*
 * An empty interface extending ValueObserverBase; it is not a subtype of ValueObserver.
 */
package ck0

interface ValueObserverImpl: ValueObserverBase {


}
