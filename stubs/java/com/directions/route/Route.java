/*
 * Stand-in for Google-Directions-Android's Route: the points of one route.
 */
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Route {
    private final List<LatLng> points = new ArrayList<>();

    public List<LatLng> getPoints() {
        return points;
    }
}
