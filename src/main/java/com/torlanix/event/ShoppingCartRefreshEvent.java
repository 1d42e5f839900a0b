package com.torlanix.event;

/**
 * Posted when the shopping cart content changed and has to be reloaded.
 */
public class ShoppingCartRefreshEvent {
}
