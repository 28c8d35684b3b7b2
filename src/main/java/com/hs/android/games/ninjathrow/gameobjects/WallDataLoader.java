/*
 * Builds wall and floor data objects from the attributes of SAX-parsed level elements, one static
 * method per element kind. The rectangle, ninja wall and floor loaders read their integer
 * attributes with SAXUtils' OrThrow getters, so a missing or non-numeric x, y, width, height or
 * tilecount ends the load with an exception. Optional flags count as set only when their value
 * equals "YES", ignoring case. Ninja wall and floor y values go through
 * Utility.convertYCordinateFromIPhoneToAndroid after parsing, while rectangle walls keep the raw
 * coordinates.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.hs.android.games.ninjathrow.data.LineWallData;
import com.hs.android.games.ninjathrow.data.NinjaFloorData;
import com.hs.android.games.ninjathrow.data.NinjaWallData;
import com.hs.android.games.ninjathrow.data.RectangleWallData;
import com.hs.android.games.utils.Utility;

import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class WallDataLoader {
	public static LineWallData loadLineWallData(final String pEntityName, final Attributes pAttributes) {
		return null;
	}
	
	public static RectangleWallData loadRectWallData(final String pEntityName, final Attributes pAttributes) {
		RectangleWallData rectangleWallData = new RectangleWallData();
		rectangleWallData.x			= SAXUtils.getIntAttributeOrThrow(pAttributes, "x");
		rectangleWallData.y			= SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
		rectangleWallData.width		= SAXUtils.getIntAttributeOrThrow(pAttributes, "width");
		rectangleWallData.height 	= SAXUtils.getIntAttributeOrThrow(pAttributes, "height");
		// The spiked attribute is optional. When it is missing, the OrThrow getter throws, the
		// empty catch swallows it, and spiked keeps its default. Any value other than "YES" (e.g.
		// "no" or "true") gives false.
		try{
			String spiked = SAXUtils.getAttributeOrThrow(pAttributes, "spiked");
			if(spiked.equalsIgnoreCase("YES")){
				rectangleWallData.spiked = true;
			}else{
				rectangleWallData.spiked = false;
			}
		}catch (Exception e) {
		}
		
		// The wallImage attribute is optional in the same way: if it is absent, wallImageName is
		// left at its default.
		try{
			rectangleWallData.wallImageName = SAXUtils.getAttributeOrThrow(pAttributes, "wallImage");
		}catch (Exception e) {
		}
		
		return rectangleWallData;
	}
	
	public static NinjaWallData loadNinjaWallData(final String pEntityName, final Attributes pAttributes) 
	{
		NinjaWallData ninjaWallData = new NinjaWallData();
		ninjaWallData.x			= SAXUtils.getIntAttributeOrThrow(pAttributes, "x");
		ninjaWallData.y			= SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
		// This overwrites the raw y just parsed, so y holds the converted coordinate from here on.
		ninjaWallData.y 		= Utility.convertYCordinateFromIPhoneToAndroid(ninjaWallData.y);
		ninjaWallData.tileCount = SAXUtils.getIntAttributeOrThrow(pAttributes, "tilecount");
		// The default "false" never equals "YES", so an absent attribute leaves showClouds at its
		// default. Only "YES" in any case (not "true") sets it.
		if(SAXUtils.getAttribute(pAttributes, "showClouds", "false").equalsIgnoreCase("YES")){
			ninjaWallData.showClouds = true;
		}
		
		if(SAXUtils.getAttribute(pAttributes, "showDragon", "false").equalsIgnoreCase("YES")){
			ninjaWallData.showDragon = true;
		}
		
		// Shape and type are fixed for every ninja wall; no attribute can change them.
		ninjaWallData.wallShape = Constants.WallShape.kWallShape_Rectangle;
		ninjaWallData.wallType =  Constants.WallType.kWallType_Wood;
		
		// The base attribute is required and sits outside any try, so a missing one propagates an
		// exception. Any value other than "pillar-base" leaves baseType unset.
		if(SAXUtils.getAttributeOrThrow(pAttributes, "base").equalsIgnoreCase("pillar-base")){
			ninjaWallData.baseType = Constants.TiledWallEdgeType.kWallBase;
		}
		
		// The top attribute is required as well. Only the two values below are recognised;
		// anything else leaves topType unset.
		String top =  SAXUtils.getAttributeOrThrow(pAttributes, "top");
		if(top.equalsIgnoreCase("pillar-top")){
			ninjaWallData.topType = Constants.TiledWallEdgeType.kWallTop;
		}else if(top.equalsIgnoreCase("pillar-top-support")){
			ninjaWallData.topType = Constants.TiledWallEdgeType.kWallTopSupport;
		}
		
		return ninjaWallData;
		
	}
	
	public static NinjaFloorData loadNinjaFloorData(final String pEntityName, final Attributes pAttributes) 
	{
		NinjaFloorData ninjaFloorData = new NinjaFloorData();
		ninjaFloorData.x			= SAXUtils.getIntAttributeOrThrow(pAttributes, "x");
		ninjaFloorData.y			= SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
		ninjaFloorData.y 		= Utility.convertYCordinateFromIPhoneToAndroid(ninjaFloorData.y);
		ninjaFloorData.tileCount = SAXUtils.getIntAttributeOrThrow(pAttributes, "tilecount");
		if(SAXUtils.getAttribute(pAttributes, "showClouds", "false").equalsIgnoreCase("YES")){
			ninjaFloorData.showClouds = true;
		}
		return ninjaFloorData;
	}
}
