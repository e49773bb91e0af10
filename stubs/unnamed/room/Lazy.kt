// Adapter: kotlin's lazy(initializer) (SynchronizedLazyImpl) under the name Baic2Database_Impl
// builds its DAO fields with (`new Lazy(initializer)`). The name unnamed.Lazy is the kotlin.Lazy
// interface elsewhere, so this class stands in its own package.
package unnamed.room

class Lazy(initializer: () -> Any?) : kotlin.Lazy<Any?> by lazy(initializer)
