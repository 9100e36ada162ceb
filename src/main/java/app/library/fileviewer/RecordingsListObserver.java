/*
 * Feeds each emitted list into the adapter's e object. It updates the e and f fields inline when
 * the new or the previous list is null, and otherwise passes both lists and the incremented g to a
 * d_2 task.
 */
package app.library.fileviewer;

import androidx.lifecycle.Observer;

import java.util.Collections;
import java.util.List;

public final class RecordingsListObserver implements Observer {
	public final FileViewerFragment fragment;

	public RecordingsListObserver(FileViewerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object it) {
		FileViewerFragment fragment = this.fragment;
		List list = (List) it;
		c.u.b.e_2 differ = fragment.adapter.e;
		int generation = ++differ.g;
		List previousList = differ.e;
		// Emitting the same list reference again does nothing, even if its contents changed.
		if (list != previousList) {
			List previousReadOnlyList = differ.f;
			// A null list clears e, empties f and calls a.a(0, size) with the old size; for
			// example, a previous list of 4 items gives a.a(0, 4).
			if (list == null) {
				int size = previousList.size();
				differ.e = null;
				differ.f = Collections.emptyList();
				differ.a.a(0, size);
			} else {
				if (previousList != null) {
					// Compute the diff in the background; the result is applied later
					differ.b.a.execute(new c.u.b.d_2(differ, previousList, list, generation, null));
					return;
				}
				differ.e = list;
				differ.f = Collections.unmodifiableList(list);
				differ.a.c(0, list.size());
			}
			differ.a(previousReadOnlyList, null);
		}
	}
}
