/*
 * A single-method contract whose implementations report a Boolean check result.
 */
package xo

interface PassportCheck {
    fun check(): Boolean
}
