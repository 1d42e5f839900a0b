package com.torlanix.event;

/**
 * Posted when the back key is pressed in the content holder activity.
 */
public class ContentHolderBackPressEvent {
}
