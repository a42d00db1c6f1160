/*
 * Declares two empty top-level functions, each marked as available since Kotlin 1.2.
 */
package app.constants

import kotlin.SinceKotlin

@SinceKotlin("1.2")
public fun two() {
}
@SinceKotlin("1.2")
public fun one(){
}
