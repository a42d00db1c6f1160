/*
 * An empty interface that extends Observer directly rather than through ObserverBase.
 */
package ck0

interface ValueSource: Observer {

}
