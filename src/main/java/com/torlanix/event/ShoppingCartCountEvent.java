package com.torlanix.event;

/**
 * Posted when the shopping cart count changed.
 */
public class ShoppingCartCountEvent {
}
