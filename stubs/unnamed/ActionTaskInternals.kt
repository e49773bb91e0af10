// Compile-only stand-ins: Compose foundation's text-field selection internals under the R8 names
// that ActionTask (foundation's text-field context-menu actions, copied) uses; the real library
// keeps them private. Nothing drives them (the app's text fields run the real foundation); each
// has exactly the members that file reads, and none is a working copy of the library.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

/** A text field's selection owner: A its selection commands, B its value, C its focus, w its state. */
class SelectionOwnerState(
    @JvmField val A: SelectionCommands,
    @JvmField val B: SelectionValueHolder,
    @JvmField val C: FieldFocus,
    @JvmField val w: TextFieldStateInternals,
)

/** The cut/copy/paste/select-all commands (their bodies are the library's private work). */
abstract class SelectionCommands {
    abstract fun e(cancelSelection: Boolean)
    abstract fun a(cancelSelection: Boolean)
    abstract fun c()
    abstract fun o()
}

/** Holds the field's current value (e). */
class SelectionValueHolder(@JvmField val e: Any?)

/** TextFieldStateInternals.w: the field state's edit chain, f.r taking a value through I. */
class FieldEditChain(@JvmField val f: FieldEditLink)

class FieldEditLink(@JvmField val r: FieldValueSink)

abstract class FieldValueSink {
    abstract fun I(value: Any?)
}

/** The field's focus; a = request focus for it. */
abstract class FieldFocus {
    companion object {
        @JvmStatic
        fun a(focus: FieldFocus): Unit = throw UnsupportedOperationException("foundation-internal focus request")
    }
}

/** The field's input session, as TextFieldStateInternals.c holds it. */
interface FieldInputSession

/** An input session; b = show the keyboard. */
abstract class KeyboardInputSession : FieldInputSession {
    abstract fun b()
}
