/*
 * Holds one shortcut's fields for ShortcutDao. The id is kept as a String and used as the query
 * argument for shortcut_id, and icon holds the text that insertWithStoredIcon stores directly.
 */
package com.fenledex.shortcutmanager.model;

public class ShortcutDetails {

    /**
     * The fields are public as well as reachable through the accessors, so either way can change
     * them.
     */
    public String id, name, url, category;
    public String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
