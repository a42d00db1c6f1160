/*
 * An empty interface extending ValueSource, and through it Observer, with no added members.
 */
package ck0

interface ValueSourceImpl: ValueSource {

}
