/*
 * Stand-in for the purchase blocker's callbacks, which no package registry serves. Only the
 * interface: nothing here calls it, so nothing unlocks and the game stays unpaid.
 */
package com.am.blockapplib.main;

public interface BlockerListener {

	public void onAppUnlock();

	public void onBlockerHide();

	public void onBlockerShow();
}
