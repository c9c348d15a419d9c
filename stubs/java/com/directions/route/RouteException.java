package com.directions.route;

/**
 * Stand-in for Google-Directions-Android's RouteException.
 */
public class RouteException extends Exception {
    public RouteException(String message) {
        super(message);
    }
}
