/*
 * Serves as a pointer-input hit-test source for nodes whose mask carries bit 16, the value c
 * reports. a starts from one modifier node and k starts from the head node of a layout node's
 * coordinator. Both walk the bit-16 nodes reachable through delegation and stop at the first
 * PointerInputModifierNodeR8 that accepts, through w0 or f0. m accepts every layout node, and h
 * forwards hit testing to the layout node's A method.
 */
package unnamed;

public final class NodeTraverser implements HitTestSourceR8 {
    @Override
    public boolean a(ModifierNodeR8 modifierNode) {
        // Created lazily, only when a delegating node has two or more matching children, to hold
        // nodes still waiting to be visited.
        MutableVectorR8 mutableVector = null;
        ModifierNodeR8 modifierNode2 = modifierNode;
        while (true) {
            if (modifierNode2 == null) {
                return false;
            }
            if (modifierNode2 instanceof PointerInputModifierNodeR8) {
                if (((PointerInputModifierNodeR8) modifierNode2).w0()) {
                    return true;
                }
            } else if ((16 & modifierNode2.g) != 0 && (modifierNode2 instanceof DelegatingNodeR8)) {
                ModifierNodeR8 modifierNode3 = ((DelegatingNodeR8) modifierNode2).t;
                int i = 0;
                while (true) {
                    if (modifierNode3 == null) {
                        break;
                    }
                    if ((16 & modifierNode3.g) != 0) {
                        i++;
                        // The first match becomes the current node. From the second match on, the
                        // current node is moved into the vector and cleared. For children A, B and
                        // C that all match: A becomes current, then A and B are pushed and current
                        // is null, then C is pushed.
                        if (i == 1) {
                            modifierNode2 = modifierNode3;
                        } else {
                            if (mutableVector == null) {
                                mutableVector = new MutableVectorR8(new ModifierNodeR8[16]);
                            }
                            if (modifierNode2 != null) {
                                mutableVector.b(modifierNode2);
                                modifierNode2 = null;
                            }
                            mutableVector.b(modifierNode3);
                        }
                    }
                    modifierNode3 = modifierNode3.j;
                }
                // A single matching child is visited directly
                if (i == 1) {
                    continue;
                }
            }
            // Otherwise the next node comes from DelegatableNodeHelpers.e on the vector. Once that
            // gives null, the check at the top of the loop returns false.
            modifierNode2 = DelegatableNodeHelpers.e(mutableVector);
        }
    }

    @Override
    public boolean k(HitTestResultR8 hitTestResult, LayoutNodeAdapter layoutNode) {
        MutableVectorR8 mutableVector = null;
        // The walk starts from the coordinator found at layoutNode.I.d, which is asked for its
        // head node under mask 16.
        NodeCoordinatorR8 coordinator = layoutNode.I.d;
        ModifierNodeR8 headNode = coordinator.c1(NodeMasks.g(16));
        // A missing or unattached head node means nothing is tested and the result is false.
        if (headNode == null || !headNode.r) {
            return false;
        }
        if (!headNode.e.r) {
            PreconditionFailure.b("visitLocalDescendants called on an unattached node");
        }
        ModifierNodeR8 modifierNode = headNode.e;
        // The walk is skipped when bit 16 is clear in the h field of the head's e node.
        if ((16 & modifierNode.h) == 0) {
            return false;
        }
        // One vector is shared across the whole outer loop. Each inner walk runs until the vector
        // yields null, so each node starts with nothing pending.
        for (ModifierNodeR8 modifierNode2 = modifierNode; modifierNode2 != null; modifierNode2 = modifierNode2.j) {
            if ((16 & modifierNode2.g) != 0) {
                ModifierNodeR8 modifierNode3 = modifierNode2;
                while (true) {
                    if (modifierNode3 == null) {
                        break;
                    }
                    if (modifierNode3 instanceof PointerInputModifierNodeR8) {
                        if (((PointerInputModifierNodeR8) modifierNode3).f0()) {
                            // Before reporting a hit, g is set to one less than hitTestResult.e.b.
                            hitTestResult.g = hitTestResult.e.b - 1;
                            return true;
                        }
                    } else if ((16 & modifierNode3.g) != 0 && (modifierNode3 instanceof DelegatingNodeR8)) {
                        ModifierNodeR8 modifierNode4 = ((DelegatingNodeR8) modifierNode3).t;
                        int i = 0;
                        while (true) {
                            if (modifierNode4 == null) {
                                break;
                            }
                            if ((16 & modifierNode4.g) != 0) {
                                i++;
                                if (i == 1) {
                                    modifierNode3 = modifierNode4;
                                } else {
                                    if (mutableVector == null) {
                                        mutableVector = new MutableVectorR8(new ModifierNodeR8[16]);
                                    }
                                    if (modifierNode3 != null) {
                                        mutableVector.b(modifierNode3);
                                        modifierNode3 = null;
                                    }
                                    mutableVector.b(modifierNode4);
                                }
                            }
                            modifierNode4 = modifierNode4.j;
                        }
                        // A single matching child is visited directly
                        if (i == 1) {
                            continue;
                        }
                    }
                    modifierNode3 = DelegatableNodeHelpers.e(mutableVector);
                }
            }
        }
        // Reached only when no pointer-input node in the chain returned true from f0.
        return false;
    }

    @Override
    public boolean m(LayoutNodeAdapter layoutNode) {
        return true;
    }

    @Override
    public int c() {
        return 16;
    }

    @Override
    public void h(LayoutNodeAdapter layoutNode, long position, HitTestResultR8 hitTestResult, int type, boolean flag) {
        layoutNode.A(position, hitTestResult, type, flag);
    }
}
