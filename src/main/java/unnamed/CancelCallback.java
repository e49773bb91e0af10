/*
 * Cancellation listener that branches on its type tag. Tag 0 treats the target as a
 * CancelSignalJob and calls its g with null. Any other tag treats the target as a
 * TextFieldSelectionInternals and passes rn3.b to e and f of its d field.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelCallback implements CancellationSignal.OnCancelListener {
	public final /* synthetic */ byte type;
	public final /* synthetic */ Object target;
	public CancelCallback(Object target, byte type) {
		this.type = type;
		this.target = target;
	}

	@Override // android.os.CancellationSignal$OnCancelListener
	public final void onCancel() {
		switch (type) {
			case 0:
				CancelSignalJob source = (CancelSignalJob)this.target;
				source.g(null);
				return;
			default:
				TextFieldSelectionInternals owner = (TextFieldSelectionInternals)this.target;
				// The owner and d are each null-checked. d is read again before f, so the second
				// call uses whatever d holds after e has run.
				if (owner != null) {
					TextFieldStateInternals result = owner.d;
					if (result != null) {
						result.e(rn3.b);
					}
					TextFieldStateInternals result2 = owner.d;
					if (result2 != null) {
						result2.f(rn3.b);
					}
				}
				return;
		}
	}
}
