/*
 * Single-method callback that receives a title bar height as an Int.
 */
package titlebar

interface OnTitleBarHeightChangedListener {
    fun onTitleBarHeightChanged(height: Int)
}
