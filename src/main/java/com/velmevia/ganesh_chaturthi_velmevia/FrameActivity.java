/*
 * Shows a chosen photo under one of ten decorative frames and saves the framed result as a JPEG on
 * external storage. onCreate does all the wiring. It loads a banner and an interstitial ad from
 * one shared request and fills a horizontal gallery with frame thumbnails. It then attaches the
 * button handlers and decodes the photo whose path arrives in the launching intent's "picturePath"
 * extra. The isFrameEnable flag is shared by the gallery toggle button and the thumbnail clicks,
 * so the toggle stays in step with the gallery's visibility. When the user presses back, the
 * interstitial is shown first if it has finished loading.
 */
package com.velmevia.ganesh_chaturthi_velmevia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FrameActivity extends Activity implements View.OnTouchListener {

	String imageName;
	Button mSave;
	Button rate;
	Button mframes;
	private View cell;
	/**
	 * Static, so a single reference is shared by every instance of the activity, and each onCreate
	 * overwrites it with the newly inflated views.
	 */
	static ImageView view, frameImages;
	File myImage;
	AdView adView;
	AdRequest adr;
	InterstitialAd interstitial;
	RelativeLayout lout;
	LinearLayout frameGallery, layer1, layer2;
	protected static final int CAMERA_REQUEST = 101;
	FrameLayout frame1;
	/**
	 * True means the gallery is currently hidden, so the next tap on the frame button opens it.
	 */
	boolean isFrameEnable = true;
	int count=0;

	/**
	 * Parallel to imageId: an index j picks a thumbnail there and the matching background here, so
	 * both arrays must keep the same length and order.
	 */
	Integer[] imageFrames = { R.drawable.f1, R.drawable.f2, R.drawable.f3,
			R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7,
			R.drawable.f8, R.drawable.f9, R.drawable.f10 };

	Integer[] imageId = { R.drawable.f1, R.drawable.f2, R.drawable.f3,
			R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7,
			R.drawable.f8, R.drawable.f9, R.drawable.f10 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frameactivity);

		// Make banner on bottom
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		adr = new AdRequest.Builder().build();

		interstitial = new InterstitialAd(this);

		// Insert the Ad Unit ID
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");

		interstitial.loadAd(adr);
		interstitial.setAdListener(new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();
			}

			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});

		adView.loadAd(adr);

		lout = findViewById(R.id.lout);
		lout.addView(adView);
		// end make banner

		frameGallery = findViewById(R.id.linearLayoutStyleFrameButtons);

		layer1 = findViewById(R.id.linear1);
		view = findViewById(R.id.imageView);
		frameImages = findViewById(R.id.imageView2);
		frame1 = findViewById(R.id.frames);
		view.setOnTouchListener(new Rotation_Draging_Zooming());
		view.setVisibility(View.VISIBLE);
		mframes = findViewById(R.id.frame);
		mSave = findViewById(R.id.save);
		rate = findViewById(R.id.folder);

		// Each pass inflates a fresh frame_item cell; j copies i into a final variable for the
		// click listener. For example, the third thumbnail has j = 2 and applies R.drawable.f3.
		for (int i = 0; i < imageId.length; i++) {
			cell = getLayoutInflater().inflate(R.layout.frame_item, null);
			final int j = i;
			ImageView imageView = cell.findViewById(R.id.ItemIcon);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					view.setVisibility(View.VISIBLE);
					frameImages.setBackgroundResource(imageFrames[j]);
					frameGallery.setVisibility(View.GONE);
					// Resetting the flag after the gallery closes means the next tap on the frame
					// button reopens it rather than hiding an already hidden gallery.
					isFrameEnable = true;
				}

			});
			imageView.setTag("Image#" + (i + 1));
			imageView.setImageResource(imageId[i]);
			frameGallery.addView(cell);

		}

		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Uri uri = Uri.parse("market://details?id="
						+ getApplicationContext().getPackageName());
				Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
				// Launches only when some installed activity handles the market URI; if none does,
				// the tap does nothing instead of startActivity throwing.
				if (getPackageManager()
						.queryIntentActivities(rateAppIntent, 0).size() > 0)
					startActivity(rateAppIntent);

			}
		});
		mSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The frame view gets a background only when a thumbnail is picked, so a null
				// background means no frame has been chosen yet.
				if (frameImages.getBackground() != null) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							FrameActivity.this);
					builder.setMessage("Save Image");
					builder.setCancelable(true);
					builder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								@SuppressLint("ShowToast")
								public void onClick(DialogInterface dialog,
										int id) {
									view.setVisibility(View.VISIBLE);
									// With caching on, getDrawingCache returns a bitmap of frame1.
									// Caching is switched off at the end, only after the bitmap
									// has been compressed.
									frame1.setDrawingCacheEnabled(true);
									layer1.setVisibility(View.GONE);
									frameGallery.setVisibility(View.GONE);
									Bitmap bm = frame1.getDrawingCache();
									try {					

										File storagePath = new File(Environment.getExternalStorageDirectory() + "/GaneshPhotoFrames/");

										storagePath.mkdirs();

										// The name comes from the current time in milliseconds,
										// for example 1000 gives "1000.jpg", so saves made in
										// different milliseconds get distinct files.
										imageName = Long.toString(System.currentTimeMillis())+ ".jpg";
										
										myImage = new File(storagePath,imageName);
										
										FileOutputStream out = new FileOutputStream(myImage);
										// JPEG quality 80 on the 0 to 100 scale, trading some
										// detail for a smaller file.
										bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
										out.flush();
										out.close();
										Toast.makeText(
												getApplicationContext(),
												"Image Saved"+storagePath,
												Toast.LENGTH_LONG).show();
									} catch (IOException e) {
										// Reached when creating or writing the file throws
										// IOException.
										Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_LONG).show();
									}
									frame1.setDrawingCacheEnabled(false);

									// The layer1 layout hidden before the capture is shown again
									// after saving.
									layer1.setVisibility(View.VISIBLE);
								}
							});
					builder.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					Toast.makeText(getApplicationContext(),
							"Please Select Frame", Toast.LENGTH_LONG).show();
				}

			}
		});

		mframes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each tap flips both the gallery's visibility and the flag.
				if (isFrameEnable) {
					frameGallery.setVisibility(View.VISIBLE);
					isFrameEnable = false;

				} else {
					frameGallery.setVisibility(View.GONE);
					isFrameEnable = true;
				}

			}
		});

		Intent in = getIntent();
		Bundle extras = in.getExtras();

		String picturePath = extras.getString("picturePath");
		extras.getInt("id");

		new ImageAdapter(this);

		// Decodes the file at its full native resolution with no sampling.
		final Bitmap bm = BitmapFactory.decodeFile(picturePath);
		view.setImageBitmap(bm);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onBackPressed() {

		// The ad is shown only when it has finished loading; the back navigation then proceeds
		// either way.
		displayInterstitial();
		super.onBackPressed();
	}

	private void displayInterstitial() {

		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
