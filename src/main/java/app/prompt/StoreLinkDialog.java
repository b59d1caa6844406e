/*
 * Builds and shows an alert that cannot be cancelled. Its positive button opens the app_url string
 * resource in a viewer. The neutral and negative buttons are added only when their labels are
 * non-null. Every button handler casts the ActivityHost to MainActivityAdapter, so any other host
 * type fails with ClassCastException on click. Each call to run() creates a new dialog.
 */
package app.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melretor.bubbleswallpaper.R;

import app.wallpaper.bubbles.MainActivityAdapter;

import java.util.Objects;

public final class StoreLinkDialog implements Runnable {
	public final Activity activity;
	public final String title;
	public final String message;
	public final String positiveLabel;
	public final ActivityHost host;
	public final String neutralLabel;
	public final String negativeLabel;

	public StoreLinkDialog(Activity anActivity, String aTitle, String aMessage, String aPositiveLabel,
						   ActivityHost aHost, String aNeutralLabel, String aNegativeLabel) {
		activity = anActivity;
		title = aTitle;
		message = aMessage;
		positiveLabel = aPositiveLabel;
		host = aHost;
		neutralLabel = aNeutralLabel;
		negativeLabel = aNegativeLabel;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// The link is resolved and started through the adapter's activity, not through the
				// activity used to build the dialog.
				MainActivityAdapter adapter = (MainActivityAdapter) host;
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.activity.getString(R.string.app_url)));
				adapter.activity.startActivity(i);
				dialog.cancel();
			}
		});
		if (neutralLabel != null) {
			builder.setNeutralButton(neutralLabel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					MainActivityAdapter adapter = (MainActivityAdapter) host;
					Objects.requireNonNull(adapter);
					// Closes the dialog first, then finishes the adapter's activity.
					dialog.cancel();
					adapter.activity.finish();
				}
			});
		}
		if (negativeLabel != null) {
			builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// Only checks the host; closing the dialog is left to the AlertDialog.
					Objects.requireNonNull((MainActivityAdapter) host);
				}
			});
		}
		builder.create().show();
	}
}
