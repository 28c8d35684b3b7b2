/*
 * Holds one level's menu entry: current, best and designer scores, star rating, unused weapons,
 * unlock and played flags, and its level XML file. All fields are private and reached through
 * getters and setters that store values as given, without checks. Star rating and unused weapons
 * start at zero, and the other numbers default to zero.
 */
package com.hs.android.games.ninjathrow.data;

public class MenuLevelData {
	private int levelCurrentScore;
	private int levelBestScore;
	private boolean unlocked;
	private boolean levelPlayed;
	private String levelXmlFile;
	private int designerScore;
	private float starRating=0f;
	private int unusedWeapons=0;

	public int getLevelCurrentScore() {
		return levelCurrentScore;
	}
	public void setLevelCurrentScore(int levelCurrentScore) {
		this.levelCurrentScore = levelCurrentScore;
	}
	
	public boolean isUnlocked() {
		return unlocked;
	}
	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}
	public boolean isLevelPlayed() {
		return levelPlayed;
	}
	public void setLevelPlayed(boolean levelPlayed) {
		this.levelPlayed = levelPlayed;
	}
	public String getLevelXmlFile() {
		return levelXmlFile;
	}
	
	/**
	 * Best and current scores are kept apart; nothing here raises the best score when a current
	 * score is set.
	 */
	public int getLevelBestScore() {
		return levelBestScore;
	}
	public void setLevelBestScore(int levelBestScore) {
		this.levelBestScore = levelBestScore;
	}
	public void setLevelXmlFile(String levelXmlFile) {
		this.levelXmlFile = levelXmlFile;
	}
	public int getDesignerScore() {
		return designerScore;
	}
	public void setDesignerScore(int designerScore) {
		this.designerScore = designerScore;
	}
	public float getStarRating() {
		return starRating;
	}
	public void setStarRating(float starRating) {
		this.starRating = starRating;
	}
	public int getUnusedWeapons() {
		return unusedWeapons;
	}
	public void setUnusedWeapons(int unusedWeapons) {
		this.unusedWeapons = unusedWeapons;
	}
}
