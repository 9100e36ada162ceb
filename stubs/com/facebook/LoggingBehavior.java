// Stand-in for com.facebook.LoggingBehavior (Facebook SDK): the values HHSApplication names.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS,
    GRAPH_API_DEBUG_INFO,
    GRAPH_API_DEBUG_WARNING
}
