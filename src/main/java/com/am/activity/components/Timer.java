package com.am.activity.components;

import com.am.activity.interfaces.TimerListener;
import com.am.activity.main.Activity;

/**
 * Calls its listener each time its seconds have passed, while it is enabled. The Activity that
 * listens advances it through updateAllTimers.
 */
public class Timer {

	// Buttons and timers take their ids from this one count, so no two share an id.
	private static int lastID;

	private TimerListener listener;
	private int id;
	private float procTime;
	private float passed;
	private boolean enabled;

	public Timer(TimerListener listener, float seconds, boolean enabled) {
		this.listener = listener;
		this.procTime = seconds;
		this.enabled = enabled;
		id = nextID();
		if (listener instanceof Activity) {
			((Activity) listener).addTimer(this);
		}
	}

	static synchronized int nextID() {
		return ++lastID;
	}

	public int getID() {
		return id;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setProcTime(float seconds) {
		procTime = seconds;
	}

	/**
	 * Fires at most once per update, however many seconds passed, and starts counting anew.
	 */
	public void update(float seconds) {
		if (enabled) {
			passed += seconds;
			if (passed >= procTime) {
				passed = 0;
				listener.timerProced(id);
			}
		}
	}
}
