/*
 * Launcher screen built on ConsentActivity, which receives its layout and revoke-button IDs from
 * the two getter overrides. onCreate initializes AppSettings on every call, but sets the shared
 * AppInit state (context, viewport, renderer) only the first time within a process, and on the
 * first launch also stores the starting orientation. The buttons open the two settings screens and
 * the system live-wallpaper chooser, all with request code 12345, and returning with that code
 * asks ConsentManager for consent again. The back key shows a rating prompt once and finishes the
 * activity on later presses.
 */
package com.melretor.bubbleswallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import ads.promo.AdFetchListener;
import ads.promo.AdFetchTask;
import ads.promo.BannerSlot;
import app.policy.ConsentActivity;
import app.policy.ConsentManager;
import app.policy.RevokeRefresherSecondary;
import app.wallpaper.bubbles.MainActivityAdapter;
import app.core.AppInit;
import app.core.AppSettings;
import app.prompt.StoreLinkDialog;

import com.melretor.utils.ads.anmig_ads.AnMiGAdView;

import engine.base.core.graphics.render.DefaultRenderer;
import engine.base.core.view.Viewport;

public class MainActivity extends ConsentActivity
{
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// All three activities started here use 12345, so coming back from any of them repeats the
		// consent request.
		if (requestCode == 12345)
		{
			ConsentManager.getInstance().requestConsent(this,
										  true,
										  null,
										  new RevokeRefresherSecondary(this));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		AppSettings.init(getApplicationContext());
		
		Context appContext = getApplicationContext();
		// Compared to null only to avoid reinitializing.
		if (AppInit.appContext == null)
		{
			// BackgroundSettingsActivity queries through AppInit.appContext, so it depends on this
			// assignment.
			AppInit.appContext = appContext;
			AppSettings.updateDisplay(appContext, true);
			AppInit.camera = new Viewport(0, 0, AppSettings.viewWidth, AppSettings.viewHeight);
			
			AppInit.renderer = new DefaultRenderer(AppSettings.viewWidth, AppSettings.viewHeight);
			
			// On the very first launch in portrait, "vertical" is stored as the orientation. The
			// flag is then cleared and saved, so this runs only once.
			if (AppSettings.boolSettings.get("is_first_launch"))
			{
				if (AppSettings.currentOrientation == Configuration.ORIENTATION_PORTRAIT)
				{
					AppSettings.setString("orientation_options", "vertical", true);
				}
				AppSettings.boolSettings.put("is_first_launch", false);
				AppSettings.save();
			}
		}
		// A new ad fetch starts on every onCreate, using the promo_banner view from the layout.
		new AdFetchTask(getPackageName(), new AdFetchListener(new BannerSlot((AnMiGAdView) findViewById(R.id.promo_banner), this))).execute();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The first back press while not rated shows the prompt and marks is_rated true
			// whatever the user answers, so the next back press finishes the activity.
			boolean isRated = AppSettings.boolSettings.get("is_rated");
			if(!isRated) {
				String linkMsg = getString(R.string.ask_rate);
				String yesStr = getString(R.string.yes);
				String noStr = getString(R.string.no);
				MainActivityAdapter host = new MainActivityAdapter(this);
				runOnUiThread(new StoreLinkDialog(this, "Rate wallpaper", linkMsg, yesStr, host, noStr, null));
				AppSettings.boolSettings.put("is_rated", true);
				AppSettings.save();
			}
			else {
				finish();
			}
			// false is returned for every key, the back key included.
			return false;
		}
		
		return false;
	}
	
	@Override
	public int getLayoutResId()
	{
		return R.layout.main_activity_layout;
	}
	
	@Override
	public int getRevokeButtonId()
	{
		return R.id.main_btn_change_or_revoke_consent;
	}
	
	public void onMoreWallpapersButtonClick(View view)
	{
		String moreAppsUrl = getString(R.string.more_apps_url);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsUrl)));
	}
	
	public void onBackgroundSettingsButtonClick(View view)
	{
		startActivityForResult(new Intent(this, BackgroundSettingsActivity.class), 12345);
	}
	
	public void onBubblesSettingsButtonClick(View view)
	{
		startActivityForResult(new Intent(this, BubblesSettingsActivity.class), 12345);
	}
	
	public void onSetWallpaperButtonClick(View view)
	{
		// The system live-wallpaper chooser opens with this app's wallpaper service already
		// selected.
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(this, MyWallpaperService.class));
		startActivityForResult(intent, 12345);
	}
}
