/*
 * Stand-in for loopj's Smart Image View (com.loopj.android.image.SmartImageView).
 * An ImageView whose setImageUrl hands the URL to Universal-Image-Loader, which does the
 * loading and caching; nothing is loaded while the loader is not initialised.
 */
package com.loopj.android.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class SmartImageView extends ImageView {

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageUrl(String url) {
		ImageLoader loader = ImageLoader.getInstance();
		if (loader.isInited()) {
			loader.displayImage(url, this);
		}
	}
}
