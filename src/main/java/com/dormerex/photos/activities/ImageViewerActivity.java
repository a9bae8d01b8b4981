/*
 * Shows the images passed in by the launching intent in a swipeable pager and applies user actions
 * to the page on screen. onCreate sets up the views, pager, toolbar, preference colours and
 * advertising views in a fixed order, and onStart runs the ad steps again on every start. The
 * activity keeps one shared list, selectedImages. Each image action first calls
 * refreshCurrentImage so the list holds only the visible image, then hands it to ImageActions to
 * save, share, favourite or open. When request codes 21 to 24 are granted,
 * onRequestPermissionsResult calls the matching handler again with a null view.
 */
package com.dormerex.photos.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;
import com.dormerex.photos.R;
import com.dormerex.photos.utilities.Constants;
import com.dormerex.photos.utilities.ImageActions;
import app.model.ImageData;
import app.photos.core.task.LoadImagesTask;
import app.photos.core.adapter.ImagePagerAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ImageViewerActivity extends AppCompatActivity
{
    /**
     * Image on the visible page; refreshCurrentImage reassigns it before each action, so it
     * follows swipes rather than staying on the image first opened.
     */
    private ImageData currentImage;
    private ArrayList<ImageData> imagesList;
    /**
     * Index into imagesList; it starts from the "imgPosition" extra and is later read back from
     * the pager.
     */
    private int currentPosition;
    /**
     * The ImageActions methods take a list, so the current image is wrapped here as a one-element
     * list. bindViews creates it, and that must happen before readIntentExtras clears and fills
     * it.
     */
    private ArrayList<ImageData> selectedImages;
    private ImageView mainImageView;
    private ImageView downloadButton;
    private ImageView shareButton;
    private ImageView facebookButton;
    private ImageView whatsappButton;
    private ImageView favoriteButton;
    private ImageView wallpaperButton;
    private Toolbar topToolbar;
    private ImageActions imageActions;


    private ImagePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Created in loadInterstitialAd; maybeShowInterstitial calls methods on it, so it must be set
     * before the first onStart.
     */
    private h interstitialAd;


    private AdView bannerAdView;
    /**
     * Replaced with a new request object by loadBannerAd on every onStart.
     */
    private d adRequest;

    /**
     * Installs the toolbar as the action bar and shows the up arrow; pressing it reaches
     * onSupportNavigateUp.
     */
    private void setupToolbar()
    {
        topToolbar = findViewById(R.id.myTopToolbar);
        setSupportActionBar(topToolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * With no extras it returns before anything is read, leaving imagesList, currentImage and
     * viewPager unset.
     */
    private void readIntentExtras()
    {
        Bundle extras = getIntent().getExtras();
        if (extras == null)
            return;

        // Bundle.getInt returns 0 for a missing key, so without "imgPosition" the first image is
        // shown.
        currentPosition = extras.getInt("imgPosition");
        imagesList = getIntent().getParcelableArrayListExtra("imagesList");
        // The position must lie within imagesList, or get throws IndexOutOfBoundsException.
        currentImage = imagesList.get(currentPosition);

        // The image's category indexes Constants.categoryNames, whose entries are string resource
        // ids used for the title.
        setTitle(getResources().getString(Constants.categoryNames[ currentImage.getCategory() ]));

        selectedImages.clear();
        selectedImages.add(currentImage);


        pagerAdapter = new ImagePagerAdapter(ImageViewerActivity.this, imagesList);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the tapped image instead of page 0.
        viewPager.setCurrentItem(currentPosition, true);
    }

    /**
     * Each view is looked up only while its field is still null, so a repeated call does not redo
     * lookups. ImageActions and selectedImages are created in the same branch as the first
     * mainImageView lookup.
     */
    private void bindViews()
    {
        if (mainImageView == null)
        {
            mainImageView = findViewById(R.id.myImage);

            imageActions = new ImageActions(ImageViewerActivity.this);
            selectedImages = new ArrayList<>();

        }
        if (whatsappButton == null)
            whatsappButton = findViewById(R.id.btn_whatsapp);
        if (facebookButton == null)
            facebookButton = findViewById(R.id.btn_facebook);
        if (shareButton == null)
            shareButton = findViewById(R.id.btn_share);
        if (favoriteButton == null)
            favoriteButton = findViewById(R.id.btn_favorite);
        if (downloadButton == null)
            downloadButton = findViewById(R.id.btn_download);
        if (wallpaperButton == null)
            wallpaperButton = findViewById(R.id.btn_wallpaper);
    }



    /**
     * Reads the page the user has swiped to and rebuilds selectedImages around it. Example: opened
     * at position 3 and swiped forward twice, getCurrentItem returns 5 and selectedImages becomes
     * the single element imagesList[5]. It relies on viewPager and imagesList, which are set only
     * by readIntentExtras.
     */
    private void refreshCurrentImage(){

        currentPosition = viewPager.getCurrentItem();
        currentImage = imagesList.get(currentPosition);

        selectedImages.clear();
        selectedImages.add(currentImage);

    }

    /**
     * Each colour is applied only when its key exists in the default shared preferences, so with
     * no saved keys the layout's own colours stay. It uses topToolbar from setupToolbar, the
     * buttons from bindViews and viewPager from readIntentExtras, so it has to run after all
     * three.
     */
    private void applyColors()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ImageViewerActivity.this);

        if (prefs.contains("appColor"))
        {
            // The default argument is not reached here, because contains has just confirmed the
            // key.
            int appColor = prefs.getInt("appColor", R.color.colorPrimary);
            topToolbar.setBackgroundColor(appColor);
            findViewById(R.id.myBottomToolbar).setBackgroundColor(appColor);
        }

        if (prefs.contains("appIconsColor"))
        {
            int iconsColor = prefs.getInt("appIconsColor", R.color.White);
            // All six action buttons get the same tint.
            android.support.v4.widget.ImageViewCompat.setImageTintList(downloadButton , ColorStateList.valueOf(iconsColor) );
            android.support.v4.widget.ImageViewCompat.setImageTintList(facebookButton , ColorStateList.valueOf(iconsColor) );
            android.support.v4.widget.ImageViewCompat.setImageTintList(favoriteButton , ColorStateList.valueOf(iconsColor) );
            android.support.v4.widget.ImageViewCompat.setImageTintList(shareButton , ColorStateList.valueOf(iconsColor) );
            android.support.v4.widget.ImageViewCompat.setImageTintList(whatsappButton , ColorStateList.valueOf(iconsColor) );
            android.support.v4.widget.ImageViewCompat.setImageTintList(wallpaperButton , ColorStateList.valueOf(iconsColor) );

        }

        if (prefs.contains("appBackgroundColor"))
        {
            int appBcColor = prefs.getInt("appBackgroundColor", R.color.White);
            viewPager.setBackgroundColor(appBcColor);
        }
    }

    /**
     * Passes the app id string to i.a and finds the banner view. The request itself is sent later
     * by loadBannerAd, which runs from onStart after onCreate has set bannerAdView.
     */
    private void initBannerAd(){
        i.a(ImageViewerActivity.this, getString(R.string.admob_app_id));
        bannerAdView = findViewById(R.id.adView);
    }

    /**
     * Creates the h instance, passes it the unit id string and a listener, then sends a first
     * request built by d.a_2.
     */
    private void loadInterstitialAd(){

        interstitialAd = new h(this);
        interstitialAd.a(getString(R.string.admob_in_img_viewer_id));
        interstitialAd.a(new com.google.android.gms.ads.b_2() {

            @Override
            public void a() {
                // Sends a new request each time the no-argument callback a runs; the other five
                // callbacks do nothing.
                interstitialAd.a(new d.a_2().a());
            }

            @Override
            public void a(int errorCode) {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
            }

            @Override
            public void e() {
            }

            @Override
            public void l() {
            }
        });
        interstitialAd.a(new d.a_2().a());

    }

    /**
     * Because onStart calls this, a new request is made every time the screen comes back into
     * view.
     */
    private void loadBannerAd(){

        adRequest = new d.a_2().a();
        bannerAdView.a(adRequest);

    }

    /**
     * Math.random is uniform on [0,1), so about half of the calls go on to check
     * interstitialAd.b(), and c() is called only when that returns true.
     */
    private void maybeShowInterstitial() {

        if (Math.random() < 0.5) {

            if (interstitialAd.b()){

                interstitialAd.c();

            }

        }

    }

    /**
     * Refreshes first so that the report names the image that was on screen when the menu item was
     * tapped.
     */
    private void showReportDialog()
    {

        refreshCurrentImage();

        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(ImageViewerActivity.this, R.style.customDialogStyle);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage(R.string.msg_signal);
        alertDialogBuilder.setTitle(R.string.title_signal);
        alertDialogBuilder.setIcon(R.drawable.ic_neutral);

        alertDialogBuilder.setPositiveButton(R.string.msg_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                String recipient = "support@photos.example";

                String subject = "Image Privacy Issue #" + currentImage.getImageId();
                String body = "The image with the identifier #" + currentImage.getImageId() + " is causing some privacy issues.";

                // Uri.encode percent-escapes the spaces and the '#' in subject and body; an
                // unescaped '#' would start the URI fragment and cut the query short.
                Uri uri = Uri
                        .parse("mailto:" + recipient + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body));
                // ACTION_SENDTO with a mailto URI is matched only by apps that handle mailto
                // links.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(uri);
                try
                {
                    startActivity(Intent.createChooser(emailIntent, "Send email..."));
                }
                catch (ActivityNotFoundException ex)
                {
                    // Reached when startActivity finds no activity to take the intent; an error
                    // toast is shown instead of the exception propagating.
                    showToast(R.string.msg_no_email_cient_error, R.layout.toast_layout_error);
                }
            }
        });

        // The empty listener still closes the dialog, because AlertDialog dismisses itself after
        // any button press.
        alertDialogBuilder.setNegativeButton(R.string.msg_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Sends an in-process local broadcast. Receivers must register for exactly this action string,
     * spelled as written.
     */
    private void sendFavoriteBroadcast() {
        Intent intent = new Intent("UPDATE_NB_FAVROTIE_IMAGES");
        android.support.v4.content.LocalBroadcastManager.getInstance(ImageViewerActivity.this).sendBroadcast(intent);
    }

    /**
     * Has the View-parameter signature used by XML onClick handlers. The broadcast goes out only
     * when addToFavorites returns a positive count, while the ad check runs either way.
     */
    public void addToFavorite(View v)
    {
        refreshCurrentImage();
        if (imageActions.addToFavorites(selectedImages) > 0)
        {
            sendFavoriteBroadcast();

        }
        maybeShowInterstitial();
    }

    /**
     * v is never read, so onRequestPermissionsResult can call this with null after code 24 is
     * granted. Yes saves the refreshed image and then runs the ad check; No cancels the dialog.
     */
    public void download(View v)
    {
        refreshCurrentImage();

        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(ImageViewerActivity.this, R.style.customDialogStyle);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage(R.string.download_images_dialog_msg1);
        alertDialogBuilder.setTitle(R.string.download_images_dialog_title);
        alertDialogBuilder.setIcon(R.drawable.ic_neutral);

        alertDialogBuilder.setPositiveButton(R.string.msg_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                imageActions.saveImages(selectedImages);
                maybeShowInterstitial();
            }
        });

        alertDialogBuilder.setNegativeButton(R.string.msg_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Treats the toolbar up arrow the same as the back button.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 20 starts a new LoadImagesTask; results for any other code are
        // ignored.
        if (requestCode == 20)
        {
            new LoadImagesTask().execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        // bindViews comes first because it creates selectedImages, which readIntentExtras clears
        // and fills.
        bindViews();
        readIntentExtras();
        setupToolbar();
        // Runs after setupToolbar because it colours topToolbar, which is null until then.
        applyColors();
        loadInterstitialAd();
        initBannerAd();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_image_viewer_activity, menu);
        return true;
    }


    /**
     * The null check covers an activity destroyed before initBannerAd found the view;
     * bannerAdView.a() is called before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.a();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The menu_preferences item opens the report dialog, not a settings screen.
        if (item.getItemId() == R.id.menu_preferences)
        {
            showReportDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is read below, so an empty array, which is what an interrupted
        // request returns, leaves everything unchanged.
        if (grantResults.length <= 0)
            return;

        // Retry the action whose permission request was just granted
        switch (requestCode)
        {
            // Codes 21 to 24 map to WhatsApp share, Facebook share, general share and download.
            // Each handler is called with a null view, which none of them reads.
            case 21:
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                shareWhatsapp(null);
            }
            break;
            case 22:
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                shareFacebook(null);
            }
            break;
            case 23:
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                share(null);
            }
            break;
            case 24: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                download(null);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * The ad check and the banner request run before super.onStart, on every start, including
     * returns from other apps.
     */
    @Override
    protected void onStart() {
        maybeShowInterstitial();
        loadBannerAd();
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Yes passes the refreshed image to imageActions.openImage and then runs the ad check.
     */
    public void setAsWallpaper(View v)
    {

        refreshCurrentImage();

        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(ImageViewerActivity.this, R.style.customDialogStyle);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage(R.string.setwallpaper_dialog_msg1);
        alertDialogBuilder.setTitle(R.string.setwallpaper_dialog_title);
        alertDialogBuilder.setIcon(R.drawable.ic_neutral);

        alertDialogBuilder.setPositiveButton(R.string.msg_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                imageActions.openImage(selectedImages);
                maybeShowInterstitial();
            }
        });

        alertDialogBuilder.setNegativeButton(R.string.msg_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * The view argument is unused, which is what allows the null call after code 23 is granted.
     */
    public void share(View v)
    {
        refreshCurrentImage();
        imageActions.shareImages(selectedImages);

    }

    /**
     * The view argument is unused, which is what allows the null call after code 22 is granted.
     */
    public void shareFacebook(View v)
    {
        refreshCurrentImage();
        imageActions.shareOnFacebook(selectedImages);

    }

    /**
     * The view argument is unused, which is what allows the null call after code 21 is granted.
     */
    public void shareWhatsapp(View v)
    {
        refreshCurrentImage();
        imageActions.shareOnWhatsApp(selectedImages);

    }

    // Makes the icons of the overflow menu visible
    @SuppressLint("RestrictedApi")
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        // The class-name check limits the reflective call to menus whose runtime class is named
        // MenuBuilder. getDeclaredMethod finds only methods declared on that exact class. Any
        // reflection failure is caught and ignored, so the menu still opens, just without icons.
        if (menu != null
                && menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method setOptionalIconsVisibleMethod = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                setOptionalIconsVisibleMethod.setAccessible(true);
                setOptionalIconsVisibleMethod.invoke(menu, true);
            }
            catch (Exception e) {
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    /**
     * Shows a short, centred toast from a custom layout. The layout must contain a TextView with
     * id txtToast, or setText throws a NullPointerException.
     */
    private void showToast(int resId, int layoutId)
    {
        Toast toast = new Toast(ImageViewerActivity.this);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View toastLayout = getLayoutInflater().inflate(layoutId, null);
        TextView txtToast = toastLayout.findViewById(R.id.txtToast);
        txtToast.setText(resId);
        toast.setView(toastLayout);
        toast.show();

    }
}
