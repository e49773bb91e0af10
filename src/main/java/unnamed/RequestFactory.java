/*
 * Creates ProvidedEntry requests tied to this factory and resolves a request plus the previously
 * cached holder into a LocalValueHolder. The default factory is wrapped once in a LazyHolder,
 * which getStore exposes.
 */
package unnamed;

public abstract class RequestFactory {
    public final LazyHolder store;

    public RequestFactory(AnimationJob defaultFactory) {
        this.store = new LazyHolder(defaultFactory);
    }

    /**
     * Passes value == null as the entry's third argument, so a null value yields true there and
     * any other value false.
     */
    public ProvidedEntry createRequest(Object value) {
        boolean pure = value == null;
        return new ProvidedEntry(this, value, pure, null, null, true);
    }

    public LocalValueHolder getStore() {
        return this.store;
    }

    /**
     * A request that carries only the mapper, with a null value and both flags false.
     */
    public final ProvidedEntry createKeyRequest(Mapper mapper) {
        return new ProvidedEntry(this, null, false, null, mapper, false);
    }

    // Reuses the cached holder when it still matches the request, otherwise builds a new one
    public final LocalValueHolder resolveResult(ProvidedEntry request, LocalValueHolder cached) {
        // A cached DynamicHolder survives any dynamic request and takes the new value in place. A
        // StaticHolder survives only a non-dynamic request whose resolved value equals its own,
        // and a ComputedHolder only the identical compute instance. Example: a cached
        // StaticHolder(5) is returned for a request resolving to 5, while a request resolving to 6
        // builds a new StaticHolder(6).
        LocalValueHolder reused = null;
        if (cached instanceof DynamicHolder) {
            if (request.dynamic) {
                DynamicHolder dynamicHolder = (DynamicHolder) cached;
                reused = dynamicHolder;
                dynamicHolder.state.setValue(request.resolvedValue());
            }
        } else if (cached instanceof StaticHolder) {
            if ((request.explicitNull || request.value != null) && !request.dynamic) {
                Object value = request.resolvedValue();
                StaticHolder staticHolder = (StaticHolder) cached;
                if (ObjectsUtil.equal(value, staticHolder.value)) {
                    reused = staticHolder;
                }
            }
        } else if (cached instanceof ComputedHolder) {
            Mapper compute = request.compute;
            ComputedHolder computedHolder = (ComputedHolder) cached;
            if (compute == computedHolder.compute) {
                reused = computedHolder;
            }
        }
        if (reused == null) {
            if (request.dynamic) {
                Object value = request.value;
                MutationPolicy requestPolicy = request.policy;
                // A new dynamic holder is seeded with request.value rather than resolvedValue. It
                // falls back to SharedMarker.DEFAULT_POLICY when the request has no policy.
                MutationPolicy policy = requestPolicy == null ? SharedMarker.DEFAULT_POLICY : requestPolicy;
                SnapshotState state = new SnapshotState(value, policy);
                return new DynamicHolder(state);
            }
            Mapper compute = request.compute;
            if (compute != null) {
                return new ComputedHolder(compute);
            }
            return new StaticHolder(request.resolvedValue());
        }
        return reused;
    }
}
