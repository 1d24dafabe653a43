/*
 * A player's credit balance, returned by purse reads and, after a purchase, holding what is left.
 */
package com.zenradex.habbo.gaming.api.domain;

public class Purse
{
    private int credits;

    public Purse() {}

    public Purse(int credits)
    {
        this.credits = credits;
    }

    public int getCredits()
    {
        return credits;
    }

    public void setCredits(int credits)
    {
        this.credits = credits;
    }
}
