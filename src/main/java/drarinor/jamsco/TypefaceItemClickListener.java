/*
 * Applies the typeface at the tapped list position to the tv view, then hides colorFrame, the text
 * toolbar and the input layout, closing all three text panels.
 */
package drarinor.jamsco;

import android.view.View;
import android.widget.AdapterView;

class TypefaceItemClickListener implements AdapterView.OnItemClickListener {
    final ImageEditorActivity activity;

    TypefaceItemClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        activity.tv.setTextTypeface(index);
        activity.colorFrame.setVisibility(View.GONE);
        activity.textToolbar.setVisibility(View.GONE);
        activity.textToolLayout.setVisibility(View.GONE);
    }
}
