/*
 * Wraps the start of an AnimationDrawable in a Runnable, so the start can be posted and run later.
 */
package com.galvatix.tripletriad.pokemon.util;

import android.graphics.drawable.AnimationDrawable;

public class StarterAnimation implements Runnable {	
	
	private AnimationDrawable animationDrawable = null;
	
	public StarterAnimation(AnimationDrawable animationDrawable) {
		this.animationDrawable = animationDrawable;
	}

	@Override
	public void run() {		
		/** start the animation */
		animationDrawable.start();
	}
}
