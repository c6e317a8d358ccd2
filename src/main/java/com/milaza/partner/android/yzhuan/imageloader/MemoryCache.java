package com.milaza.partner.android.yzhuan.imageloader;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Decoded bitmaps by URL, least recently used dropped first, holding at most an eighth of the
 * memory the VM may use.
 */
public class MemoryCache {

	private final LruCache<String, Bitmap> cache;

	public MemoryCache() {
		int maxBytes = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		cache = new BitmapLruCache(maxBytes);
	}

	public Bitmap get(String url) {
		return cache.get(url);
	}

	public void put(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}

	/** Sizes entries by their pixel bytes. */
	private static final class BitmapLruCache extends LruCache<String, Bitmap> {
		BitmapLruCache(int maxBytes) {
			super(maxBytes);
		}

		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	}
}
