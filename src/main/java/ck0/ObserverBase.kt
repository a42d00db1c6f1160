/*
 * An empty marker interface that extends Observer and adds no members.
 */
package ck0

interface ObserverBase: Observer {



}
