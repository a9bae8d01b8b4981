/*
 * Runs the app's main screen: onCreate builds a three-page ViewPager with matching custom tabs, a
 * toolbar with drawer toggle, per-category counters kept in the "catsInfo" preferences, the image
 * base URL, a background category download, a local receiver for favorites changes, a daily alarm
 * and the ad objects. The setup steps share fields, so their order in onCreate matters: the
 * toolbar must exist before the drawer, the pager before the tabs, and the favorites DAO before
 * the receiver that reads it. Later input arrives through drawer and menu clicks, the back key,
 * results from SettingsActivity under request 10, and onPageReached, which relabels the first tab
 * and passes the category to the image grid.
 */
package com.dormerex.photos.activities;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.photos.gallery.adapter.TabsAdapter;
import app.database.FavoritesDao;
import app.fragments.CategoryFragment;
import app.fragments.FavoritesFragment;
import app.fragments.ImageGridFragment;
import app.listener.PageListener;
import app.model.ImageData;
import app.task.CatsInfoTask;
import app.photos.core.task.LoadImagesTask;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;
import com.dormerex.photos.R;
import com.dormerex.photos.utilities.AlarmBroadcastReceiver;
import com.dormerex.photos.utilities.Constants;
import com.dormerex.photos.utilities.InternetChecker;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Random;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

