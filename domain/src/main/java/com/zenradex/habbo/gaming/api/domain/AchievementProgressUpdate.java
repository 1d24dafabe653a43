/*
 * Mutable holder pairing an achievement name with an amount of progress to add; nothing is
 * checked, so a null name or a zero or negative increase is stored as given.
 */
package com.zenradex.habbo.gaming.api.domain;

public class AchievementProgressUpdate
{
    private String achievementName;
    private int progressIncrease;

    /**
     * Leaves the name null and the increase zero until the setters run.
     */
    public AchievementProgressUpdate() {}

    public AchievementProgressUpdate(String achievementName, int progressIncrease)
    {
        this.achievementName = achievementName;
        this.progressIncrease = progressIncrease;
    }

    public String getAchievementName()
    {
        return achievementName;
    }

    public void setAchievementName(String achievementName)
    {
        this.achievementName= achievementName;
    }

    public int getProgressIncrease()
    {
        return progressIncrease;
    }

    public void setProgressIncrease(int progressIncrease)
    {
        this.progressIncrease = progressIncrease;
    }
}
