/*
 * Holds one line of help text with its position and arrow and blink flags.
 */
package com.hs.android.games.ninjathrow.data;

import android.graphics.PointF;

public class SingleLineHelpData extends PointF
{
	
	public String content;
	boolean showarrow;
	boolean blink;
}
