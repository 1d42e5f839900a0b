package com.torlanix.event;

/**
 * Posted when the sliding menu was closed.
 */
public class SlidingMenuCloseEvent {
}
