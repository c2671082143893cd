/*
 * Runnable that maps transition names back through a map: each named view gets, as its new name,
 * the key of the entry whose value equals its current name.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TransitionNameRestorer implements Runnable {
	public final ArrayList<View> views;
	public final Map<String, String> nameMap;

	public TransitionNameRestorer(FragmentTransitionImpl fragmentTransitionImpl, ArrayList<View> arrayList, Map<String, String> map) {
		this.views = arrayList;
		this.nameMap = map;
	}

	@Override
	public void run() {
		int i = 0;
		for (int size = this.views.size(); i < size; i++) {
			View view = this.views.get(i);
			String transitionName = ViewCompat.getTransitionName(view);
			// Views without a transition name are left as they are.
			if (transitionName != null) {
				String str = null;
				// Linear search over the entries; if several keys share the value, the first one
				// in the map's iteration order wins.
				Iterator<Map.Entry<String, String>> iterator = nameMap.entrySet().iterator();
				while (true && iterator.hasNext()) {
					Map.Entry<String, String> next = iterator.next();
					if (transitionName.equals(next.getValue())) {
						str = next.getKey();
						break;
					}
				}
				// Example: with {"a"→"b"}, a view named "b" becomes "a", while a view named "c"
				// matches nothing and its name is cleared to null.
				view.setTransitionName(str);
			}
		}
	}
}
