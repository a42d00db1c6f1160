/*
 * Integer result states: 0 marks a miss and 1 a hit.
 */
package solmeren

const val RES_STAT_MISS = 0
const val RES_STAT_HIT = 1
