package com.obrifen.shah.lmb;

import android.content.Context;

/**
 * Its constructor keeps nothing from the context, and isCIDRegisted always returns null.
 */
public class SensorManager {

	public SensorManager(Context context) {
	}

	public String isCIDRegisted() {
		return null;
	}
}
