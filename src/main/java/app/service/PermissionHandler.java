/*
 * Contract for checking Android permissions on an Activity, requesting them or showing a rationale
 * dialog with a callback, and handling request results.
 */
package app.service;

import android.app.Activity;

public interface PermissionHandler {
   boolean hasPermissions(Activity activity, String[] permissions);

   PermissionOutcome requestAccess(Activity activity, PermissionRequest request, Runnable callback);

   void showRationaleDialog(Activity activity, DialogPermissionRequest request, Runnable callback);

   void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
