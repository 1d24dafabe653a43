/*
 * Read-only wrapper for a game URL: it has a getter but no setter.
 */
package com.zenradex.habbo.gaming.api.domain;

public class LoadGameUrlRequest
{
    private String url;

    public LoadGameUrlRequest() {}

    public LoadGameUrlRequest(String url)
    {
        this.url = url;
    }

    public String getUrl()
    {
        return url;
    }
}
