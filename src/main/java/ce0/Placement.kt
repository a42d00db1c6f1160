package ce0

/**
 * General floating-box-plating class.
 * @param mainWidth  : width of the main element, the element that stays physically, but has multiple floating new elements
 * @param mainHeight : height of the main element
 * @param curWidth  : width of current incrementing floating new element
 * @param curHeight : height of current incrementing floating new element
 * @param mainAnchor : is an anchor of an *element* div that is main to others and stays, floating element "returns" a relative anchor to the main, so it shows up relative to the main and not in relation to the window
 */
class Placement {
    companion object {
        private const val LEFT_PADDING = 0f
        private const val BOTTOM_PADDING = 0f
        private const val TOP_PADDING = 4f
        private const val RIGHT_PADDING = 0f

        fun placeRight(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor {
            // Anchor coordinates are fractions of the main element, so anything outside 0..1 (and
            // y = 0, which the y offset divides by) returns a fresh default Anchor.
            if (mainAnchor.x > 1 || mainAnchor.x < 0 || mainAnchor.y > 1 || mainAnchor.y <= 0) return Anchor()
            val ret = Anchor()
            val mtp = mainAnchor.x * mainWidth                              // Main point (based on main's anchor)
            // The offset is measured in multiples of the current element's width. For example, x
            // 0.5, mainWidth 200 and curWidth 50 give 1 + 100/50 = 3.
            ret.x = 1 + (mtp + RIGHT_PADDING) / curWidth
            // For example, y 0.5, mainHeight 100 and curHeight 20 give 0.5 + (50 - 20)/50 = 1.1.
            ret.y = mainAnchor.y + (mainAnchor.y*mainHeight - curHeight) / (mainAnchor.y*mainHeight)
            return ret
        }

        fun placeBelow(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor {
            if (mainAnchor.x > 1 || mainAnchor.x < 0 || mainAnchor.y > 1 || mainAnchor.y < 0) return Anchor()
            val ret = Anchor()
            val mtp = mainAnchor.y * mainHeight + BOTTOM_PADDING             // Main point (based on main's anchor)
            ret.x = mainAnchor.x
            // For example, y 0.5, mainHeight 100 and curHeight 20 give 1 + 50/20 = 3.5.
            ret.y = 1 + mtp / curHeight
            return ret
        }

        fun placeAbove(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor {
            if (mainAnchor.x > 1 || mainAnchor.x < 0 || mainAnchor.y > 1 || mainAnchor.y < 0) return Anchor()
            val ret = Anchor()
            // This is the distance from the anchor point to the main element's far edge, plus
            // TOP_PADDING.
            val mtp = mainHeight - mainAnchor.y * mainHeight + TOP_PADDING     // Main point (based on main's anchor)
            ret.x = mainAnchor.x
            // The result is negated so the element sits on the opposite side. For example, y 0.5,
            // mainHeight 100 and curHeight 20 give -(54/20) = -2.7.
            ret.y = -(mtp / curHeight)
            return ret
        }

        fun placeLeft(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor {
            if (mainAnchor.x > 1 || mainAnchor.x < 0 || mainAnchor.y > 1 || mainAnchor.y <= 0) return Anchor()
            val ret = Anchor()
            val mtp = mainWidth - mainAnchor.x * mainWidth                                  // Main point (based on main's anchor)
            // Like placeAbove, this negates the far-edge distance, here measured in multiples of
            // curWidth.
            ret.x = -((mtp + LEFT_PADDING) / curWidth)
            ret.y = mainAnchor.y + (mainAnchor.y*mainHeight - curHeight) / (mainAnchor.y*mainHeight)
            return ret
        }
    }
}
