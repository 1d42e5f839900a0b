package com.torlanix.event;

/**
 * Asks the current screen to show the category tree dialog.
 */
public class ShowCategoryTreeEvent {
}
