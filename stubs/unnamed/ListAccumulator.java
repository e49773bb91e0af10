package unnamed;

import java.util.ArrayList;

/** Adapter: the list that kotlin's buildList fills (createListBuilder/build; ListBuilder is internal there). */
@SuppressWarnings("rawtypes")
public class ListAccumulator extends ArrayList {
}
