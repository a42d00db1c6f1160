/*
 * Empty subtype of Base that, unlike Factory, declares no create operation.
 */
package qj0

import kotlin.SinceKotlin
import uj0.DeclarationMarker

@SinceKotlin("1.3")
@ApiMarker
@DeclarationMarker
interface Beta: Base
