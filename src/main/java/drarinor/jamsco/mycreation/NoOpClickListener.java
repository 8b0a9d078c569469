/*
 * Click listener for the screen's placeholder button. It keeps the host reference but does nothing
 * when clicked.
 */
package drarinor.jamsco.mycreation;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final myCreationtabActivity hostActivity;

    NoOpClickListener(myCreationtabActivity hostActivity) {
        this.hostActivity=hostActivity;
    }

    @Override
    public void onClick(View view) {

    }

}
