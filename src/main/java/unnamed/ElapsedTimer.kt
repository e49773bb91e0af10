package unnamed

object ElapsedTimer {

    val defaultHandler = f03()

    val defaultFlags = jl0(1)

    val defaultSettings = g03()

    fun create(source: am3, settings: le2, primaryFlag: Boolean, secondaryFlag: Boolean, handler: MutableInteractionSourceAdapter): ModifierAdapter {
        return e03(source, settings, primaryFlag, secondaryFlag, handler)
    }

    /**
     * consumed is filled by kk2 during the scroll. scroller.i converts the total into the returned
     * offset.
     */
    suspend fun scrollBy(scroller: u03, offset: Long): eb2 {
        val consumed = rr2()
        scroller.g(m52.Default, kk2(scroller, offset, consumed, null))
        // The consumed amount is turned back into an offset
        return eb2(scroller.i(consumed.e))
    }
}
