/*
 * Opens the gallery picker on creation, resolves the chosen image's content URI to a file path
 * through MediaStore's DATA column, and hands that path to FrameActivity as "picturePath"; it
 * finishes after every result.
 */
package com.velmevia.ganesh_chaturthi_velmevia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Cursor cursor = getContentResolver().query(data.getData(), new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				// No row or a null path means nothing is launched.
				if (cursor.moveToFirst() && !cursor.isNull(0))
					startActivity(new Intent(this, FrameActivity.class).putExtra("picturePath", cursor.getString(0)));
				cursor.close();
			}
		}
		finish();
	}
}
