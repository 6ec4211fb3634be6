package com.prilania.base.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font asset once; every view using it then shares the same Typeface.
 */
public class FontCache {

    /**
     * The cache is keyed by asset path only. Style is not part of the key.
     */
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static Typeface getTypeface(String asset, Context context, int style) {
        Typeface typeface;
        // The lookup and the insert happen under one lock, so two threads can't both load the same
        // asset.
        synchronized (CACHE) {
            typeface = CACHE.get(asset);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), asset);
                CACHE.put(asset, typeface);
            }
        }
        // The cached base typeface is styled on every call. The context is only used on the first
        // load of an asset.
        return Typeface.create(typeface, style);
    }
}
