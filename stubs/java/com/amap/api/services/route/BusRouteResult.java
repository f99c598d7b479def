// Plain stand-in for AMap's bus route result, written from the app's callers: a listener parameter type only
// (the app never starts such a search).
package com.amap.api.services.route;

public class BusRouteResult {
}
