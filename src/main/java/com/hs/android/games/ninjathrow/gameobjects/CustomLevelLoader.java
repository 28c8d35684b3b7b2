/*
 * Reads one level XML asset through an XmlLevelLoader and turns each recognised element into a
 * data object for the GameScene. The constructor picks the asset folder and file suffix, registers
 * one IXmlEntityLoader per element name, then parses the file. Each loader is an anonymous
 * BaseXmlEntityLoader: onStartEntity reads the attributes, and onEndEntity, where overridden,
 * finishes the object. Simple elements are built and sent to the scene at start. Walls, ninja
 * walls and floors, arrows, flying objects and the placeable-component list are kept in fields of
 * this class, so nested child elements can add to them before the end handler hands them over.
 * Child loaders therefore rely on their parent element having opened first.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import com.torvinor.hsextensions.BaseXmlEntityLoader;
import com.torvinor.hsextensions.IXmlEntityLoader;
import com.torvinor.hsextensions.XmlLevelLoader;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.AnimSpriteData;
import com.hs.android.games.ninjathrow.data.ArrowData;
import com.hs.android.games.ninjathrow.data.BarrelData;
import com.hs.android.games.ninjathrow.data.BlinkData;
import com.hs.android.games.ninjathrow.data.BoundaryData;
import com.hs.android.games.ninjathrow.data.CrateData;
import com.hs.android.games.ninjathrow.data.FanMonkData;
import com.hs.android.games.ninjathrow.data.FlyingObjectData;
import com.hs.android.games.ninjathrow.data.FlyingObjectPath;
import com.hs.android.games.ninjathrow.data.GongTargetData;
import com.hs.android.games.ninjathrow.data.GravityMonkData;
import com.hs.android.games.ninjathrow.data.GroundObjectData;
import com.hs.android.games.ninjathrow.data.HelpData;
import com.hs.android.games.ninjathrow.data.MoveData;
import com.hs.android.games.ninjathrow.data.NinjaFloorData;
import com.hs.android.games.ninjathrow.data.NinjaWallData;
import com.hs.android.games.ninjathrow.data.PlaceableComponentData;
import com.hs.android.games.ninjathrow.data.SingleLineHelpData;
import com.hs.android.games.ninjathrow.data.SpriteData;
import com.hs.android.games.ninjathrow.data.TextData;
import com.hs.android.games.ninjathrow.data.TwistData;
import com.hs.android.games.ninjathrow.data.WallData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.utils.Utility;

import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;

import org.andengine.util.SAXUtils;
import org.andengine.util.debug.Debug;
import org.xml.sax.Attributes;

/**
 * All parsing happens inside the constructor; the loaders it registers are inner objects of this
 * instance, so they share its fields.
 */
public class CustomLevelLoader {

	
	/**
	 * Created when a placeablecomponents element starts and given to the scene when it ends. The
	 * monk, pushfans, pullfans and placeablearrows loaders add to this list, so those elements
	 * must appear inside that element.
	 */
	public ArrayList<PlaceableComponentData> placeableComponentDataList;
	/**
	 * These hold the arrow and rectangle wall that are currently open, so the movedata, twistdata
	 * and blinkdata loaders can attach to them; each is null outside its element because its end
	 * handler clears it.
	 */
	ArrowData 		arrowData;
	WallData		wallData;
	/**
	 * These hold the ninja wall, ninja floor and flying object that are open: set on start, passed
	 * to the scene and cleared on end. Only movedata reaches the two ninja fields, and only path
	 * elements use the flying object.
	 */
	protected NinjaWallData ninjaWallData;
	protected NinjaFloorData ninjaFloorData;
	protected FlyingObjectData flyingObjectData;
	
