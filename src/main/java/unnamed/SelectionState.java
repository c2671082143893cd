/*
 * Keeps five boolean flags beside an insertion-ordered map of ids, and select and deselect return
 * the map size afterwards. resetFlag ties ids 1001, 1002, 1004, 1005 and 1006 to one flag each,
 * clearing that flag and dropping the id. The state travels through a Parcel as five flag bytes, a
 * count and key/value pairs. The Parcel constructor reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parcelable state of five selection flags and the ids that are currently selected.
 */
public class SelectionState implements Parcelable {

	public boolean flagA;
	public boolean flagB;
	public boolean flagC;
	public boolean flagD;
	public boolean flagE;

	public LinkedHashMap<Integer, Boolean> selections;
	public static final Parcelable.Creator<SelectionState> CREATOR = new Creator() {
		public SelectionState createFromParcel(Parcel parcel) {
			return new SelectionState(parcel);
		}

		public SelectionState[] newArray(int size) {
			return new SelectionState[size];
		}
	};

	public SelectionState() {
		if(selections == null) {
			selections = new LinkedHashMap<>();
		} else {
			selections.clear();
		}
		flagA = false;
		flagB = false;
		flagC = false;
		flagD = false;
		flagE = false;
	}

	public final int select(int id) {
		selections.put(id, true);
		// Selecting an id twice keeps the size: with ids 1001 and 1002 selected, select(1001)
		// still returns 2.
		return selections.size();
	}

	/**
	 * Only entries whose value is true are returned, in insertion order.
	 */
	public ArrayList<Integer> getSelected() {
		ArrayList<Integer> selected = new ArrayList<>();
		for (Map.Entry<Integer, Boolean> e : selections.entrySet()) {
			if(e.getValue()) {
				selected.add(e.getKey());
			}
		}
		return selected;
	}

	public final int deselect(int id) {
		selections.remove(id);
		// Removing an absent id leaves the size unchanged.
		return selections.size();
	}

	// Clears the flag that belongs to the given id and removes the id from the selection
	public void resetFlag(int flag) {
		// Ids without a case, such as 1003, are ignored.
		switch (flag) {
			case 1001: {
				flagB = false;
				deselect(1001);
				break;
			}
			case 1002: {
				flagA = false;
				deselect(1002);
				break;
			}
			case 1004: {
				flagC = false;
				deselect(1004);
				break;
			}
			case 1005: {
				flagD = false;
				deselect(1005);
				break;
			}
			case 1006: {
				// 1006 goes through setLastFlag, which clears flagE and removes 1006 like the
				// other cases.
				setLastFlag(false);
				break;
			}
		}
	}

	public int setLastFlag(boolean flagValue) {
		flagE = flagValue;
		// True adds 1006 to the selection and false removes it; either way the new size is
		// returned.
		return flagValue ? select(1006) : deselect(1006);
	}



	/**
	 * Only the five flags are compared, so two states with the same flags but different selections
	 * are equal.
	 */
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		} else if(other != null && SelectionState.class == other.getClass()) {
			SelectionState sst = (SelectionState)other;
			return this.flagA != sst.flagA?false:(this.flagB != sst.flagB?false:(this.flagC != sst.flagC?false:(this.flagD != sst.flagD?false:this.flagE == sst.flagE)));
		} else {
			return false;
		}
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeByte((byte)(flagA?1:0));
		out.writeByte((byte)(flagB?1:0));
		out.writeByte((byte)(flagC?1:0));
		out.writeByte((byte)(flagD?1:0));
		out.writeByte((byte)(flagE?1:0));
		// The count precedes the pairs so the reader knows how many to read.
		out.writeInt(selections.size());

		for (Map.Entry<Integer, Boolean> e : selections.entrySet()) {
			// writeValue tags each value with its type, which lets readValue restore the Integer
			// and Boolean.
			out.writeValue(e.getKey());
			out.writeValue(e.getValue());
		}
	}

	/**
	 * Fields are read in exactly the order writeToParcel wrote them; any mismatch would shift
	 * every later value.
	 */
	public SelectionState(Parcel in) {
		this.flagA = in.readByte() != 0;
		this.flagB = in.readByte() != 0;
		this.flagC = in.readByte() != 0;
		this.flagD = in.readByte() != 0;
		this.flagE = in.readByte() != 0;
		int count = in.readInt();
		this.selections = new LinkedHashMap<>(count);

		for(int i = 0; i < count; ++i) {
			Integer key = (Integer)in.readValue(Integer.class.getClassLoader());
			Boolean value = (Boolean)in.readValue(Boolean.class.getClassLoader());
			this.selections.put(key, value);
		}

	}

}
