/*
 * Content provider that serves the app's asset files, using the URI path without its leading slash
 * as the asset name. openAssetFile and openTypedAssetFile return an AssetManager file descriptor
 * and turn an IOException into FileNotFoundException with a localized message. query reports name,
 * size when known, MIME type and a data column in a one-row cursor. Every file is typed
 * image/jpeg, openFile returns null, and insert, delete and update change nothing.
 */
package com.mivorio.dev677622.app780628;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
	private AssetManager assetManager;

	@Override
	public boolean onCreate() {
		// Every file method uses this manager, so none of them can run before onCreate.
		assetManager = getContext().getAssets();
		return true;
	}

	private static String buildErrorMessage(Uri uri) {
		return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		String path = uri.getPath().substring(1);
		if (path == null) {
			throw new FileNotFoundException(buildErrorMessage(uri));
		}
		try {
			// openFd works only on assets stored uncompressed in the package; a compressed asset
			// throws and is reported as not found.
			return assetManager.openFd(path);
		} catch (IOException e) {
			throw new FileNotFoundException(buildErrorMessage(uri));
		}
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
		// mimeTypeFilter and opts are ignored, and the lookup is the same as in openAssetFile.
		String path = uri.getPath().substring(1);
		if (path == null) {
			throw new FileNotFoundException(buildErrorMessage(uri));
		}
		try {
			return assetManager.openFd(path);
		} catch (IOException e) {
			throw new FileNotFoundException(buildErrorMessage(uri));
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Zero means unknown size, either because the asset could not be opened or because it is
		// empty; projection, selection and sortOrder are ignored.
		long fileSize = 0L;

		String path = uri.getPath().substring(1);
		if (path != null) {
			try {
				AssetFileDescriptor afd = assetManager.openFd(path);
				if (afd != null) {
					fileSize = afd.getLength();
					// Closed at once because only the length is needed.
					afd.close();
				}
			} catch (IOException e) {
			}
		}

		String[] columns;
		// The SIZE column is left out when the size is unknown. For example, a 2048-byte asset
		// yields the row name, 2048, image/jpeg, name.
		if (fileSize == 0L) {
			columns = new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
		} else {
			columns = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
		}

		MatrixCursor cursor = new MatrixCursor(columns);
		if (fileSize == 0L) {
			// DATA holds the last path segment, not a filesystem path.
			cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
		} else {
			cursor.addRow(new Object[]{uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
		}
		return cursor;
	}


    @Override
	public String getType(Uri uri) {
		// The type is fixed, whatever the URI or the asset's real content.
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
