/*
 * One inventory line: an item code and how many are held, used both to add or remove amounts and
 * to list holdings.
 */
package com.zenradex.habbo.gaming.api.domain;

public class InventoryItem
{
    private String code;
    /**
     * A code disappears from listings once its amount drops to 0.
     */
    private int amount;

    public InventoryItem() {}

    public InventoryItem(String code, int amount)
    {
        this.code = code;
        this.amount = amount;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public int getAmount()
    {
        return amount;
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
    }
}
