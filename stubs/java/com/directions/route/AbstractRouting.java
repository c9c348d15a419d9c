/*
 * Stand-in for Google-Directions-Android's AbstractRouting. No directions server can be reached
 * here, so a routing request finds no route: execute() reports a failure to the listener.
 */
package com.directions.route;

public abstract class AbstractRouting {
    public enum TravelMode {
        BIKING, DRIVING, WALKING, TRANSIT
    }

    protected RoutingListener listener;

    public void execute() {
        if (listener != null) {
            listener.onRoutingFailure(new RouteException("No route found"));
        }
    }
}
