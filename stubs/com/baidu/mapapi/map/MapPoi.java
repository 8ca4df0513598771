package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's MapPoi (a tapped place on the map); the stand-in map has none. */
public class MapPoi {
}
