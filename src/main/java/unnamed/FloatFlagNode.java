/*
 * Element holding a float and a boolean, which it uses to build and refresh a FloatFlagState node.
 * create makes a new state carrying both values, and update copies them onto an existing state.
 * equals and hashCode compare exactly these two fields.
 */
package unnamed;

public final class FloatFlagNode extends BaseStateHolder {
    public final float value;
    public final boolean flag;

    public FloatFlagNode(float value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        FloatFlagNode floatFlagNode = null;
        if (obj instanceof FloatFlagNode) {
            floatFlagNode = (FloatFlagNode) obj;
        }
        if (floatFlagNode == null) {
            return false;
        }
        if (this.value == floatFlagNode.value) {
            return this.flag == floatFlagNode.flag;
        }
        return false;
    }

    @Override
    public final ModifierNode create() {
        FloatFlagState floatFlagState = new FloatFlagState();
        floatFlagState.value = this.value;
        floatFlagState.flag = this.flag;
        return floatFlagState;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        // Assumes the node came from create; any other ModifierNode type throws
        // ClassCastException.
        FloatFlagState floatFlagState = (FloatFlagState) modifierNode;
        floatFlagState.value = this.value;
        floatFlagState.flag = this.flag;
    }

    @Override
    public final int hashCode() {
        // Weights the float's hash by 31 and adds the boolean's hash, covering the same two fields
        // that equals compares.
        return Boolean.hashCode(this.flag) + (Float.hashCode(this.value) * 31);
    }
}
