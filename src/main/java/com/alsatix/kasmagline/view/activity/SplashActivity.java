/*
 * Startup screen that lets the user reach login only once permissions are granted and a network is
 * available. On API 23 and up it requests whichever of five permissions are missing, and it moves
 * on only when nothing is missing; older devices move on at once. gotoLoginActivity sets up
 * preferences once, lifts the StrictMode thread checks, and either opens LoginActivity after a
 * one-second timer or offers network settings when offline. onRequestPermissionsResult and
 * onRestart run the same check again, so the flow resumes after dialogs or trips to settings.
 */
package com.alsatix.kasmagline.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alsatix.kasmagline.Entry.LoginActivity;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.config.FruitySharedPreferences;
import com.alsatix.kasmagline.config.GlobalValue;
import com.alsatix.kasmagline.network.NetworkUtility;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class SplashActivity extends Activity {
	
	/**
	 * Matched in onRequestPermissionsResult to recognise this screen's own request.
	 */
	private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

	// Array list para los permisos
	List<String> listPermission = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// Runtime permission requests exist only from Marshmallow on. Below that, install-time
		// grants are assumed and the screen goes straight on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkAndRequestPermissions()) {
				gotoLoginActivity();
			}
		} else {
			gotoLoginActivity();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void gotoLoginActivity() {
		// gotoLoginActivity can run from onCreate, onRestart and the permission callback, so the
		// preferences are created only the first time.
		if (GlobalValue.pref == null) {
			GlobalValue.pref = new FruitySharedPreferences(SplashActivity.this);
		}

		// cho phep ket noi web
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			// permitAll turns off StrictMode's thread checks, so network calls on the main thread
			// no longer raise NetworkOnMainThreadException.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		if (NetworkUtility.getInstance(SplashActivity.this).isNetworkAvailable()) {
			
			// Short delay before opening the login screen
			new CountDownTimer(1000, 500) {

				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					
					// The splash finishes before login starts. CLEAR_TOP with SINGLE_TOP reuses an
					// existing LoginActivity and removes any screens above it.
					finish();
					Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				}
			}.start();

		} else {
			showQuitDialog();
		}
	}

	private void showQuitDialog() {
		// The positive button, labelled with btn_cancel, closes the splash. The negative button,
		// labelled with btn_ok, opens wireless settings, and coming back triggers onRestart.
		new AlertDialog.Builder(SplashActivity.this).setTitle("No network connection")
				.setMessage("Do you want to open network setting now ?")
				.setPositiveButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent myIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
						startActivity(myIntent);
					}
				}).create().show();
	}
	
	//validar permisos
	private boolean checkAndRequestPermissions() {
		
		String[] permissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION };

		// Only what is still missing now is requested.
		listPermission.clear();
		// Builds listPermission from only the permissions not yet granted.
		for (String permission : permissions) {
			int check = ContextCompat.checkSelfPermission(this, permission);
			if (check != PackageManager.PERMISSION_GRANTED) {
				listPermission.add(permission);
			}
		}

		// Returns false once a request has been issued, leaving the next step to
		// onRequestPermissionsResult.
		if (!listPermission.isEmpty()) {
			ActivityCompat.requestPermissions(SplashActivity.this,
					listPermission.toArray(new String[listPermission.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
			return false;
		} else
			return true;

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
			// Becomes false if any single grant result is a denial.
			Boolean allowed = true;

			// An empty result, as when the request is interrupted, does nothing, and the screen
			// waits until onRestart asks again.
			if (grantResults.length > 0) {
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						allowed = false;
					}
				}

				if (!allowed) {
					boolean showSettingsDialog = false;
					boolean boolAux = true;
					// A permission that still shows a rationale was denied without "don't ask
					// again", so it is requested again at once. A permission that is denied with
					// no rationale is treated as permanently refused, which shows the settings
					// dialog and stops the loop. Granted ones are only logged.
					for (String permission : permissions) {
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
							checkAndRequestPermissions();
							Log.e("denied", permission);
							boolAux =false;
						} else if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
							Log.e("set to never ask again", permission);
							showSettingsDialog = true;
							boolAux = false;
							break;
						} else {
							Log.e("allowed", permission);
						}
					}

					if (showSettingsDialog) {

						new AlertDialog.Builder(this).setTitle("Permissions Required")
								.setMessage(
										"You have forcefully denied some of the required permissions " + "for this action. Please open settings, go to permissions and allow them.")
								.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
												Uri.fromParts("package", getPackageName(), null));
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(intent);
									}
								}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Ends the whole process when the user refuses to open
										// settings.
										System.exit(1);
									}
								}).setCancelable(false).create().show();

					}
					
					// boolAux stays true only when every permission in this result now checks as
					// granted.
					if (boolAux) {
					
						gotoLoginActivity();
					}

				} else {
					gotoLoginActivity();
				}
			}

		}
	}

	/**
	 * After a restart, such as returning from the settings screen, anything still missing is
	 * requested again. With nothing missing, the network is checked again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		// When activity is restarted with pending permissions
		if (checkAndRequestPermissions()) {
			gotoLoginActivity();
		}

	}
}
