/*
 * Exposes one int that is assigned in a static block, so it is not a compile-time constant.
 */
package com.fw.basemodules;

public final class FontResources {
	public static final int fonts_names;

	static {
		fonts_names = 2131558402;
	}
}
