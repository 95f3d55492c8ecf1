/*
 * Checks that the app holds both storage-read and camera permission, and asks for them when it
 * does not.
 */
package com.ixrero.tattoomyphoto;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class Permission_Utility {

    /**
     * One request code covers both permissions; the activity's permission result callback receives
     * it.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE=123;
    /**
     * Returns true below API 23 or when both are granted. Otherwise it starts a request, directly
     * or after a dialog, and returns false; the user's answer arrives later through the activity,
     * not through this return value.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkPermission(final Context context, final Activity currentActivity, boolean first_time)
    {
        boolean granted=true;
        String permisionMessage=currentActivity.getResources().getString(R.string.permission_message);
        if(Build.VERSION.SDK_INT>=23)
        {
            if (ContextCompat.checkSelfPermission(context,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if ((ActivityCompat.shouldShowRequestPermissionRationale(currentActivity,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)||ActivityCompat.shouldShowRequestPermissionRationale(currentActivity,
                        android.Manifest.permission.CAMERA))&&!first_time) {

                    // Show an alert
                    final AlertDialog.Builder alertBuilder=new AlertDialog.Builder(currentActivity);

                    alertBuilder.setCancelable(true);
                    // This later call overrides the one before it, so the dialog cannot be
                    // dismissed without choosing yes or no.
                    alertBuilder.setCancelable(false);
                    alertBuilder.setMessage(permisionMessage+"?");
                    alertBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining closes the calling activity.
                            currentActivity.finish();
                        }
                    });
                    alertBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            // Accepting asks for both permissions together, even if one is already
                            // granted.
                            ActivityCompat.requestPermissions(currentActivity,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

                        }
                    });
                    alertBuilder.create().show();

                } else {

                    // No explanation needed, we can request the permission.

                    ActivityCompat.requestPermissions(currentActivity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

                }
                granted=false;
            }

            return granted;
        }
        else
        {
            // Below API 23 permissions are granted at install time, so no check is made.
            return true;
        }

    }
}
