package unnamed

class CallbackDispatcher {

    val handlers = MutableVectorR8(arrayOfNulls<iu>(16))

    suspend fun dispatchAll(target: RectR8) {
        // Size and content are read once, before the first handler runs
        val content = handlers.e
        val size = handlers.g
        for (index in 0 until size) {
            // Each slot below size is cast to iu, so it must be non-null.
            BringIntoViewAdapter.c(content[index] as iu, uc(target, 7))
        }
    }
}
