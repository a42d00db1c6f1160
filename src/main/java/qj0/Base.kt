/*
 * Root interface with no members, which Beta, Factory and Result extend.
 */
package qj0

import kotlin.SinceKotlin
import uj0.DeclarationMarker

@SinceKotlin("1.3")
@ApiMarker
@DeclarationMarker
interface Base
