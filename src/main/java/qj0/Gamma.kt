/*
 * Like Alpha, adds nothing beyond the create operation inherited from Factory.
 */
package qj0

import kotlin.SinceKotlin
import uj0.DeclarationMarker

@SinceKotlin("1.3")
@ApiMarker
@DeclarationMarker
interface Gamma : Factory
