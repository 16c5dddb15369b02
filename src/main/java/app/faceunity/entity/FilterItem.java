/*
 * One entry per filter, holding resource ids for its icon and description.
 */
package app.faceunity.entity;

/** One filter of the beauty panel's filter list: its FaceUnity name, icon, description and strength. */
public final class FilterItem {
    public String name;
    public int iconId;
    public int descriptionId;
    /** The strength the filter is applied with, 0 to 1. */
    public double intensity = 0.4;

    /**
     * Leaves name null and both ids 0; intensity still starts at 0.4 with either constructor.
     */
    public FilterItem() {
    }

    public FilterItem(String name, int iconId, int descriptionId) {
        this.name = name;
        this.iconId = iconId;
        this.descriptionId = descriptionId;
    }
}
