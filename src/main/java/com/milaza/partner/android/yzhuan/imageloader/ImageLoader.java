package com.milaza.partner.android.yzhuan.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milaza.partner.android.yzhuan.dispatch.TaskPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows images from URLs in ImageViews. The placeholder of the options shows at once; the image
 * comes from the memory cache, else on a worker thread from the disk cache or the network, and is
 * set on the view on the main thread. A view asked for another URL meanwhile (a reused list row)
 * keeps the newer request. CrashApplication calls init once at start.
 */
public final class ImageLoader {

	private static final String TAG = "ImageLoader";

	private static ImageLoader instance;

	private ImageLoaderConfig config;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The URL each view was last asked to show. */
	private final Map<ImageView, String> requests = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public synchronized void init(ImageLoaderConfig config) {
		this.config = config;
	}

	/** Shows the image with the default options of the config. */
	public void displayImage(String url, ImageView view) {
		displayImage(url, view, null);
	}

	public void displayImage(String url, ImageView view, DisplayImageOptions options) {
		ImageLoaderConfig cfg = config;
		if (options == null) {
			options = cfg.defaultOptions;
		}
		if (url == null || url.length() == 0) {
			requests.remove(view);
			showResource(view, options.imageForEmptyUri);
			return;
		}
		requests.put(view, url);
		Bitmap cached = cfg.memoryCaching && options.cacheInMemory ? cfg.memoryCache.get(url) : null;
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		showResource(view, options.imageOnLoading);
		TaskPool.getExecutor().submit(new LoadTask(cfg, options, url, view, targetWidth(view), targetHeight(view)));
	}

	static void showResource(ImageView view, int resId) {
		if (resId != 0) {
			view.setImageResource(resId);
		} else {
			view.setImageDrawable(null);
		}
	}

	private static int targetWidth(ImageView view) {
		if (view.getWidth() > 0) {
			return view.getWidth();
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		return lp != null && lp.width > 0 ? lp.width : 0;
	}

	private static int targetHeight(ImageView view) {
		if (view.getHeight() > 0) {
			return view.getHeight();
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		return lp != null && lp.height > 0 ? lp.height : 0;
	}

	boolean isCurrent(ImageView view, String url) {
		return url.equals(requests.get(view));
	}

	/**
	 * Loads one image on a worker thread: disk cache first, else the downloader; a downloaded
	 * image goes to the disk cache (already turned, in the config's format) and the memory cache.
	 */
	private final class LoadTask implements Runnable {
		private final ImageLoaderConfig cfg;
		private final DisplayImageOptions options;
		private final String url;
		private final ImageView view;
		private final int width;
		private final int height;

		LoadTask(ImageLoaderConfig cfg, DisplayImageOptions options, String url, ImageView view,
				int width, int height) {
			this.cfg = cfg;
			this.options = options;
			this.url = url;
			this.view = view;
			this.width = width;
			this.height = height;
		}

		@Override
		public void run() {
			Bitmap bitmap = null;
			try {
				if (options.delayBeforeLoading > 0) {
					Thread.sleep(options.delayBeforeLoading);
				}
				if (!isCurrent(view, url)) {
					return;
				}
				boolean onDisk = cfg.diskCaching && options.cacheOnDisk;
				File file = onDisk ? cfg.diskCache.get(url) : null;
				if (file != null) {
					bitmap = decodeFile(file);
				}
				if (bitmap == null) {
					byte[] data = options.imageDownloader.download(url);
					bitmap = decodeBytes(data);
					if (bitmap != null && onDisk) {
						cfg.diskCache.put(url, bitmap, cfg.compressFormat);
					}
				}
				if (bitmap != null && cfg.memoryCaching && options.cacheInMemory) {
					cfg.memoryCache.put(url, bitmap);
				}
				if (cfg.logging) {
					Log.d(TAG, (bitmap != null ? "loaded " : "not an image: ") + url);
				}
			} catch (IOException e) {
				if (cfg.logging) {
					Log.w(TAG, "failed " + url + ": " + e);
				}
			} catch (InterruptedException e) {
				return;
			}
			handler.post(new ShowTask(ImageLoader.this, view, url, bitmap, options.imageOnFail));
		}

		private Bitmap decodeFile(File file) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), opts);
			prepare(opts);
			return scale(BitmapFactory.decodeFile(file.getPath(), opts));
		}

		private Bitmap decodeBytes(byte[] data) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			prepare(opts);
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			if (bitmap != null && options.considerExifParams) {
				bitmap = rotate(bitmap, exifDegrees(data));
			}
			return scale(bitmap);
		}

		/** Picks the largest power-of-two sample that keeps the image at least the view's size. */
		private void prepare(BitmapFactory.Options opts) {
			int sample = 1;
			if (width > 0 && height > 0 && opts.outWidth > 0 && opts.outHeight > 0) {
				while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
					sample *= 2;
				}
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = sample;
			opts.inPreferredConfig = options.bitmapConfig;
		}

		private Bitmap scale(Bitmap bitmap) {
			if (bitmap != null && options.imageScaleType == ImageScaleType.EXACTLY_STRETCHED
					&& width > 0 && height > 0
					&& (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
				return Bitmap.createScaledBitmap(bitmap, width, height, true);
			}
			return bitmap;
		}

		/** The rotation a JPEG's EXIF orientation asks for; ExifInterface reads files only. */
		private int exifDegrees(byte[] data) {
			if (data.length < 2 || (data[0] & 0xFF) != 0xFF || (data[1] & 0xFF) != 0xD8) {
				return 0;
			}
			File tmp = null;
			try {
				tmp = File.createTempFile("exif", ".jpg", cfg.context.getCacheDir());
				FileOutputStream out = new FileOutputStream(tmp);
				try {
					out.write(data);
				} finally {
					out.close();
				}
				switch (new ExifInterface(tmp.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
				}
			} catch (IOException e) {
				return 0;
			} finally {
				if (tmp != null) {
					tmp.delete();
				}
			}
		}

		private Bitmap rotate(Bitmap bitmap, int degrees) {
			if (degrees == 0) {
				return bitmap;
			}
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
	}

	/** Sets the loaded image, or the failure placeholder, if the view still wants this URL. */
	private static final class ShowTask implements Runnable {
		private final ImageLoader loader;
		private final ImageView view;
		private final String url;
		private final Bitmap bitmap;
		private final int failRes;

		ShowTask(ImageLoader loader, ImageView view, String url, Bitmap bitmap, int failRes) {
			this.loader = loader;
			this.view = view;
			this.url = url;
			this.bitmap = bitmap;
			this.failRes = failRes;
		}

		@Override
		public void run() {
			if (!loader.isCurrent(view, url)) {
				return;
			}
			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			} else {
				showResource(view, failRes);
			}
		}
	}
}
