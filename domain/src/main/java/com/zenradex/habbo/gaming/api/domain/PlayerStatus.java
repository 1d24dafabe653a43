/*
 * Holds one player's game statistics as a mutable bean: an optional last-played time plus four int
 * counters, filled either all at once by the full constructor or field by field through the
 * setters, which store values exactly as given.
 */
package com.zenradex.habbo.gaming.api.domain;

public class PlayerStatus
{
    /**
     * This is boxed so it can hold null, unlike the int counters, which default to 0.
     */
    private Long timeLastPlayed;
    /**
     * Nothing here ties the daily count to the total or resets it; callers keep both in step.
     */
    private int gamesPlayedToday;
    private int gamesPlayedTotal;
    private int totalScore;
    /**
     * Kept apart from totalScore; no code here adds one to the other.
     */
    private int weeklyScore;

    /**
     * Leaves timeLastPlayed null and every counter at 0.
     */
    public PlayerStatus() {}

    /**
     * Four adjacent int parameters mean swapped counters at a call site still compile.
     */
    public PlayerStatus(Long timeLastPlayed, int gamesPlayedToday, int gamesPlayedTotal, int totalScore, int weeklyScore)
    {
        this.timeLastPlayed = timeLastPlayed;
        this.gamesPlayedToday = gamesPlayedToday;
        this.gamesPlayedTotal = gamesPlayedTotal;
        this.totalScore = totalScore;
        this.weeklyScore = weeklyScore;
    }

    /**
     * Null while the player has never played, as after the no-arg constructor.
     */
    public Long getTimeLastPlayed()
    {
        return timeLastPlayed;
    }

    /**
     * Passing null puts the status back into the never-played state.
     */
    public void setTimeLastPlayed(Long timeLastPlayed)
    {
        this.timeLastPlayed = timeLastPlayed;
    }

    public int getGamesPlayedToday()
    {
        return gamesPlayedToday;
    }

    public void setGamesPlayedToday(int gamesPlayedToday)
    {
        this.gamesPlayedToday = gamesPlayedToday;
    }

    public int getGamesPlayedTotal()
    {
        return gamesPlayedTotal;
    }

    public void setGamesPlayedTotal(int gamesPlayedTotal)
    {
        this.gamesPlayedTotal = gamesPlayedTotal;
    }

    public int getTotalScore()
    {
        return totalScore;
    }

    public void setTotalScore(int totalScore)
    {
        this.totalScore = totalScore;
    }

    public int getWeeklyScore()
    {
        return weeklyScore;
    }

    public void setWeeklyScore(int weeklyScore)
    {
        this.weeklyScore = weeklyScore;
    }
}
