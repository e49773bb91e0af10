package unnamed

/** Why a run failed; ChatErrorKind mirrors it for the screen, in the same order. */
enum class ErrorKind { PROVIDER, BUDGET, UNSUPPORTED, INTERNAL }
