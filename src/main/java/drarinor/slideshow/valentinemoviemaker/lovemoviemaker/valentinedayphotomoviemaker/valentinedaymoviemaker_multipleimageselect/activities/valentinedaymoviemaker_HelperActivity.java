/*
 * Base activity that reacts to runtime permission results for request code 1000. When a result for
 * 1000 grants its first entry, onPermissionGranted runs. An empty or denied result, or any other
 * request code, calls resetPermissionState and then re-checks WRITE_EXTERNAL_STORAGE. The public
 * hooks are empty here, so behaviour comes from overriding them, and setView keeps a view in a
 * protected field.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_multipleimageselect.activities;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class valentinedaymoviemaker_HelperActivity extends FragmentActivity {

    protected View contentView;

    private void checkStoragePermission() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onStorageAccessReady();
        } else {
            onStorageAccessDenied();
        }
    }

    private void retryPermissionCheck() {
        resetPermissionState();
        checkStoragePermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1000: {
                // Testing the length first keeps an empty grant array from being indexed.
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    retryPermissionCheck();
                } else {
                    onPermissionGranted();
                }
                break;
            }
            default:
                retryPermissionCheck();
                break;
        }
    }

    public void resetPermissionState() {
    }

    public void onPermissionGranted() {
    }

    private void onStorageAccessReady() {
    }

    private void onStorageAccessDenied() {
    }

    public void setView(View view) {
        this.contentView = view;
    }
}
