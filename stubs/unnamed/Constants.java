package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Adapter: Constants, kotlin's EmptyList. */
public final class Constants {
    private Constants() {
    }

    public static final List EMPTY_LIST = CollectionsKt.emptyList();
}
