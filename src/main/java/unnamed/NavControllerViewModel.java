/*
 * View model holding a LinkedHashMap from String keys to ViewModelStoreRef values. d calls a on
 * each value and then empties the map. toString reports the identity hash and the keys in
 * insertion order.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class NavControllerViewModel extends ViewModelAdapter {
	public final LinkedHashMap b;
	public NavControllerViewModel() {
		b = new LinkedHashMap();
	}

	@Override
	public final void d() {
		for (ViewModelStoreRef store : (Collection<ViewModelStoreRef>) this.b.values()) {
			store.a();
		}
		// Clearing after the loop keeps every entry in the map while the a calls run. A repeated d
		// then finds an empty map and does nothing.
		this.b.clear();
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("NavControllerViewModel{");
		int identityHashCode = System.identityHashCode(this);
		// Checks that 16 is a valid radix before it is used for formatting below.
		kotlin.text.CharsKt.checkRadix(16);
		// identity hash written as an unsigned hexadecimal number
		builder.append(Long.toString(identityHashCode & 0xffffffffL, 16));
		builder.append("} ViewModelStores (");
		// Keys are read in insertion order and joined with a comma and a space. For example, keys
		// x then y print as "(x, y)". A non-String key throws ClassCastException.
		Iterator i = this.b.keySet().iterator();
		while (i.hasNext()) {
			String key = (String) i.next();
			builder.append(key);
			if (i.hasNext()) {
				builder.append(", ");
			}
		}
		return builder.append(')').toString();
	}
}
