/*
 * Checks runtime permissions for an activity and, if any is missing, requests the whole set.
 * checkGrant then reads the result array that the permission callback delivers. Below API 23,
 * checkPermission returns true without checking.
 */
package com.galdelia.appto3520.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {
    public static boolean checkPermission(Activity act, String[] permission, int requestCode){

        int checkResult;

        if (Build.VERSION.SDK_INT >= 23) {

            checkResult = PackageManager.PERMISSION_GRANTED;

            // Stops at the first permission that is not granted. If any is denied, the whole array
            // is requested again, and the answer arrives later through the activity's
            // permission-result callback with requestCode.
            for (int i = 0 ; i < permission.length ; i++){
                checkResult = ContextCompat.checkSelfPermission(act, permission[i]);
                if (checkResult != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
            }

            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(act, permission, requestCode);
                return false;
            }else {
                return true;
            }

        }else {
            return true;
        }
    }

    /**
     * A null array yields false. An empty array yields true, because no entry is denied.
     */
    public static boolean checkGrant(int[] grantResults){
        boolean isGrant;
        if (grantResults != null){
            isGrant = true;
            for (int grantResult : grantResults){
                if (grantResult !=PackageManager.PERMISSION_GRANTED){
                    return false;
                }
            }
            return isGrant;
        }else {
            return false;
        }
    }
}
