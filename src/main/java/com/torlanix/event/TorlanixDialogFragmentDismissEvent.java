package com.torlanix.event;

/**
 * Posted when one of the app's dialog fragments was dismissed.
 */
public class TorlanixDialogFragmentDismissEvent {
}
