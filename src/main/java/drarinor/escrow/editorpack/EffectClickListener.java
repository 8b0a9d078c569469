/*
 * Starts a background EffectTask for the effect whose index is the clicked view's tag; a null or
 * non-numeric tag makes parseInt throw.
 */
package drarinor.escrow.editorpack;

import android.view.View;

class EffectClickListener implements View.OnClickListener {
    final ImageEditorActivity activity;

    EffectClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int effectIndex = Integer.parseInt(view.getTag() + "");
        EffectTask effectTask = new EffectTask(this, effectIndex);
        effectTask.execute();
    }
}
