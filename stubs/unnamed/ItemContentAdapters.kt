// Adapter: Function4 under its R8 name e21, as the chat's list items (ItemContentLambda) implement
// it: a LazyList item body gets (item scope, index, composer, changed); hands on to kotlin's
// Function4 (GUIDE.md, "Joining a missing name", step 2).
@file:Suppress("ClassName")

package unnamed

/** Function4 whose body is p(); ComposableLambdaHolder calls it as a ComposableBlock3. */
interface e21 : ComposableBlock3 {
    fun p(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any?
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = sx3.toKotlin(p(p1, p2, ComposerAdapter.wrap(p3), p4))
}
