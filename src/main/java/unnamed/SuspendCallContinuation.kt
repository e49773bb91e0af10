/*
 * Adapts a suspend function taking one to five parameters to a fixed two-argument suspend call,
 * choosing the arity from the shape byte. Shape 1 expects three array elements, shape 2 four and
 * shape 3 five, while any shape outside 0 to 3 expects two. The collector must be a
 * CompletionContinuation, since the result is handed to its emit.
 */
package unnamed

// Calls the wrapped suspend function and emits its result to the collector.
// Shape 0 passes the argument as it is; every other shape spreads an argument array.
class SuspendCallContinuation(
    val function: SuspendFunctionBase,
    val shape: Byte,
) : suspend (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: Any?, arguments: Any?): Any? {
        // For example, shape 2 reads elements 0 to 3 and passes them in that order; an array
        // shorter than the shape needs throws ArrayIndexOutOfBoundsException.
        val result = when (shape.toInt()) {
            0 ->
                (function as suspend (Any?) -> Any?)
                    .invoke(arguments)

            1 ->
                (function as suspend (Any?, Any?, Any?) -> Any?)
                    .invoke(

                        (arguments as Array<Any?>)[0],

                        arguments[1],

                        arguments[2],

                        )

            2 ->
                (function as suspend (Any?, Any?, Any?, Any?) -> Any?)
                    .invoke(

                        (arguments as Array<Any?>)[0],

                        arguments[1],

                        arguments[2],

                        arguments[3],

                        )

            3 ->
                (function as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)
                    .invoke(

                        (arguments as Array<Any?>)[0],

                        arguments[1],

                        arguments[2],

                        arguments[3],

                        arguments[4],

                        )

            else ->
                (function as suspend (Any?, Any?) -> Any?)
                    .invoke(

                        (arguments as Array<Any?>)[0],

                        arguments[1],

                        )
        }

        (collector as CompletionContinuation).emit(result)
        // The result reaches the caller only through emit, so this invoke returns Unit whatever
        // the function produced.
        return Unit
    }
}
