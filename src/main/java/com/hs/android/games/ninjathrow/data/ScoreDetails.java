/*
 * Carries one result's score figures: the total, a final score without calculation, elapsed
 * seconds, and counts of unused arrows, monks and shurikens. Getters and setters store and return
 * values unchanged, so any scoring formula lives with the callers. Fields are package-private and
 * default to zero.
 */
package com.hs.android.games.ninjathrow.data;

public class ScoreDetails {
	
	/**
	 * Scores are floats, while the time and counts are ints.
	 */
	float totalScore;
	float finalScoreWithoutCalculation;
	int timeInSeconds;
	int unusedArrows;
	int unusedMonks;
	int unusedShurikens;
	
	public int getUnusedShurikens() {
		return unusedShurikens;
	}
	public void setUnusedShurikens(int unusedShurikens) {
		this.unusedShurikens = unusedShurikens;
	}
	public int getUnusedMonks() {
		return unusedMonks;
	}
	public void setUnusedMonks(int unusedMonks) {
		this.unusedMonks = unusedMonks;
	}
	public int getUnusedArrows() {
		return unusedArrows;
	}
	public void setUnusedArrows(int unusedArrows) {
		this.unusedArrows = unusedArrows;
	}
	public int getTimeInSeconds() {
		return timeInSeconds;
	}
	public void setTimeInSeconds(int timeInSeconds) {
		this.timeInSeconds = timeInSeconds;
	}
	public float getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}
	public float getFinalScoreWithoutCalculation() {
		return finalScoreWithoutCalculation;
	}
	public void setFinalScoreWithoutCalculation(float finalScoreWithoutCalculation) {
		this.finalScoreWithoutCalculation = finalScoreWithoutCalculation;
	}

}
