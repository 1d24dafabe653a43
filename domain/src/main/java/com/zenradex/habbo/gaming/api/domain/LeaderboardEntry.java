/*
 * One row of a score board: rank, player name, score and optional image URL, filled by JSON
 * binding through the setters.
 */
package com.zenradex.habbo.gaming.api.domain;

/**
 * Rank 1 is the highest score. The image URL is filled only when the board was asked with a
 * PlayerImageRequest.
 */
public class LeaderboardEntry
{
    /**
     * Position on the whole board, so a slice starting at offset 1 begins with rank 2.
     */
    private int rank;
    private String name;
    /**
     * 0 for a player who scored nothing in the chosen period; such a board falls back to name
     * order.
     */
    private int score;
    private String imageUrl;

    public LeaderboardEntry() {}

    public LeaderboardEntry(int rank, String name, int score, String imageUrl)
    {
        this.rank = rank;
        this.name = name;
        this.score = score;
        this.imageUrl = imageUrl;
    }

    public int getRank()
    {
        return rank;
    }

    public void setRank(int rank)
    {
        this.rank = rank;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getScore()
    {
        return score;
    }

    public void setScore(int score)
    {
        this.score = score;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }
}
