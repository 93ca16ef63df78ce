/*
 * Runs the calls a Unity script would make, in its order: publish the activity, register the media
 * provider, init and show the banner, fetch the ringtone folder and make a file there the default
 * ringtone. It prints the banner's width and position, the folder and the default ringtone's uri
 * and title instead of asserting them.
 */
package com.alderex;

import android.app.Activity;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.alderex.ringtoneutils.RingtoneUtils;
import com.android.providers.media.MediaProvider;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays Unity's part: the calls a Unity script makes, on an activity of Robolectric's. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		Robolectric.setupContentProvider(MediaProvider.class, "media");

		MoceanAndroid.instance().Init(1, 2, 10, 20, 320, 30, true);
		MoceanAndroid.instance().Show();
		// The content frame's first child is the banner's layout, and that layout's first child
		// the ad view.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		AbsoluteLayout.LayoutParams ad = (AbsoluteLayout.LayoutParams) layout.getChildAt(0).getLayoutParams();
		System.out.println("banner layout width " + layout.getLayoutParams().width + ", ad view at x " + ad.x + ", y " + ad.y);

		String path = RingtoneUtils.instance().GetRingtonePath();
		System.out.println("ringtone path " + path);
		// No file is written at this path first; the folder from GetRingtonePath already ends in a
		// slash.
		RingtoneUtils.instance().SetRingtone(path + "song.mp3", "My song");
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
		try (Cursor row = activity.getContentResolver().query(uri, new String[] { "title" }, null, null, null)) {
			// If the uri matches no row, moveToFirst is false and the title prints as null instead
			// of failing.
			System.out.println("default ringtone " + uri + ", title " + (row.moveToFirst() ? row.getString(0) : null));
		}
	}
}
