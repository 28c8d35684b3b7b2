package com.hs.android.games.ninjathrow.data;

/**
 * User data of a group card or level box: its index and whether it is unlocked.
 */
public class UnlockUserData {
	public int index;
	public boolean unlocked;

	/**
	 * Both values are stored as given, with no range check on index.
	 */
	public UnlockUserData(int index, boolean unlocked) {
		this.index = index;
		this.unlocked = unlocked;
	}
}
