/*
 * Two flag values on separate bits, so they combine: MODE_SINGLE | MODE_MULTI is 3.
 */
package com.fw.basemodules;

public final class ModeType {

	protected ModeType() {
	}

	public static final int MODE_SINGLE = 1;

	public static final int MODE_MULTI = 1 << 1;

	/**
	 * Available modes
	 */
	private static final int[] modeValues = new int[] { MODE_SINGLE, MODE_MULTI };
}
