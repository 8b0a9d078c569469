/*
 * Click handler for the arrange screen's next button. It reads the count from the shared AppState
 * selection, and with fewer than three images it only shows a short toast. With three or more, it
 * opens a horizontal progress dialog that counts to 100 and can't be cancelled, then starts
 * loading thumbnails in mode 1 from index 0.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.app.ProgressDialog;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

class RightButtonListener implements android.view.View.OnClickListener
{
	RightButtonListener(ImageArrangeGridActivity imagearrangegridactivity)
    {
        activity = imagearrangegridactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The count is stored on the activity so the thumbnail pass that follows can use it.
        activity.selectedCount = AppState.selectedImages.size();
        // Zero, one and two selections each end in a toast (duration 0 is Toast.LENGTH_SHORT);
        // three or more go on.
        if(activity.selectedCount == 0)
            Toast.makeText(activity.context, "Select At Least 3 Images ..", 0).show();
        else
        if(activity.selectedCount == 1 || activity.selectedCount == 2)
        {
            Toast.makeText(activity.context, "Select At Least 3 Images..", 0).show();
        } else
        {
            activity.progressIndex = 0;
            activity.progressDialog = new ProgressDialog(activity.context);
            activity.progressDialog.setMax(100);
            activity.progressDialog.setProgress(0);
            // Style 1 is ProgressDialog.STYLE_HORIZONTAL, a bar rather than a spinner.
            activity.progressDialog.setProgressStyle(1);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
            // Copies the shown dialog's window attributes and changes only the height, to 120 dp,
            // and the gravity; 17 is Gravity.CENTER.
            android.view.WindowManager.LayoutParams layoutparams = new android.view.WindowManager.LayoutParams();
            Window window = activity.progressDialog.getWindow();
            layoutparams.copyFrom(window.getAttributes());
            layoutparams.height = AppState.dpToPx(120);
            layoutparams.gravity = 17;
            window.setAttributes(layoutparams);
            // The mode and the reset index are set before loadThumbnail, which starts at
            // progressIndex 0.
            activity.processingMode = 1;
            activity.loadThumbnail(activity.progressIndex);
        }
    }

	final ImageArrangeGridActivity activity;
}
