/*
 * Pairs an achievement name with a player's progress count, filled by JSON binding through the
 * empty constructor and setters.
 */
package com.zenradex.habbo.gaming.api.domain;

public class AchievementProgress
{
    private String achievementName;
    /**
     * Progress adds up across updates: updates of 1 and 2 for one name read back as 3.
     */
    private int progress;

    public AchievementProgress() {}

    public AchievementProgress(String achievementName, int progress)
    {
        this.achievementName = achievementName;
        this.progress = progress;
    }

    public String getAchievementName()
    {
        return achievementName;
    }

    public void setAchievementName(String achievementName)
    {
        this.achievementName = achievementName;
    }

    public int getProgress()
    {
        return progress;
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
    }
}
