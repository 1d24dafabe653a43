/*
 * Carries a friend's id, display name and optional image URL, bound from JSON through the empty
 * constructor and setters.
 */
package com.zenradex.habbo.gaming.api.domain;

/**
 * The image URL is filled only when the listing was asked with a PlayerImageRequest.
 */
public class Friend
{
    /**
     * A string id such as "3", the form that friend image, invitation and notification calls take
     * as the target.
     */
    private String id;
    private String name;
    private String imageUrl;

    public Friend() {}

    public Friend(String id, String name, String imageUrl)
    {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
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

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }
}
