/*
 * Names five int constants, 0 through 4, each giving one image's position in the credit scene's
 * sheet.
 */
package com.hs.android.games.ninjathrow.spritesheets;

public interface CreditSceneSheet {
	public static final int BACK_BUTTON_ID=0;
	public static final int BACK_BUTTON_SELECTED_ID=1;
	public static final int BOTTOM_BAR_ID=2;
	public static final int CNLOGO_ID=3;
	public static final int PEEBLELOGO_ID=4;
	
}