/**
 * Main screen with three paged tabs, a navigation drawer and ads. Drawer clicks arrive in
 * onNavigationItemSelected(MenuItem), and category pages arrive through onPageReached.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,PageListener{

	private ViewPager viewPager;
	private TabLayout tabLayout;
	private Toolbar toolbar;
	private NavigationView navigationView;
	private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
	private DrawerLayout drawerLayout;
	/**
	 * Title labels inflated in setupTabs; onPageReached later overwrites tabTitleOne with the
	 * chosen category's name.
	 */
	private TextView tabTitleOne,tabTitleTwo,tabTitleThree;
	/**
	 * Count labels shown as "(n)"; tabValueThree is also rewritten by updateReceiver whenever the
	 * favorites count changes.
	 */
	private TextView tabValueOne,tabValueTwo,tabValueThree;
	private d adRequest;
	private AdView adView;
	private h interstitialAd;
	/**
	 * Preferences file "catsInfo", holding per-category ints under keys "<index>_c", "<index>_n"
	 * and "<index>_r"; null until initCatPreferences runs, and every later reader expects it to be
	 * set.
	 */
	private SharedPreferences catsPrefs;
	/**
	 * Created in updateCounters and reused by updateReceiver; each use opens it, counts and closes
	 * it again.
	 */
	private FavoritesDao favoritesDb;
	/**
	 * Set by setupImageUrl and passed to the category download in startDownload.
	 */
	private String imageBaseUrl;
	
	/**
	 * Runs from onStart, so each time the activity becomes visible a new request is built; adView
	 * must already be assigned by initAds, which onCreate calls before onStart runs.
	 */
	private void loadAdView(){
		adRequest = new d.a_2().a();
		adView.a(adRequest);
	}

	/**
	 * Called from onStart, so each return to the foreground is a new, independent draw.
	 */
	private void showInterstitialAd(){
		// show a loaded interstitial ad about half of the time
		double rate = 0.5;
		if(Math.random()<rate){
				if(interstitialAd.b())
					interstitialAd.c();
			} 
	}

	private void scheduleAlarm()
	{

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The "firstTime" flag reads false when absent and is set to true after scheduling, so the
		// repeating alarm is registered only on the first launch that reaches this code.
		boolean firstTime = prefs.getBoolean("firstTime",false);
		if(!firstTime){
			 // Construct an intent that will execute the AlarmReceiver
			Intent intent = new Intent(getApplicationContext(), AlarmBroadcastReceiver.class);
			
			// Create a PendingIntent to be triggered when the alarm goes off
			final PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
			AlarmManager alarmMgr = (AlarmManager)getSystemService(ALARM_SERVICE);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// Moves the calendar to 19:00:00 today in local time; e.g. at 20:30 that moment has
			// passed, so one day is added and the first alarm fires tomorrow at 19:00, while at
			// 08:00 it fires today.
			calendar.set(Calendar.HOUR_OF_DAY, 19);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			Calendar now = Calendar.getInstance();
			if(now.after(calendar)){
				calendar.add(Calendar.DATE, 1);
			}
			// Repeats daily from that first trigger and wakes the device; the pending intent uses
			// request code 0 and no flags.
			alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pIntent);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("firstTime",true);
			editor.apply();

		}


	}
	
	private void startDownload()
	{
		// Needs imageBaseUrl, so onCreate calls setupImageUrl first; the task runs asynchronously
		// and this method returns at once.
		new CatsInfoTask(this).execute(imageBaseUrl);
	}
	
	private void setupTls()
	{   // Install the security provider and enable TLS 1.2
        // Every exception is caught below, so onCreate goes on to setContentView whatever happens
        // in this step.
        try {
            b.b.b.a.g.a_2.a(getApplicationContext());
            SSLContext sslContext;
            sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            SSLEngine engine = sslContext.createSSLEngine();
        } catch (b.b.b.a.c.h e) {
            b.b.b.a.c.e.a().d(this, e.a());
        } catch (b.b.b.a.c.g e) {
            e.printStackTrace();
        } catch (Exception E) {
            E.printStackTrace();
        }
	}
	
	private void setupDrawer()
	{
		// add Drawer Toggle 
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle attaches to the toolbar, so setupToolbar must run before this.
		drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawerLayout,toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		navigationView =(NavigationView) findViewById(R.id.nav_view);
		// to setup listener onNavigationItemSelected
		navigationView.setNavigationItemSelectedListener(this);
		// change nav view icons to the origin colors
		navigationView.setItemIconTintList(null);
		// Aligns the toggle icon with the drawer's current open or closed state.
		drawerToggle.syncState();
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true); 
	}
	
	private void setupToolbar()
	{
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null){
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
	}

	/**
	 * Seeds defaults for each index of Constants.categoryNames, but only where the "_c" key is
	 * missing, so stored values survive restarts; e.g. for index 2, "2_c" and "2_n" both get
	 * Constants.imageSizes[2] and "2_r" gets 5. Constants.imageSizes needs at least as many
	 * entries as categoryNames.
	 */
	private void initCatPreferences() {

		if(catsPrefs == null){
			//get shared preferences file
			catsPrefs = this.getSharedPreferences("catsInfo",MODE_PRIVATE);
			SharedPreferences.Editor editor = catsPrefs.edit();
			for(int index=0;index<Constants.categoryNames.length;index++)
			{
				final String catCount = index+"_c";
				final String catName = index+"_n";
				final String catRate = index+"_r";
				if(!catsPrefs.contains(catCount))
				{	
					final int val = Constants.imageSizes[index];
					editor.putInt(catCount,val);
					editor.putInt(catName,val);
					editor.putInt(catRate,5);
				}
			}
			// One apply after the loop writes all seeded keys together; reads through catsPrefs
			// see the new values at once even though the disk write is asynchronous.
			editor.apply();
		}
	}

	/**
	 * The result goes into the static ImageData.baseUrl, so code outside this activity reads the
	 * same base.
	 */
	private void setupImageUrl()
	{
		// The setting "imageStoreUrl", when present, points the app at another store in place of
		// the decoded base.
		imageBaseUrl = PreferenceManager.getDefaultSharedPreferences(this).getString("imageStoreUrl", null);
		if(imageBaseUrl == null)
		try{
			// The decoded value needs at least 19 characters; if shorter, the substring calls
			// throw and the catch falls back to the fixed URL.
			String confValue = InternetChecker.decrypt("clkedppabKhuoGRLW6Mm5x99mbU/EvvE6J9RB/EtrONxKDwstFL40XwbEez7VS6jXXmbk6Phgb5SUNWeZ512AQ==","jAqV6MkB3YcdEniLvGQ3Mg==");
			// replace the character at index 18 with a random digit from 1 to 4
			int randomNbr = new Random().nextInt(4)+1;
			// substring(19) skips exactly one character, so the length stays the same; e.g. a draw
			// of 2 gives characters 0 to 17, then "2", then everything from character 19.
			imageBaseUrl = confValue.substring(0, 18) + randomNbr + confValue.substring(19);
		}catch(Exception ex){
			imageBaseUrl = "https://static.example/images/";
		}

		ImageData.baseUrl = imageBaseUrl;
	}

	private void registerUpdateReceiver()
	{
		// Registered through LocalBroadcastManager, so only in-app broadcasts with this exact
		// action string reach updateReceiver; onDestroy unregisters it.
		android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver,new IntentFilter("UPDATE_NB_FAVROTIE_IMAGES"));

	}

	// receive when update nb favroties images
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// favoritesDb is created in updateCounters, which onCreate calls before registering
			// this receiver.
			favoritesDb.open();
			final long nbImageFavr = favoritesDb.count();
			favoritesDb.close();
			// set tab favroties nb images text
			final String tabFavrText = "("+nbImageFavr+")";
			tabValueThree.setText(tabFavrText);
		}
	};
	
	private void updateNavImagesTitle()
	{
		NavigationView navigationView=(NavigationView)findViewById(R.id.nav_view);
		String nbImagesKey = "2131689585";
		// Read as a String from catsPrefs; when the key is absent the menu item shows the
		// nb_images label followed by ": 20,000".
		String nbImages = catsPrefs.getString(nbImagesKey,"20,000");
		String nbImagesTitle = getResources().getString(R.string.nb_images);
		nbImagesTitle = nbImagesTitle + ": " + nbImages;
		Menu menu =  navigationView.getMenu();
		MenuItem nbImagesMenuItem = menu.findItem(R.id.nav_item_nb_images);
		nbImagesMenuItem.setTitle(nbImagesTitle);
	}
	
	/**
	 * Must run after setupTabs, which assigns the three tabValue labels; e.g. "0_n" = 120 shows
	 * "(120)" on the first tab, and 5 is shown when the key is missing.
	 */
	private void updateCounters()
	{
		// to load favorites Dao
		favoritesDb = new FavoritesDao(this);
		// get nb All items of All Images 
		final int imagesCount = catsPrefs.getInt("0_n",5);
		// set nb images for all images tab 
		favoritesDb.open();
		final long nbImageFavr = favoritesDb.count();
		favoritesDb.close();
		final String tabAllText = "("+imagesCount+")";
		// The second tab shows the length of the thumbnail array, not a stored count.
		final String tabThubText = "("+Constants.thumbnailDrawables.length+")";
		final String tabFavrText = "("+nbImageFavr+")";
		tabValueOne.setText(tabAllText);
		tabValueTwo.setText(tabThubText);
		tabValueThree.setText(tabFavrText);
	}

	// to apply the changed App color
	private void applyAppColor() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Without a stored "appColor" the toolbar, tabs and drawer header keep their layout
		// colors.
		if(prefs.contains("appColor")){
			final int backColor = prefs.getInt("appColor",R.color.colorPrimary);
			toolbar.setBackgroundColor(backColor);
			tabLayout.setBackgroundColor(backColor);
			((NavigationView)this.findViewById(R.id.nav_view)).getHeaderView(0).setBackgroundColor(backColor);
		}
	}

	private void initAds(){
		i.a(this,getString(R.string.admob_app_id));
		// start initialize ads
		adView = (AdView) this.findViewById(R.id.adView);
	}

	private void setupInterstitial(){
		// start initialize interstitial ad
		interstitialAd = new h(this);
		interstitialAd.a(this.getString(R.string.admob_in_img_viewer_id));
		interstitialAd.a(new com.google.android.gms.ads.b_2() {
			@Override
			public void a() {
				// pre-load the ad
				interstitialAd.a(new d.a_2().a());
			}

			@Override
			public void c() {}

			@Override
			public void d() {}

			@Override
			public void e() {}

			@Override
			public void a(int i) {}

			@Override
			public void l() {}
		});
		// Same request as the one built inside the listener's a callback above, issued once here
		// during setup.
		interstitialAd.a(new d.a_2().a());
	}

	/**
	 * Each tab gets its own inflated custom_tab view; tabLayout comes from setupViewPager, which
	 * must run first, and getTabAt returns null for a missing position, which the checks below
	 * cover.
	 */
	private void setupTabs()
	{
		// Get all needed resources 
		final Resources resources =this.getResources();
		View tabOne = View.inflate(this,R.layout.custom_tab,null);
		View tabTwo = View.inflate(this,R.layout.custom_tab,null);
		View tabThree = View.inflate(this,R.layout.custom_tab,null);
		this.tabTitleOne = (TextView) tabOne.findViewById(R.id.tabTitle);
		this.tabTitleTwo = (TextView) tabTwo.findViewById(R.id.tabTitle);
		this.tabTitleThree = (TextView) tabThree.findViewById(R.id.tabTitle);
		this.tabValueOne = (TextView) tabOne.findViewById(R.id.tabValue);
		this.tabValueTwo = (TextView) tabTwo.findViewById(R.id.tabValue);
		this.tabValueThree= (TextView) tabThree.findViewById(R.id.tabValue);
		TabLayout.Tab tabItemOne = tabLayout.getTabAt(0);
		TabLayout.Tab tabItemTwo = tabLayout.getTabAt(1);
		TabLayout.Tab tabItemThree = tabLayout.getTabAt(2);
		tabTitleOne.setText(resources.getString(R.string.one));
		tabTitleTwo.setText(resources.getString(R.string.two));
		tabTitleThree.setText(resources.getString(R.string.three));
		if(tabItemOne!=null){
			tabItemOne.setCustomView(tabOne);
		}
		if(tabItemTwo!=null){
			tabItemTwo.setCustomView(tabTwo);
		}
		if(tabItemThree!=null){
			tabItemThree.setCustomView(tabThree);
		}

	}

	private void setupViewPager()
	{
		// Set up the ViewPager with the sections adapter.
		viewPager = (ViewPager) findViewById(R.id.fragment_container);
		TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());
		adapter.addFragment(new ImageGridFragment(), "2131689619");
		adapter.addFragment(new CategoryFragment(), "2131689672");
		adapter.addFragment(new FavoritesFragment(), "2131689663");
		// With only three pages, a limit of 3 keeps every page's fragment attached, so the image
		// grid fragment can still be found in onPageReached.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		// Creates one tab per adapter page, which setupTabs then decorates.
		tabLayout.setupWithViewPager(viewPager);
	}
	
	/**
	 * The installed app's version code picks which deep-link form to open; if that package is not
	 * installed, NameNotFoundException sends the page to the browser URL instead.
	 */
	protected void openFacebookPage() {
			String FACEBOOK_URL = "https://www.facebook.com/"+"sample.page";
			String FACEBOOK_PAGE_ID = "fb://page/"+"sample.page";
		    Intent facebookIntent;
		    PackageManager packageManager = getPackageManager();
		    try {
		        int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
		        if (versionCode >= 3002850) { //newer versions of fb app
		        	facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + FACEBOOK_URL ));
		        	startActivity(facebookIntent);
		        } else { //older versions of fb app
		        	facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE_ID));
		        	startActivity(facebookIntent);
		        }
		    } catch (PackageManager.NameNotFoundException e) {
			   	facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL));
		    	startActivity(facebookIntent);
		    }
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{     
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10 comes from both settings entries, the options menu and the drawer;
		// SettingsActivity returns RESULT_OK on back, so colors are reapplied after each visit.
		// Request 20 reloads images whatever the result code.
		if (requestCode == 10) {
			// if there is change on App color , then update app 
			// toolbar and tab layout color to the new selected one
			if (resultCode == RESULT_OK) {
				applyAppColor();
			}
		}else if (requestCode == 20) {
			new LoadImagesTask().execute();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Forwarding keeps the drawer toggle consistent with the new configuration.
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		drawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so views inflated by setContentView use it.
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);
		// Runs before any network work started later in this method.
		setupTls();
		setContentView(R.layout.activity_main);
		// catsPrefs must exist before updateCounters and updateNavImagesTitle read it.
		initCatPreferences();
		setupToolbar();
		// Allowes move tabs fragment by sliding (right / left)
		setupViewPager();
		setupTabs();
		
		setupDrawer();
		
		// Creates favoritesDb, which the receiver registered a few steps later needs.
		updateCounters();
		// Must come before startDownload, which passes imageBaseUrl to the task.
		setupImageUrl();
		startDownload();
		registerUpdateReceiver();
		applyAppColor();  
		scheduleAlarm();	
		updateNavImagesTitle();
		setupInterstitial();
		// Assigns adView, which loadAdView uses in onStart; onStart always follows onCreate.
		initAds();	
	}  
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true; 
	}
	
		
	@Override
	protected void onDestroy() {
		// Releases the ad view and the favorites receiver before the activity is torn down.
		if (adView != null) adView.a();
		android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// ask for confirmation before leaving the app
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true below consumes the back key, so the activity ends only through the
			// positive button.
			final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.customDialogStyle);
			builder.setTitle(getString(R.string.exit_app_title));
			builder.setIcon(R.drawable.ic_unhappy);
			builder.setMessage(R.string.exit_app_msg);
			builder.setPositiveButton(R.string.exit_app_yes,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							MainActivity.this.finish();
						}
					});
			builder.setNegativeButton(R.string.exit_app_no,new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			});
			// Opens this package's store listing through the market scheme, and the web listing
			// when no app handles that scheme.
			builder.setNeutralButton(R.string.msg_need_support,new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try{
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+MainActivity.this.getPackageName())));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
					}
				}
			});
			builder.show();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Settings open for result 10, which onActivityResult uses to reapply colors.
		if (id == R.id.menu_preferences) {
			Intent settingsIntent = new Intent(this,SettingsActivity.class);
			this.startActivityForResult(settingsIntent,10);	
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}  

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		// Both ad helpers run before super.onStart and rely on objects created in onCreate.
		loadAdView();
		showInterstitialAd();
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	@Override
	public boolean onNavigationItemSelected(final MenuItem item) {
		// handle navigation view items clicks here.		
		switch(item.getItemId()) 
		{
			case R.id.nav_item_preference:
				startActivityForResult(new Intent(this,SettingsActivity.class),10);
				break;
			case R.id.nav_item_fbk :
				openFacebookPage();
		    	break;
			case R.id.nav_item_similar :
				try {
					this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:" + this.getResources().getString(R.string.creator_name))));
				} catch (android.content.ActivityNotFoundException anfe) {
					this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/search?q=pub:" + this.getResources().getString(R.string.creator_name))));
				}
				break;
			case R.id.nav_item_contact :
		      	Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		      	emailIntent.setType("message/rfc822");
		      	emailIntent.setData(Uri.parse("mailto:"));
		      	emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
		      	emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback photos App");
		      	emailIntent.putExtra(Intent.EXTRA_TEXT, "body of email");
		      	emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		      	try {
		      		startActivity(Intent.createChooser(emailIntent, "Send email..."));
		        } catch (android.content.ActivityNotFoundException ex) {
		      		// Shown when no app can take the chooser intent.
		      		showCustomToast(R.string.msg_no_email_cient_error,R.layout.toast_layout_error);
		    	}
		    	break;
			case R.id.nav_item_review :
				try {
					this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + this.getPackageName())));
				} catch (android.content.ActivityNotFoundException anfe) {
					this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
				}
				break;
			case R.id.nav_item_share :
		    	final Intent shareIntent = new Intent();
		    	shareIntent.setAction(Intent.ACTION_SEND);
		    	shareIntent.putExtra(Intent.EXTRA_TEXT,this.getString(R.string.msg_share_app) + "\t https://play.google.com/store/apps/details?id=" + this.getPackageName());
		    	shareIntent.setType("text/plain");
		        this.startActivity(shareIntent);
		        break;
			default:
				// other items leave the drawer open
				return true;

		}
		// Reached by every handled item, since each case breaks out of the switch to here.
		drawerLayout.closeDrawer(Gravity.START);
		return true;
	}

	// This is display the image title and image number
	//on the tab of this type of images
	@Override
	public void onPageReached(int page) 
	{

		// page indexes Constants.categoryNames and the "_n" keys seeded by initCatPreferences, so
		// it must be in that array's range; e.g. page 3 with "3_n" = 40 sets the first tab to that
		// category's name and "(40)".
		final String title = this.getResources().getString(Constants.categoryNames[page]);
		String key = page+"_n";
		String nbOfImages = "";
		if(catsPrefs.contains(key)){
			final int nbOfImagesInt = catsPrefs.getInt(key,5);
			nbOfImages += nbOfImagesInt;
			tabTitleOne.setText(title);
			final String valueTxt = "("+nbOfImages+")";
			tabValueOne.setText(valueTxt);
		}
		// Looks up the ImageGridFragment added first in setupViewPager by the tag it is expected
		// to carry; the grid switches to the chosen category even when the "_n" key was missing.
		ImageGridFragment fragment = (ImageGridFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131296355:0");
		fragment.setCategory(page);
	}

	// show the icons of the options menu items
	@Override
	@SuppressLint("RestrictedApi")
	protected boolean onPrepareOptionsPanel(View view, Menu menu) {
		if (menu != null) {
			// Matching the simple name limits the reflective call to the menu class expected to
			// declare setOptionalIconsVisible; any failure is ignored, so the menu still opens,
			// only without icons.
			if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
				try {
					Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
					m.setAccessible(true); 
					m.invoke(menu, true);
				} catch (Exception e) {}
			}
		}
		return super.onPrepareOptionsPanel(view, menu);
	}
	
	/**
	 * The inflated resLayoutId layout must contain a TextView with id txtToast, which receives the
	 * message string.
	 */
	private void showCustomToast(int msgStrId,int resLayoutId){
		final Toast toast = new Toast(this);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		final LayoutInflater inflater = getLayoutInflater();
		final View layoutToast = inflater.inflate(resLayoutId,null);
		((TextView) layoutToast.findViewById(R.id.txtToast)).setText(msgStrId);
		toast.setView(layoutToast);
		toast.show();
	}
	
}
