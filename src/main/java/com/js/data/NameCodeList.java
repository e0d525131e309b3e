/*
 * Keeps a list of name/code pairs, each stored as a map with the keys name and code.
 */
package com.js.data;

import java.util.ArrayList;
import java.util.HashMap;

public final class NameCodeList {
    private ArrayList items = new ArrayList();
    private String label;

    public final ArrayList getItems() {
        return items;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void addItem(String name, String code) {
        HashMap map = new HashMap();
        map.put("name", name);
        map.put("code", code);
        items.add(map);
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    /**
     * Splits on commas and uses the first two parts, so "a,b,c" adds name a and code b. Input with
     * no second part, such as "a" or "a,", throws ArrayIndexOutOfBoundsException because split
     * drops trailing empty parts.
     */
    public final void addItemFromString(String name) {
        String[] items = name.split(",");
        addItem(items[0], items[1]);
    }
}
