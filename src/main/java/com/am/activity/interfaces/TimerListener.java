package com.am.activity.interfaces;

/**
 * Called by a Timer each time its time has passed, with the timer's id.
 */
public interface TimerListener {

	public void timerProced(int id);
}
