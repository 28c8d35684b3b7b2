/*
 * Bit flags for physics categories, and masks for what each category may touch. A mask is a sum of
 * category bits, so the crate mask 38 is 32 (crate) + 4 (wall) + 2 (weapon).
 */
package com.velteno.ninjathrow.android.rowgplay;

public interface CollisionTypes
{
	public static short	CATEGORYBIT_WEAPON				= 2; // 0010
	public static short	CATEGORYBIT_WALL					= 4; // 0100
	public static short	CATEGORYBIT_TARGET				= 8;
	public static short	MASKBITS_TARGET					= 2; // can collide
																// with weapon
																// only!
	public static short	MASKBITS_WEAPON					= 60;// can collide
																// with wall, target,
																// food destination
																// and crate
	public static short	MASKBITS_WALL						= 34;
	/**
	 * Equals the weapon category bit, so food destinations touch weapons only.
	 */
	public static short	MASKBIT_FOODESTINATION			= 2;
	public static short	CATEGORYBIT_FOODESTINATION		= 16;
	public static short	CATEGORYBIT_CRATE				= 32;
	public static short	MASKBITS_CRATE					= 32 + 4 + 2;
	
}
