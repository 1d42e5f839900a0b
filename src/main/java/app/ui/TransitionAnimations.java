/*
 * Holds the four key strings used for animation maps and an enum of transition directions.
 */
package app.ui;

import java.util.HashMap;

public final class TransitionAnimations
{
	public static String		enterAnim				= "enter";
	public static String		leaveAnim				= "leave";
	public static String		enterPopAnim			= "enter_pop";
	public static String		leavePopAnim			= "leave_pop";
	public enum					TransitionDirection
	{
		FromBottomToTop, FromTopToBottom, FromLeftToRight, FromRightToLeft, None
	}
	
	/**
	 * Puts each argument under its matching key, so the map always has four entries; a null
	 * argument is stored as a null value rather than being left out.
	 */
	public static HashMap<String, Integer> createAnimationMap(Integer enter, Integer leave, Integer enterPop, Integer leavePop)
	{
		final HashMap<String, Integer> animationMap = new HashMap<String, Integer>();
		animationMap.put(enterAnim, enter);
		animationMap.put(leaveAnim, leave);
		animationMap.put(enterPopAnim, enterPop);
		animationMap.put(leavePopAnim, leavePop);
		return animationMap;
	}
	
}
