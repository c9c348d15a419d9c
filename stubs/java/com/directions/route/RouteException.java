/*
 * Stand-in for Google-Directions-Android's RouteException.
 */
package com.directions.route;

public class RouteException extends Exception {
    public RouteException(String message) {
        super(message);
    }
}
