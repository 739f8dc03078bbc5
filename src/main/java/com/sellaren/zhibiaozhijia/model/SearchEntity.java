/*
 * Row model for a multi-type list adapter: getItemType returns the type given to the constructor,
 * name is the text and isSelect is a flag callers may toggle.
 */
package com.sellaren.zhibiaozhijia.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchEntity implements MultiItemEntity {
    private int itemType;
    public String name;
    public boolean isSelect;

    public SearchEntity(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
