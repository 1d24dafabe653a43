/*
 * Holds one achievement by name, filled by JSON binding through the empty constructor and setter.
 */
package com.zenradex.habbo.gaming.api.domain;

public class Achievement
{
    private String name;

    public Achievement() {}

    public Achievement(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
