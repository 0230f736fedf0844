/*
 * Shows the photo assets listed in string arrays as a grid of square thumbnails. Tapping a
 * thumbnail opens its detail screen, and a long press offers a context menu to set the photo as
 * wallpaper or share it. The context menu stores the adapter position as the item id and the
 * action as the group id, which onContextItemSelected reads back. Setting a wallpaper copies the
 * asset to public storage with exportPhoto, finds or adds its MediaStore row, and hands that uri
 * to an "attach data" chooser, falling back to WallpaperManager.setStream. The wallpaperPending
 * flag is shared between those direct calls and the broadcast receiver, which shows a success
 * toast.
 */
package com.mivorio.dev677622.app780628;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Acts as its own PhotoClickListener, so taps in the nested thumbnail holders call openPhoto on
 * this activity.
 */
public class Gallery144943 extends MivorioActivity implements PhotoClickListener {

    /**
     * Static and computed once, when the class is first loaded; the nested ThumbnailHolder reads
     * it to decide whether to attach a context menu at all.
     */
    private static boolean wallpaperEnabled = !DeviceCheck.isWallpaperDisabled();
    /**
     * Never reassigned in this class, so the share entry is offered on every context menu.
     */
    private static  boolean shareEnabled = true;

    /**
     * Static helper, used here only by isAdEnabled.
     */
    private static MivorioActivity.ActivityHelper settingsHelper = new MivorioActivity.ActivityHelper();

    /**
     * Set to 2 before each wallpaper permission request, because the rationale dialog's listener
     * reads this field later; 2 matches the case in onRequestPermissionsResult.
     */
    int permissionRequestCode;
    /**
     * Adapter position saved while a permission request is in flight, so
     * onRequestPermissionsResult can resume the wallpaper action for the same photo.
     */
    private int pendingMenuPosition;
    /**
     * -1 means not yet assigned; onCreate fills it in from AppIdProvider on first creation.
     */
    int sourceId = -1;

    private int pendingIndex = -1;
    /**
     * True only while a direct setStream call waits for the wallpaper-changed broadcast; the
     * receiver clears it after its toast, and the IOException paths reset it.
     */
    private boolean wallpaperPending = false;
    /**
     * Built with the activity, registered in onCreate and unregistered in onDestroy, so
     * registration and removal stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    private int columnWidth = 0;
    private int columnCount = 0;

    /**
     * 0 selects a vertical list and 1 a grid with spacing; any other value falls back to the list.
     */
    private int layoutType = 1;

    GalleryAdapter adapter;

