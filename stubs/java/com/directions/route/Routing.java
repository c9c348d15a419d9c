/*
 * Stand-in for Google-Directions-Android's Routing and its Builder, with the members the project
 * calls.
 */
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library, which fetches directions for these waypoints and travel mode, this stub's
 * execute() ignores both and always calls onRoutingFailure.
 */
public class Routing extends AbstractRouting {
    private final TravelMode travelMode;
    private final List<LatLng> waypoints;

    private Routing(Builder builder) {
        this.travelMode = builder.travelMode;
        this.waypoints = builder.waypoints;
        this.listener = builder.listener;
    }

    public static class Builder {
        private TravelMode travelMode = TravelMode.DRIVING;
        private List<LatLng> waypoints = new ArrayList<>();
        private RoutingListener listener;

        public Builder travelMode(TravelMode travelMode) {
            this.travelMode = travelMode;
            return this;
        }

        public Builder withListener(RoutingListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder waypoints(LatLng... points) {
            this.waypoints = new ArrayList<>(Arrays.asList(points));
            return this;
        }

        public Routing build() {
            return new Routing(this);
        }
    }
}
