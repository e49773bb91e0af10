/*
 * Four slot-table operations selected by opcode, each reading its arguments from the operand
 * stack. The int and object counts given to the superclass say how many of each an operation
 * takes. Opcodes 0 and 1 write or read the slot at an anchor and report the result to the
 * fragment. Opcodes 2 and 3 replace the value at an index: they register a new remembered holder
 * with the side-effect manager and pass the value they displace to sideEffects.e, or call c() on
 * it.
 */
package unnamed;

public final class ExecutionStep extends ChangeOperationR8 {
    public final byte opcode;
    /**
     * Each constant's first two arguments are its int and object operand counts, matching what a()
     * reads. For example, PUSH_VALUE reads one int and two objects: the value supplier and the
     * anchor.
     */
    public static final ExecutionStep PUSH_VALUE = new ExecutionStep(1, 2, (byte) 0);
    public static final ExecutionStep LOAD_VALUE = new ExecutionStep(1, 1, (byte) 1);
    public static final ExecutionStep STORE_VALUE = new ExecutionStep(1, 2, (byte) 2);
    public static final ExecutionStep CLEAR_VALUE = new ExecutionStep(1, 1, (byte) 3);

    @Override
    public final void a(OperationArgsR8 operandStack, uj fragment, SlotWriterR8 slotWriter, RememberManagerR8 sideEffects, OperationContextR8 executionContext) {
        byte b = this.opcode;
        // Opcode 0 evaluates the supplier once and writes the result into the anchor's group via
        // T, then passes that same value to the fragment through f(index, value) and d(value).
        if (b == 0) {
            Object value = ((Function0Adapter) operandStack.d(0)).a();
            AnchorR8 anchor = (AnchorR8) operandStack.d(1);
            int index = operandStack.c(0);
            // getClass() fails fast with a NullPointerException on a null anchor before the slot
            // writer uses it.
            anchor.getClass();
            slotWriter.T(slotWriter.c(anchor), value);
            fragment.f(index, value);
            fragment.d(value);
        } else if (b == 1) {
            AnchorR8 anchor = (AnchorR8) operandStack.d(0);
            int index = operandStack.c(0);
            fragment.s();
            anchor.getClass();
            fragment.b(index, slotWriter.C(slotWriter.c(anchor)));
        } else if (b == 2) {
            Object value = operandStack.d(0);
            AnchorR8 anchor = (AnchorR8) operandStack.d(1);
            int index = operandStack.c(0);
            // A new remembered holder is added to both side-effect collections before it is
            // written, so it is tracked even if the write displaces another holder.
            if (value instanceof RememberObserverHolderR8) {
                RememberObserverHolderR8 remembered = (RememberObserverHolderR8) value;
                ((MutableVectorR8) sideEffects.d).b(remembered);
                ((ScatterSetStorage) sideEffects.g).a(remembered);
            }
            // J returns the value that was displaced. A displaced holder goes to sideEffects.e,
            // and a displaced recompose scope has c() called on it.
            Object previous = slotWriter.J(slotWriter.c(anchor), index, value);
            if (previous instanceof RememberObserverHolderR8) {
                sideEffects.e((RememberObserverHolderR8) previous);
            } else if (previous instanceof RecomposeScopeAdapter) {
                ((RecomposeScopeAdapter) previous).c();
            }
        } else {
            Object value = operandStack.d(0);
            int index = operandStack.c(0);
            if (value instanceof RememberObserverHolderR8) {
                RememberObserverHolderR8 remembered = (RememberObserverHolderR8) value;
                ((MutableVectorR8) sideEffects.d).b(remembered);
                ((ScatterSetStorage) sideEffects.g).a(remembered);
            }
            // Opcode 3 targets the writer's current group t instead of an anchor, so it needs no
            // object operand beyond the value.
            Object previous = slotWriter.J(slotWriter.t, index, value);
            if (previous instanceof RememberObserverHolderR8) {
                sideEffects.e((RememberObserverHolderR8) previous);
            } else if (previous instanceof RecomposeScopeAdapter) {
                ((RecomposeScopeAdapter) previous).c();
            }
        }
    }

    /**
     * Only opcodes 0 and 1 report their anchor; opcodes 2 and 3 defer to the superclass.
     */
    @Override
    public AnchorR8 b(OperationArgsR8 operandStack) {
        byte b = this.opcode;
        if (b == 0) {
            return (AnchorR8) operandStack.d(1);
        }
        if (b == 1) {
            return (AnchorR8) operandStack.d(0);
        }
        return super.b(operandStack);
    }

    public ExecutionStep(int ints, int objects, byte opcode) {
        super(ints, objects);
        this.opcode = opcode;
    }
}
