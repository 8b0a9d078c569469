/*
 * Runs a read-external-storage permission flow for subclasses, which call requestStoragePermission
 * and get onStoragePermissionGranted once access is held. When access is missing it either asks
 * the system with request code 4321, or, if a rationale is due, shows an indefinite snackbar. The
 * snackbar's action opens app settings under request code 1234, and coming back from there runs
 * the check again.
 */
package drarinor.jamsco.beet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public abstract class StoragePermissionActivity extends AppCompatActivity
{
  private View getSnackbarAnchor()
  {
    View anchor = findViewById(R.id.coordinatorLayout);
    // Layouts without a coordinatorLayout id still get a snackbar, anchored to the window's decor
    // view.
    if(anchor == null) anchor = getWindow().getDecorView();
    return anchor;
  }

  private void showPermissionSnackbar()
  {
    Snackbar snackbar = Snackbar.make(getSnackbarAnchor(), getString(R.string.permissions_storage_rationale), Snackbar.LENGTH_INDEFINITE);
    snackbar.setAction(R.string.action_settings, new SettingsClickListener(this));
    snackbar.show();
  }

  public abstract void onStoragePermissionGranted();

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // 1234 matches the code used by SettingsClickListener; the result code is ignored and the
    // permission is checked again from the start.
    if(requestCode == 1234)
      requestStoragePermission();
    else
      super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Results for other request codes are dropped without calling super.
    if(requestCode == 4321)
    {
      // An empty grantResults array counts as a denial and shows the snackbar again.
      if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
        onStoragePermissionGranted();
      else
        showPermissionSnackbar();
    }
  }

  public void requestStoragePermission()
  {
    if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
      onStoragePermissionGranted();
    else if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))
      showPermissionSnackbar();
    else
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4321);
  }
}
