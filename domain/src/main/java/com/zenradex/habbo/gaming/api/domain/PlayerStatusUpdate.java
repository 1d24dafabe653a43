/*
 * Mutable holder for a player's score increase and rank in the game; nothing is range-checked, so
 * zero or negative values are stored as given.
 */
package com.zenradex.habbo.gaming.api.domain;

public class PlayerStatusUpdate
{
    private int scoreIncrease;
    private int rankInGame;

    /**
     * Leaves both values at zero.
     */
    public PlayerStatusUpdate() {}

    public PlayerStatusUpdate(int scoreIncrease, int rankInGame)
    {
        this.scoreIncrease = scoreIncrease;
        this.rankInGame = rankInGame;
    }

    public int getScoreIncrease()
    {
        return scoreIncrease;
    }

    public void setScoreIncrease(int scoreIncrease)
    {
        this.scoreIncrease = scoreIncrease;
    }

    public int getRankInGame()
    {
        return rankInGame;
    }

    public void setRankInGame(int rankInGame)
    {
        this.rankInGame = rankInGame;
    }
}
