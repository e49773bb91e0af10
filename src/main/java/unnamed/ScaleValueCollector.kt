/*
 * Invoking sends source.c, converted by cp.a.b, into owner.e.e.
 */
package unnamed

class ScaleValueCollector(
    val owner: j12,
    val source: yo,
    val kind: Byte,
) {

    suspend operator fun invoke() {
        owner.e.e(cp.a.b(source.c))
    }
}
