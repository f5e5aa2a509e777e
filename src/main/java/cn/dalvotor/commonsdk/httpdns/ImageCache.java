/*
 * Loads images from URLs into ImageViews, backed by a process-wide in-memory cache keyed by URL.
 * The first request for a URL stores a null placeholder, shows an empty drawable and downloads on
 * a new thread. Later requests show the cached bitmap at once or, while the placeholder is still
 * null, poll for it on their own thread. Both background paths send a message to one static
 * Handler, which sets the bitmap on the view.
 */
package cn.dalvotor.commonsdk.httpdns;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageCache {
	/**
	 * A null value marks a URL whose download was started but has not produced a bitmap yet; a
	 * failed download leaves that null in place, so later requests for the URL only poll.
	 */
	private static Map<String, Bitmap> cacheMap = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private static Drawable defaultDraw = null;

	private static synchronized void putCache(String url, Bitmap bitmap) {
		cacheMap.put(url, bitmap);
	}

	public static void getNetImage(final Context context, final String url, final ImageView imageView) {
		getNetImage(context, url, imageView, 0);
	}

	public static void getNetImageRect(final Context context, final String url, final ImageView imageView) {
		getNetImage(context, url, imageView, 360);
	}

	public static void getNetImage(final Context context, final String url, final ImageView imageView, final int pixels) {
		if (TextUtils.isEmpty(url)) { return; }
		// Created once and shared by every view that is waiting for its image.
		if (defaultDraw == null) {
			defaultDraw = new BitmapDrawable();
		}
		// Any URL containing "http" anywhere passes; otherwise the view is left unchanged.
		if (!url.contains("http") && !url.contains("https")) {
			Log.e("dalvotor_sdk", "image url is err " + url);
			return;
		}

		if (cacheMap == null || !cacheMap.containsKey(url)) {
			// The first caller downloads the image, replaces this null with it and shows it.
			putCache(url, null);
			imageView.setImageDrawable(defaultDraw);
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Runs off the calling thread; try-with-resources closes the stream on both
					// success and failure.
					try (InputStream in = new URL(url).openStream()) {
						Bitmap bitmap = BitmapFactory.decodeStream(in);
						// Data that does not decode returns without a message, so the view keeps
						// the empty placeholder.
						if (bitmap == null) { return; }
						putCache(url, bitmap);
						Message message = new Message();
						Bundle bundle = new Bundle();
						bundle.putString("url", url);
						bundle.putParcelable("bitmap", bitmap);
						message.what = 1;
						message.setData(bundle);
						message.obj = imageView;
						// Message 1 carries the bitmap itself in the bundle and the target view in
						// obj.
						bitHandler.sendMessage(message);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}).start();
		} else {
			if (cacheMap.get(url) == null) {
				// 已有占位但图片尚未就绪，最多轮询30秒
				new Thread(new Runnable() {

					@Override
					public void run() {
						// At most 30 checks, one second apart; an interrupt is logged and still
						// uses up that round.
						for (int i = 0; i < 30; i++) {
							try {
								Thread.sleep(1000);
								if (cacheMap.get(url) == null) {
									continue;
								}
								Message message = new Message();
								Bundle bundle = new Bundle();
								bundle.putString("url", url);
								// Message 2 carries only the URL; the handler reads the bitmap
								// back from the cache.
								message.what = 2;
								message.setData(bundle);
								message.obj = imageView;
								bitHandler.sendMessage(message);
								return;
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
			} else {
				// Cache hit: the bitmap is set synchronously on the calling thread.
				imageView.setImageBitmap(cacheMap.get(url));
			}
		}
	}

	private static boolean isCmwapType(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		String extraInfo = cm.getActiveNetworkInfo().getExtraInfo();
		if (extraInfo == null) { return false; }

		if ("cmwap".equalsIgnoreCase(extraInfo) || "3gwap".equalsIgnoreCase(extraInfo) || "uniwap".equalsIgnoreCase(extraInfo)) { return true; }

		return false;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that first initializes this class,
	 * so both message kinds update views on that thread.
	 */
	private static Handler bitHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			if (message.what == 1) {
				String url = message.getData().getString("url");
				Bitmap bitmap = message.getData().getParcelable("bitmap");
				((ImageView) message.obj).setImageBitmap(bitmap);
			} else if (message.what == 2) {
				String url = message.getData().getString("url");
				ImageView imageView = (ImageView) message.obj;
				if (cacheMap.containsKey(url)) {
					imageView.setImageBitmap(cacheMap.get(url));
				}
			}
		}
	};


	private static Bitmap drawableToBitamp(Drawable drawable) {
		BitmapDrawable bd = (BitmapDrawable) drawable;
		return bd.getBitmap();
	}

	/**
	 * Paints an opaque rounded rectangle with corner radius pixels, then draws the source with
	 * SRC_IN so only pixels inside that shape survive and the corners stay transparent.
	 */
	private static Bitmap toRoundCornerImage(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		float roundPx = pixels;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
