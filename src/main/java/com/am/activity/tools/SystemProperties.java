package com.am.activity.tools;

/**
 * Facts about the phone the game runs on.
 */
public class SystemProperties {

	/**
	 * Series 40 phones report their platform as "Nokia" followed by the model, such as
	 * "Nokia311/03.81"; Nokia's Symbian phones add "sw_platform=S60".
	 */
	public static boolean isS40() {
		String platform = System.getProperty("microedition.platform");
		return platform != null && platform.startsWith("Nokia") && platform.indexOf("S60") < 0;
	}
}
