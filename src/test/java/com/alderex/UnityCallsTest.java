/*
 * Tests, under Robolectric, the two plugin singletons a Unity script calls: the banner placement
 * of MoceanAndroid and the ringtone setting of RingtoneUtils. Before each test it builds a fresh
 * activity, publishes it as UnityPlayer.currentActivity, registers the media provider and clears
 * both singletons' _instance fields, so the next instance() call is made against that activity.
 * banner() and defaultRingtone() read back what the calls left in the view tree and in the media
 * store.
 */
package com.alderex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.MASTAdView.MASTAdView;
import com.alderex.ringtoneutils.RingtoneUtils;
import com.android.providers.media.MediaProvider;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityCallsTest {
	private Activity activity;

	@Before
	public void startUnity() throws Exception {
		// setup() takes the activity through create, start and resume, so its content frame exists
		// for findViewById.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		// The authority "media" is the one MediaStore uris use, so resolver queries and inserts on
		// those uris reach this provider.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		// Both classes keep their first instance, which an earlier test made on its own activity.
		for (Class<?> c : new Class<?>[] { MoceanAndroid.class, RingtoneUtils.class }) {
			Field instance = c.getDeclaredField("_instance");
			instance.setAccessible(true);
			// The null target works because the field is static; clearing it keeps the next
			// instance() from reusing an object bound to an earlier activity.
			instance.set(null, null);
		}
	}

	/**
	 * Fails unless Init left exactly one child in the activity's content frame, then hands back
	 * that child as the banner's layout.
	 */
	private AbsoluteLayout banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());
		return (AbsoluteLayout) content.getChildAt(0);
	}

	@Test
	public void initPlacesTheBannerAndAgainReplacesIt() {
		// Traced to the checks below: 10 and 20 become the ad view's x and y, and 320 becomes the
		// layout's width.
		MoceanAndroid.instance().Init(1, 2, 10, 20, 320, 30, false);
		AbsoluteLayout layout = banner();
		assertEquals(320, layout.getLayoutParams().width);
		MASTAdView ad = (MASTAdView) layout.getChildAt(0);
		AbsoluteLayout.LayoutParams at = (AbsoluteLayout.LayoutParams) ad.getLayoutParams();
		assertEquals(10, at.x);
		assertEquals(20, at.y);
		assertEquals(Color.WHITE, ((ColorDrawable) ad.getBackground()).getColor());

		// A second Init keeps the same layout with still one child, but that child is a new ad
		// view, so the old one is replaced rather than stacked.
		MoceanAndroid.instance().Init(1, 2, 10, 20, 320, 30, false);
		assertSame(layout, banner());
		assertEquals(1, layout.getChildCount());
		assertNotSame(ad, layout.getChildAt(0));
	}

	@Test
	public void showMakesTheAdVisible() {
		MoceanAndroid.instance().Init(1, 2, 10, 20, 320, 30, false);
		View ad = banner().getChildAt(0);
		// Hiding the view first makes the check prove that Show sets it visible, not that it
		// started so.
		ad.setVisibility(View.GONE);
		MoceanAndroid.instance().Show();
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	@Test
	public void ringtonePathIsTheRingtonesFolderOnExternalStorage() {
		// The path ends in a slash, so callers append a bare file name.
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Ringtones/",
				RingtoneUtils.instance().GetRingtonePath());
	}

	@Test
	public void setRingtoneMakesTheFilesOneRowTheDefault() {
		String path = RingtoneUtils.instance().GetRingtonePath() + "a.mp3";
		RingtoneUtils.instance().SetRingtone(path, "A");
		Uri first = defaultRingtone(path, "A");
		// The same path again gives a different default uri, yet only one row with that _data
		// remains, so the earlier row is replaced, not duplicated.
		RingtoneUtils.instance().SetRingtone(path, "A");
		assertNotEquals(first, defaultRingtone(path, "A"));
		try (Cursor rows = activity.getContentResolver().query(MediaStore.Audio.Media.getContentUriForPath(path),
				null, "_data=?", new String[] { path }, null)) {
			assertEquals(1, rows.getCount());
		}
		// A second file with its own title then becomes the default in its place.
		RingtoneUtils.instance().SetRingtone(path + "2", "B");
		defaultRingtone(path + "2", "B");
	}

	/** Checks that the default ringtone is the row of path, titled name; gives its uri. */
	private Uri defaultRingtone(String path, String name) {
		// A row's uri ends in its id, so the provider answers this query with just that row.
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
		try (Cursor row = activity.getContentResolver().query(uri, new String[] { "_data", "title", "is_ringtone" }, null, null, null)) {
			assertTrue(row.moveToFirst());
			assertEquals(path, row.getString(0));
			assertEquals(name, row.getString(1));
			// is_ringtone must be 1 for the row to count as a ringtone.
			assertEquals(1, row.getInt(2));
		}
		return uri;
	}
}