    /*
     * Initalize our activity.  
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listen for wallpaper changes
        {
            IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
            // Registered for the activity's lifetime, until onDestroy, so the confirmation toast
            // can follow setStream.
            registerReceiver(wallpaperReceiver, filter);
        }

        // Only fetches the id while it is still -1, so an id already set is kept.
        if(sourceId == -1){
            sourceId = AppIdProvider.getId(this);                
        } 

        setupActivity();

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).
                    getDefaultDisplay();
            // Starts from a third of the shorter screen side, then fits whole columns across the
            // width. For 1080x1920: min(360, 640) = 360, 1080/360 = 3 columns, width stays 360.
            // For 1920x1080: 360 again, 1920/360 = 5, the remainder bumps it to 6, and the width
            // becomes 1920/6 = 320.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / columnWidth;
            // Rounds the column count up when the width does not divide evenly, so the recomputed
            // width below shrinks to fill the row instead of leaving a gap.
            if ((double) display.getWidth() / columnWidth > columnCount) {
                columnCount++;
            }
            columnWidth = display.getWidth() / columnCount;
            // Tells RecyclerView that its own size does not depend on adapter contents, so item
            // changes don't force it to lay itself out again.
            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0: layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:  layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                // defaulting to linearlayout (type 0)
                default:
                    layoutManager = new LinearLayoutManager(this);
            }

            recyclerView.setLayoutManager(layoutManager);
            // The adapter gets the final column width, used as the side of each square thumbnail,
            // and this activity as the click listener.
            adapter = new GalleryAdapter(this, columnWidth, this);

            // Spacing decoration is added only in grid mode; list mode gets none.
            if (layoutType == 1) {
                SpacesItemDecoration decoration = new SpacesItemDecoration(this, 4.0F);
                recyclerView.addItemDecoration(decoration);
            }
            recyclerView.setAdapter(adapter);
        }

        LinearLayout layout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdController.loadBannerAd(this, layout, AdConfig.AdSize.CONTENT);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super keeps it paired with the registration in onCreate; a receiver
        // left registered would leak this activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        // The item id holds the adapter position set in onCreateContextMenu; -1 matches
        // RecyclerView's NO_POSITION and is passed to the base class.
        int position = item.getItemId();
        if (position != -1) {
            switch(item.getGroupId()) {
                case 1: // export to images folder and set as wallpaper
                    if (wallpaperEnabled) {
                        // Stored in the field before any dialog appears, because the dialog's
                        // positive button reads it later to build the request.
                        permissionRequestCode = 2;
                        pendingMenuPosition = position;
                        // We need to export the file to the images folder before we can set it 
                        // as wallpaper. Requires write external storage permission
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Show an expanation to the user *asynchronously* -- don't block
                                // this thread waiting for the user's response! After the user
                                // sees the explanation, try again to request the permission.
                                String message = getString(R.string.file_save_permission_request);
                                // One listener serves both buttons; only the positive button
                                // requests the permission, so cancelling drops the pending
                                // wallpaper action.
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which){
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery144943.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, dialogClickListener)
                                        .setNegativeButton(android.R.string.cancel, dialogClickListener)
                                        .create().show();
                            } else {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {
                            // Permission already granted, so export and set at once using the menu
                            // position.
                            setAsWallpaper(position);
                        }
                    }
                    break;
                // The holders never add group 2, so this case only consumes the selection and
                // returns true.
                case 2:
                    break;
                case 3: // Share
                    if (shareEnabled) {
                        Intent share = null;
                        if (shareEnabled) {
                            share = new Intent(Intent.ACTION_SEND);
                            // The MIME type is always image/jpeg, whatever the asset's extension.
                            share.setType("image/jpeg");
                            String path = getPhotoPath(position);
                            if (path != "") {
                                // Point the receiving app at the asset through the FileAssetProvider
                                Uri uri = Uri.parse("content://com.mivorio.dev677622.app780628.provider.FileAssetProvider/" + path);
                                // The uri names the asset path under the app's content provider
                                // authority, so the receiving app reads it through that provider
                                // rather than from a file.
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                // The chooser wraps the send intent, so the user picks the target
                                // app each time.
                                share = Intent.createChooser(share, getString(R.string.share_using));
                            } else {
                                // An empty asset path leaves no intent, so nothing is started.
                                share = null;
                            }
                        }
                        if (share != null) {
                            startActivity(share);
                        }
                    }
                    break;
                default:
                    // Groups other than 1, 2 and 3 go to the base class, which decides the return
                    // value.
                    result = super.onContextItemSelected(item);
            }
        } else {
            result = super.onContextItemSelected(item);
        }
        return result;
    }

    /**
     * Two paths. The chooser path exports the asset, turns the copy into a MediaStore content uri
     * and starts an ACTION_ATTACH_DATA chooser. The direct path streams the asset into
     * WallpaperManager and sets wallpaperPending so the receiver can confirm. The chooser path is
     * used from Gingerbread on, or when WallpaperHelper reports chooser support.
     */
    private void setAsWallpaper(int index) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.supportsChooser()) {
                if (wallpaperEnabled) {
                    Uri contentURI = null;
                    String path = getPhotoPath(index);
                    if (path != "") {
                        contentURI = exportPhoto(index,  wallpaperEnabled);
                        File file = new File(contentURI.getPath());
                        String filePath = file.getAbsolutePath();
                        ContentResolver cr = getContentResolver();
                        // Looks for an existing MediaStore image row whose DATA column equals the
                        // exported file's absolute path, so re-exported files reuse their row.
                        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA+"=? ",new String[] {filePath}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            // An existing row becomes a content uri by its _ID; for example id 57
                            // gives EXTERNAL_CONTENT_URI with "/57" appended.
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            contentURI = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (file.exists()){
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePath);
                            contentURI = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } else {
                            // Neither a row nor a file: the user is told it failed, and the null
                            // uri skips the chooser.
                            contentURI = null;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                        // Closed in every branch where the query returned a cursor, including when
                        // moveToFirst finds no rows.
                        if (cursor != null) cursor.close();
                    }
                    if (contentURI != null) {
                        // Set the newly exported photo as the wallpaper
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(contentURI, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        // Lets the chosen app read and write the MediaStore uri without needing
                        // storage permission itself.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(chooser);
                            // A chooser success returns without touching wallpaperPending, so the
                            // receiver shows no toast for wallpapers set through another app.
                            return;
                        } catch (ActivityNotFoundException anf) {
                            // Reached only when no activity can handle the chooser;
                            // WallpaperHelper's fallback is tried before streaming the asset
                            // directly.
                            if (WallpaperHelper.hasChooserFallback()) {
                                WallpaperHelper.runChooserFallback(this);
                            } else {
                                // Fall back to setting the wallpaper directly from the asset.
                                try {
                                    if (path != "") {
                                        try {
                                            // Set before setStream because the broadcast can
                                            // arrive once the wallpaper changes; the receiver runs
                                            // on the main thread after this method returns and
                                            // then sees the flag.
                                            wallpaperPending = true;
                                            InputStream is = getResources().getAssets().open(path);
                                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                            wallpaperManager.setStream(is);
                                            is.close();
                                        } catch (IOException e) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, 
                                                    R.string.failed_to_set_wallpaper, 
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException npe) {
                                    // do nothing
                                }
                            }
                        }
                    }
                }
            } else { // set the wallpaper directly from the asset
                // Older path: no export or MediaStore step, the asset bytes go straight to
                // WallpaperManager.
                String path = getPhotoPath(index);
                if (path != "") {
                    try {
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(path);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(is);
                        is.close();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, 
                                R.string.failed_to_set_wallpaper, 
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }


    private Uri exportPhoto(int index, boolean selectForWallpaper) {
        File file = null;
        Uri result = null;
        String resource = null;
        String fileName = "";
        String fileExtension = "";
        String path = getPhotoPath(index);
        if (path != "") {
            result = Uri.parse(path);
            if (result != null) {
                String previousFileName = result.getLastPathSegment();
                // Keeps the dot; for "beach.jpg" this gives ".jpg".
                String previousExtension = previousFileName.substring(previousFileName.lastIndexOf("."));

                // Wallpaper exports are always named "wallpaper" plus the original extension, so
                // repeated exports become wallpaper.jpg, wallpaper1.jpg and so on through
                // uniqueFileUri.
                if (selectForWallpaper) {
                    // send to wallpaper selector using the name of the photo to provide a descriptor
                    if (previousFileName != null && !"".equals(previousFileName)) {
                        fileExtension = previousFileName.substring(previousFileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {    // just use the word wallpaper
                        fileExtension = ".jpg";
                        fileName = "wallpaper";
                    }
                } else {  // just export the image to the designated folder, not for use as a wallpaper image, use photo name
                    // Plain exports keep the photo's own file name, falling back to "image" with
                    // ".jpg".
                    if (previousFileName != null && !"".equals(previousFileName)) {
                        fileExtension = previousExtension;
                        fileName = previousFileName;
                    } else {    // just use the word image
                        fileExtension = ".jpg";
                        fileName = "image";
                    }
                }

                File baseDir;
                File exportDir;
                String fileDir;
                // From Froyo on, the public Pictures directory comes from the platform; older
                // builds build the same path by hand under the external storage root. Both use the
                // same fixed subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    exportDir = new File(baseDir, File.separator + "Baymax Wallpaper");
                } else {
                    exportDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Baymax Wallpaper");
                }
                // Creates the folder and any missing parents on first export; the result of mkdirs
                // is not checked.
                if (!exportDir.exists()) exportDir.mkdirs();
                fileDir =  exportDir.getAbsolutePath();

                if (fileDir != null){
                    // This ensures that the target name is unique at TIME OF CREATION.
                    resource = uniqueFileUri(fileDir, fileName, fileExtension);
                }
                if (resource != null) {
                    Uri contentURI = Uri.parse(resource);
                    if (contentURI != null) {
                        // The File is built from the uri path, so it points at the unique target
                        // chosen above.
                        file = new File(contentURI.getPath());
                        result = contentURI;
                    } else {  // Not able to resolve/parse the contentURI for some reason
                        return null;
                    }
                } else {  // Not able to export the photo for some reason
                    return null;
                }
                if (file != null) {
                    try {
                        // openFd works only for assets stored uncompressed in the package; a
                        // compressed asset throws, which lands in the catch below.
                        AssetFileDescriptor assetFileDescriptor = getResources().getAssets().openFd(path);
                        copyAssetToFile(assetFileDescriptor, file);
                        // Let gallery app know that a new file is available.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
                        // The media scanner broadcast lets gallery apps index the new file.
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }


    private static String uniqueFileUri(String basePath, String fileName, String fileType){
        String targetFilename = fileName + fileType;
        File outFile = new File(basePath, targetFilename);
        int duplicateNum = 0;

        while (outFile.exists()) {
            duplicateNum++;
            targetFilename = fileName + duplicateNum + fileType;
            outFile = new File(basePath, targetFilename);
        }

        return "file://" + basePath + File.separator + targetFilename;
    }

    /**
     * Copies in 8 KB chunks until read returns -1, writing only the bytes actually read on each
     * pass. Both streams are closed in finally, and any IOException is printed and rethrown to the
     * caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File destinationFile) throws IOException{

        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            byte[] buffer = new byte[8192];
            bufferedInputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destinationFile));
            while (true) {
                int byteCount = bufferedInputStream.read(buffer);
                if (byteCount == -1) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, byteCount);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (bufferedInputStream != null)
                    bufferedInputStream.close();
                if (bufferedOutputStream != null)
                    bufferedOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Reads the photo_files array, while the adapter sizes itself from photo_index_files, so the
     * two arrays must line up by position. The index must be in range, and an empty entry gives an
     * empty path, which callers treat as "no photo".
     */
    private String getPhotoPath(int index) {
        String path = "";
        String[] photoFiles = getResources().getStringArray(R.array.Gallery144943_photo_files);
        if(photoFiles[index] != ""){
            path = "Gallery144943/gallery_780628_677622_144943/" + photoFiles[index];            
        }
        return path;
    }

    /**
     * Loads the detail activity class by name and passes the tapped position as "index_position".
     * CLEAR_TOP reuses an existing instance of that screen in the task. If the class is not found,
     * the tap does nothing.
     */
    @Override
    public final void openPhoto(int index) {

        String destinationClassName = "com.mivorio.dev677622.app780628.Gallery144943_Content";
        try {
            Class<?> cls = Class.forName(destinationClassName);
            Intent intent = new Intent(this, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);
            IntentLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }

    }

    /**
     * Binds thumbnails from the photo_index_files array; the item count is that array's length.
     */
    public static final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ThumbnailHolder> {
        private ImageLoader imageLoader = null;
        int photoArrayId = R.array.Gallery144943_photo_index_files;
        private final LayoutInflater inflater;
        String[] photoFiles;
        Resources resources;
        private int columnWidth;
        private PhotoClickListener listener;

        public GalleryAdapter(Context context, int columnWidth, PhotoClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            // The loader comes from ImageLoader.getInstance with the context and is kept for all
            // bindings.
            this.imageLoader = ImageLoader.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(photoArrayId);
            this.columnWidth = columnWidth;
            this.listener = listener;
        }

        @Override
        public final ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the inflated view the parent's layout
            // params, while RecyclerView itself does the attaching.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(itemView, columnWidth, this.listener);
        }

        @Override
        public final void onBindViewHolder(ThumbnailHolder holder, int position) {
            if (holder != null && holder.thumbnail != null) {
                // The tag records which resource this recycled view expects. It is cleared when
                // load returns a drawable at once and left in place otherwise.
                String resource = "Gallery144943/gallery_780628_677622_144943/" +  photoFiles[position];
                ImageRequest request = new ImageRequest(holder.thumbnail, resource);

                // Stash the request
                holder.thumbnail.setTag(resource);

                // Only a non-null result is applied here; with null, the view keeps its current
                // image and its stashed tag.
                BitmapDrawable photo = this.imageLoader.load(resource, request);
                if (photo != null) {
                    holder.thumbnail.setImageDrawable(photo);
                    holder.thumbnail.setTag(null);  // Clear stashed request
                }
            }
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        /**
         * Each holder sizes its thumbnail to a columnWidth square and sends taps and long presses
         * back through the shared static flags and the listener.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private PhotoClickListener clickListener;

            public ThumbnailHolder(View itemView, int columnWidth, PhotoClickListener listener) {
                super(itemView);
                clickListener = listener;
                itemView.setOnClickListener(this);
                // The context menu listener is attached only when wallpaper or share is enabled;
                // with neither, a long press shows no menu.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Width and height are both columnWidth, so every cell is square.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth));
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition can be NO_POSITION (-1) while the adapter is updating,
                    // and that value is passed to openPhoto unchanged.
                    int position = getAdapterPosition();
                    clickListener.openPhoto(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                                            ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    // The group id picks the action (1 wallpaper, 3 share) and the item id carries
                    // the position, matching the switch in onContextItemSelected.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    @Override
    protected final boolean showsBackButton() {
        // No back button is shown on this screen.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause()
    {
        // Let the parent method do what it needs to do
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected final String getScreenName() {
        return "Photo Index";
    }

    @Override
    protected final boolean isAdEnabled() {
        // Ad display is decided by the shared helper, with "none" as the key.
        return settingsHelper.isAdEnabled(this, "none");
    }

    /*
     * Return our activity title
     */
    @Override
    protected final String getActivityTitle()
    {
        return getString(R.string.Gallery144943_activity_title);
    }

    @Override
    public final String[] getActivityClassNames()
    {
        // Class names come from the shared activity_000_classes array.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /*
     * setLayout(): use the setContentView method to set the layout that defines our activity
     */
    @Override
    protected final void setLayout() { 
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    } 

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * The callback for users interaction with the permissions request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 2 matches permissionRequestCode and the literal used in the direct request.
        switch (requestCode) {
            case 2: { // wallpaper
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    // A grant resumes the wallpaper action with the position saved when the menu
                    // item was chosen; a denial drops it.
                    setAsWallpaper(pendingMenuPosition);
                }
            }
            break;
            default: {
                  // Any other request code goes to the base class.
                  super.onRequestPermissionsResult(requestCode, permissions, grantResults);
              }
        }
    }


    /**
     * WallpaperChangedReceiver shows a confirmation once a wallpaper set from this
     * screen has taken effect.
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only a change started by a direct setStream from this screen shows the toast; other
            // wallpaper changes arrive while the flag is false and are ignored.
            if (wallpaperPending) {
                Toast.makeText(context,
                        R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                // Cleared so that later wallpaper changes from elsewhere produce no toast.
                wallpaperPending = false;
            }
        }
    };

}
