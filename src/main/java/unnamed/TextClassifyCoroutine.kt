package unnamed

import android.view.textclassifier.TextClassifier

/**
 * Suspending block that either classifies text with a [TextClassifier]
 * or animates a value towards the target picked for [timeoutMillis].
 */
class TextClassifyCoroutine private constructor(
    private val caseIndex: Byte,
    private val timeoutMillis: Long,
    private val source: Any,
    private val text: Any
) {
    /**
     * Case 0: the holder goes in source and the text in text, so run casts them back in that
     * order.
     */
    constructor(timeoutMillis: Long, holder: ViewHolder, text: CharSequence) : this(0, timeoutMillis, holder, text)

    /**
     * Case 1: the ProgressState is kept in the text field and the target in source.
     */
    constructor(target: AnimationTarget, timeoutMillis: Long, state: ProgressState) : this(1, timeoutMillis, target, state)

    /**
     * Runs the block with the value it was invoked with.
     */
    suspend fun run(argument: Any?): Any? {
        // The argument must be a TextClassifier in case 0 and a DecoderState otherwise, or the
        // cast throws.
        if (caseIndex == 0.toByte()) {
            val holder = source as ViewHolder
            val classifier = argument as TextClassifier
            holder.classify(text as CharSequence, timeoutMillis, classifier)
        } else {
            val target = source as AnimationTarget
            val endValue = target.valueAt(timeoutMillis)
            val callback = FrameCallback(text as ProgressState, target, argument as DecoderState, 15)
            CoroutineTimeout.animateValue(0.0f, endValue, 0.0f, AnimationSpecs.springSpec(), callback)
        }
        return Unit
    }
}
