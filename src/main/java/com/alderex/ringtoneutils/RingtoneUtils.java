/*
 * Registers an audio file as a ringtone in the media database and makes it the device's default
 * ringtone. One lazily created shared instance keeps the application context and content resolver,
 * both taken from the current Unity activity when it is constructed. GetRingtonePath gives the
 * Ringtones folder on external storage. SetRingtone takes a full file path and a title, replaces
 * any media row for that path, and sets the new row as the default.
 */
package com.alderex.ringtoneutils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

public class RingtoneUtils {
	
	private Context context;
	private ContentResolver resolver;
	private static RingtoneUtils _instance;
	
	/**
	     * Singleton pattern GET INSTANCE
	     */
	    public static RingtoneUtils instance() {
	        // Created without locking, so the first call should come from one thread.
	        if (_instance == null) {
	            _instance = new RingtoneUtils();
	        }
	        return _instance;
	    }
	    
	public RingtoneUtils() {
		this.context = UnityPlayer.currentActivity.getApplicationContext();
		this.resolver = UnityPlayer.currentActivity.getContentResolver();
	}
	
	public String GetRingtonePath() {
		// Ends with a slash so a file name can be appended directly, e.g. the folder plus
		// "tone.mp3".
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Ringtones/";
	}
	
	public void SetRingtone(String path, String name) {
		// Picks the internal or external audio table according to where path lies.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
		//DELETE AKTUAL SONG IF EXISTS IN MEDIA DB
		resolver.delete(uri, "_data=?", new String[] { path });
		
		//UPDATE MEDIA DB BY INSERT AKTUAL SONG
        ContentValues values = new ContentValues();
        // Storing the path in DATA matches the "_data=?" delete above, so repeated calls for one
        // file leave a single row.
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.ARTIST, "Talking Putin");
        // Only the ringtone flag is set, so the file is offered as a ringtone and not as an alarm,
        // notification or music.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		// Returns the URI of the new row, which becomes the default ringtone.
		Uri newUri = resolver.insert(uri, values);
		
		// If the insert fails, newUri is null and the default ringtone is left as it was.
		if (newUri != null)
			RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
	}

}
