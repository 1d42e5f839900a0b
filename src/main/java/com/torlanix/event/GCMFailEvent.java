package com.torlanix.event;

/**
 * Posted when the GCM registration failed.
 */
public class GCMFailEvent {
}
