/*
 * Stand-in for the Nokia UI API's DeviceControl, which no package registry serves. The phone's
 * backlight is the host's: here it does nothing.
 */
package com.nokia.mid.ui;

public class DeviceControl {

	public static void setLights(int num, int level) {
	}
}
