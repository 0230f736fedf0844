package com.mivorio.dev677622.app780628;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/** One page of the viewer: the photo, its title and its caption, and the page-ad slot. */
public class PhotoViewerFragment extends Fragment {
    /**
     * Argument keys; the fragment's arguments survive recreation, so they hold the page's lasting
     * state.
     */
    private static final String ASSET_PATH = "asset_path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_SHOWN = "captions_shown";

    private AdManager adManager;
    private TextView titleView;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsShown, AdManager adManager) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_SHOWN, captionsShown);
        fragment.setArguments(args);
        fragment.adManager = adManager;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);
        Glide.with(this).load(Uri.parse("file:///android_asset/" + args.getString(ASSET_PATH))).into((ImageView) view.findViewById(R.id.photo));
        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(args.getString(TITLE));
        captionView = (TextView) view.findViewById(R.id.caption);
        captionView.setText(args.getString(CAPTION));
        // false: the first state is applied without a fade, since the view is not on screen yet.
        setCaptionsVisible(args.getBoolean(CAPTIONS_SHOWN), false);
        // A long press opens the viewer's context menu (wallpaper, share).
        registerForContextMenu(view);
        // A fragment recreated by the system has no manager, so its page gets no ad call and the
        // slot keeps its layout state.
        if (adManager != null) {
            // The slot is the pageAdLayout in this page's own layout; loadPageAd hides it unless
            // its handler places an ad.
            adManager.loadPageAd(getActivity(), (ViewGroup) view.findViewById(R.id.pageAdLayout));
        }
        return view;
    }

    /** Shows or hides the title and caption, fading them when animate is set. */
    public void setCaptionsVisible(boolean show, boolean animate) {
        // Kept in the arguments, so that a page view made later shows the same.
        getArguments().putBoolean(CAPTIONS_SHOWN, show);
        // Before the view exists or after it is gone, only the flag changes.
        if (titleView == null) {
            return;
        }
        for (TextView text : new TextView[]{titleView, captionView}) {
            // INVISIBLE rather than GONE keeps each text's space in the layout.
            text.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            if (animate) {
                Animation fade = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
                fade.setDuration(300);
                // The start is posted to the view's message queue, so it comes after this
                // visibility change has been applied.
                text.post(new AnimationStarter(text, fade));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the old views be collected while the fragment lives
        // on, and makes setCaptionsVisible skip view work.
        titleView = null;
        captionView = null;
    }
}
