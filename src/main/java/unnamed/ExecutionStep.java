package unnamed;

public final class ExecutionStep extends de2 {
    public final byte opcode;
    public static final ExecutionStep PUSH_VALUE = new ExecutionStep(1, 2, (byte) 0);
    public static final ExecutionStep LOAD_VALUE = new ExecutionStep(1, 1, (byte) 1);
    public static final ExecutionStep STORE_VALUE = new ExecutionStep(1, 2, (byte) 2);
    public static final ExecutionStep CLEAR_VALUE = new ExecutionStep(1, 1, (byte) 3);

    @Override
    public final void a(e30 operandStack, uj fragment, bb3 slotWriter, es2 sideEffects, ee2 executionContext) {
        byte b = this.opcode;
        if (b == 0) {
            Object value = ((Function0Adapter) operandStack.d(0)).a();
            p21 anchor = (p21) operandStack.d(1);
            int index = operandStack.c(0);
            anchor.getClass();
            slotWriter.T(slotWriter.c(anchor), value);
            fragment.f(index, value);
            fragment.d(value);
        } else if (b == 1) {
            p21 anchor = (p21) operandStack.d(0);
            int index = operandStack.c(0);
            fragment.s();
            anchor.getClass();
            fragment.b(index, slotWriter.C(slotWriter.c(anchor)));
        } else if (b == 2) {
            Object value = operandStack.d(0);
            p21 anchor = (p21) operandStack.d(1);
            int index = operandStack.c(0);
            if (value instanceof z21) {
                z21 remembered = (z21) value;
                ((k52) sideEffects.d).b(remembered);
                ((ScatterSetStorage) sideEffects.g).a(remembered);
            }
            Object previous = slotWriter.J(slotWriter.c(anchor), index, value);
            if (previous instanceof z21) {
                sideEffects.e((z21) previous);
            } else if (previous instanceof RecomposeScopeAdapter) {
                ((RecomposeScopeAdapter) previous).c();
            }
        } else {
            Object value = operandStack.d(0);
            int index = operandStack.c(0);
            if (value instanceof z21) {
                z21 remembered = (z21) value;
                ((k52) sideEffects.d).b(remembered);
                ((ScatterSetStorage) sideEffects.g).a(remembered);
            }
            Object previous = slotWriter.J(slotWriter.t, index, value);
            if (previous instanceof z21) {
                sideEffects.e((z21) previous);
            } else if (previous instanceof RecomposeScopeAdapter) {
                ((RecomposeScopeAdapter) previous).c();
            }
        }
    }

    @Override
    public p21 b(e30 operandStack) {
        byte b = this.opcode;
        if (b == 0) {
            return (p21) operandStack.d(1);
        }
        if (b == 1) {
            return (p21) operandStack.d(0);
        }
        return super.b(operandStack);
    }

    public ExecutionStep(int ints, int objects, byte opcode) {
        super(ints, objects);
        this.opcode = opcode;
    }
}
