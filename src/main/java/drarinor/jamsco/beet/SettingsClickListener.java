package drarinor.jamsco.beet;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's system settings page so the user can grant the storage permission.
 */
class SettingsClickListener implements View.OnClickListener
{
  final StoragePermissionActivity activity;

  SettingsClickListener(StoragePermissionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // Request code 1234 is the one StoragePermissionActivity.onActivityResult matches to re-check
    // the permission when the user comes back.
    activity.startActivityForResult(intent, 1234);
  }
}
