/*
 * Declares a mutable row holder; the constructor stores the title, image URL and view type, and
 * the fields stay public so they can be changed later.
 */
package model;

/**
 * A row of the month list: title, month image URL, and 1 for an ad row.
 */
public final class MonthItem {
    public String title;
    public String imageUrl;
    public int viewType;

    public MonthItem(String title, String imageUrl, String unused, int viewType) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.viewType = viewType;
    }
}
