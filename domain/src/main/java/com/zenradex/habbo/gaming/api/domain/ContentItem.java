package com.zenradex.habbo.gaming.api.domain;

/**
 * The server assigns the id when the item is added. The data bytes can also be read and replaced
 * alone through the content data methods.
 */
public class ContentItem
{
    private long id;
    private String typeId;
    private String meta;
    private byte[] data;

    public ContentItem() {}

    public ContentItem(long id, String typeId, String meta, byte[] data)
    {
        this.id = id;
        this.typeId = typeId;
        this.meta = meta;
        this.data = data;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getTypeId()
    {
        return typeId;
    }

    public void setTypeId(String typeId)
    {
        this.typeId = typeId;
    }

    public String getMeta()
    {
        return meta;
    }

    public void setMeta(String meta)
    {
        this.meta = meta;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }
}
