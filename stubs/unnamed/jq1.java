package unnamed;

/** Another name of ListAccumulator (kotlin's buildList builder), as DispatchTask holds it. */
public final class jq1 extends ListAccumulator {
}
