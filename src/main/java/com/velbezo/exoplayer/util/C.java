/*
 * Shared constants: forward and rewind step values, both 5.
 */
package com.velbezo.exoplayer.util;

public interface C {
    int FORWARD_VALUE = 5;
    int REWINd_VALUE = 5;
}
