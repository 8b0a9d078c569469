package drarinor.escrow.editorpack;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.edmodo.cropper.CropImageView;

import common.AppState;

/** Turns, mirrors and frames the photo being edited (AppState.workingBitmap). */
public class ImageTransforms {
	private static final int[][] RATIOS = {{0, 0}, {1, 1}, {4, 3}, {3, 4}, {16, 9}, {9, 16}};
	final Activity activity;

	public ImageTransforms(Activity activity) {
		this.activity = activity;
	}

	/** A mirrored copy of the photo: 1 turns it upside down, 2 mirrors left and right. */
	public Bitmap flip(int direction) {
		Matrix matrix = new Matrix();
		if (direction == 1) {
			matrix.preScale(1, -1);
		} else {
			matrix.preScale(-1, 1);
		}
		return transformed(matrix);
	}

	/** A turned copy of the photo: 1 turns it a quarter to the right, 2 a quarter to the left. */
	public static Bitmap rotate(int direction) {
		Matrix matrix = new Matrix();
		matrix.postRotate(direction == 1 ? 90 : -90);
		return transformed(matrix);
	}

	/** Sets the crop frame to the ratio at this index of AppState.titles; the first leaves it free. */
	public static void setAspectRatio(int index, CropImageView cropView) {
		if (index == 0) {
			cropView.setFixedAspectRatio(false);
		} else {
			cropView.setFixedAspectRatio(true);
			cropView.setAspectRatio(RATIOS[index][0], RATIOS[index][1]);
		}
	}

	private static Bitmap transformed(Matrix matrix) {
		Bitmap source = AppState.workingBitmap;
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
}
