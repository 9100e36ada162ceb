/*
 * An empty type with no state of its own to carry.
 */
package com.velbezo.common.event;

public class ShowpPlayerEvent {
}
