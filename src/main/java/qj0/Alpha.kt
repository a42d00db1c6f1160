/*
 * Adds no members and only inherits Factory's infix create operation.
 */
package qj0

import kotlin.SinceKotlin
import uj0.DeclarationMarker

@SinceKotlin("1.3")
@ApiMarker
@DeclarationMarker
interface Alpha : Factory
