/*
 * Checks under Robolectric that the app's content provider serves bundled asset files to other
 * apps through the platform ContentResolver. Each test builds a content URI from the provider
 * authority plus the asset folder path shared with GalleryTest. It then compares what the resolver
 * returns with bytes read straight from the app's assets. One test covers an existing photo
 * through raw and typed descriptors, its MIME type and its query row; the other covers a name with
 * no asset behind it.
 */
package com.mivorio.dev677622.app780628;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** Other apps read a shared photo through FileAssetProvider. */
@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    /**
     * Ends in the asset folder path with its trailing slash, so a file name can be appended
     * directly.
     */
    private static final String BASE = "content://com.mivorio.dev677622.app780628.provider.FileAssetProvider/" + GalleryTest.ASSETS;
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Drains the descriptor's stream fully; try-with-resources closes the stream even when a later
     * assertion fails.
     */
    private static byte[] read(AssetFileDescriptor descriptor) throws Exception {
        try (InputStream in = descriptor.createInputStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aSharedPhotoIsReadBackWithItsRow() throws Exception {
        Uri uri = Uri.parse(BASE + "green.jpg");
        byte[] photo;
        // Reads the expected bytes from the assets directly, bypassing the provider, so both
        // provider reads are compared against the source file.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(GalleryTest.ASSETS + "green.jpg")) {
            photo = in.readAllBytes();
        }
        assertArrayEquals(photo, read(resolver.openAssetFileDescriptor(uri, "r")));
        assertArrayEquals(photo, read(resolver.openTypedAssetFileDescriptor(uri, "image/*", null)));
        assertEquals("image/jpeg", resolver.getType(uri));

        // With a null projection the row is read both by the named OpenableColumns and by fixed
        // positions, so it has at least four columns: the third holds the MIME type and the fourth
        // repeats the file name.
        try (Cursor row = resolver.query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("green.jpg", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The size column must equal the asset's byte count, the length of the array read
            // above.
            assertEquals(photo.length, row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", row.getString(2));
            assertEquals("green.jpg", row.getString(3));
        }
    }

    @Test
    public void aMissingAssetIsNotFoundAndHasNoSize() {
        Uri uri = Uri.parse(BASE + "missing.jpg");
        try {
            resolver.openAssetFileDescriptor(uri, "r");
            fail();
        } catch (FileNotFoundException e) {
            // The exception message must embed the full requested URI.
            assertEquals("Unable to open file " + uri, e.getMessage());
        }
        try (Cursor row = resolver.query(uri, null, null, null, null)) {
            // For a missing asset the cursor has no SIZE column at all (index -1), yet it still
            // holds one row whose first column is the display name.
            assertEquals(-1, row.getColumnIndex(OpenableColumns.SIZE));
            assertTrue(row.moveToFirst());
            assertEquals("missing.jpg", row.getString(0));
        }
    }
}
