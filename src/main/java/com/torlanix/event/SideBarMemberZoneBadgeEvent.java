package com.torlanix.event;

/**
 * Posted when the member data changed, so the side bar badge is redrawn.
 */
public class SideBarMemberZoneBadgeEvent {
}
