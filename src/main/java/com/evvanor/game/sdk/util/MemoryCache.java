/*
 * Process-wide LRU cache of bitmaps keyed by URL, bounded by total pixel-buffer bytes rather than
 * by entry count. Reads and writes lock on the cache object, a recycled bitmap counts as missing,
 * and removal recycles the bitmap it drops. Listeners live in a copy-on-write list, so they can be
 * added or removed while another thread iterates it.
 */
package com.evvanor.game.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 缓存层
 * 
 */
public class MemoryCache
{
    private static MemoryCache instance;

    private int mMaxSize;

    private LruCache<String, Bitmap> mCache;

    private CopyOnWriteArrayList<RecyclerListener> mListener = new CopyOnWriteArrayList<RecyclerListener>();

    public static synchronized MemoryCache getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new MemoryCache(context);
        }
        return instance;
    }

    private MemoryCache(Context context)
    {
        long maxMemory= Runtime.getRuntime().maxMemory();
        Logger.d("max memory -> " + maxMemory);
        mMaxSize = 8 * 1024 * 1024;//8M

        // Scales the 8 MB base by densityDpi/160, never below 1; at 480 dpi the limit becomes 24
        // MB. The compound assignment truncates the float product back to int.
        mMaxSize *= Math.max(context.getResources().getDisplayMetrics().densityDpi / 160f, 1);// 适配屏幕
        Logger.d("缓存大小---"+mMaxSize);
        mCache = new LruCache<String, Bitmap>(mMaxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value)
            {
                // Reporting bytes per bitmap turns the LruCache limit into a byte budget.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public Bitmap getBitmapFromCache(String url)
    {
        if (url == null)
        {
            return null;
        }
        Bitmap bitmap;
        synchronized (mCache)
        {
            bitmap = mCache.get(url);
            if(bitmap==null || bitmap.isRecycled()){
            	bitmap=null;
            }
        }
        return bitmap;
    }

    public void addBitmaoToCache(String url, Bitmap bitmap)
    {
        // A URL that already holds a live bitmap keeps its existing entry.
        if (bitmap == null || getBitmapFromCache(url) != null)
        {
            return;
        }
        synchronized (mCache)
        {

            mCache.put(url, bitmap);

        }
        Logger.d("bitmap cache size -> " + mCache.size());
    }

    public interface RecyclerListener
    {
        void notifyStartRecycler();
    }

	public void registerListener(RecyclerListener recyclerListener) {
		mListener.add(recyclerListener);
	}

	public void deregisterListener(RecyclerListener recyclerListener) {
		mListener.remove(recyclerListener);
	}

	public void removeBitmapFromCache(String url) {
		if (url == null)
			return;
		Bitmap bitmap = getBitmapFromCache(url);
		if(bitmap == null)
			return;
		synchronized (mCache) {
			mCache.remove(url);
			// The bitmap is removed and then recycled, so any other holder of that bitmap can no
			// longer draw it.
			bitmap.recycle();
		}
	}

}
