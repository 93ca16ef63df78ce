/*
 * Places a banner ad over the current Unity activity and shows it on request. Init and Show each
 * post their work to the UI thread. Init builds the ad view sized to the screen width and requests
 * its first ad. It then wraps the view in an absolute layout that it adds as extra activity
 * content. Show displays that view. One shared instance holds the activity, ad view and layout, so
 * Show must follow Init, and a second Init empties and reattaches the same layout.
 */
package com.alderex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.MASTAdView.MASTAdView;
import com.unity3d.player.UnityPlayer;

public class MoceanAndroid {
	
	private Activity activity;
	private Context context;
	private static MoceanAndroid _instance;
	private AbsoluteLayout _layout;
	private MASTAdView adserverView;

        /**
         * Lazily creates the shared instance without locking. The first call must come after
         * UnityPlayer.currentActivity is set, because the constructor reads it.
         */
        public static MoceanAndroid instance() {
            if (_instance == null) {
            	_instance = new MoceanAndroid();
            }
            Log.i("MOCEAN!!", "INSTACE___!!!!!!!!");
            return _instance;
        }

    public MoceanAndroid() {
            this.activity = UnityPlayer.currentActivity;
            this.context = activity.getApplicationContext();
    }

    /**
     * site and zone identify the ad placement, and left and top position the ad inside the layout.
     * width sizes only the layout; the ad's own width follows the screen.
     */
    public void Init(final int site, final int zone, final int left, final int top, final int width, final int updateTime, final boolean internalBrowser) {
    	activity.runOnUiThread(new Runnable() {
    	    public void run() {
	    		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
	    		DisplayMetrics dm = new DisplayMetrics();
	    		wm.getDefaultDisplay().getMetrics(dm);
	    		// The screen width in pixels is used as both the minimum and maximum ad width, so
	    		// the banner spans the display, while its height is bounded to 40 to 50 pixels.
	    		int _width = dm.widthPixels;
	    		
    	    	adserverView = new MASTAdView(activity, site, zone);
    	    	adserverView.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, left, top));
    	    	adserverView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    	    	adserverView.setPadding(0, 0, 0, 0);
    	    	adserverView.setTest(false);
    	    	adserverView.setUpdateTime(updateTime);
    	    	adserverView.setMinSizeX(_width);
    	    	adserverView.setMinSizeY(40);
    	    	adserverView.setMaxSizeX(_width);
    	    	adserverView.setMaxSizeY(50);
    	    	adserverView.setBackgroundColor(Color.parseColor("white"));
    	    	adserverView.setInternalBrowser(internalBrowser);
    	    	adserverView.update();
    	    	
	    		// Must run before addView. On first use it creates _layout; on later calls it
	    		// empties and detaches it so addContentView can attach it again.
	    		prepLayout(0);
    	    	_layout.addView(adserverView);
	    		activity.addContentView(_layout, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
	    		_layout.setVisibility(View.VISIBLE);

	    		Log.i("MOCEAN!!", " ===> INIT FINISH!!!!!");
    	    }
    	});
    }
    
    /**
     * adserverView is only assigned inside Init's runnable, so Show must be called after that has
     * run.
     */
    public void Show() {
    	activity.runOnUiThread(new Runnable() {
    	    public void run() {
    	    	adserverView.show();
    	    }
    	});
    }
    
    /**
     * alignment is not read.
     */
    private void prepLayout(int alignment) {
		if (_layout == null) {
			_layout = new AbsoluteLayout(activity);
		} else {
			_layout.removeAllViews();
			// jeżeli layout już był to tzeba zawsze go najpierw usunąć i dodać na nowo!
			FrameLayout parentView = (FrameLayout) _layout.getParent();
			// The parent is null when the layout was never attached.
			if (null != parentView) {
				parentView.removeView(_layout);
			}
		}
	}

}
