/*
 * Shows an update prompt. The update_warning string is rendered as HTML, the version label comes
 * from AppConfig, and the two buttons get UpdateClickListener and LaterClickListener, each holding
 * this activity. Back is ignored while the prompt is shown.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

public class UpdateActivity extends AppCompatActivity {
     TextView descriptionText;
     TextView playButton;
     TextView laterButton;
     TextView versionText;

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        descriptionText = (TextView) findViewById(R.id.id_msg);
        playButton = (TextView) findViewById(R.id.id_umore);
        laterButton = (TextView) findViewById(R.id.id_later);
        versionText = (TextView) findViewById(R.id.id_5);

        // String.format with no arguments still parses format specifiers, so a literal percent
        // sign in update_warning must be written as %%.
        descriptionText.setText(Html.fromHtml(String.format(getString(R.string.update_warning))));
        playButton.setOnClickListener(new UpdateClickListener(this));
        laterButton.setOnClickListener(new LaterClickListener(this));
        versionText.setText(AppConfig.versionLabel);

    }

    /**
     * Works like MainActivity.openUrl: it sends a view intent for url and shows a long toast when
     * no app handles it.
     */
    public  void openUrl(String url){

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

}
