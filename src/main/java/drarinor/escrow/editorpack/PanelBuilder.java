/*
 * Builds the cells of a tool strip: either an icon cell or a bold text cell, each looked up by
 * index in AppState arrays. Every built view is added to the caller's list. Its click listener is
 * the context itself, so the context passed in must implement View.OnClickListener or the cast
 * throws ClassCastException.
 */
package drarinor.escrow.editorpack;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.AppState;

import java.util.ArrayList;

public class PanelBuilder {
	Context context;

	public PanelBuilder(Context paramContext) {
		context = paramContext;
	}

	public LinearLayout createImageItem(int paramInt, ArrayList<ImageView> paramArrayList) {
		LinearLayout localLinearLayout = new LinearLayout(context);
		// Each cell is screenWidth / 4 wide, so four icon cells span the screen, and its height
		// matches the parent (-1).
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(AppState.screenWidth / 4, -1);
		localLinearLayout.setGravity(17);
		localLinearLayout.setLayoutParams(localLayoutParams);
		ImageView localImageView = new ImageView(context);
		localImageView.setImageResource(AppState.iconIds[paramInt]);
		// Icon size is 270x169 scaled from a 1080-pixel-wide reference. On a 720-pixel screen it
		// becomes 180x112, because 169*720/1080 = 112.67 and integer division truncates it.
		localImageView.setLayoutParams(
				new ViewGroup.LayoutParams(270 * context.getResources().getDisplayMetrics().widthPixels / 1080, 169 * context.getResources().getDisplayMetrics().widthPixels / 1080));
		localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		localImageView.setOnClickListener((View.OnClickListener) context);
		localLinearLayout.addView(localImageView);
		// The ImageView itself goes into the list, while createTextItem adds the wrapping layout.
		paramArrayList.add(localImageView);
		return localLinearLayout;
	}

	/**
	 * Text cells fill their parent (-1, -1), and the whole wrapper, not the TextView, is clickable
	 * and added to the list.
	 */
	public LinearLayout createTextItem(int paramInt, ArrayList<LinearLayout> paramArrayList) {
		LinearLayout localLinearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
		localLinearLayout.setGravity(17);
		localLinearLayout.setLayoutParams(localLayoutParams);
		TextView localTextView = new TextView(context);
		localTextView.setText(AppState.titles[paramInt]);
		localTextView.setTextColor(context.getResources().getColor(2131034249));
		localTextView.setTypeface(Typeface.DEFAULT_BOLD);
		localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(2131099794));
		localTextView.setPadding(5, 5, 5, 5);
		localLinearLayout.addView(localTextView);
		localLinearLayout.setBackgroundResource(2131165338);
		paramArrayList.add(localLinearLayout);
		localLinearLayout.setOnClickListener((View.OnClickListener) context);
		return localLinearLayout;
	}
}
