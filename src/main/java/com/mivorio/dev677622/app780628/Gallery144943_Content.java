/*
 * Shows the gallery's photos full screen in a swipeable pager and lets the user toggle captions,
 * share a photo or set it as wallpaper. PhotoPagerAdapter builds PhotoViewerFragment pages from
 * three parallel string-array resources and keeps weak references to the live pages. The activity
 * pushes the shared captionsShown flag into those pages when captions are toggled or the pager
 * moves. Every wallpaper request starts in requestWritePermission, which either goes on at once or
 * asks for storage permission and resumes in onRequestPermissionsResult. setAsWallpaper then
 * copies the asset into the public Pictures folder, registers it with MediaStore and offers it
 * through a chooser, or writes the asset straight to the wallpaper.
 */
package com.mivorio.dev677622.app780628;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery144943_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    /**
     * Receives the wallpaper-changed broadcast registered in onCreate. A toast appears only while
     * wallpaperPending is set, and clearing the flag stops later broadcasts from showing it again
     * until setAssetWallpaper sets it anew.
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {
        private WallpaperChangedReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Gallery144943_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery144943_Content.this.wallpaperPending = false;
            }
        }
    }
    /**
     * Static, so every instance of this activity shares one helper; here it is only asked about
     * isAdEnabled.
     */
    private static ActivityHelper activityHelper = new ActivityHelper();
    private AdManager adHelper = null;
    private boolean captionsAllowed = true;
    /**
     * Field initializers run top to bottom, so this copies captionsAllowed after it has become
     * true; onCreate overwrites it from saved state or from captionsAllowed again.
     */
    boolean captionsShown = this.captionsAllowed;
    PhotoViewPager pager;
    PhotoPagerAdapter pagerAdapter;
    private int permissionRequestCode;
    int selectedIndex = -1;
    private boolean shareEnabled = true;
    /**
     * While true, onCreate opens the pager at the index_position extra of the launching intent.
     */
    private boolean useIntentIndex = true;
    private boolean wallpaperEnabled = !DeviceCheck.isWallpaperDisabled();
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * Set only by setAssetWallpaper, just before it writes the wallpaper, and read by
     * WallpaperChangedReceiver to decide whether to report success.
     */
    private boolean wallpaperPending = false;

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps a position to a weakly held fragment, so the activity can reach pages the pager
         * created without keeping them alive. destroyItem clears a reference but leaves its key,
         * so get() may return null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            Resources resources = Gallery144943_Content.this.getResources();
            if (resources != null) {
                String[] photoFiles = resources.getStringArray(R.array.Gallery144943_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Gallery144943_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Gallery144943_photo_captions);
                if (!(photoFiles == null || photoTitles == null || photoCaptions == null)) {
                    return PhotoViewerFragment.newInstance("Gallery144943/gallery_780628_677622_144943/" + photoFiles[position], photoTitles[position], photoCaptions[position], Gallery144943_Content.this.captionsShown, Gallery144943_Content.this.adHelper);
                }
            }
            return null;
        }

        @Override
        public final int getCount() {
            return Gallery144943_Content.this.getResources().getStringArray(R.array.Gallery144943_photo_files).length;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment itemFragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> fragRef = this.fragmentRefs.get(position);
                if (fragRef != null) {
                    fragRef.clear();
                }
                this.fragmentRefs.put(position, new WeakReference<Fragment>(itemFragment));
            }
            return item;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> fragRef = this.fragmentRefs.get(position);
            if (fragRef != null) {
                fragRef.clear();
            }
        }
    }

    public Gallery144943_Content() {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setFragmentCaptions(position, this.captionsShown, false);
        setFragmentCaptions(position + 1, this.captionsShown, false);
    }

    @Override
    public final void onPageSelected(int position) {
        this.pager.e = null;
        setFragmentCaptions(position, this.captionsShown, false);
    }

    /**
     * Out-of-range positions are ignored, so callers may pass position + 1 without checking.
     * instantiateItem hands back the fragment the pager already holds when there is one, so this
     * normally reaches the live page and also refreshes its weak reference.
     */
    private void setFragmentCaptions(int position, boolean showCaptions, boolean animate) {
        if (position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(showCaptions, animate);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();
        // A recreated activity keeps the user's caption choice, defaulting to shown when the key
        // is missing; a fresh start uses captionsAllowed.
        if (savedInstanceState != null) {
            this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsShown = this.captionsAllowed;
        }
        this.adHelper = AdManager.getInstance(this);
        // Paired with unregisterReceiver in onDestroy, so a wallpaper set from this screen is
        // reported for as long as the activity exists, even in the background.
        registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = (PhotoViewPager) findViewById(R.id.pager);
        // The 16 dp gap between pages becomes 32 px on a screen whose density is 2.0.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        if (this.useIntentIndex) {
            Bundle extras = getIntent().getExtras();
            int targetIdx = -1;
            if (extras != null) {
                targetIdx = extras.getInt("index_position", -1);
            }
            // A missing bundle or extra leaves -1 and the pager stays where it starts; any other
            // index goes to setCurrentItem without smooth scrolling.
            if (targetIdx != -1) {
                this.pager.setCurrentItem(targetIdx, false);
            }
        }
        AdController.loadBannerAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.AdSize.CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery144943_activity_title);
    }

    @Override
    protected final boolean showsBackButton() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsAllowed) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            MenuItem shareMenuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareMenuItem != null) {
                // SHOW_AS_ACTION_ALWAYS keeps the share icon in the app bar instead of the
                // overflow menu.
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareMenuItem != null) {
                    shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.captions:
                int currentPosition;
                // Flips the shared flag and animates the change only on the visible page. Every
                // other page still reachable through fragmentRefs is updated without animation.
                // Pages that are not alive pick up the new flag from getItem when they are
                // created.
                this.captionsShown = !this.captionsShown;
                currentPosition = this.pager.getCurrentItem();
                setFragmentCaptions(currentPosition, this.captionsShown, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    WeakReference<Fragment> fragmentRef = this.pagerAdapter.fragmentRefs.get(i);
                    PhotoViewerFragment itemFragment = fragmentRef != null ? (PhotoViewerFragment) fragmentRef.get() : null;
                    if (!(i == currentPosition || itemFragment == null)) {
                        itemFragment.setCaptionsVisible(this.captionsShown, false);
                    }
                }
                return true;
            case R.id.share:
                startActivity(createShareIntent(this.pager.getCurrentItem()));
                return true;
            case R.id.set_as_wallpaper:
                // Wallpaper always starts with the storage-permission check; setAsWallpaper runs
                // only once permission is granted.
                requestWritePermission();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int pagerPosition = this.pager.getCurrentItem();
        if (pagerPosition != -1) {
            Intent intent;
            // Group 2 is consumed with no action, and unknown groups go to the base class. Each
            // branch checks its feature flag again before acting, and a null share intent is
            // skipped.
            switch (item.getGroupId()) {
                case 1:
                    if (this.wallpaperEnabled) {
                        requestWritePermission();
                        break;
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (this.shareEnabled) {
                        intent = createShareIntent(pagerPosition);
                        if (intent != null) {
                            startActivity(intent);
                            break;
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Its callers run it only after write permission is granted. From API 9, or when
     * WallpaperHelper.supportsChooser() is true, the photo is copied to external storage and
     * offered to other apps through a chooser. Otherwise the bundled asset is written straight to
     * the wallpaper.
     */
    private void setAsWallpaper(int position) {
        if (this.wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.supportsChooser()) {
                if (this.wallpaperEnabled) {
                    String assetPath = getPhotoPath(position);
                    if (assetPath != "") {
                        Uri dstUri = copyImageToPictures(position, this.wallpaperEnabled);
                        File dstFile = new File(dstUri.getPath());
                        String filePath = dstFile.getAbsolutePath();
                        Uri imageUri = null;
                        // Looks for a MediaStore row with this exact path. A match yields
                        // EXTERNAL_CONTENT_URI with its _id appended, for example /42. Without a
                        // match, a new row is inserted, but only if the file exists on disk.
                        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))));
                        } else if (dstFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePath);
                            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        // If neither the lookup nor the insert produced a Uri, for example when the
                        // copy failed, the method shows the failure toast and sets nothing.
                        if (imageUri != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(imageUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            // Grants the receiving app read and write access to the image Uri.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooserIntent);
                                return;
                            } catch (ActivityNotFoundException e) {
                                if (WallpaperHelper.hasChooserFallback()) {
                                    WallpaperHelper.runChooserFallback(this);
                                } else {
                                    try {
                                        setAssetWallpaper(assetPath);
                                    } catch (NullPointerException e2) {
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            // Reached only when the chooser route is unavailable; the asset is written without
            // making a copy.
            setAssetWallpaper(getPhotoPath(position));
        }
    }

    /**
     * wallpaperPending is set before setStream so WallpaperChangedReceiver shows the success toast
     * when the system broadcast arrives. An IOException from opening the asset or writing the
     * wallpaper resets the flag and shows the failure toast. The chooser route never sets the
     * flag, so only this direct route produces the success toast.
     */
    private void setAssetWallpaper(String assetPath) {
        if (assetPath != "") {
            try {
                this.wallpaperPending = true;
                InputStream assetStream = getResources().getAssets().open(assetPath);
                WallpaperManager.getInstance(this).setStream(assetStream);
                assetStream.close();
            } catch (IOException e) {
                this.wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Wraps an ACTION_SEND intent of type image/jpeg in a chooser titled share_using. The stream
     * is a content Uri of the FileAssetProvider authority followed by the asset path, so
     * sunset.jpg is sent as
     * .../FileAssetProvider/Gallery144943/gallery_780628_677622_144943/sunset.jpg. Returns null
     * when sharing is off or the index has no path.
     */
    private Intent createShareIntent(int position) {
        if (!this.shareEnabled) {
            return null;
        }
        Intent shareIntent = null;
        if (this.shareEnabled) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            String assetFile = getPhotoPath(position);
            if (assetFile != "") {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev677622.app780628.provider.FileAssetProvider/" + assetFile));
                shareIntent = intent;
            }
        }
        if (shareIntent != null) {
            return Intent.createChooser(shareIntent, getString(R.string.share_using));
        }
        return null;
    }

    /**
     * If permission is already granted, setAsWallpaper runs at once. Otherwise permission is
     * requested, either directly or after an explanation dialog, and the answer comes back with
     * code 2 to onRequestPermissionsResult.
     */
    private void requestWritePermission() {
        // The dialog listener reads this field when clicked, so it must be set before the dialog
        // is shown. The direct request below passes the same value 2 as a literal.
        this.permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int id) {
                        switch (id) {
                            // Any other button closes the dialog without a request, so nothing
                            // more happens.
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery144943_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Gallery144943_Content.this.permissionRequestCode);
                                break;
                            default:
                                break;
                        }
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(this).setMessage(getString(R.string.file_save_permission_request)).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return;
        }
        setAsWallpaper(this.pager.getCurrentItem());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(this.pager.getCurrentItem());
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    @Override
    public final String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("CaptionState", this.captionsShown);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected final int getThemeStyle() {
        int baseStyle = super.getThemeStyle();
        if (baseStyle == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        if (baseStyle == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        }
        return baseStyle;
    }

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    @Override
    protected final boolean isAdEnabled() {
        return activityHelper.isAdEnabled(this, "none");
    }

    private Uri copyImageToPictures(int imageIndex, boolean forWallpaper) {
        String assetPath = getPhotoPath(imageIndex);
        if (assetPath == "") {
            return null;
        }
        Uri srcUri = Uri.parse(assetPath);
        if (srcUri == null) {
            return null;
        }
        String sourceFilePath = srcUri.getLastPathSegment();
        // The last path segment must contain a dot; the substring from lastIndexOf keeps the dot,
        // so sunset.jpg gives .jpg.
        String extension = sourceFilePath.substring(sourceFilePath.lastIndexOf("."));
        String baseName;
        // For wallpaper the base name is fixed, so copies are named wallpaper.jpg, wallpaper1.jpg
        // and so on whatever the photo is called.
        if (forWallpaper) {
            if (sourceFilePath != null && !"".equals(sourceFilePath)) {
                extension = sourceFilePath.substring(sourceFilePath.lastIndexOf("."));
            } else {
                extension = ".jpg";
            }
            baseName = "wallpaper";
        } else if (sourceFilePath == null || "".equals(sourceFilePath)) {
            baseName = "image";
            extension = ".jpg";
        } else {
            baseName = sourceFilePath;
        }
        // Below API 8 the Pictures subfolder is built by hand under the external storage root;
        // mkdirs also creates any missing parent folders.
        File saveFolder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Baymax Wallpaper") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Baymax Wallpaper");
        if (!saveFolder.exists()) {
            saveFolder.mkdirs();
        }
        String savePath = saveFolder.getAbsolutePath();
        String uniqueSavePath = null;
        if (savePath != null) {
            uniqueSavePath = uniqueFilePath(savePath, baseName, extension);
        }
        Uri dstUri = null;
        File dstFile = null;
        if (uniqueSavePath != null) {
            dstUri = Uri.parse(uniqueSavePath);
            if (dstUri != null) {
                dstFile = new File(dstUri.getPath());
            }
        }
        if (dstFile != null) {
            try {
                // openFd works only for assets stored uncompressed in the package; for a
                // compressed one it throws an IOException, which is caught below.
                copyAssetToFile(getResources().getAssets().openFd(assetPath), dstFile);
                // Asks the media scanner to index the new file.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstUri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dstUri;
    }

    /**
     * Copies the descriptor's bytes to dstFile in 8 KB chunks until read returns -1, writing only
     * the bytes read each time. Both streams are closed in finally, which also flushes the
     * buffered output; any IOException is printed and rethrown.
     */
    private static void copyAssetToFile(AssetFileDescriptor srcAfd, File dstFile) throws IOException {
        InputStream inStream = null;
        OutputStream outStream = null;
        try {
            byte[] buffer = new byte[8192];
            inStream = new BufferedInputStream(srcAfd.createInputStream());
            outStream = new BufferedOutputStream(new FileOutputStream(dstFile));
            int read;
            while ((read = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private static String uniqueFilePath(String dirName, String baseName, String extension) {
        String fileName = baseName;
        String fullPath = fileName + extension;
        File fullFile = new File(dirName, fullPath);
        int dupNum = 0;
        while (fullFile.exists()) {
            dupNum++;
            fullPath = fileName + dupNum + extension;
            fullFile = new File(dirName, fullPath);
        }
        return "file://" + dirName + File.separator + fullPath;
    }

    /**
     * Prefixes the file name at index with the same asset folder that getItem uses. An index
     * outside the array gives an empty string, which every caller tests before using the path.
     */
    private String getPhotoPath(int index) {
        String[] photoNames = getResources().getStringArray(R.array.Gallery144943_photo_files);
        return (index >= 0 && index < photoNames.length && photoNames[index] != "") ? "Gallery144943/gallery_780628_677622_144943/" + photoNames[index] : "";
    }
}
