/*
 * Constructor accepts a Context and keeps no state or behaviour.
 */
package com.velmevia.ganesh_chaturthi_velmevia;

import android.content.Context;

public class ImageAdapter {

	public ImageAdapter(Context context) {
	}
}
