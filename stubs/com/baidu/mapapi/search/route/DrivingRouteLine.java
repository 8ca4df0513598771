package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu search SDK's DrivingRouteLine (one found route); no route service gives any. */
public class DrivingRouteLine {
}
