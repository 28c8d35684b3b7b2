/*
 * Holds one level group's menu state: its id, name, menu XML, unlock threshold, leaderboard id,
 * images, totals and per-level entries. Fields are package-private with plain getters and setters,
 * so classes in this package may also read or write them directly. Nothing here derives one value
 * from another. Stars, score and unlock state stay exactly as callers set them.
 */
package com.hs.android.games.ninjathrow.data;

import java.util.ArrayList;

public class GroupData 
{
	
	int groupId;
	String name;	
	String menuXml;
	int totalLevels;
	/**
	 * This threshold is compared nowhere in this class; isUnlocked reports only what setUnlocked
	 * last stored.
	 */
	int starsRequiredToUnlock;
	String leaderboardId;
	/**
	 * Stays 0 until setLevelToLoad is called.
	 */
	int levelToLoad; 
	int score;	
	/**
	 * Star rating, stars achieved and unused weapons start at zero, so a fresh group shows no
	 * progress.
	 */
	float starRating=0f;
	int maxStars;	
	boolean unlocked;
	int starsAchieved=0;
	/**
	 * Starts empty rather than null, so callers can add level entries without creating the list
	 * first.
	 */
	ArrayList<MenuLevelData> menuLevelArrayList = new ArrayList<MenuLevelData>(); 
	int unusedWeapons=0;
	String groupSceneImage;
	String bgImage;
	
	
	public int getLevelToLoad() {
		return levelToLoad;
	}
	public void setLevelToLoad(int levelToLoad) {
		this.levelToLoad = levelToLoad;
	}
	
	
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMenuXml() {
		return menuXml;
	}
	public void setMenuXml(String menuXml) {
		this.menuXml = menuXml;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public float getStarRating() {
		return starRating;
	}
	public void setStarRating(float starRating) {
		this.starRating = starRating;
	}
	
	
	public boolean isUnlocked() {
		return unlocked;
	}
	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}
	public int getStarsAchieved() {
		return starsAchieved;
	}
	public void setStarsAchieved(int starsAchieved) {
		this.starsAchieved = starsAchieved;
	}
	public int getTotalLevels() {
		return totalLevels;
	}
	public void setTotalLevels(int totalLevels) {
		this.totalLevels = totalLevels;
	}
	public int getStarsRequiredToUnlock() {
		return starsRequiredToUnlock;
	}
	public void setStarsRequiredToUnlock(int starsRequiredToUnlock) {
		this.starsRequiredToUnlock = starsRequiredToUnlock;
	}
	public String getLeaderboardId() {
		return leaderboardId;
	}
	public void setLeaderboardId(String leaderboardId) {
		this.leaderboardId = leaderboardId;
	}
	public ArrayList<MenuLevelData> getMenuLevelArrayList() {
		return menuLevelArrayList;
	}
	/**
	 * Keeps the caller's list object itself, with no copy, so later changes on either side are
	 * shared. Passing null makes the getter return null.
	 */
	public void setMenuLevelArrayList(ArrayList<MenuLevelData> menuLevelArrayList) {
		this.menuLevelArrayList = menuLevelArrayList;
	}
	public int getMaxStars() {
		return maxStars;
	}
	public void setMaxStars(int maxStars) {
		this.maxStars = maxStars;
	}
	public int getUnusedWeapons() {
		return unusedWeapons;
	}
	public void setUnusedWeapons(int unusedWeapons) {
		this.unusedWeapons = unusedWeapons;
	}
	public String getGroupSceneImage() {
		return groupSceneImage;
	}
	public void setGroupSceneImage(String groupSceneImage) {
		this.groupSceneImage = groupSceneImage;
	}
	public String getBgImage() {
		return bgImage;
	}
	public void setBgImage(String bgImage) {
		this.bgImage = bgImage;
	}
	
	
}
