/*
 * Declares a type with no fields or methods.
 */
package com.hs.android.games.ninjathrow.data;

public class LineWallData
{
}
