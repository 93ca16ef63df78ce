// Stand-in for the mOcean ad SDK's banner view (an ad service, not rebuilt): a plain View that
// takes the settings MoceanAndroid gives it and fetches nothing.
package com.MASTAdView;

import android.content.Context;
import android.view.View;

public class MASTAdView extends View {
	public MASTAdView(Context context, int site, int zone) {
		super(context);
	}

	public void setTest(boolean test) {}
	public void setUpdateTime(int seconds) {}
	public void setMinSizeX(int x) {}
	public void setMinSizeY(int y) {}
	public void setMaxSizeX(int x) {}
	public void setMaxSizeY(int y) {}
	public void setInternalBrowser(boolean internalBrowser) {}
	public void update() {}

	public void show() {
		setVisibility(VISIBLE);
	}
}
