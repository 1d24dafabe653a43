/*
 * A player's id, name and gender, returned by player lookups and lobby polls and bound from JSON
 * through setters.
 */
package com.zenradex.habbo.gaming.api.domain;

public class Player
{
    /**
     * A string id such as "1" for the player looked up with key "key-1"; friend calls and the
     * event log use this id, not the key.
     */
    private String id;
    private String name;
    private Gender gender;

    public Player() {}

    public Player(String id, String name, Gender gender)
    {
        this.id = id;
        this.name = name;
        this.gender = gender;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Gender getGender()
    {
        return gender;
    }

    public void setGender(Gender gender)
    {
        this.gender = gender;
    }
}
