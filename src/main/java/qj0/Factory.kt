/*
 * Declares one infix create, written as factory create flag, that maps a Boolean to a Result.
 */
package qj0

import kotlin.SinceKotlin
import uj0.DeclarationMarker

@SinceKotlin("1.3")
@ApiMarker
@DeclarationMarker
interface Factory: Base {
    @ApiMarker
    @DeclarationMarker
    infix fun create(booleanExpression: Boolean): Result
}
