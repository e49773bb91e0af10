package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Adapter: nr0, kotlin's EmptyList. */
public final class nr0 {
    private nr0() {
    }

    public static final List e = CollectionsKt.emptyList();
}