	/**
	 * Builds every loader and parses the level at once, so the scene receives its objects before
	 * the constructor returns.
	 */
	public CustomLevelLoader(final GameScene gameScene, String fileNameToLoad){
		
		final XmlLevelLoader levelLoader = new XmlLevelLoader();
		
		String fullFileName = "";
		 
		// Large devices read from level_HD/ with the ~iPad.xml suffix and others from level/ with
		// .xml; a name such as level1 becomes level1~iPad.xml or level1.xml.
		if(GameActivity.isLargeDeivice){
			levelLoader.setAssetBasePath("level_HD/");
			fullFileName = fileNameToLoad + "~iPad.xml";
		}
		else{			
			levelLoader.setAssetBasePath("level/");
			fullFileName = fileNameToLoad + ".xml";
		}
		// The plural and singular registrations (pullfans and pullfan, pushfans and pushfan,
		// placeablearrows and placeablearrow) are separate loaders: the plural one opens a group
		// and the singular one fills it.
		levelLoader.registerEntityLoader("chibininja", 		loadChibiNinja(gameScene));
		levelLoader.registerEntityLoader("ninja", 			loadNinja(gameScene));
		levelLoader.registerEntityLoader("boundary", 		loadBoundry(gameScene));
		levelLoader.registerEntityLoader("rectanglewall", 	loadRectangleWall(gameScene));
		levelLoader.registerEntityLoader("arrow", 			loadArrow(gameScene));
		levelLoader.registerEntityLoader("ninjawall", 		loadNinjaWall(gameScene));
		levelLoader.registerEntityLoader("ninjafloor", 		loadNinjaFloor(gameScene));
		levelLoader.registerEntityLoader("gravityMonk", 	loadGravityMonk(gameScene));
		levelLoader.registerEntityLoader("fanMonk", 			loadFanMonk(gameScene));
		levelLoader.registerEntityLoader("monk", loadPlaceableMonk(gameScene));
		levelLoader.registerEntityLoader("movedata", 		loadMoveData(gameScene));
		levelLoader.registerEntityLoader("twistdata", 		loadTwistData(gameScene));
		levelLoader.registerEntityLoader("blinkdata", 		loadBlinkData(gameScene));
		levelLoader.registerEntityLoader("text", 			loadText(gameScene));
		levelLoader.registerEntityLoader("animatedsprite", 	loadAnimatedSprite(gameScene));
		levelLoader.registerEntityLoader("crate", 			loadCrate(gameScene));
		levelLoader.registerEntityLoader("flyingobject", 	loadFlyingObject(gameScene));
		levelLoader.registerEntityLoader("barrel", 			loadBarrel(gameScene));
		levelLoader.registerEntityLoader("path", 			loadFlyingObjectPath(gameScene));
		levelLoader.registerEntityLoader("pullfans",		loadPlaceablePullFans(gameScene));
		levelLoader.registerEntityLoader("pullfan", 		loadPlaceablePullFan(gameScene));
		levelLoader.registerEntityLoader("pushfans", 		loadPlaceablePushFans(gameScene));
		levelLoader.registerEntityLoader("pushfan",			loadPlaceablePushFan(gameScene));
		levelLoader.registerEntityLoader("multihelp", 		loadMultiHelp(gameScene));
		levelLoader.registerEntityLoader("help", 			loadHelp(gameScene));
		levelLoader.registerEntityLoader("gravity", 			loadGravity(gameScene));
		levelLoader.registerEntityLoader("singlelineHelp", 	loadSingleLineHelp(gameScene));
		levelLoader.registerEntityLoader("groundobject", 	loadGroundObject(gameScene));
		levelLoader.registerEntityLoader("placeablecomponents", loadPlaceableComponents(gameScene));
		levelLoader.registerEntityLoader("placeablearrows", loadPlaceableArrows(gameScene));
		levelLoader.registerEntityLoader("placeablearrow", loadPlaceableArrow(gameScene));		
		levelLoader.registerEntityLoader("sprite", 			loadSprite(gameScene));
		levelLoader.registerEntityLoader("target", 			loadGongTarget(gameScene));
		
		// A failed asset read is only logged through Debug.e and not rethrown, so the constructor
		// returns normally.
		try {
			levelLoader.loadLevelFromAsset(gameScene.activity, fullFileName);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}
	
	
	/**
	 * Opens a flying object: the field is replaced at start so that nested path elements can
	 * append to its path list, and the finished object goes to the scene at end.
	 */
	private IXmlEntityLoader loadFlyingObject(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				flyingObjectData = new FlyingObjectData();
				
				flyingObjectData.x = SAXUtils.getIntAttributeOrThrow(pAttributes,"x");
				flyingObjectData.y = SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
				// Only y is converted between coordinate systems; x is used as read, as in every
				// loader here that reads x itself.
				flyingObjectData.y = Utility.convertYCordinateFromIPhoneToAndroid(flyingObjectData.y);
				
				// The type match ignores case; any value other than BIRD or BUTTERFLY leaves type
				// as the new object had it.
				String type = SAXUtils.getAttributeOrThrow(pAttributes, "type");
				
				if(type.equalsIgnoreCase("BIRD")){					
					flyingObjectData.type = Constants.FlyingObjectType.kFlyingObjectType_Bird;
				}
				else if(type.equalsIgnoreCase("BUTTERFLY")){
					flyingObjectData.type = Constants.FlyingObjectType.kFlyingObjectType_Butterfly;
				}
				
				// The list must exist before any child path element runs, since the path loader
				// adds to it directly.
				flyingObjectData.flyingObjectPaths = new ArrayList<FlyingObjectPath>();
			}

			@Override
			public void onEndEntity(String pEntityName) 
			{
				super.onEndEntity(pEntityName);
				// The scene receives the object only after all nested paths have been added.
				gameScene.addFlyingObject(flyingObjectData);
				flyingObjectData = null;
			}	
		};
	}
	
	
	
/**
 * Adds one waypoint to the flying object that is currently open, so this element is only valid
 * inside a flyingobject element, where flyingObjectData and its list are non-null. flip is
 * optional and defaults to NO; only YES, in any case, sets it.
 */
private IXmlEntityLoader loadFlyingObjectPath(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				FlyingObjectPath path = new FlyingObjectPath();
				
				path.x = SAXUtils.getIntAttributeOrThrow(pAttributes, "x");
				path.y = SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
				path.y = Utility.convertYCordinateFromIPhoneToAndroid(path.y);
				
				String flip = SAXUtils.getAttribute(pAttributes, "flip", "NO");
				
				if(flip.equalsIgnoreCase("YES")){
					path.flip = true;
				}
				
				flyingObjectData.flyingObjectPaths.add(path);
			}

		};
	}
	
	
	
	
	
		
