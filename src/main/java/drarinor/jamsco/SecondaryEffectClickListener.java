/*
 * Starts a background SecondaryEffectTask for the effect index held in the clicked view's tag; a
 * null or non-numeric tag makes parseInt throw.
 */
package drarinor.jamsco;

import android.view.View;

class SecondaryEffectClickListener implements View.OnClickListener {
    final ImageEditorActivity activity;

    SecondaryEffectClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int effectIndex = Integer.parseInt(view.getTag() + "");
        SecondaryEffectTask effectTask = new SecondaryEffectTask(this, effectIndex);
        effectTask.execute();
    }
}
