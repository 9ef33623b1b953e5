/*
 * A serializable value object pairing a numeric id with two int ids for a description and an
 * image. Equality and hashing use the id alone, so two instances with the same id but different
 * description or image count as equal.
 */
package com.briritia.taxi10driver.models.trip_feature;

import java.io.Serializable;

public class ImageTripFeature implements Serializable {

    private long id;
    private int descriptionId;
    private int imageResId;

    public ImageTripFeature(long id, int descriptionId, int imageResId) {
        this.id = id;
        this.descriptionId = descriptionId;
        this.imageResId = imageResId;
    }

    /**
     * Leaves id at 0 and both ints at 0 until the setters run.
     */
    public ImageTripFeature() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageTripFeature that = (ImageTripFeature) o;

        // Only id is compared; descriptionId and imageResId play no part in equality.
        return id == that.id;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public long getId() {
        return id;
    }

    public int getImageResId() {
        return imageResId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high half into its low half. For
        // example, id 5 gives 5, and id 4294967296 (1 shifted left 32) gives 1.
        return (int) (id ^ (id >>> 32));
    }

    public void setDescriptionId(int descriptionId) {
        this.descriptionId = descriptionId;
    }

    /**
     * Changing id changes both equality and hashCode, so an instance held in a HashSet or used as
     * a HashMap key can no longer be found after this call.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
