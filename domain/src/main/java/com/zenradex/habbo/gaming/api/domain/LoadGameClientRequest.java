/*
 * Describes a game client to load: a URL, a map of string parameters, and display settings for
 * quality, scaling, frame rate and minimum version. Fields a constructor does not take keep their
 * declared defaults: best quality, showAll scaling, 60 frames per second and minimum version 10.1.
 * Each constructor fills more fields than the one before, and every field has a plain getter and
 * setter with no validation.
 */
package com.zenradex.habbo.gaming.api.domain;

import java.util.Map;

public class LoadGameClientRequest
{
    /**
     * Constant names are lower case, and name() returns them exactly as written here.
     */
    public enum Quality
    {
        best, high, low, medium;
    }

    public enum ScaleMode
    {
        showAll, noScale;
    }

    private String url;
    /**
     * The constructors and the setter store the caller's map reference, so later changes the
     * caller makes to that map show up here.
     */
    private Map<String, String> parameters;
    private Quality quality = Quality.best;
    private ScaleMode scaleMode = ScaleMode.showAll;
    private int frameRate = 60;
    /**
     * Major and minor parts are kept separately; with the defaults 10 and 1, the required version
     * reads as 10.1.
     */
    private int minMajorVersion = 10;
    private int minMinorVersion = 1;

    /**
     * Leaves url and parameters null, while the display fields keep their declared defaults.
     */
    public LoadGameClientRequest() {}

    public LoadGameClientRequest(String url, Map<String, String> parameters)
    {
        this.url = url;
        this.parameters = parameters;
    }

    /**
     * Overrides quality, scale mode and frame rate, but keeps the default minimum version 10.1.
     */
    public LoadGameClientRequest(String url, Map<String, String> parameters, Quality quality, ScaleMode scaleMode, int frameRate)
    {
        this.url = url;
        this.parameters = parameters;
        this.quality = quality;
        this.scaleMode = scaleMode;
        this.frameRate = frameRate;
    }

    public LoadGameClientRequest(String url, Map<String, String> parameters, Quality quality, ScaleMode scaleMode, int frameRate, int minMajorVersion, int minMinorVersion)
    {
        this.url = url;
        this.parameters = parameters;
        this.quality = quality;
        this.scaleMode = scaleMode;
        this.frameRate = frameRate;
        this.minMajorVersion = minMajorVersion;
        this.minMinorVersion = minMinorVersion;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public Map<String, String> getParameters()
    {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters)
    {
        this.parameters = parameters;
    }

    public Quality getQuality()
    {
        return quality;
    }

    public void setQuality(Quality quality)
    {
        this.quality = quality;
    }

    public ScaleMode getScaleMode()
    {
        return scaleMode;
    }

    public void setScaleMode(ScaleMode scaleMode)
    {
        this.scaleMode = scaleMode;
    }

    public int getFrameRate()
    {
        return frameRate;
    }

    public void setFrameRate(int frameRate)
    {
        this.frameRate = frameRate;
    }

    public int getMinMajorVersion()
    {
        return minMajorVersion;
    }

    public void setMinMajorVersion(int minMajorVersion)
    {
        this.minMajorVersion = minMajorVersion;
    }

    public int getMinMinorVersion()
    {
        return minMinorVersion;
    }

    public void setMinMinorVersion(int minMinorVersion)
    {
        this.minMinorVersion = minMinorVersion;
    }
}
