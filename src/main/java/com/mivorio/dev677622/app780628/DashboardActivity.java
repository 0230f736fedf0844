/*
 * Base class for dashboard screens, where subclasses decide through two abstract hooks whether the
 * action bar is hidden and whether a content ad is loaded into the contentAdLayout view. When the
 * action bar is shown, onCreate sets activityIndex by matching its own class name against
 * getActivityNames(), and it then always notifies AdController. The options menu gets a share item
 * that starts the intent from DeviceCheck.createShareIntent. Other items are offered to
 * AppIdProvider.handleOptionsItem first and to the superclass only if that returns false.
 */
package com.mivorio.dev677622.app780628;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioRecyclerActivity {

	private ImageView backgroundImage;
	
	/**
	 * Position of this activity in getActivityNames(); -1 means not found, and it stays -1
	 * whenever the action bar is hidden, because the lookup is skipped then.
	 */
	int activityIndex = -1;

	abstract protected boolean shouldShowContentAd();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	abstract protected boolean shouldHideActionBar(); 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shouldHideActionBar()) {
			ActionBar actionBar = getSupportActionBar();
			if(actionBar!=null)
				actionBar.hide();
		} else {
			// Resolved at most once per instance, so a value already set is kept.
			if (activityIndex == -1) {
				// Find this activity's position among the app's activity names
				String activities[] = getActivityNames();
				String className = getClass().getName();
				String packageName = getPackageName() + ".";
				int foundIndex = -1;
				for (int i = 0, activitiesLength = activities.length; i < activitiesLength; i++) {
					String activityName = activities[i];
					// Compares fully qualified names, e.g. package com.x plus entry Main gives
					// com.x.Main, so each entry must be a name relative to the app package.
					if (className.equals(packageName + activityName)) {
						foundIndex = i;
						break;
					}
				}
				activityIndex = foundIndex;
			}
		}

		if (shouldShowContentAd()) {
			// Runs after super.onCreate, so the layout holding contentAdLayout must already be
			// set; otherwise findViewById yields null and that is what AdController receives.
			LinearLayout layout = (LinearLayout) findViewById(R.id.contentAdLayout);
			AdController.loadContentAd(this, layout);
		}


		AdController.onActivityCreated();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		if (menuInflater != null) {
			menuInflater.inflate(R.menu.dashboard_options_menu, menu);
		}

		// Share is added in code after the inflated items and is always shown as an action with
		// its icon.
		MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
		if (shareItem != null) {
			shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}

		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (backgroundImage != null) {
			backgroundImage.setImageDrawable(null);
			backgroundImage.setBackgroundDrawable(null);
			backgroundImage = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		switch (item.getItemId()) {
			case R.id.share:
				Intent shareIntent = DeviceCheck.createShareIntent(this);
				startActivity(shareIntent);
				consumed = true;
				break;
			default:
				// A true result from AppIdProvider marks the event consumed; otherwise the
				// superclass result decides.
				if (!AppIdProvider.handleOptionsItem(this, item)) {
					consumed = super.onOptionsItemSelected(item);
				} else {
					consumed = true;
				}
				break;
		}

		return consumed;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	protected void onStop() {
		super.onStop();
	}
}
