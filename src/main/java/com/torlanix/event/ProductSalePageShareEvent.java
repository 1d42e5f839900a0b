package com.torlanix.event;

/**
 * Asks the sale page detail screen to share its sale page.
 */
public class ProductSalePageShareEvent {
}
