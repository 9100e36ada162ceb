/*
 * Declares no members; implementing it adds no methods or constants.
 */
package com.velbezo.common;

public interface HHSNotification {
}
