/*
 * Opens the photo viewer with the very intent the grid starts for a given index. It then checks
 * paging, titles and captions, the options and context menus, image decoding and the root layout's
 * canvas limits. The open helper builds the grid, calls openPhoto, takes the started intent and
 * runs the viewer through setup(). Pages are reached through the pager adapter's fragmentRefs, so
 * a position works only once the pager has created its fragment. GalleryTest's shared helpers pick
 * context items, grant storage and read exports.
 */
package com.mivorio.dev677622.app780628;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;

/** The photo viewer, opened as the grid opens it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    /**
     * Going through openPhoto makes the viewer receive the same extras the grid sends, instead of
     * an intent built by hand.
     */
    private static ActivityController<Gallery144943_Content> open(int index) {
        Gallery144943 grid = Robolectric.buildActivity(Gallery144943.class).setup().get();
        grid.openPhoto(index);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        return Robolectric.buildActivity(Gallery144943_Content.class, intent).setup();
    }

    private static View page(Gallery144943_Content viewer, int position) {
        // get(position) returns a reference, and its get() yields the fragment whose view holds
        // the page's widgets.
        return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    private static TextView title(Gallery144943_Content viewer, int position) {
        return (TextView) page(viewer, position).findViewById(R.id.title);
    }

    @Test
    public void opensAtTheGivenPhotoWithItsTitleAndCaption() {
        Gallery144943_Content viewer = open(1).get();
        assertEquals(1, viewer.pager.getCurrentItem());
        assertEquals("Green", title(viewer, 1).getText().toString());
        assertEquals("A green photo", ((TextView) page(viewer, 1).findViewById(R.id.caption)).getText().toString());
        // The page margin is 16 dp in pixels: at density 1.0 that is 16, at 2.0 it is 32, and the
        // int cast truncates fractional results.
        assertEquals((int) (16 * viewer.getResources().getDisplayMetrics().density), viewer.pager.getPageMargin());
        assertEquals(R.style.DetailOverrides_PinnedNoImage, viewer.getThemeResId());
    }

    @Test
    public void anIndexOutsideThePhotosStopsAtTheLastOne() {
        // Index 7 lies past the three photos, so the viewer must clamp it to the last position, 2.
        assertEquals(2, open(7).get().pager.getCurrentItem());
    }

    @Test
    public void noWallpaperOptionWhereTheDeviceForbidsIt() {
        // The shadow reports that this device does not allow setting a wallpaper.
        shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).setIsSetWallpaperAllowed(false);
        // Opened without the grid, whose class keeps the answer it got when first loaded.
        Gallery144943_Content viewer = Robolectric.buildActivity(Gallery144943_Content.class).setup().get();
        // The wallpaper item must be left out of the options menu while the captions item stays.
        assertNull(shadowOf(viewer).getOptionsMenu().findItem(R.id.set_as_wallpaper));
        assertNotNull(shadowOf(viewer).getOptionsMenu().findItem(R.id.captions));
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        ActivityController<Gallery144943_Content> controller = open(1);
        Gallery144943_Content viewer = controller.get();
        // Hiding captions must reach the current page 1 with one animation and the neighbouring
        // page 0 with none.
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.captions));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, title(viewer, 1).getVisibility());
        assertEquals(1, shadowOf(title(viewer, 1)).getAnimations().size());
        assertEquals(View.INVISIBLE, title(viewer, 0).getVisibility());
        assertTrue(shadowOf(title(viewer, 0)).getAnimations().isEmpty());

        // recreate() runs a full destroy and create; the hidden state must outlive it, and the
        // next toggle shows captions again.
        viewer = controller.recreate().get();
        assertEquals(View.INVISIBLE, title(viewer, 1).getVisibility());
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.captions));
        // Page 2 had not been checked before, so a visible title there shows the toggle reaches
        // every created page.
        assertEquals(View.VISIBLE, title(viewer, 2).getVisibility());
    }

    @Test
    public void shareSendsTheCurrentPhotoFromTheMenuAndTheContextMenu() {
        Gallery144943_Content viewer = open(2).get();
        // Position 2 is blue.jpg, served through the provider.
        Uri blue = Uri.parse("content://com.mivorio.dev677622.app780628.provider.FileAssetProvider/" + GalleryTest.ASSETS + "blue.jpg");
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.share));
        // The menu's share starts a chooser wrapping a SEND intent, whose stream is the photo's
        // provider URI.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(blue, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Group 3 is share; the long press on the current page must send the same URI as the menu.
        GalleryTest.pickContextItem(viewer, page(viewer, 2), 3);
        send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(blue, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsWallpaperExportsTheCurrentPhotoFromTheMenuAndTheContextMenu() throws Exception {
        Gallery144943_Content viewer = open(1).get();
        GalleryTest.grantStorage(viewer);
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
        // The menu exports the current page, green.jpg at position 1, to wallpaper.jpg.
        assertArrayEquals(GalleryTest.asset(viewer, "green.jpg"), Files.readAllBytes(GalleryTest.exported("wallpaper.jpg").toPath()));
        assertNotNull(GalleryTest.attachData(viewer).getData());

        // Group 1 on the same page exports again; with the first name taken it lands in
        // wallpaper1.jpg.
        GalleryTest.pickContextItem(viewer, page(viewer, 1), 1);
        assertArrayEquals(GalleryTest.asset(viewer, "green.jpg"), Files.readAllBytes(GalleryTest.exported("wallpaper1.jpg").toPath()));
        assertNotNull(GalleryTest.attachData(viewer).getData());
    }

    @Test
    public void glideLoadsThePhotoInArgb8888() throws Exception {
        // A fresh Glide, built from the manifest's module, with no load left over from another test.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        // Position 0 is red.jpg.
        Gallery144943_Content viewer = open(0).get();
        ImageView photo = (ImageView) page(viewer, 0).findViewById(R.id.photo);
        // Waits for a GlideBitmapDrawable, skipping any other drawable shown first, polling for up
        // to about 10 s while idling the main looper.
        for (int i = 0; i < 1000 && !(photo.getDrawable() instanceof GlideBitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The decoded bitmap must use ARGB_8888, four bytes per pixel.
        assertEquals(Bitmap.Config.ARGB_8888, ((GlideBitmapDrawable) photo.getDrawable()).getBitmap().getConfig());
    }

    @Test
    public void rootRecordsTheCanvasLimitsOnAHardwareDraw() {
        // The pager's parent is the root layout that records canvas limits when drawn.
        MaxTextureSizeLinearLayout root = (MaxTextureSizeLinearLayout) open(0).get().pager.getParent();
        // A Canvas that reports hardware acceleration and fixed maximum bitmap sizes of 4096 by
        // 2048, so onDraw has known numbers to record.
        root.onDraw(new Canvas() {
            @Override
            public boolean isHardwareAccelerated() {
                return true;
            }

            @Override
            public int getMaximumBitmapWidth() {
                return 4096;
            }

            @Override
            public int getMaximumBitmapHeight() {
                return 2048;
            }
        });
        // The limits land in static fields of DisplayLimits and are shared across the process.
        assertEquals(4096, DisplayLimits.maxBitmapWidth);
        assertEquals(2048, DisplayLimits.maxBitmapHeight);
    }

    @Test
    public void gridDropsItsAdapterWhenDetached() {
        ActivityController<Gallery144943> grid = Robolectric.buildActivity(Gallery144943.class).setup();
        RecyclerView recycler = (RecyclerView) grid.get().findViewById(R.id.recycler);
        // Running the grid through destroy must leave its RecyclerView with no adapter.
        grid.pause().stop().destroy();
        assertNull(recycler.getAdapter());
    }
}
