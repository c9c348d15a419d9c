/*
 * Stand-in for Google-Directions-Android's RoutingListener (com.directions.route is not served):
 * only the callbacks the project implements.
 */
package com.directions.route;

import java.util.ArrayList;

public interface RoutingListener {
    void onRoutingFailure(RouteException e);

    void onRoutingSuccess(ArrayList<Route> routes, int shortestRouteIndex);
}
