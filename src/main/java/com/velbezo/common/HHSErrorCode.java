/*
 * Holds one code, 204, the HTTP status for a response without content.
 */
package com.velbezo.common;

public interface HHSErrorCode {

    int NO_DATA_204 = 204;

}
