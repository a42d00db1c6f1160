/*
 * Declares a contract for comparing two fixed-size entries stored in byte arrays.
 */
package garritra

interface EntryComparator {

    fun compare(entrySize: Int,
                    o1Array: ByteArray, o1Index: Int,
                    o2Array: ByteArray, o2Index: Int): Int

}
