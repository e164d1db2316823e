/*
 * Moves, scales and turns an ImageView's image through its image matrix. Each gesture start saves
 * the current matrix, and each move rebuilds the matrix from that copy plus the change since the
 * start, so changes are never applied twice.
 */
package com.velmevia.ganesh_chaturthi_velmevia;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class Rotation_Draging_Zooming implements View.OnTouchListener {

	int fingers;
	Matrix savedMatrix = new Matrix();
	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist, oldAngle;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(view.getImageMatrix());
			start.set(event.getX(), event.getY());
			fingers = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			savedMatrix.set(view.getImageMatrix());
			mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
			oldDist = spacing(event);
			oldAngle = angle(event);
			fingers = 2;
			break;
		case MotionEvent.ACTION_MOVE:
			Matrix matrix = new Matrix(savedMatrix);
			if (fingers == 1) {
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (fingers == 2) {
				// Ratio of the current finger spacing to the starting spacing: 20 px growing to 40
				// px gives scale 2, applied about the midpoint saved at the second touch.
				float scale = spacing(event) / oldDist;
				matrix.postScale(scale, scale, mid.x, mid.y);
				matrix.postRotate(angle(event) - oldAngle, mid.x, mid.y);
			} else {
				break;
			}
			view.setImageMatrix(matrix);
			break;
		default:
			// Any other action, including a finger lifting, sets the count to zero, so later moves
			// leave the matrix alone.
			fingers = 0;
		}
		return true;
	}

	private float spacing(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
	}
}
