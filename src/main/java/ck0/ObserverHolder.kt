/*
 * A marker interface extending Observer, with a nested interface that also extends Observer.
 */
package ck0

interface ObserverHolder: Observer {

    /**
     * Implementing NestedObserver does not make a type an ObserverHolder; both are separate
     * subtypes of Observer.
     */
    interface NestedObserver: Observer

}
