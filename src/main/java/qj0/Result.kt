/*
 * Empty Base subtype that Factory.create returns, with no members of its own.
 */
package qj0

import kotlin.SinceKotlin
import uj0.DeclarationMarker

@SinceKotlin("1.3")
@ApiMarker
@DeclarationMarker
interface Result: Base
