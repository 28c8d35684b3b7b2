package com.hs.android.games.ninjathrow.data;

/**
 * Identifies one level by its group and its place in that group.
 */
public class LevelData {
	private int groupId;
	private int levelId;

	/**
	 * The no-argument constructor leaves both ids at zero until the setters fill them.
	 */
	public LevelData() {
	}

	public LevelData(int groupId, int levelId) {
		this.groupId = groupId;
		this.levelId = levelId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}
}
