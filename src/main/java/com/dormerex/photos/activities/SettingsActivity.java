/*
 * Hosts the settings screen: onCreate sets its toolbar as the action bar, tints it with the stored
 * "appColor" and places a SettingsFragment in settings_layout. Leaving by back or Up always
 * finishes with RESULT_OK, so the caller can react to changed settings.
 */
package com.dormerex.photos.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import app.fragments.SettingsFragment;

import com.dormerex.photos.R;

	public class SettingsActivity extends AppCompatActivity 
	{
		private Toolbar settingsToolbar;
		
		// to apply the changed App color
		private void applyToolbarColor()
		{
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Same "appColor" key MainActivity reads, so both screens share one color; without it
			// the toolbar keeps its layout color.
			if(prefs.contains("appColor")){
				final int backColor = prefs.getInt("appColor",R.color.colorPrimary);
				settingsToolbar.setBackgroundColor(backColor);	
			}
		}

		@Override
		public boolean onSupportNavigateUp(){
			// Up is routed to onBackPressed so both exits return the same result.
			this.onBackPressed();
			return true;
		}
		
		@Override
		public void onBackPressed() {
			final Intent data = new Intent();
			// RESULT_OK is set even when nothing changed, so MainActivity reapplies its color
			// after every visit.
			setResult(RESULT_OK, data);
			finish();
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_settings);
			final FrameLayout settings_layout = (FrameLayout) findViewById(R.id.settings_layout);
			settingsToolbar = (Toolbar) findViewById(R.id.myTopToolbar);
			setSupportActionBar(settingsToolbar);
			final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
			if (actionBar != null){ 
				actionBar.setDisplayHomeAsUpEnabled(true);	
				actionBar.setHomeButtonEnabled(true);
			}

			// Must follow the findViewById that assigns settingsToolbar.
			applyToolbarColor();
			final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			final SettingsFragment settingsFragment = new SettingsFragment();
			transaction.replace(R.id.settings_layout,settingsFragment);
			transaction.commit();
		}
}
