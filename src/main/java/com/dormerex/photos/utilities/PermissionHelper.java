/*
 * Checks and requests the runtime permission to write external storage for one activity.
 */
package com.dormerex.photos.utilities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

class PermissionHelper {

  private android.support.v7.app.AppCompatActivity activity;

  PermissionHelper(android.support.v7.app.AppCompatActivity activity) {
    this.activity = activity;
  }

  // Returns true if the Storage permissions have been granted at runtime
  boolean hasStoragePermission() {
    // Before Android M there are no runtime permissions, so this returns true without calling
    // checkSelfPermission, which is only available from M onward.
    return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED;
  }

  // A helper method to request for Storage permissions
  void requestStoragePermission(int requestCode) {
    Toast.makeText(activity,
        "External Storage permission needed. Please allow in App Settings for additional functionality.",
        Toast.LENGTH_LONG).show();
    // The answer comes back to the activity's permission-result callback with the same
    // requestCode; this call does not wait for it.
    android.support.v4.app.ActivityCompat.requestPermissions(activity,
        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
  }
}
