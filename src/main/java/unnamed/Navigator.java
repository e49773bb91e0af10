/*
 * Base class for navigators whose state is attached in field a. getState, d and popBackStack all
 * fail until that happens. d lazily maps each list item through vm1 (built with this navigator and
 * the options), filters with ay2, and passes each surviving BackStackEntry to the state's f.
 * popBackStack searches the state's back stack from the top for the given entry and passes it to
 * the state's d with the flag.
 */
package unnamed;

import androidx.navigation.NavOptions;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;

public abstract class Navigator {
	public NavigatorStateAdapter a;
	public boolean b;
	/**
	 * Default destination factory, which subclasses may override. It returns a new
	 * NavigatorDestination bound to this navigator.
	 */
	public NavBackStackEntryAdapter a() {
		return new NavigatorDestination(this);
	}

	/**
	 * When a is null, the message goes to c.r instead of returning a state.
	 */
	public final NavigatorStateAdapter getState() {
		NavigatorStateAdapter state = this.a;
		if (state != null) {
			return state;
		}
		c.r("You cannot access the Navigator's state until the Navigator is attached");
		return null;
	}

	/**
	 * Hook that subclasses can override; the base version returns its argument unchanged.
	 */
	public NavBackStackEntryAdapter c(NavBackStackEntryAdapter destination) {
		return destination;
	}

	public void d(List list, NavOptions navOptions) {
		rk source = new rk(list, (byte)1);
		vm1 mapper = new vm1(this, navOptions, (byte)9);
		TransformingSequence mapped = new TransformingSequence(source, mapper);
		ay2 filter = new ay2((byte)19);
		FilteringSequence filtered = new FilteringSequence(mapped, false, filter);
		FilteringSequenceIterator iterator = new FilteringSequenceIterator(filtered);
		while (iterator.hasNext()) {
			BackStackEntry backStackEntry = (BackStackEntry) iterator.next();
			getState().f(backStackEntry);
		}
	}

	public void popBackStack(BackStackEntry entry, boolean flag) {
		List value = (List) getState().e.e.getValue();
		// Entries that are not on the back stack skip the search and go to ErrorAdapter.error with
		// the entry and the whole list.
		if (value.contains(entry)) {
			// walk the back stack from the top until the entry is reached
			ListIterator iterator = value.listIterator(value.size());
			BackStackEntry backStackEntry = null;
			// The loop condition is f rather than hasNext. Because the entry is known to be in the
			// list, the backward walk reaches it before running out. If f returns false, nothing
			// is read and nothing is popped.
			while (f()) {
				backStackEntry = (BackStackEntry) iterator.previous();
				if (Intrinsics.areEqual(backStackEntry, entry)) {
					break;
				}
			}
			if (backStackEntry != null) {
				getState().d(backStackEntry, flag);
			}
			return;
		}
		ErrorAdapter.error("popBackStack was called with ", entry, " which does not exist in back stack ", value);
	}

	/**
	 * The base class returns true, so popBackStack searches.
	 */
	public boolean f() {
		return true;
	}

}
