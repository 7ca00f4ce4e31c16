/*
 * An activity that only runs the BaseActivity setup and sets no layout of its own.
 */
package com.prinerel.goldserve;

import android.os.Bundle;

import com.prinerel.mgr.BaseActivity;

public class BindCardAllActivity  extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
}
