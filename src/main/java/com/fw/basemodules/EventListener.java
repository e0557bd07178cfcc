package com.fw.basemodules;

import com.fw.basemodules.exposure.tracking.ExposureParams;

/**
 * Listener to catch event objects
 */
public interface EventListener {
	
	/**
	 * Set through BaseModuleConfig.setEventListener. BaseModuleManager.getEventListener returns
	 * null when none was set.
	 */
	public void onEvent(ExposureParams event);
	
}
