// Stand-in for Google Maps' Polyline (needs Google Play services, absent here): a line shown on a
// map, with its points and colour; remove() takes it off the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final Collection<Polyline> shownOn;
    private List<LatLng> points;
    private int color;

    /** Takes the options' values and joins the collection of lines its map shows. */
    public Polyline(PolylineOptions options, Collection<Polyline> shownOn) {
        this.shownOn = shownOn;
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        shownOn.add(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
