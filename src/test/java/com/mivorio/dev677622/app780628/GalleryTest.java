/*
 * Drives the gallery grid activity under Robolectric and checks its thumbnails, tap-to-open, share
 * and set-as-wallpaper paths. The static helpers and the ASSETS path are package-visible so
 * FileAssetProviderTest and PhotoViewerTest reuse them. Each test builds a fresh activity through
 * setup(), which runs create, start and resume, so the RecyclerView has laid out its cells before
 * one is fetched by position. Wallpaper tests check the exported file under the public Pictures
 * folder and then the chooser intent started afterwards.
 */
package com.mivorio.dev677622.app780628;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The gallery grid: thumbnails, opening a photo, sharing, setting as wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Asset folder prefix with a trailing slash; names such as "red.jpg" are appended to it both
     * for assets.open and for provider URIs.
     */
    static final String ASSETS = "Gallery144943/gallery_780628_677622_144943/";

    static byte[] asset(Activity activity, String name) throws Exception {
        try (InputStream in = activity.getAssets().open(ASSETS + name)) {
            return in.readAllBytes();
        }
    }

    /**
     * Where the tests expect a wallpaper export to land: a fixed subfolder of the public Pictures
     * directory.
     */
    static File exported(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Baymax Wallpaper/" + name);
    }

    /**
     * Granting the write permission up front lets an export run at once, without the rationale
     * dialog or a permission request.
     */
    static void grantStorage(Activity activity) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens a view's context menu, as a long press does, and picks the item of the given group. */
    static void pickContextItem(Activity activity, View view, int groupId) {
        // A fresh menu builder stands in for the one the platform builds on a long press;
        // createContextMenu lets the view fill it as it would then.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Matches on group id rather than item id; these tests use group 1 for
            // set-as-wallpaper and group 3 for share.
            if (item.getGroupId() == groupId) {
                activity.onContextItemSelected(item);
                return;
            }
        }
        // Fails loudly when the view added no item of that group, rather than letting the test
        // pass without selecting anything.
        throw new AssertionError("no item of group " + groupId);
    }

    /** The ATTACH_DATA intent of the chooser the activity started last. */
    static Intent attachData(Activity activity) {
        // getNextStartedActivity takes the recorded start off Robolectric's queue, so each call
        // reads the next started intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        return attach;
    }

    private Gallery144943 grid() {
        return Robolectric.buildActivity(Gallery144943.class).setup().get();
    }

    private View cell(Gallery144943 grid, int position) {
        // getChildAt indexes laid-out children, which matches the adapter position here because
        // the grid starts unscrolled with every cell laid out.
        return ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(position);
    }

    @Test
    public void gridShowsSquareThumbnailsFromTheImageLoader() throws Exception {
        Gallery144943 grid = grid();
        RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
        // One cell per bundled photo; the other tests show the order red (0), green (1), blue (2).
        assertEquals(3, recycler.getChildCount());
        ImageView thumbnail = (ImageView) cell(grid, 2).findViewById(R.id.thumbnail);
        // Width equal to height makes each cell square.
        assertTrue(thumbnail.getLayoutParams().width > 0);
        assertEquals(thumbnail.getLayoutParams().width, thumbnail.getLayoutParams().height);
        // The loader delivers off the main thread; this polls up to 1000 times, 10 ms apart (about
        // 10 s), idling the main looper each time so posted results land.
        for (int i = 0; i < 1000 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(thumbnail.getDrawable());
        // The cell's tag must be null once the drawable is in place.
        assertNull(thumbnail.getTag());
        // Once kept, the loader hands the same image back at once.
        assertEquals(thumbnail.getDrawable(), ImageLoader.getInstance(grid).load(ASSETS + "blue.jpg", null));
    }

    @Test
    public void tappingACellOpensThePhotoAtItsIndex() {
        Gallery144943 grid = grid();
        cell(grid, 1).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery144943_Content.class.getName(), open.getComponent().getClassName());
        // The photo's index travels as the int extra "index_position"; the -1 default makes a
        // missing extra fail the check.
        assertEquals(1, open.getIntExtra("index_position", -1));
    }

    @Test
    public void shareSendsTheProviderUri() {
        Gallery144943 grid = grid();
        // Cell 2 is blue.jpg, so the stream extra must point at that asset through the provider.
        pickContextItem(grid, cell(grid, 2), 3);
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.mivorio.dev677622.app780628.provider.FileAssetProvider/" + ASSETS + "blue.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsWallpaperExportsThePhotoAndOffersItsMediaStoreRow() throws Exception {
        Gallery144943 grid = grid();
        grantStorage(grid);
        pickContextItem(grid, cell(grid, 0), 1);
        // Cell 0 is red.jpg; the export must be a byte-for-byte copy named wallpaper.jpg.
        assertArrayEquals(asset(grid, "red.jpg"), Files.readAllBytes(exported("wallpaper.jpg").toPath()));
        Uri row = attachData(grid).getData();
        // The offered data URI must be a row under the external images table, showing the export
        // was entered into MediaStore.
        assertTrue(row.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/"));

        // A repeated export takes the next free numbered name.
        pickContextItem(grid, cell(grid, 1), 1);
        // Cell 1 is green.jpg; since wallpaper.jpg now exists, this export lands in
        // wallpaper1.jpg.
        assertArrayEquals(asset(grid, "green.jpg"), Files.readAllBytes(exported("wallpaper1.jpg").toPath()));
    }

    @Test
    public void permissionIsAskedFirstAndADenialExportsNothing() {
        Gallery144943 grid = grid();
        // Asking for a rationale forces the path where a dialog explains the need before the
        // system request.
        shadowOf(grid.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        pickContextItem(grid, cell(grid, 0), 1);
        // The rationale dialog asks before the request.
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted, so the permission request gets recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // Request code 2 is the one the activity must use; the results below are fed back with
        // that same code.
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);

        // A denial must leave no exported file behind.
        grid.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(exported("wallpaper.jpg").exists());

        // A later grant runs the export still pending from the earlier pick, with no new pick
        // needed.
        grid.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(exported("wallpaper.jpg").exists());
    }

    @Test
    public void withoutAChooserTheWallpaperIsSetDirectly() throws Exception {
        Gallery144943 grid = grid();
        grantStorage(grid);
        // With checkActivities on, starting an activity that nothing resolves throws, so the
        // chooser cannot open and the activity must fall back to WallpaperManager.
        shadowOf(grid.getApplication()).checkActivities(true);
        pickContextItem(grid, cell(grid, 2), 1);
        // A system wallpaper bitmap being set shows the direct path ran.
        assertNotNull(shadowOf(WallpaperManager.getInstance(grid)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The success toast follows the wallpaper-changed broadcast, and idling delivers that
        // broadcast to the activity.
        grid.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(grid.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }
}
