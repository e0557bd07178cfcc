/*
 * Callback type with one method that takes a context and a view and returns a boolean.
 */
package com.fw.basemodules;

import android.content.Context;
import android.view.View;

public interface ClickFilter {
	public boolean shouldHandle(Context context, View v);
}
