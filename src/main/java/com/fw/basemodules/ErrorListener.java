package com.fw.basemodules;

/**
 * Listener to catch error messages
 */
public interface ErrorListener {
	
	/**
	 * Only code in this package can register one, because setErrorListener is protected.
	 */
	public void onMessage(String message);

}
