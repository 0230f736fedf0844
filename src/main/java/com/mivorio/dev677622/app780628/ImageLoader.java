/*
 * Decodes asset images on one background thread, caches them by asset path, and hands them back on
 * the main thread. load returns a cached drawable at once. Otherwise it queues a decode and
 * returns null, and a main-thread callback stores the result. The callback sets the image on the
 * request's view only if the view's tag still equals the request's path, so a caller must tag the
 * view with that path for the image to land.
 */
package com.mivorio.dev677622.app780628;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the grid's thumbnails from the assets: decoded off the main thread and kept in memory,
 * then set on the waiting view while its tag still names the same asset.
 */
public final class ImageLoader {
    private static ImageLoader instance;
    private final AssetManager assets;
    private final Resources resources;
    /**
     * Capacity 64 counts entries, not bytes, because sizeOf is not overridden: a 65th distinct
     * path evicts the least recently used entry.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(64);
    /**
     * One worker thread, so decodes run one at a time in the order requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(Context context) {
        assets = context.getAssets();
        resources = context.getResources();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton does not hold an activity.
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    /** The kept drawable, or null while the asset is decoded for the request. */
    public BitmapDrawable load(final String assetPath, final ImageRequest request) {
        BitmapDrawable kept = cache.get(assetPath);
        if (kept != null) {
            return kept;
        }
        // Two loads of the same uncached path both queue a decode; the later put just replaces the
        // earlier entry.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable;
                try (InputStream in = assets.open(assetPath)) {
                    drawable = new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    // An unopenable asset ends the task here: nothing is cached and the view keeps
                    // what it showed.
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cached even when the view has moved on, so the next load of this path
                        // returns at once.
                        cache.put(assetPath, drawable);
                        // A recycled view retagged with another path fails this check, so a late
                        // image does not land in the wrong cell.
                        if (request.assetPath.equals(request.imageView.getTag())) {
                            request.imageView.setImageDrawable(drawable);
                            // Clearing the tag marks the view as served.
                            request.imageView.setTag(null);
                        }
                    }
                });
            }
        });
        return null;
    }
}
