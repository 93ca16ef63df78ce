// Stand-in for the Unity engine's player class: only the activity that Unity runs in, which the plugin reads.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}
