/*
 * Robolectric tests that drive the picker screen and the frame screen through their views and
 * fields. Each test gets fresh instances: a MainActivity that has already fired its pick intent,
 * and a FrameActivity started with an empty picture path. The tests cover the pick result, the
 * frame gallery, photo gestures, saving, rating and back.
 */
package com.velmevia.ganesh_chaturthi_velmevia;

import static android.provider.MediaStore.Images.Media.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
	Intent pick = shadowOf(main).getNextStartedActivity();
	FrameActivity activity = Robolectric.buildActivity(FrameActivity.class, new Intent().putExtra("picturePath", "")).setup().get();

	@Test
	public void pickedPhotoOpensFrameScreenShowingIt() throws IOException {
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Inserts a real 40x30 JPEG into the shadow MediaStore so the DATA query yields a readable
		// path; the width check below shows FrameActivity decoded it.
		Uri photo = main.getContentResolver().insert(EXTERNAL_CONTENT_URI, new ContentValues());
		try (OutputStream out = main.getContentResolver().openOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		Robolectric.buildActivity(FrameActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		assertEquals(40, FrameActivity.view.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void cancelledPickFinishes() {
		// An empty URI and then a cancelled result must both start nothing, and the picker screen
		// must finish.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.EMPTY));
		shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(main.isFinishing());
	}

	@Test
	public void framesButtonTogglesGalleryOfTenAndTapSetsFrame() {
		View gallery = activity.frameGallery;
		activity.mframes.performClick();
		assertEquals(View.VISIBLE, gallery.getVisibility());
		activity.mframes.performClick();
		assertEquals(View.GONE, gallery.getVisibility());
		activity.mframes.performClick();
		// The tenth tag maps to drawable f10, and the tap also hides the gallery.
		gallery.findViewWithTag("Image#10").performClick();
		assertEquals(R.drawable.f10, shadowOf(FrameActivity.frameImages.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, gallery.getVisibility());
	}

	@Test
	public void dragMovesThenTwoFingersZoomAndTurnPhoto() {
		View photo = FrameActivity.view;
		photo.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 10, 10, 0));
		photo.dispatchTouchEvent(obtain(0, 0, ACTION_MOVE, 40, 50, 0));
		photo.dispatchTouchEvent(shadowOf(obtain(0, 0, ACTION_POINTER_DOWN, 100, 100, 0)).setPointer2(120, 100));
		photo.dispatchTouchEvent(shadowOf(obtain(0, 0, ACTION_MOVE, 110, 80, 0)).setPointer2(110, 120));
		float[] matrix = new float[9];
		FrameActivity.view.getImageMatrix().getValues(matrix);
		// From an identity start, the drag posts translate (30,40); the pinch has spacing 20 to 40
		// (scale 2) and angle 180 to -90 degrees, a -270 degree turn that equals +90, both about
		// mid (110,100); so x' = 230 - 2y and y' = 2x - 60.
		assertArrayEquals(new float[] { 0, -2, 230, 2, 0, -60, 0, 0, 1 }, matrix, 0.01f);
	}

	@Test
	public void saveNeedsFrameThenWritesJpegOnYesOnly() {
		activity.mSave.performClick();
		assertTrue(ShadowToast.showedToast("Please Select Frame"));
		activity.frameGallery.findViewWithTag("Image#1").performClick();
		File dir = new File(Environment.getExternalStorageDirectory(), "GaneshPhotoFrames");
		// Answering no must create no folder.
		save(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dir.exists());
		save(AlertDialog.BUTTON_POSITIVE);
		File saved = dir.listFiles()[0];
		assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
		// Pointing external storage at the saved file puts the folder path under a regular file,
		// so the next save fails and shows a toast.
		ShadowEnvironment.setExternalStorageDirectory(saved.toPath());
		save(AlertDialog.BUTTON_POSITIVE);
		assertTrue(ShadowToast.showedToast("Image Not Saved"));
		// The drawing cache must be off again after a failed save.
		assertFalse(activity.frame1.isDrawingCacheEnabled());
	}

	/**
	 * Opens the confirm dialog, presses one button and runs queued main-thread work so the save
	 * finishes before the asserts.
	 */
	void save(int button) {
		activity.mSave.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void rateOpensStoreOnlyWhenOneAnswers() {
		activity.rate.performClick();
		// Without an app that resolves the market link, tapping rate starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.velmevia.ganesh_chaturthi_velmevia"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
		activity.rate.performClick();
		assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void backLeaves() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
