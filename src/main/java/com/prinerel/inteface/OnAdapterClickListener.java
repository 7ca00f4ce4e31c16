/*
 * Callback receiving a clicked view together with its item of type T.
 */
package com.prinerel.inteface;

import android.view.View;

public interface OnAdapterClickListener<T> {

	void onAdapterClick(View view, T object);
}
