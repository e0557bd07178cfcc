/*
 * Builds one shared table from font name to Typeface, loading each face from assets under fonts/
 * with a .ttf suffix. getInstance fills typefaceCache on its first call, so it has to run before
 * the static getTypeface, which locks on that table. A lookup returns the cached face, or
 * Typeface.DEFAULT for a null or unknown name.
 */
package com.fw.basemodules.view;

import android.content.Context;
import android.graphics.Typeface;

import com.fw.basemodules.FontResources;

import java.util.Hashtable;

public final class TypefaceManager
{
	private static TypefaceManager instance = null;
	/**
	 * Static but only assigned when the first instance is built, and null until then.
	 */
	private static Hashtable<String, Typeface> typefaceCache;
	private Context context;

	private TypefaceManager(Context context)
	{
		this.context = context;
		loadTypefaces();
	}

	public static TypefaceManager getInstance(Context context)
	{
		if (instance == null)
			instance = new TypefaceManager(context.getApplicationContext());
		return instance;
	}

	/**
	 * Loads the typefaces into the cache table
	 */
	private void loadTypefaces()
	{
		typefaceCache = new Hashtable<String, Typeface>();

		String[] fonts = context.getResources().getStringArray(FontResources.fonts_names);
		for (String font : fonts)
		{
			// For example, the name X loads fonts/X.ttf.
			typefaceCache.put(font, Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s.ttf", font)));
		}
	}

	public static Typeface getTypeface(String fontName)
	{
		synchronized (typefaceCache)
		{
			Typeface result = Typeface.DEFAULT;

			if (fontName != null && typefaceCache.containsKey(fontName))
				result = typefaceCache.get(fontName);

			return result;
		}
	}
}