/**
 * The arrow stays open in arrowData between start and end so that nested movedata, twistdata and
 * blinkdata elements can fill its activeData. angle is optional and defaults to 0.
 */
private IXmlEntityLoader loadArrow(final GameScene gameScene)
{ 
	return new BaseXmlEntityLoader()
	{
		@Override
		public void onStartEntity(String pEntityName,
				Attributes pAttributes) {
			
			arrowData = new ArrowData();
			
			arrowData.x = SAXUtils.getIntAttributeOrThrow(pAttributes,"x");
			arrowData.y = SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
			arrowData.y = Utility.convertYCordinateFromIPhoneToAndroid(arrowData.y);
			arrowData.angle = SAXUtils.getIntAttribute(pAttributes, "angle", 0);
			
		}

		@Override
		public void onEndEntity(String pEntityName) 
		{
			// Sending at end means the arrow carries whatever active data its children attached.
			super.onEndEntity(pEntityName);
			gameScene.addArrow(arrowData);
			arrowData = null;
		}	
	};
}
	
	
/**
 * Builds and sends an animated sprite at start. type is required, and values other than FLAG,
 * SWORD or BRIDGE (any case) leave it as the new object had it.
 */
private IXmlEntityLoader loadAnimatedSprite(final GameScene gameScene)
{ 
	return new BaseXmlEntityLoader()
	{
		@Override
		public void onStartEntity(String pEntityName,
				Attributes pAttributes) {
			
			AnimSpriteData animSpriteData = new AnimSpriteData();
			
			animSpriteData.x = SAXUtils.getIntAttributeOrThrow(pAttributes,"x");
			animSpriteData.y = SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
			animSpriteData.y = Utility.convertYCordinateFromIPhoneToAndroid(animSpriteData.y);
			String type = SAXUtils.getAttributeOrThrow(pAttributes,"type");
			if(type.equalsIgnoreCase("FLAG")){
				animSpriteData.type = Constants.AnimatedSpriteType.kFlag;
			}
			else if(type.equalsIgnoreCase("SWORD")){
				animSpriteData.type = Constants.AnimatedSpriteType.kSword;
			}
			else if(type.equalsIgnoreCase("BRIDGE")){
				animSpriteData.type = Constants.AnimatedSpriteType.kBridge;
			}
			
			gameScene.addAnimatedSprite(animSpriteData);
		}
	};
}

	/**
	 * Wall attributes are parsed by WallDataLoader; this loader only keeps the result open for
	 * child elements and hands it to the scene when the element closes.
	 */
	private IXmlEntityLoader loadRectangleWall(final GameScene gameScene){
		return new BaseXmlEntityLoader(){
			@Override
			public void onStartEntity(String pEntityName, Attributes pAttributes) {
				wallData = WallDataLoader.loadRectWallData(pEntityName, pAttributes);
			}

			@Override
			public void onEndEntity(String entityName) 
			{
				super.onEndEntity(entityName);
				gameScene.addRectangleWall(wallData);
				wallData = null;
			}
		};
	}

	/**
	 * Attaches a movement description to every open parent: the wall, arrow, ninja wall and ninja
	 * floor fields are each checked. Because end handlers reset them, a field is non-null only
	 * while its element is open. If none is open, the created MoveData is discarded.
	 */
	private IXmlEntityLoader loadMoveData(final GameScene gameScene){
		return new BaseXmlEntityLoader(){
			@Override
			public void onStartEntity(String pEntityName, Attributes pAttributes) {
				
				MoveData moveData = ActiveDataLoader.createMoveData(pAttributes);
				if(wallData != null)
					wallData.activeData.moveData = moveData;
				if(arrowData != null)
					arrowData.activeData.moveData = moveData;
				if(ninjaWallData != null)
					ninjaWallData.activeData.moveData = moveData;
				if(ninjaFloorData != null)
					ninjaFloorData.activeData.moveData = moveData;	
			}
		};
	}
	
	/**
	 * Follows the movedata pattern, but only walls and arrows can receive a twist; an open ninja
	 * wall or floor is ignored.
	 */
	private IXmlEntityLoader loadTwistData(final GameScene gameScene){
		return new BaseXmlEntityLoader(){
			@Override
			public void onStartEntity(String pEntityName, Attributes pAttributes) {
				
				TwistData twistData = ActiveDataLoader.createTwistData(pAttributes);
				
				if(wallData != null)
					wallData.activeData.twistData = twistData;
				if(arrowData != null)
					arrowData.activeData.twistData = twistData;
			}
		};
	}
	
	/**
	 * Blink settings likewise go only to an open wall or arrow.
	 */
	private IXmlEntityLoader loadBlinkData(final GameScene gameScene){
		return new BaseXmlEntityLoader(){
			@Override
			public void onStartEntity(String entityName, Attributes pAttributes) {

				BlinkData blinkData = ActiveDataLoader.createBlinkData(pAttributes);
				if(wallData != null)
					wallData.activeData.blinkData = blinkData;
				if(arrowData != null)
					arrowData.activeData.blinkData = blinkData;
			}
		};
	}
	
	/**
	 * Matches chibininja elements but reads nothing from them, so they add nothing to the scene.
	 */
	private IXmlEntityLoader loadChibiNinja(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
			}
		};
	}

	/**
	 * Both endpoints have their y converted; the boundary is sent to the scene at start and takes
	 * no children.
	 */
	private IXmlEntityLoader loadBoundry(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				BoundaryData boundaryData = new BoundaryData();
				
				boundaryData.x1 = SAXUtils.getIntAttributeOrThrow(pAttributes,"x1");
				boundaryData.y1 = SAXUtils.getIntAttributeOrThrow(pAttributes, "y1");
				boundaryData.y1 = Utility.convertYCordinateFromIPhoneToAndroid(boundaryData.y1);
				
				boundaryData.x2 = SAXUtils.getIntAttributeOrThrow(pAttributes,"x2");
				boundaryData.y2 = SAXUtils.getIntAttributeOrThrow(pAttributes, "y2");
				boundaryData.y2 = Utility.convertYCordinateFromIPhoneToAndroid(boundaryData.y2);
				
				
				gameScene.addBoundary(boundaryData);
				
			}
		};
	}
	
	// Turns literal "\n" sequences into real line breaks.
	private  String updateNewLine(String input) {
		  
    	// Walks the characters once. A backslash followed by n becomes a real newline, and the n
    	// after such a backslash is skipped, so the two-character pair collapses to one: a,
    	// backslash, n, b yields a, newline, b. A backslash not followed by n is copied unchanged,
    	// and an n at index 0 is always kept.
    	StringBuffer result = new StringBuffer(input.length());
        StringCharacterIterator iterator =
            new StringCharacterIterator(input);
        char character =  iterator.first();
        while (character != CharacterIterator.DONE) {
        	switch(character){	
        	// The look-back reads the raw input, so an n right after any backslash is dropped.
        	// With two backslashes then n, the first backslash is copied and the second becomes
        	// the newline.
        	case 'n':     if(iterator.getIndex() == 0 || input.charAt((iterator.getIndex())-1)!='\\')
        				result.append(character);
        					break;
        	// The bounds check keeps a trailing backslash from reading past the end; such a
        	// backslash is copied as is.
        	case '\\':	 if(iterator.getIndex() + 1 < input.length() && input.charAt((iterator.getIndex())+1)=='n'){
							result.append("\n");
						}
						else 
							result.append(character);
						break;
							  
        	default:  result.append(character);
	      		      break;
        }
        character = iterator.next();
      }
      return result.toString();
	 }

	
	/**
	 * Escaped newlines in content are converted before use. x, y, width and height are all
	 * required, and only y is converted.
	 */
	private IXmlEntityLoader loadText(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {				
				
				TextData textData = new TextData();
				
				textData.content = SAXUtils.getAttributeOrThrow(pAttributes,"content");
				textData.content = updateNewLine(textData.content);
				
				textData.x = SAXUtils.getIntAttributeOrThrow(pAttributes,"x");
				textData.y = SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
				textData.y = Utility.convertYCordinateFromIPhoneToAndroid(textData.y);
				
				textData.width = SAXUtils.getIntAttributeOrThrow(pAttributes, "width");
				textData.height = SAXUtils.getIntAttributeOrThrow(pAttributes, "height");
				
				
				gameScene.addText(textData);
			}
		};
	}



	private IXmlEntityLoader loadGroundObject(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				GroundObjectData groundObjectData = new GroundObjectData();
				
				groundObjectData.x = SAXUtils.getIntAttributeOrThrow(pAttributes,"x");
				groundObjectData.y = SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
				
				groundObjectData.y = Utility.convertYCordinateFromIPhoneToAndroid(groundObjectData.y);
				
				String groundObjectType = SAXUtils.getAttributeOrThrow(pAttributes, "type");
				
				// type is required and matched ignoring case; unknown values leave type unset by
				// this loader.
				if(groundObjectType.equalsIgnoreCase("pod_plant")){
					groundObjectData.type = Constants.GroundObjectType.kGroundObjectType_PodPlant;
				}
				else if(groundObjectType.equalsIgnoreCase("mystical")){
					groundObjectData.type = Constants.GroundObjectType.kGroundObjectType_MysticalCreature;
				}
				else if(groundObjectType.equalsIgnoreCase("shakura_tree")){
					groundObjectData.type = Constants.GroundObjectType.kGroundObjectType_ShakuraTree;
					
					// tree_type is required only for shakura_tree. Only the value 1 sets a
					// subtype; other numbers leave subType as the new object had it.
					int treeSubType = SAXUtils.getIntAttributeOrThrow(pAttributes, "tree_type");
					if(treeSubType == 1)
						groundObjectData.subType = Constants.SakuraTreeType.kSakuraTreeType_Full;
						
				}
				
				
				gameScene.addGroundObject(groundObjectData);
				
			}
		};
	}
	
	private IXmlEntityLoader loadCrate(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
					
				CrateData crateData = new CrateData();
				
				crateData.x = SAXUtils.getIntAttributeOrThrow(pAttributes,"x");
				crateData.y = SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
				
				crateData.y = Utility.convertYCordinateFromIPhoneToAndroid(crateData.y);
				
				// type is kept as the raw string. Only type "4" consults explosive, whose default
				// is "false", and only YES (any case) marks the crate explosive, so the value
				// "true" does not.
				crateData.type = SAXUtils.getAttributeOrThrow(pAttributes, "type");
				
				if(crateData.type.equals("4")){
					String explosive = SAXUtils.getAttribute(pAttributes, "explosive", "false");
					
					if(explosive.equalsIgnoreCase("YES")){
						crateData.isExplosive = true;
					}
				}
				
				
				gameScene.addCrate(crateData);
				
			}
		};
	}
	
	
	/**
	 * Barrel type is stored as read, with no check against known values; angle defaults to 0.
	 */
	private IXmlEntityLoader loadBarrel(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
					
				BarrelData barrelData = new BarrelData();
				
				barrelData.x = SAXUtils.getIntAttributeOrThrow(pAttributes,"x");
				barrelData.y = SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
				
				barrelData.y = Utility.convertYCordinateFromIPhoneToAndroid(barrelData.y);
				
				barrelData.type = SAXUtils.getAttributeOrThrow(pAttributes, "type");
				
				barrelData.angle = SAXUtils.getIntAttribute(pAttributes, "angle", 0);
				
				
				
				gameScene.addBarrel(barrelData);
				
			}
		};
	}
	
	
	
	
	private IXmlEntityLoader loadNinjaWall(final GameScene gameScene){
		return new BaseXmlEntityLoader(){
			@Override
			public void onStartEntity(String pEntityName, Attributes pAttributes) {
				ninjaWallData = WallDataLoader.loadNinjaWallData(pEntityName, pAttributes);
			}

			@Override
			public void onEndEntity(String entityName) 
			{
				super.onEndEntity(entityName);
				gameScene.addNinjaWall(ninjaWallData);
				ninjaWallData = null;
			}
		};
	}	
	
	private IXmlEntityLoader loadNinjaFloor(final GameScene gameScene){
		return new BaseXmlEntityLoader(){
			@Override
			public void onStartEntity(String pEntityName, Attributes pAttributes) {
				
				ninjaFloorData = WallDataLoader.loadNinjaFloorData(pEntityName, pAttributes);
				
			}

			@Override
			public void onEndEntity(String entityName) 
			{
				super.onEndEntity(entityName);
				gameScene.addNinjaFloor(ninjaFloorData);
				ninjaFloorData = null;
			}
		};
	}
	
	/**
	 * Keeps its FanMonkData in a field of this anonymous loader rather than of the outer class.
	 * The object is built and sent within one start call, and no other loader here refers to it.
	 */
	private IXmlEntityLoader loadFanMonk(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			FanMonkData			fanMonkData;
			
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
			
				fanMonkData = new FanMonkData();
				fanMonkData.x = (SAXUtils.getIntAttributeOrThrow(pAttributes, "x"));
				
				fanMonkData.y = (SAXUtils.getIntAttributeOrThrow(pAttributes, "y"));
				fanMonkData.y = Utility.convertYCordinateFromIPhoneToAndroid(fanMonkData.y);
				
				
				// All four flags are optional and default to NO; each becomes true only for YES in
				// any case, otherwise it stays as the new object had it.
				String playSound = SAXUtils.getAttribute(pAttributes, "playSound", "NO");				
				String animateOnEntry = SAXUtils.getAttribute(pAttributes, "animateOnEntry", "NO");
				String showClouds  = SAXUtils.getAttribute(pAttributes, "showClouds", "NO");
				String negative  = SAXUtils.getAttribute(pAttributes, "negative", "NO");
				
				
				
				if(playSound.equalsIgnoreCase("YES")){
					fanMonkData.shouldPlaySound = true;
				}
				
				if(animateOnEntry.equalsIgnoreCase("YES")){
					fanMonkData.animateOnEntry = true;	
				}
				
				if(showClouds.equalsIgnoreCase("YES"))
					fanMonkData.monkCloud = true;
				
				if(negative.equalsIgnoreCase("YES")){
					fanMonkData.negative = true;
				}				
				
				gameScene.addFanMonk(fanMonkData);
				
			}
		};
	}	

	/**
	 * Works like the fan monk loader, except that playSound is required here, read with
	 * getAttributeOrThrow.
	 */
	private IXmlEntityLoader loadGravityMonk(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			GravityMonkData			gravityMonkData;
			
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				gravityMonkData = new GravityMonkData();
				gravityMonkData.x = (SAXUtils.getIntAttributeOrThrow(pAttributes, "x"));
				
				gravityMonkData.y = (SAXUtils.getIntAttributeOrThrow(pAttributes, "y"));
				gravityMonkData.y = Utility.convertYCordinateFromIPhoneToAndroid(gravityMonkData.y);
				
				String playSound = SAXUtils.getAttributeOrThrow(pAttributes, "playSound");
				
				String animateOnEntry = SAXUtils.getAttribute(pAttributes, "animateOnEntry", "NO");
				String showClouds  = SAXUtils.getAttribute(pAttributes, "showClouds", "NO");
				String negative  = SAXUtils.getAttribute(pAttributes, "negative", "NO");
				
				if(playSound.equalsIgnoreCase("YES")){
					gravityMonkData.shouldPlaySound = true;
				}
				if(animateOnEntry.equalsIgnoreCase("YES"))
					gravityMonkData.animateOnEntry = true;
								
				
				if(showClouds.equalsIgnoreCase("YES"))
					gravityMonkData.monkCloud = true;
				
				if(negative.equalsIgnoreCase("YES"))
					gravityMonkData.negative = true;
								
				gameScene.addGravityMonk(gravityMonkData);
				
			}
		};
	}
	
	/**
	 * radius is used as read; only y goes through coordinate conversion.
	 */
	private IXmlEntityLoader loadGongTarget(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				GongTargetData	gongData = new GongTargetData();
				
				gongData.x = SAXUtils.getIntAttributeOrThrow(pAttributes, "x");
				
				gongData.y = SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
				gongData.y = Utility.convertYCordinateFromIPhoneToAndroid(gongData.y);
				
				gongData.radius = SAXUtils.getIntAttributeOrThrow(pAttributes, "radius");
				
				gameScene.addGongTarget(gongData);
			}
		};
	}
	
	/**
	 * Reads two points, the ninja position and its target, converting y for each, plus shurikens
	 * as the weapon count. All five attributes are required.
	 */
	private IXmlEntityLoader loadNinja(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				NinjaData	ninjaData = new NinjaData();
				
				
				ninjaData.ninjaPos.x = (SAXUtils.getIntAttributeOrThrow(pAttributes, "x"));
				ninjaData.ninjaPos.y = (SAXUtils.getIntAttributeOrThrow(pAttributes, "y"));
				ninjaData.ninjaPos.y = Utility.convertYCordinateFromIPhoneToAndroid(ninjaData.ninjaPos.y);
				
				ninjaData.targetPos.x = (SAXUtils.getIntAttributeOrThrow(pAttributes, "targetX"));
				ninjaData.targetPos.y = (SAXUtils.getIntAttributeOrThrow(pAttributes, "targetY"));
				ninjaData.targetPos.y = Utility.convertYCordinateFromIPhoneToAndroid(ninjaData.targetPos.y);
				ninjaData.weaponCount = (SAXUtils.getIntAttributeOrThrow(pAttributes, "shurikens"));
				
				gameScene.addNinja(ninjaData);
			}
		};
	}
	
	
	/**
	 * Starts a fresh list each time the element opens, replacing any previous one. The filled list
	 * is handed to the scene on close, and child group elements append to it in between.
	 */
	private IXmlEntityLoader loadPlaceableComponents(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				placeableComponentDataList = new ArrayList<PlaceableComponentData>();
									
			}
			
			@Override
			public void onEndEntity(String entityName) 
			{
				super.onEndEntity(entityName);
				// The list object held in the public field is the one passed to the scene.
				gameScene.addPlaceableMonkControlwithData(placeableComponentDataList);
				
			}
		};
	}
	
	/**
	 * Opens a push-fan group with a count of 0 and an empty angle list, which pushfan children
	 * fill. The list field must already exist, so this element belongs inside placeablecomponents.
	 */
	private IXmlEntityLoader loadPlaceablePushFans(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				PlaceableComponentData placeableComponentData = new PlaceableComponentData();
				
				placeableComponentData.type = Constants.PlaceableComponentType.kPlaceableComponenttype_FanMonk_Push;
				placeableComponentData.numberOfComponents = 0;
				
				placeableComponentData.angles = new ArrayList<Float>();
				// Adding the group before any pushfan child runs is what lets the child loop find
				// it.
				placeableComponentDataList.add(placeableComponentData);
					
			}
			
			@Override
			public void onEndEntity(String entityName) 
			{
				super.onEndEntity(entityName);
				
			}
		};
	}
	
	/**
	 * Adds one fan; angle is required. The loop does not stop at the first match, so every push
	 * group in the list gets the angle and a count increment. One group with children at angles 0,
	 * 45 and 90 ends with count 3 and angles 0, 45, 90. playSound defaults to NOTGIVEN, and only
	 * YES sets the flag, which is never reset to false here.
	 */
	private IXmlEntityLoader loadPlaceablePushFan(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				float angle = SAXUtils.getFloatAttributeOrThrow(pAttributes, "angle");
				String playSound = SAXUtils.getAttribute(pAttributes, "playSound", "NOTGIVEN");
				
				for (PlaceableComponentData placeableComponentData : placeableComponentDataList) {
					
					if(placeableComponentData.type == Constants.PlaceableComponentType.kPlaceableComponenttype_FanMonk_Push)
					{
						placeableComponentData.numberOfComponents++;
						placeableComponentData.angles.add(angle);
						
						if(playSound.equalsIgnoreCase("YES")){
							placeableComponentData.shouldPlaySound = true;
						}
					}
				}
			}
			
		};
	}
	
	
	/**
	 * Mirrors the push-fan group loader for pull fans: count 0, empty angle list, appended to the
	 * shared list.
	 */
	private IXmlEntityLoader loadPlaceablePullFans(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				PlaceableComponentData placeableComponentData = new PlaceableComponentData();
				
				placeableComponentData.type = Constants.PlaceableComponentType.kPlaceableComponenttype_FanMonk_Pull;
				placeableComponentData.numberOfComponents = 0;
				
				placeableComponentData.angles = new ArrayList<Float>();
				placeableComponentDataList.add(placeableComponentData);
					
			}
			
			@Override
			public void onEndEntity(String entityName) 
			{
				super.onEndEntity(entityName);
				
			}
		};
	}
	
	/**
	 * Counts pull fans the same way pushfan counts push fans: each pull group in the list receives
	 * the angle and a count increment.
	 */
	private IXmlEntityLoader loadPlaceablePullFan(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				float angle = SAXUtils.getFloatAttributeOrThrow(pAttributes, "angle");
				String playSound = SAXUtils.getAttribute(pAttributes, "playSound", "NOTGIVEN");
				
				for (PlaceableComponentData placeableComponentData : placeableComponentDataList) {
					
					if(placeableComponentData.type == Constants.PlaceableComponentType.kPlaceableComponenttype_FanMonk_Pull)
					{
						placeableComponentData.numberOfComponents++;
						placeableComponentData.angles.add(angle);
						
						if(playSound.equalsIgnoreCase("YES")){
							placeableComponentData.shouldPlaySound = true;
						}
					}
				}
			}
			
		};
	}
	
	/**
	 * Adds a gravity monk group directly, with its count taken from number instead of from child
	 * elements. number, type and playSound are all required, and playSound is set both ways here,
	 * unlike in the fan loaders.
	 */
	private IXmlEntityLoader loadPlaceableMonk(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				PlaceableComponentData placeableComponentData = new PlaceableComponentData();
				
				int numberofMonk = SAXUtils.getIntAttributeOrThrow(pAttributes, "number");
				String type = SAXUtils.getAttributeOrThrow(pAttributes, "type");
				String playSound = SAXUtils.getAttributeOrThrow(pAttributes, "playSound");
				
				placeableComponentData.numberOfComponents = numberofMonk;
				
				// Type values other than gravity_push or gravity_pull leave type as the new object
				// had it.
				if(type.equalsIgnoreCase("gravity_push")){
					placeableComponentData.type = Constants.PlaceableComponentType.kPlaceableComponenttype_GravityMonk_Push;
				}
				else if(type.equalsIgnoreCase("gravity_pull")){					
					placeableComponentData.type = Constants.PlaceableComponentType.kPlaceableComponenttype_GravityMonk_Pull;
				}
				
				if(playSound.equalsIgnoreCase("YES")){
					placeableComponentData.shouldPlaySound = true;
				}
				else{
					placeableComponentData.shouldPlaySound = false;
				}
				
					
				placeableComponentDataList.add(placeableComponentData);
					
			}
		};
	}
	
	
	
	/**
	 * Opens an arrow group with count 0 and an empty angle list for placeablearrow children to
	 * fill.
	 */
	private IXmlEntityLoader loadPlaceableArrows(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				PlaceableComponentData placeableComponentData = new PlaceableComponentData();				
				
				placeableComponentData.type = Constants.PlaceableComponentType.kPlaceableComponentType_Arrow;
				placeableComponentData.numberOfComponents = 0;
				placeableComponentData.angles = new ArrayList<Float>();
				
					
				placeableComponentDataList.add(placeableComponentData);
					
			}
			
			@Override
			public void onEndEntity(String entityName) 
			{
				super.onEndEntity(entityName);
			}
		};
	}
	
	/**
	 * angle is read as an int, defaulting to 0, then widened to float. Unlike the fan loaders, the
	 * loop stops at the first arrow group, so with several arrow groups every angle goes to the
	 * earliest one.
	 */
	private IXmlEntityLoader loadPlaceableArrow(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {

				float angle = SAXUtils.getIntAttribute(pAttributes, "angle", 0);
				
				for (PlaceableComponentData placeableComponentData : placeableComponentDataList) {
					
					if(placeableComponentData.type == Constants.PlaceableComponentType.kPlaceableComponentType_Arrow)
					{
						placeableComponentData.numberOfComponents++;
						placeableComponentData.angles.add(angle);
						break;
					}
				}
			}
		};
	}
	
	
	/**
	 * x and angle are read as ints but y as a float before conversion; image is required and
	 * animate defaults to NO.
	 */
	private IXmlEntityLoader loadSprite(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				SpriteData spriteData = new SpriteData();
				spriteData.x = SAXUtils.getIntAttributeOrThrow(pAttributes,"x");
				spriteData.y = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y");
				
				spriteData.y = Utility.convertYCordinateFromIPhoneToAndroid(spriteData.y);
																
				spriteData.angle = SAXUtils.getIntAttribute(pAttributes, "angle", 0);
				
				String animate = (SAXUtils.getAttribute(pAttributes, "animate", "NO"));
				
				spriteData.setImage(SAXUtils.getAttributeOrThrow(pAttributes, "image"));
				
				if(animate.equalsIgnoreCase("YES"))
					spriteData.animate = true;		
				
				
				gameScene.addGrassSprite(spriteData);
				
			}
		};
	}
	
	/**
	 * Accepts multihelp elements without reading anything; help elements are handled separately by
	 * the help loader.
	 */
	private IXmlEntityLoader loadMultiHelp(final GameScene gameScene){
		
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
																
			}
		};
	}
	
	/**
	 * Builds a help box whose content is pre-wrapped to the box width before it is sent to the
	 * scene.
	 */
	private IXmlEntityLoader loadHelp(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				

				HelpData helpData = new HelpData();
				
				helpData.x = SAXUtils.getIntAttributeOrThrow(pAttributes,"x");
				helpData.y = SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
				
				helpData.y = Utility.convertYCordinateFromIPhoneToAndroid(helpData.y);
				
				// "scale" and "deltaY" are optional; scale defaults to 1 and deltaY to 0.
				helpData.scale = SAXUtils.getFloatAttribute(pAttributes, "scale", 1.0f);
				helpData.deltaY = SAXUtils.getFloatAttribute(pAttributes, "deltaY", 0.0f);
				
				helpData.setImage(SAXUtils.getAttributeOrThrow(pAttributes, "image"));
				helpData.content = SAXUtils.getAttributeOrThrow(pAttributes, "content");
				
				// The box is 140 wide on large devices and 120 otherwise, times scale, reduced to
				// 94 percent. With scale 1 on a small device that is 112.8, which
				// modifyContentAccToBoxWidth turns into (int)(112.8 / 7.2 - 1) = 14, so at most 15
				// characters per line.
				if(GameActivity.isLargeDeivice){
					helpData.content = modifyContentAccToBoxWidth(helpData.content, (140 * helpData.scale) * 0.94f);
				}
				else{
					helpData.content = modifyContentAccToBoxWidth(helpData.content, (120 * helpData.scale) * 0.94f);
				}
								
				gameScene.addMultiHelpText(helpData);
				
			}
		};
	}
	
	
	// Wraps the text at word boundaries so each line fits in the given box width.
	public String modifyContentAccToBoxWidth(String content, float width){
			
			StringBuffer newStringBuf = new StringBuffer(content.length());			
						
			// Assumes 7.2 width units per character; numberOfChars is the last index that fits, so
			// a line holds at most numberOfChars + 1 characters. A width of 60 gives (int)(60 /
			// 7.2 - 1) = 7, that is, eight characters.
			int numberOfChars = (int) ((width / 7.2f) - 1.0f);
			
			
			// Each pass cuts one line from the front of content; a remainder of at most
			// numberOfChars characters ends the loop.
			while(numberOfChars < content.length()){			
				
				// With 7 characters, "hello world foo" first takes "hello wo". The next character,
				// r, is not a space, so the scan backs up to the space and emits "hello " with its
				// trailing space. "world foo" then yields "world ", and "foo" is left for the end.
				// The backward scan has no lower bound, so a chunk cut inside a word must contain
				// a space.
				String str = content.substring(0, numberOfChars + 1);
				int lastSpace = numberOfChars;
				if(numberOfChars + 1 < content.length())
				{
					// When the character after the chunk is a space, the chunk already ends on a
					// word boundary; it is used whole, and the space is removed below.
					if(content.charAt(numberOfChars + 1) != ' '){
						while(str.charAt(lastSpace) != ' ')
						{
							str = str.substring(0, lastSpace);
							lastSpace--;
						}				
					}
				}
				
				numberOfChars = lastSpace;
				newStringBuf.append(str);
				newStringBuf.append("\n");
				// Keeps the text after the emitted line and drops one leading space, so a line
				// does not start with the space at which it was cut; further spaces are kept.
				content = content.substring(numberOfChars + 1, content.length());
				if(content.length() > 0 && content.charAt(0) == ' ')
					content = content.substring(1, content.length());
				numberOfChars = (int) ((width / 7.2f) - 1.0f);
			}
			
			// A non-empty remainder becomes the last line unbroken. If the text ran out exactly at
			// a break, the newline appended after the final line is removed instead.
			if(content.length() > 0){
				newStringBuf.append(content);
			}
			else
				newStringBuf.deleteCharAt(newStringBuf.length() - 1);
			
			
			return newStringBuf.toString();
		}

	/**
	 * Only YES, in any case, changes the scene; a missing or other value leaves
	 * gameScene.gravityEnabled as it was rather than setting it to false.
	 */
	private IXmlEntityLoader loadGravity(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				String gravityEnabled  = SAXUtils.getAttribute(pAttributes, "enabled", "NO");
				
				if(gravityEnabled.equalsIgnoreCase("YES")){
					gameScene.gravityEnabled = true;
				}
			}
		};
	}
	
	
	
	/**
	 * Single-line help keeps content exactly as written, with no escape conversion as text
	 * elements get and no wrapping as help elements get.
	 */
	private IXmlEntityLoader loadSingleLineHelp(final GameScene gameScene)
	{ 
		return new BaseXmlEntityLoader()
		{
			@Override
			public void onStartEntity(String pEntityName,
					Attributes pAttributes) {
				
				SingleLineHelpData singleLineHelpData = new SingleLineHelpData();
				
				singleLineHelpData.x = SAXUtils.getIntAttributeOrThrow(pAttributes,"x");
				singleLineHelpData.y = SAXUtils.getIntAttributeOrThrow(pAttributes, "y");
				
				singleLineHelpData.y = Utility.convertYCordinateFromIPhoneToAndroid(singleLineHelpData.y);
				
				singleLineHelpData.content = SAXUtils.getAttributeOrThrow(pAttributes, "content");
				
				
				gameScene.addSingleLineHelpText(singleLineHelpData);
			}
		};
	}

}
