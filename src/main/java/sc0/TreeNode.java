/*
 * Plain holder for one tree node: a value, a threshold, a feature id, and left, right and miss
 * child links held as Integers rather than TreeNode references.
 */
package sc0;

public class TreeNode {
    public Double value; //终点值为叶子节点值，非终点值为参与模型评估预测的缩放系数
    /**
     * Every boxed field here stays null until its setter runs, so a getter can return null for a
     * node never given that field.
     */
    public Integer leftChild;
    public Integer rightChild;


    /**
     * Unboxing a null threshold or child link from its getter throws NullPointerException.
     */
    public Double threshold;
    /**
     * A third child link kept apart from leftChild and rightChild, set and read only through its
     * own accessors.
     */
    public Integer missChild;
    public Integer featureId;//特征计算选择项的Kind

    public void setValue(Double value) {
        this.value = value;
    }

    public void setLeftChild(Integer leftChild) {
        this.leftChild = leftChild;
    }

    public Integer getLeftChild() {
        return leftChild;
    }

    public Integer getRightChild() {
        return rightChild;
    }


    public void setRightChild(Integer rightChild) {
        this.rightChild = rightChild;
    }

    public Double getThreshold() {
        return threshold;
    }

    public void setThreshold(Double threshold) {
        this.threshold = threshold;
    }

    public Integer getFeatureId() {
        return featureId;
    }

    public void setMissChild(Integer missChild) {
        this.missChild = missChild;
    }

    public Integer getMissChild() {
        return missChild;
    }

    public void setFeatureId(Integer featureId) {
        this.featureId = featureId;
    }

    public Double getValue() {
        return value;
    }

}
