/*
 * Wraps a LayoutRect, orders nodes by horizontal position and tests pairs for overlap or
 * closeness. The geometry treats getX and getY as the rect's center, with extents from getWidth
 * and getHeight.
 */
package gs;

public class LayoutNode implements Comparable<LayoutNode> {

    public LayoutRect node;
    public LayoutNode mHitTarget = null;
    public boolean mIsFixed = false;

    public LayoutNode(LayoutRect node) {
        this.node = node;
    }

    @Override
    public int compareTo(LayoutNode another) {
        LayoutRect anotherNode = another.getNode();
        double leftNodeCenterX = centerX(node);
        double rightNodeCenterX = centerX(anotherNode);
        if (leftNodeCenterX < rightNodeCenterX) {
            return -1;
        } else if (leftNodeCenterX > rightNodeCenterX) {
            return 1;
        } else {
            return 0;
        }
    }

    public final double centerX(LayoutRect node) {
        return node.getX();
    }

    public final double centerY(LayoutRect node) {
        return node.getY();
    }

    public boolean isOverlapping(LayoutNode checkNode) {
        LayoutRect n1 = this.node;
        LayoutRect n2 = checkNode.getNode();

        // The test is strictly less than zero: centers 0 and 8 with widths 10 and 6 give 8 - 8 =
        // 0, so rects that only touch are not overlapping.
        double deltaX = Math.abs(centerX(n1) - centerX(n2)) - ((n2.getWidth() + n1.getWidth()) / 2.0F);
        double deltaY = Math.abs(centerY(n1) - centerY(n2)) - ((n2.getHeight() + n1.getHeight()) / 2.0F);
        if ((deltaX < 0) && (deltaY < 0)) {
            // the two rects intersect
            return true;
        }

        // deltaY from above is reused, so only the horizontal position is shifted.
        deltaX = Math.abs(centerX(n1) - (centerX(n2) - n1.getWidth())) - ((n2.getWidth() + n1.getWidth()) / 2.0F);

        // intersects the check rect shifted left by this node's width
        return (deltaX < 0) && (deltaY < 0);
    }

    /**
     * Same test as the first check in isOverlapping, without the shifted retry.
     */
    public boolean fullyOverlaps(LayoutNode checkNode) {
        LayoutRect n1 = this.node;
        LayoutRect n2 = checkNode.getNode();

        double deltaX = Math.abs(centerX(n1) - centerX(n2)) - ((n2.getWidth() + n1.getWidth()) / 2.0F);
        double deltaY = Math.abs(centerY(n1) - centerY(n2)) - ((n2.getHeight() + n1.getHeight()) / 2.0F);
        return (deltaX < 0) && (deltaY < 0);
    }

    /**
     * whether or not this node is located near the given node checkNode
     *
     * @param checkNode give node to compare with
     * @param gap       distance between border of two nodes
     * @return true if near, otherwise false
     */
    public boolean isNear(LayoutNode checkNode, double gap) {
        LayoutRect n1 = this.node;
        LayoutRect n2 = checkNode.getNode();

        double w1 = n1.getWidth();
        double h1 = n1.getHeight();
        double x1 = centerX(n1);
        double y1 = centerY(n1);

        double w2 = n2.getWidth();
        double h2 = n2.getHeight();
        double x2 = centerX(n2);
        double y2 = centerY(n2);

        double dx;
        // The left node's full width is subtracted, not half-widths: x1 0, x2 20, w1 10 and gap 2
        // give 20 - 10 - 4 = 6, so the nodes are not near.
        if (x1 < x2)
            dx = Math.abs(x1 - x2) - w1;
        else
            dx = Math.abs(x1 - x2) - w2;

        dx -= gap * 2;
        // Vertically, half the summed heights are subtracted and then 2 * gap as well; both axes
        // must end below zero.
        double dy = Math.abs(y1 - y2) - ((h1 + h2) / 2);
        dy -= gap * 2;

        return ((dx < 0) && (dy < 0));
    }

    public LayoutRect getNode() {
        return this.node;
    }
}
