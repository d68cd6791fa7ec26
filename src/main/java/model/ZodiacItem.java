/*
 * Declares a mutable row holder with public fields only and no behaviour.
 */
package model;

/**
 * A row of the zodiac list: title, picture URL, body page URL, and 1 for an ad row.
 */
public final class ZodiacItem {
    public String title;
    public String imgSrc;
    public String body;
    public int viewType;
}
