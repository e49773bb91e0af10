/*
 * Forwards every Density member to delegate and keeps two flags that share signal; each mark
 * method sets its flag before calling signal.b(null) when signal.d() is true.
 */
package unnamed

import androidx.compose.ui.unit.Density

/**
 * Delegates Density and adds two completion flags sharing one signal.
 */
class GatedDensity(
  val delegate: Density
) : Density by delegate {
  val signal = MutexAdapter()
  var firstDone: Boolean = false
  var secondDone: Boolean = false

  fun markSecondDone() {
    this.secondDone = true
    if (this.signal.d()) {
      this.signal.b(null)
    }
  }

  fun markFirstDone() {
    this.firstDone = true
    if (this.signal.d()) {
      this.signal.b(null)
    }
  }

  suspend fun awaitAndReset() {
    this.signal.g()
    this.firstDone = false
    this.secondDone = false
  }

  suspend fun awaitFirstDone(): Boolean {
    // If either flag is already set, this returns firstDone at once without calling signal.
    if (!this.firstDone && !this.secondDone) {
      this.signal.g()
      this.signal.b(null)
    }
    return this.firstDone
  }
}
