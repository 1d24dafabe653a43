/*
 * A shop offer: the code of what it sells and its price, bound from JSON.
 */
package com.zenradex.habbo.gaming.api.domain;

public class Offer
{
    /**
     * Matches the inventory item code, so buying halfRange adds a halfRange item.
     */
    private String code;
    private int price;

    public Offer() {}

    public Offer(String code, int price)
    {
        this.code = code;
        this.price = price;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public int getPrice()
    {
        return price;
    }

    public void setPrice(int price)
    {
        this.price = price;
    }
}
