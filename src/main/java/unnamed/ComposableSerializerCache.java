/*
 * Combines a map-backed state registry with a wrapped state holder. Serializer lookup, save checks
 * and restored-value retrieval go straight to the MapStateRegistry. provide runs the wrapped
 * holder's provide inside a restart group and attaches a disposable effect keyed on the provided
 * object. saveAll first asks the wrapped holder to remove state for every occupied element of the
 * cache SlotSet, then returns the registry's saved map. The cache starts empty when constructed.
 */
package unnamed;

import java.util.Map;

public final class ComposableSerializerCache implements StateRegistry, StateHolder {
    public final SlotSet cache;
    public final StateHolder wrapped;
    public final MapStateRegistry mapRegistry;

    public ComposableSerializerCache(StateRegistry parentRegistry, Map map, StateHolder wrappedHolder) {
        NodeCallback defaultMerger = new NodeCallback(parentRegistry, (byte) 0);
        Codec defaultSerializationStrategy = DefaultCodecs.codec;

        // The registry reads from the given map and uses a NodeCallback over the parent registry
        // as its merger.
        this.mapRegistry = new MapStateRegistry(map, defaultMerger);
        this.wrapped = wrappedHolder;
        SlotSet emptySet = SlotSets.EMPTY;
        this.cache = new SlotSet();
    }

    @Override // unnamed.StateRegistry
    public final RegistryEntry findSerializer(String str, AnimationJob animationJob) {
        return this.mapRegistry.registerProvider(str, animationJob);
    }

    @Override // unnamed.StateHolder
    public final void provide(Object obj, ComposableLambdaHolder composableLambdaHolder, ComposeContext composer, int i) {
        int i2;
        // The integer is the fixed group key that the composer matches on recomposition.
        composer.startRestartGroup(-858296452);
        // Each parameter has its own bit field in i. When the caller gave no change info for obj
        // (bits 1 and 2 both clear), it is computed here: 4 means changed, 2 means unchanged.
        if ((i & 6) == 0) {
            i2 = (composer.changed(obj) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Same scheme for the lambda holder in bits 4 and 5: 32 is changed, 16 is unchanged.
        if ((i & 48) == 0) {
            i2 |= composer.changed(composableLambdaHolder) ? 32 : 16;
        }
        // Same scheme for this in bits 7 and 8: 256 is changed, 128 is unchanged.
        if ((i & 384) == 0) {
            i2 |= composer.changed(this) ? 256 : 128;
        }
        // Mask 147 keeps bit 0 and the three "unchanged" bits. The body is skipped only when the
        // result is exactly 146, meaning all three are unchanged and bit 0 is clear. For example,
        // i = 0 with nothing changed gives i2 = 2|16|128 = 146, so the group end is skipped to.
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            // Mask 126 passes on the change bits for obj and the lambda but drops bit 0 and the
            // bits for this.
            this.wrapped.provide(obj, composableLambdaHolder, composer, i2 & 126);
            boolean changed = composer.changed(this) | composer.changed(obj);
            Object remembered = composer.rememberedValue();
            // The dispatcher is rebuilt when this or obj changed, or when no value has been
            // remembered yet, so the effect always sees the current pair.
            if (changed || remembered == ComposerSentinels.EMPTY) {
                remembered = new ActionDispatcher(this, obj, (byte) 23);
                composer.updateRememberedValue(remembered);
            }
            // The effect is keyed on obj, so it is disposed and re-run when obj differs.
            Effects.disposableEffect(obj, (Mapper) remembered, composer);
        } else {
            composer.skipToGroupEnd();
        }
        RestartGroupScope scope = composer.endRestartGroup();
        // A non-null scope gets a block that calls provide again with the original arguments on a
        // later recomposition.
        if (scope != null) {
            scope.updateBlock = new ForwardingLambda(this, obj, composableLambdaHolder, i, (byte) 8);
        }
    }

    @Override // unnamed.StateHolder
    public final void removeState(Object obj) {
        this.wrapped.removeState(obj);
    }

    @Override // unnamed.StateRegistry
    public final boolean canSave(Object obj) {
        return this.mapRegistry.canBeSaved(obj);
    }

    @Override // unnamed.StateRegistry
    public final Map saveAll() {
        // Metadata holds one long per group of eight slots, with one control byte per slot. Every
        // word except the last is scanned.
        Object[] objArr = this.cache.elements;
        long[] jArr = this.cache.metadata;
        int length = jArr.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr[i];
                // 0x8080808080808080 is the high bit of each byte. The test is true unless every
                // byte has its high bit set and bit 0 clear, so such words are skipped whole.
                if (((~(j << 7)) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // This yields 8 for every word before index length and 7 for the word at
                    // length, since ~(i - length) is negative only when i equals length.
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        // A control byte below 128 marks an occupied slot. Its element sits at (i
                        // << 3) + i3; for example, word 2, byte 3 is element 19.
                        if ((255 & j) < 128) {
                            this.wrapped.removeState(objArr[(i << 3) + i3]);
                        }
                        j >>= 8;
                    }
                    // Only the final scanned word yields fewer than 8 bytes, so the scan ends
                    // after it.
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        return this.mapRegistry.performSave();
    }

    @Override // unnamed.StateRegistry
    public final Object takeRestored(String str) {
        return this.mapRegistry.consumeRestored(str);
    }
}
