// Plain stand-in for AMap's walk route result, written from the app's callers: a listener parameter type only
// (the app never starts such a search).
package com.amap.api.services.route;

public class WalkRouteResult {
}
