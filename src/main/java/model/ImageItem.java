/*
 * Declares a mutable holder whose public fields are set directly; it has no behaviour.
 */
package model;

/**
 * A row of the start list: title, list picture URL, the URL the tap routes by, and 1 for an ad row.
 */
public final class ImageItem {
    public String title;
    public String image;
    public String imageUrl;
    public int viewType;
}
