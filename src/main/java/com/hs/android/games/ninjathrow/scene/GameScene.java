/*
 * Runs one playable level of a throwing game on top of AndEngine and its Box2D extension. The
 * constructor only stores the level group and the scene being left. onLoadResources then loads
 * textures and fonts, builds three stacked layers, a zero-gravity physics world and the HUD, and
 * calls addGameLayerObjects, which registers the per-level timer and physics handlers and hands
 * the level XML to CustomLevelLoader. The add* methods file each object in a map keyed by its tag.
 * destroyGameLayerObjects empties those maps and the physics world again, so showNextLevel and
 * restartLevel are each a destroy followed by a fresh add. State shared with other classes sits in
 * static fields: gameScene, the countdown time and the bird particle system.
 */
package com.hs.android.games.ninjathrow.scene;

import com.torvinor.hsextensions.HSScene;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.velteno.ninjathrow.android.rowgplay.HSAnimatedSprite;
import com.velteno.ninjathrow.android.rowgplay.ResourceMgr;
import com.velteno.ninjathrow.android.rowgplay.SakuraFlower;
import com.hs.android.games.ninjathrow.data.AnimSpriteData;
import com.hs.android.games.ninjathrow.data.ArrowData;
import com.hs.android.games.ninjathrow.data.BarrelData;
import com.hs.android.games.ninjathrow.data.BoundaryData;
import com.hs.android.games.ninjathrow.data.CrateData;
import com.hs.android.games.ninjathrow.data.FanMonkData;
import com.hs.android.games.ninjathrow.data.FlyingObjectData;
import com.hs.android.games.ninjathrow.data.GongTargetData;
import com.hs.android.games.ninjathrow.data.GravityMonkData;
import com.hs.android.games.ninjathrow.data.GroundObjectData;
import com.hs.android.games.ninjathrow.data.GroupData;
import com.hs.android.games.ninjathrow.data.HelpData;
import com.hs.android.games.ninjathrow.data.MenuLevelData;
import com.hs.android.games.ninjathrow.data.NinjaFloorData;
import com.hs.android.games.ninjathrow.data.NinjaWallData;
import com.hs.android.games.ninjathrow.data.PlaceableComponentData;
import com.hs.android.games.ninjathrow.data.RectangleWallData;
import com.hs.android.games.ninjathrow.data.SakuraFlowerAnimData;
import com.hs.android.games.ninjathrow.data.ScoreDetails;
import com.hs.android.games.ninjathrow.data.SingleLineHelpData;
import com.hs.android.games.ninjathrow.data.SpriteData;
import com.hs.android.games.ninjathrow.data.TextData;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.data.WallData;
import com.hs.android.games.ninjathrow.gameobjects.AimLine;
import com.hs.android.games.ninjathrow.gameobjects.Arrow;
import com.hs.android.games.ninjathrow.gameobjects.Barrel;
import com.hs.android.games.ninjathrow.gameobjects.Boundary;
import com.hs.android.games.ninjathrow.gameobjects.Crate;
import com.hs.android.games.ninjathrow.gameobjects.CustomContactListener;
import com.hs.android.games.ninjathrow.gameobjects.CustomLevelLoader;
import com.hs.android.games.ninjathrow.gameobjects.FanMonk;
import com.hs.android.games.ninjathrow.gameobjects.FlyingObject;
import com.hs.android.games.ninjathrow.gameobjects.GongTarget;
import com.hs.android.games.ninjathrow.gameobjects.GravityMonk;
import com.hs.android.games.ninjathrow.gameobjects.GroundObject;
import com.hs.android.games.ninjathrow.gameobjects.Ninja;
import com.hs.android.games.ninjathrow.gameobjects.NinjaData;
import com.hs.android.games.ninjathrow.gameobjects.NinjaFloor;
import com.hs.android.games.ninjathrow.gameobjects.NinjaWall;
import com.hs.android.games.ninjathrow.gameobjects.RectangleWall;
import com.hs.android.games.ninjathrow.gameobjects.Wall;
import com.hs.android.games.ninjathrow.spritesheets.GameSceneAnim;
import com.hs.android.games.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseSineIn;

/**
 * Acts as its own scene touch listener so that drags anywhere on screen re-aim the ninja.
 */
public class GameScene extends HSScene implements IOnSceneTouchListener
{
	/**
	 * Tags for the three child entities; they are attached in this order, so background draws
	 * first and the arrow-control layer draws on top.
	 */
	private static final int LAYER_BACKGROUND = 0;
	private static final int LAYER_GAME = 1;
	private static final int LAYER_ARROWCONTROL = 2;
	/**
	 * Static handle to the most recently constructed scene; the static playBirdExplosion and
	 * pauseGame reach the game layer and child scene through it.
	 */
	public static GameScene gameScene;

	public GroupData gData;
	/**
	 * Static countdown of the level's remaining seconds, reset to 400 for each level and lowered
	 * by the one-second timer. It keeps falling below zero, while timeTaken keeps the last
	 * non-negative value.
	 */
	public static int time;
	public HUDLayer hudLayer;
	public GameActivity activity;

	protected ArrayList<HSAnimatedSprite> animatedSprites;
	/**
	 * Per-type registries filled by the add* methods and keyed by each object's tag. An object
	 * whose tag equals an earlier one replaces it in its map. Each map is created lazily on first
	 * insert and set back to null on teardown, except the gong-target map, so null means the level
	 * had none of that type.
	 */
	public HashMap<Integer, Barrel> barrelsDict;
	public HashMap<Integer, Crate> cratesDict;
	public HashMap<Integer, GroundObject> groundObjectsDict;
	public HashMap<Integer, GravityMonk> gravityMonksDict;
	public HashMap<Integer, FanMonk> fanMonksDict;
	public HashMap<Integer, Arrow> arrowsDict;
	public HashMap<Integer, FlyingObject> flyingObjectsDict;
	public HashMap<Integer, NinjaWall> ninjaWallsDict;
	public HashMap<Integer, NinjaFloor> ninjaFloorsDict;
	public HashMap<Integer, GongTarget> gongTargetsDict;
	public HashMap<Integer, Boundary> boundariesDict;
	public HashMap<Integer, Wall> wallDict;

	public IEntity backEntity;
	public IEntity ribbonEntity;

	ITextureRegion bgTexReg;
	ITextureRegion pauseBgTexReg;

	/**
	 * Created anew for every level before the level loader runs, because addNinja draws the aim
	 * line right away.
	 */
	AimLine aimLine;

	/**
	 * Both flags are reset per level; targetAchieved makes scene touches be ignored, and
	 * isLevelFinished keeps the completion scene from being opened twice.
	 */
	public boolean targetAchieved;
	public boolean isLevelFinished;

	public BitmapFont helpTextFont;
	public BitmapFont activeStateFont;
	public BitmapFont inActiveStateFont;

	public PauseScene pauseScene;

	/**
	 * Every atlas this scene creates is listed here so that unloadScene can release them together.
	 */
	public ArrayList<BitmapTextureAtlas> texAtlasList;

	private PhysicsWorld mPhysicsWorld;

	int fontsize;

	// ===========================================================
	// Fields
	// ===========================================================

	private IEntity gameLayer;
	private IEntity backgroundLayer;
	private IEntity arrowControlLayer;
	public IEntity weaponEntity;
	public Ninja ninja;
	public static PointParticleEmitter birdParticleEmitter;
	public static SpriteParticleSystem birdParticleSystem;

	public TexturePack ninjaTexturePack;
	public TexturePack wallSpriteTexPack;

	/**
	 * Remaining seconds when the timer last saw a non-negative count; showMessage uses it as the
	 * time part of the score.
	 */
	private int timeTaken;
	public static int mBounceCount;
	/**
	 * The scene being left. onLoadScene unloads it once this scene is showing and then drops the
	 * reference.
	 */
	HSScene previousScene;

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public IEntity getGameLayer()
	{
		return gameLayer;
	}

	public void setGameLayer(IEntity gameLayer)
	{
		this.gameLayer = gameLayer;
	}

	public IEntity getBackgroundLayer()
	{
		return backgroundLayer;
	}

	public void setBackgroundLayer(IEntity backgroundLayer)
	{
		this.backgroundLayer = backgroundLayer;
	}

	public IEntity getArrowControlLayer()
	{
		return arrowControlLayer;
	}

	public void setArrowControlLayer(IEntity arrowControlLayer)
	{
		this.arrowControlLayer = arrowControlLayer;
	}

	public GameScene()
	{
		super();
	}

	/**
	 * Resources are loaded later in onLoadResources, so nothing can be drawn between construction
	 * and that call.
	 */
	public GameScene(GroupData group, HSScene prevScene)
	{
		gData = group;
		previousScene = prevScene;
		texAtlasList = new ArrayList<BitmapTextureAtlas>();
		activity = GameActivity.gameActivity;
		// The static handle is overwritten here, so static helpers always act on the newest
		// GameScene.
		gameScene = this;
		scoreDetails = new ScoreDetails();
		// Binding on action-down keeps the scene listener and touch areas receiving the move
		// events of a gesture that began on them, which drag-aiming needs.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	MenuLevelData menuLevelData;

	public boolean gravityEnabled;

	/**
	 * Loads the scene's textures, fonts and layers, then shows the scene.
	 */
	@Override
	public void onLoadResources()
	{
		BitmapTextureAtlas backGroundTextureAtlas;
		BitmapTextureAtlas pauseBgTexAtlas;
		String fontPath = null;
		int texWidth = Constants.CAMERA_WIDTH;
		int texHeight = Constants.CAMERA_HEIGHT;

		// The "-hd" variant of the background image is used on large devices, for example "bg"
		// becomes "bg-hd.jpg".
		String bgImageName = gData.getBgImage();

		// Large devices take high-resolution assets: the background name gains a "-hd.jpg" ending
		// ("bg" becomes "bg-hd.jpg") and fonts come from the Large folder.
		if (GameActivity.isLargeDeivice)
		{
			bgImageName += "-hd.jpg";
			fontPath = "font/Large/";
		}
		else
		{
			bgImageName += ".jpg";
			fontPath = "font/Normal/";
		}
		
		String suffix = "";
		try
		{
			// The same large-device check picks the suffixed XML descriptors for both texture
			// packs.
			if (GameActivity.isLargeDeivice)
			{
				suffix = "~iPad";
			}
			ninjaTexturePack = new TexturePackLoader(activity.getTextureManager(), "gfx/").loadFromAsset(activity.getAssets(), "in_game_ninja"+ suffix + ".xml");
			wallSpriteTexPack = new TexturePackLoader(activity.getTextureManager(), "gfx/").loadFromAsset(activity.getAssets(), "WallSpriteData"+ suffix + ".xml");
			wallSpriteTexPack.loadTexture();
			ninjaTexturePack.loadTexture();
		}
		catch (final TexturePackParseException e)
		{
			// A parse failure is only logged; the pack fields keep whatever was assigned before
			// the throw, possibly null, and loading goes on.
			Debug.e(e);
		}

		// Both atlases have the camera's size, so each image must fit into the camera width and
		// height at offset 0,0.
		backGroundTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), texWidth, texHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pauseBgTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(), texWidth, texHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		pauseBgTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(		pauseBgTexAtlas, activity.getBaseContext(),		"transparentimage.png", 0, 0);
		
		// The atlases are loaded and added to texAtlasList together, so unloadScene can free both.
		Utility.loadBitmapTextureAtlases(backGroundTextureAtlas,pauseBgTexAtlas);
		Utility.addAtlasesToList(texAtlasList, backGroundTextureAtlas,pauseBgTexAtlas);

		bgTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backGroundTextureAtlas, activity.getBaseContext(), bgImageName, 0, 0);

		activeStateFont = new BitmapFont(activity.getTextureManager(),activity.getAssets(),fontPath+ "LvlSelScore.fnt");
		inActiveStateFont = new BitmapFont(activity.getTextureManager(),activity.getAssets(),fontPath+ "PauseInActive.fnt");
		helpTextFont = new BitmapFont(activity.getTextureManager(),activity.getAssets(),fontPath+ "GameSceneHelp.fnt");

		Utility.loadBitmapFonts(helpTextFont, activeStateFont,inActiveStateFont);

		// The layers are attached to the scene before any object is added, since
		// addGameLayerObjects attaches per-level entities to the background and arrow-control
		// layers.
		Entity backgrounEntity = new Entity();
		backgrounEntity.setTag(LAYER_BACKGROUND);
		attachChild(backgrounEntity);

		Entity gameEntity = new Entity();
		gameEntity.setTag(LAYER_GAME);
		attachChild(gameEntity);

		Entity arrowControlEntity = new Entity();
		arrowControlEntity.setTag(LAYER_ARROWCONTROL);
		attachChild(arrowControlEntity);

		setBackgroundLayer(backgrounEntity);
		setGameLayer(gameEntity);
		setArrowControlLayer(arrowControlEntity);

		// Created with zero gravity; addGameLayerObjects sets the real gravity after each level is
		// loaded.
		setPhysicsWorld(new PhysicsWorld(new Vector2(0, 0), true));
		getPhysicsWorld().setContactListener(new CustomContactListener(activity, this));

		hudLayer = new HUDLayer(gData);
		hudLayer.initHUDLayerEntity();

		// Order matters here: the physics world, HUD and layers must exist before
		// addGameLayerObjects registers the world as an update handler and reads hudLayer.
		addBackgroundLayerObjects();
		addGameLayerObjects();

		onLoadScene();
	}

	/**
	 * Tears down the current level and loads the next index in the same group. The index must stay
	 * within the group's level list, or the get in addGameLayerObjects throws.
	 */
	public void showNextLevel()
	{
		this.destroyGameLayerObjects();
		int level = gData.getLevelToLoad() + 1;
		gData.setLevelToLoad(level);
		this.addGameLayerObjects();
	}

	@Override
	public void onLoadScene()
	{
		// Makes this scene the engine's active scene before the old one is unloaded, so there is
		// no frame without a scene.
		activity.getEngine().setScene(this);

		this.setOnSceneTouchListener(this);

		// Records where the back action leads (level selection) and that the game scene is
		// current.
		GameActivity.backSceneIndex = Constants.LevelIndex.kLevelSelectionScene;
		GameActivity.currentSceneIndex = Constants.LevelIndex.kGameScene;
		GameActivity.backEnabled = true;
		this.attachChild(hudLayer);

		// The previous scene is unloaded only once, after this scene is active.
		if (previousScene != null)
		{
			previousScene.unloadScene();
			previousScene = null;
		}

	}

	/**
	 * Applies each gravity monk's force to the weapons the ninja has already used. It is called
	 * every frame from the update handler, and only when a ninja exists.
	 */
	private void applyGravityMonkForceOnWeapons()
	{
		if (gravityMonksDict != null)
		{
			for (GravityMonk gravityMonk : gravityMonksDict.values())
			{
				gravityMonk.applyForceOnWeapons(ninja.usedWeapons);
			}
		}
	}

	/**
	 * Same per-frame pass as the gravity monks, for every fan monk.
	 */
	private void applyFanMonkForceOnWeapons()
	{
		if (fanMonksDict != null)
		{
			for (FanMonk fanMonk : fanMonksDict.values())
			{
				fanMonk.applyForceOnWeapons(ninja.usedWeapons);
			}
		}
	}

	/**
	 * Destroys each body whose UserData is flagged for deletion. This runs in its own update
	 * handler, outside the world step, where Box2D allows bodies to be destroyed.
	 */
	private void removeObjectSetForDestruction()
	{
		if (mPhysicsWorld != null)
		{
			final Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();
			while (allMyBodies.hasNext())
			{
				@SuppressWarnings("null")
				final Body body = allMyBodies.next();

				// Each body's user data is cast to UserData, so any other type throws; the caller
				// catches and prints the exception.
				UserData userData = (UserData) body.getUserData();

				if (userData != null)
				{
					// When the body still has a connector, the sprite is detached and loses its
					// update handlers, and the connector is unregistered before the body is
					// destroyed, so nothing syncs a sprite to a body that is gone.
					if (userData.isReadyForDeletion())
					{
						Shape sprite = (Shape) userData.getSprite();
						PhysicsConnector pc = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
						if (pc != null)
						{
							sprite.detachSelf();
							sprite.clearUpdateHandlers();
							
							mPhysicsWorld.unregisterPhysicsConnector(pc);
							pc.getBody().setActive(false);
						}
						else
						{
							body.setActive(false);
						}
						mPhysicsWorld.destroyBody(body);
					}
				}
			}
		}
	}

	@Override
	public void onLoadComplete()
	{
	}

	/**
	 * Draw aimline
	 */

	public void drawAimline()
	{
		// The line starts at the centre of the ninja's touch sprite. For a sprite at (10,200)
		// sized 60x80 the start is (40,240).
		Sprite ninjaTouchSprite = ninja.getNinjaTouchSprite();

		Vector2 startPos = new Vector2(ninjaTouchSprite.getX() + ninjaTouchSprite.getWidth() / 2, ninjaTouchSprite.getY() + ninjaTouchSprite.getHeight() / 2);

		Vector2 endPos = new Vector2(ninja.getTarget().x, ninja.getTarget().y);

		// libGDX's sub changes endPos in place and returns it, so delta is endPos. A target of
		// (400,100) gives delta (360,-140).
		Vector2 delta = endPos.sub(startPos);

		aimLine.showLine(startPos, delta, Constants.CAMERA_WIDTH);

	}

	@Override
	public boolean onSceneTouchEvent(final Scene scene, final TouchEvent pSceneTouchEvent)
	{

		// Returning false leaves the touch unconsumed while the level is won, no physics world
		// exists, or no ninja has been loaded yet.
		if (targetAchieved || getPhysicsWorld() == null || ninja==null)
		{
			return false;
		}
		else
		{
			switch (pSceneTouchEvent.getAction())
			{
				case TouchEvent.ACTION_DOWN:
					// A new press sends touchActionUp to every placeable fan monk before the press
					// is used for aiming.
					if (fanMonksDict != null)
					{
						for (FanMonk fanMonk : fanMonksDict.values())
						{
							if (fanMonk.fanMonkData.placeable)
							{
								fanMonk.touchActionUp();
							}
						}
					}

					// Touches at or left of the touch sprite's width are not used for aiming. With
					// a 60-wide sprite, x=50 is ignored and x=61 sets the target.
					if (pSceneTouchEvent.getX() > ninja.getNinjaTouchSprite().getWidth())
					{
						ninja.setTarget(pSceneTouchEvent);
						drawAimline();
					}
					break;
				case TouchEvent.ACTION_UP:
					break;
				case TouchEvent.ACTION_MOVE:
					if (pSceneTouchEvent.getX() > ninja.getNinjaTouchSprite().getWidth())
					{
						ninja.setTarget(pSceneTouchEvent);

						// play aim change music if not currently playing
						if (!activity.aim_change.isPlaying())
						{
							// The aim-change sound restarts only after it has finished, so
							// continuous dragging does not restart it on every move event.
							Utility.playMusic(activity.aim_change);
						}

						drawAimline();
					}
					break;
				default:
					break;
			}
			// Every touch that reaches the switch is reported as handled, including action-up and
			// unrecognised actions.
			return true;
		}
	}

	public void addGameLayerObjects()
	{
		// The level index picks the level entry from the group, so it must be a valid index into
		// that list.
		menuLevelData = gData.getMenuLevelArrayList().get(gData.getLevelToLoad());
		// Clearing the static particle fields makes playBirdExplosion build a fresh system on the
		// new game layer; the old one went away with the layer's children.
		birdParticleSystem = null;
		birdParticleEmitter = null;

		isLevelFinished = false;
		targetAchieved = false;
		// New per-level containers: backEntity holds wall shuriken sprites, ribbonEntity the aim
		// line and weaponEntity the weapons. destroyGameLayerObjects empties them again.
		backEntity = new Entity();
		ribbonEntity = new Entity();
		weaponEntity = new Entity();
		backgroundLayer.attachChild(backEntity);
		arrowControlLayer.attachChild(ribbonEntity);
		arrowControlLayer.attachChild(weaponEntity);

		// The HUD shows the level number counted from one, so index 0 reads "Level:1".
		hudLayer.addText(22,("Level:" + (gData.getLevelToLoad() + 1)));

		// A repeating one-second timer. Assigning the float seconds to the int field truncates, so
		// each tick takes 1 off time.
		registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				time -= pTimerHandler.getTimerSeconds();
				if (time >= 0)
				{
					final int seconds = time % 100;

					// The clock sound plays when the remaining time is a positive multiple of 100.
					// Starting from 400, the first tick gives 399, so it plays at 300, 200 and
					// 100.
					if (((seconds) % 100) == 0 && time > 0)
					{
						Utility.playMusic(activity.clock_music);
					}
					
					timeTaken = time;
				}
			}
		}));

		// Registering the world makes the physics step run with scene updates, so it stops when a
		// modal child scene halts updates.
		registerUpdateHandler(getPhysicsWorld());

		// Per-frame handler that removes flagged bodies and then, if a ninja exists, applies monk
		// forces to used weapons.
		registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void onUpdate(final float pSecondsElapsed)
			{
				try
				{
					// A failure while removing bodies is printed rather than thrown, so the
					// remaining update handlers keep running.
					removeObjectSetForDestruction();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				if (ninja != null)
				{
					applyFanMonkForceOnWeapons();
					applyGravityMonkForceOnWeapons();
				}
			}

			@Override
			public void reset()
			{
			}
		});

		// Closes any pause or completion child scene left from the previous run of the level.
		clearChildScene();
		// Set after the timer is registered, which is fine because the timer first fires a second
		// later.
		time = 400;
		aimLine = new AimLine();
		// The loader gets the level's XML file; its instance is not kept. gravityEnabled is read
		// only after this call.
		new CustomLevelLoader(this, menuLevelData.getLevelXmlFile());
		
		if (gravityEnabled)
		{
			// Positive y points down in screen coordinates, so this pulls bodies down, harder on
			// large devices (10 against 6).
			float gravityY=6;
			if(GameActivity.isLargeDeivice)
			{
				gravityY=10;
			}
			mPhysicsWorld.setGravity(new Vector2(0,gravityY));
		}
		else
		{
			mPhysicsWorld.setGravity(new Vector2(0, 0));
		}
		
		// Switches from menu music to in-game music and stores this group and level as the last
		// one played.
		Utility.pauseMusic(activity.backgroungMusic);
		Utility.playMusic(activity.in_game_bgmusic);
		Utility.setLastLevelPlayed(gData.getGroupId(), gData.getLevelToLoad());
		
		// destroyGameLayerObjects clears all touch areas, so the pause button must be registered
		// again for every level.
		this.registerTouchArea(hudLayer.pauseNoramlSprite);
	}

	// for help text objects
	public void addText(TextData pTextData)
	{
		String helpBgImage = "help-box_m.png";
		// The text is moved right by a tenth of the box width; a box 200 wide at x=100 puts the
		// text at x=120.
		float textXpos = pTextData.x + pTextData.width / 10.0f;
		Text text = new Text(textXpos, pTextData.y, helpTextFont, pTextData.content, new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());

		arrowControlLayer.attachChild(text);

		// draw a box behind the text
		final float backgrounImageX = pTextData.x;
		// The box top is raised to two thirds of the given y; y=90 puts it at 60.
		final float backgrounImageY = pTextData.y - pTextData.y / 3.0f;

		Sprite backGroundImage = new Sprite(backgrounImageX, backgrounImageY,Utility.getTexRegFromTexPack(helpBgImage, activity.gameTexturePack), activity.getVertexBufferObjectManager());
		
		// The box goes on the game layer and the text on the arrow-control layer, which draws
		// later, so the box stays behind the text.
		gameLayer.attachChild(backGroundImage);
		backGroundImage.setVisible(true);
	}

	public void addGongTarget(GongTargetData gongTargetData)
	{
		// This map is cleared on teardown but not set to null, so later levels reuse the same
		// instance.
		if (gongTargetsDict == null)
		{
			gongTargetsDict = new HashMap<Integer, GongTarget>();
		}

		GongTarget gongTarget = new GongTarget(gongTargetData, Utility.getTexRegFromTexPack(GameSceneAnim.TARGET_ID, activity.gameTexturePack));
		gongTargetsDict.put(gongTarget.getTag(), gongTarget);
	}

	private void addBackgroundLayerObjects()
	{
		// empty backgroundImage sprite for game scene background
		Sprite emptyBgSprite = new Sprite(0.0f, 0.0f, bgTexReg, activity.getVertexBufferObjectManager());
		// The background sprite fills the camera and stays on the background layer across levels;
		// teardown only empties backEntity.
		emptyBgSprite.setSize(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		backgroundLayer.attachChild(emptyBgSprite);
	}

	public void destroyGameLayerObjects()
	{
		// Every per-level object is removed through its own remove method before the maps are
		// dropped, and then the layers and the physics world are emptied.
		if (animatedSprites != null)
		{
			for (HSAnimatedSprite animatedSprite : animatedSprites)
			{
				animatedSprite.removeAnimatedSheet();
			}
			
			animatedSprites.clear();
			animatedSprites = null;
		}

		if (groundObjectsDict != null)
		{
			for (GroundObject groundObject : groundObjectsDict.values())
			{
				groundObject.removeGroundObject();
			}
			groundObjectsDict.clear();
			groundObjectsDict = null;
		}

		if (cratesDict != null)
		{
			for (Crate crateObject : cratesDict.values())
			{
				crateObject.remove();
			}
			cratesDict.clear();
			cratesDict = null;
		}

		if (barrelsDict != null)
		{
			for (Barrel barrelObject : barrelsDict.values())
			{
				barrelObject.removeBarrelObject();
			}
			barrelsDict.clear();
			barrelsDict = null;
		}

		if (fanMonksDict != null)
		{
			// Monks and arrows are removed while walking a copy of the keys, so the loop does not
			// rely on the map staying unchanged while each remove() runs.
			Set<Integer> keySet = new HashSet<Integer>();
			keySet.addAll(fanMonksDict.keySet());

			Iterator<Integer> itr = keySet.iterator();
			while (itr.hasNext())
			{
				Integer key = itr.next();

				FanMonk fanMonk = fanMonksDict.get(key);
				fanMonk.remove();
			}
			keySet.clear();
			fanMonksDict.clear();
			fanMonksDict = null;
		}

		if (gravityMonksDict != null)
		{
			Set<Integer> keySet = new HashSet<Integer>();
			keySet.addAll(gravityMonksDict.keySet());

			Iterator<Integer> itr = keySet.iterator();
			while (itr.hasNext())
			{
				Integer key = itr.next();

				GravityMonk gravityMonk = gravityMonksDict.get(key);
				gravityMonk.remove();
			}
			keySet.clear();
			gravityMonksDict.clear();
			gravityMonksDict = null;
		}

		if (arrowsDict != null)
		{
			Set<Integer> keySet = new HashSet<Integer>();
			keySet.addAll(arrowsDict.keySet());

			Iterator<Integer> itr = keySet.iterator();
			while (itr.hasNext())
			{
				Integer key = itr.next();

				Arrow arrowObject = arrowsDict.get(key);
				arrowObject.remove();
			}
			keySet.clear();
			arrowsDict.clear();
			arrowsDict = null;
		}

		if (flyingObjectsDict != null)
		{
			for (FlyingObject flyingObject : flyingObjectsDict.values())
			{
				flyingObject.removeBird();
			}
			flyingObjectsDict.clear();
			flyingObjectsDict = null;
		}

		if (ninja != null)
		{
			ninja.remove();
			ninja = null;
		}

		if (ninjaWallsDict != null)
		{
			for (NinjaWall ninjaWall : ninjaWallsDict.values())
			{
				ninjaWall.removeNinjaWall();
			}
			ninjaWallsDict.clear();
			ninjaWallsDict = null;
		}

		if (ninjaFloorsDict != null)
		{
			for (NinjaFloor ninjaFloor : ninjaFloorsDict.values())
			{
				ninjaFloor.removeNinjaFloor();
			}
			ninjaFloorsDict.clear();
			ninjaFloorsDict = null;
		}

		if (gongTargetsDict != null)
		{
			for (GongTarget gongTarget : gongTargetsDict.values())
			{
				gongTarget.remove();
			}
			gongTargetsDict.clear();
		}

		if (boundariesDict != null)
		{
			for (Boundary boundary : boundariesDict.values())
			{
				boundary.remove();
			}
			boundariesDict.clear();
			boundariesDict = null;
		}

		if (wallDict != null)
		{
			for (Wall wall : wallDict.values())
			{
				wall.remove();
			}
			wallDict.clear();
			wallDict = null;
		}

		// After the objects are gone, the HUD's level items are removed and the layers' remaining
		// children detached.
		hudLayer.remove();

		// detach everything attached to the layers
		arrowControlLayer.detachChildren();
		gameLayer.detachChildren();

		// Only backEntity's children go; backEntity stays attached to the background layer, and
		// the background sprite is kept.
		backEntity.detachChildren();

		// Bodies are destroyed here after their objects have had their own remove calls.
		removePhysicsObjects();
		clearTouchAreas();
		// Drops the timer, physics and cleanup handlers; addGameLayerObjects registers new ones
		// for the next level.
		clearUpdateHandlers();
		clearEntityModifiers();

	}

	private void removePhysicsObjects()
	{
		// Destroys every body, then clears forces and connectors and resets the world, so the same
		// world can host the next level. mPhysicsWorld must not be null here.
		final Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();
		while (allMyBodies.hasNext())
		{
			@SuppressWarnings("null")
			final Body body = allMyBodies.next();
			mPhysicsWorld.destroyBody(body);
			body.getFixtureList().clear();
		}
		mPhysicsWorld.clearForces();
		mPhysicsWorld.clearPhysicsConnectors();
		mPhysicsWorld.reset();
	}

	public void setPhysicsWorld(PhysicsWorld mPhysicsWorld)
	{
		this.mPhysicsWorld = mPhysicsWorld;
	}

	public PhysicsWorld getPhysicsWorld()
	{
		return mPhysicsWorld;
	}

	@Override
	public void unloadScene()
	{
		// The teardown runs on the engine's update thread so that it does not overlap a running
		// update of the scene or physics world.
		super.unloadScene();
		
		activity.getEngine().runOnUpdateThread(new Runnable()
		{

			@Override
			public void run()
			{
				destroyGameLayerObjects();
				// The world is disposed after its objects have been removed, and cannot be used
				// afterwards.
				mPhysicsWorld.dispose();
				detachChildren();
				Utility.unloadBitmapFonts(helpTextFont,activeStateFont,inActiveStateFont);
				ResourceMgr.removeBitmapTextureAtlasList(texAtlasList);
				ResourceMgr.removeTexPack(ninjaTexturePack);
				ResourceMgr.removeTexPack(wallSpriteTexPack);
				detachSelf();
			}
		});
	}

	public void showLevelCompletion()
	{
		// Guarded by isLevelFinished, so repeated calls open the completion scene only once per
		// level.
		if (!isLevelFinished)
		{
			isLevelFinished = true;
			LevelCompletionScene levelCompletionScene = new LevelCompletionScene(this, gData);
			// The completion scene gets this scene's ScoreDetails object itself, so it sees the
			// values showMessage stored.
			levelCompletionScene.scoreDetails = scoreDetails;
			levelCompletionScene.LoadResources(false);
		}
	}

	public void addAnimatedSprite(AnimSpriteData animatedSpriteData)
	{
		HSAnimatedSprite animatedSprite = new HSAnimatedSprite(animatedSpriteData, gameLayer);

		if (animatedSprites == null)
		{
			animatedSprites = new ArrayList<HSAnimatedSprite>();
		}
		animatedSprites.add(animatedSprite);
	}

	public static void playBirdExplosion(Sprite sprite, int featherType)
	{
		// The burst starts one sprite width to the left and half a height above; a 40x30 sprite at
		// (300,200) gives (260,185).
		float xPos = sprite.getX() - sprite.getWidth();
		float yPos = sprite.getY() - sprite.getHeight() * 0.5f;

		String imageName = "feather" + featherType + ".png";

		// The system is built once per level, and its texture comes from the featherType of the
		// first call; later calls reuse it.
		if (birdParticleSystem == null)
		{
			ITextureRegion textureRegion = Utility.getTexRegFromTexPack(imageName, GameActivity.gameActivity.gameTexturePack);

			birdParticleEmitter = new PointParticleEmitter(xPos, yPos);
			// Spawns 30 particles per second with at most 40 alive at a time.
			birdParticleSystem = new SpriteParticleSystem(birdParticleEmitter, 30, 30, 40, textureRegion, GameActivity.gameActivity.getVertexBufferObjectManager());

			// Each particle starts with x and y velocity between -80 and 100, so the spread leans
			// slightly right and down.
			birdParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-80, 100, -80, 100));

			birdParticleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 5));
			birdParticleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 1));

			// Over the first half second each particle shrinks from scale 0.4 to 0.
			birdParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 0.5f, 0.4f, 0));
			// Over one second colour goes from white to black and alpha from 1 to 0, so each
			// feather darkens and fades out.
			birdParticleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0, 1, 1, 0, 1, 0, 1, 0));
			birdParticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 1, 1, 0));

			// Built with spawning off so nothing is emitted before the first explosion is
			// requested.
			birdParticleSystem.setParticlesSpawnEnabled(false);

			gameScene.getGameLayer().attachChild(birdParticleSystem);
		}
		// Each call turns spawning on, moves the emitter to the new point and resets the system.
		birdParticleSystem.setParticlesSpawnEnabled(true);

		birdParticleEmitter.setCenter(xPos, yPos);
		birdParticleSystem.reset();
	}

	public void addFlyingObject(FlyingObjectData flyingObjectData)
	{
		FlyingObject flyingObject = new FlyingObject(flyingObjectData, this);

		if (flyingObjectsDict == null)
		{
			flyingObjectsDict = new HashMap<Integer, FlyingObject>();
		}
		flyingObjectsDict.put(flyingObject.getTag(), flyingObject);
		// The bird starts towards its next point as soon as it is registered.
		flyingObject.moveToNextPoint();
	}

	public void addGroundObject(GroundObjectData data)
	{
		GroundObject groundObject = new GroundObject(data);

		if (groundObjectsDict == null)
		{
			groundObjectsDict = new HashMap<Integer, GroundObject>();
		}
		groundObjectsDict.put(groundObject.getTag(), groundObject);
	}

	public void addCrate(CrateData data)
	{
		Crate crateObject = new Crate(data);

		if (cratesDict == null)
		{
			cratesDict = new HashMap<Integer, Crate>();
		}
		cratesDict.put(crateObject.getTag(), crateObject);
	}

	public void addBarrel(BarrelData data)
	{
		Barrel barrelObject = new Barrel(data);

		if (barrelsDict == null)
		{
			barrelsDict = new HashMap<Integer, Barrel>();
		}
		barrelsDict.put(barrelObject.getTag(), barrelObject);
	}

	public void addArrow(ArrowData arrowData)
	{
		Arrow arrowObject = new Arrow(arrowData);

		if (arrowsDict == null)
		{
			arrowsDict = new HashMap<Integer, Arrow>();
		}
		arrowsDict.put(arrowObject.getTag(), arrowObject);
	}

	public void addGravityMonk(GravityMonkData gravityMonkData)
	{
		GravityMonk gravityMonkObject = new GravityMonk(gravityMonkData, gameLayer);

		if (gravityMonksDict == null)
		{
			gravityMonksDict = new HashMap<Integer, GravityMonk>();
		}
		gravityMonksDict.put(gravityMonkObject.getTag(), gravityMonkObject);
	}

	public void addFanMonk(FanMonkData fanMonkData)
	{
		FanMonk fanMonkObject = new FanMonk(fanMonkData, gameLayer);

		if (fanMonksDict == null)
		{
			fanMonksDict = new HashMap<Integer, FanMonk>();
		}
		fanMonksDict.put(fanMonkObject.getTag(), fanMonkObject);
	}

	public void addNinjaWall(NinjaWallData ninjaWallData)
	{
		NinjaWall ninjaWall = new NinjaWall(ninjaWallData);
		if (ninjaWallsDict == null)
		{
			ninjaWallsDict = new HashMap<Integer, NinjaWall>();
		}
		ninjaWallsDict.put(ninjaWall.getTag(), ninjaWall);
	}

	public void addNinjaFloor(NinjaFloorData ninjaFloorData)
	{
		NinjaFloor ninjaFloor = new NinjaFloor(ninjaFloorData);
		if (ninjaFloorsDict == null)
		{
			ninjaFloorsDict = new HashMap<Integer, NinjaFloor>();
		}
		ninjaFloorsDict.put(ninjaFloor.getTag(), ninjaFloor);
	}

	public void addBoundary(BoundaryData boundaryData)
	{
		Boundary boundary = new Boundary(boundaryData);
		if (boundariesDict == null)
		{
			boundariesDict = new HashMap<Integer, Boundary>();
		}
		boundariesDict.put(boundary.getTag(), boundary);
	}

	public void addRectangleWall(WallData wallData)
	{
		// The wall image region is resolved only when a name is given; otherwise the field is left
		// as the data had it.
		if (wallData.wallImageName != null)
		{
			wallData.wallImageTextureRegion = Utility.getTexRegFromTexPack(wallData.wallImageName + ".png",activity.gameTexturePack);
		}
		// The cast means only RectangleWallData can be passed; other WallData subtypes throw
		// ClassCastException.
		RectangleWall rectangleWall = new RectangleWall((RectangleWallData) wallData);
		// The wall's shape is attached to the game layer here.
		gameLayer.attachChild(rectangleWall.getShape());

		if (wallDict == null)
		{
			wallDict = new HashMap<Integer, Wall>();
		}

		wallDict.put(rectangleWall.getTag(), rectangleWall);
	}

	/**
	 * Shurikesns which looks like shot in wall but not associated to physics engine bodies.
	 * @param x
	 * @param y
	 * @param theta
	 */
	
	public void addShurikenSprite(float x, float y, float theta)
	{
		// Purely decorative: no body is created, and it lives on backEntity, so teardown clears
		// it. theta is in degrees.
		Sprite sprite = new Sprite(x, y, Utility.getTexRegFromTexPack("shuriken-ingame" + ".png",activity.gameTexturePack), activity.getVertexBufferObjectManager());
		sprite.setRotation(theta);
		backEntity.attachChild(sprite);
	}

	public void addNinja(NinjaData pNinjaData)
	{
		// The ninja lives on the arrow-control layer, and the aim line is drawn at once, which
		// needs aimLine to exist already.
		ninja = new Ninja(arrowControlLayer, pNinjaData);
		drawAimline();
	}

	public void addGrassSprite(SpriteData spriteData)
	{
		Sprite grassSprite = new Sprite(0, 0,Utility.getTexRegFromTexPack(spriteData.getImage() + ".png",activity.gameTexturePack), activity.getVertexBufferObjectManager());
		// The data's x and y give the sprite's centre; a 100x40 image at (200,300) is placed at
		// (150,280).
		grassSprite.setPosition(spriteData.x - grassSprite.getWidth() * 0.5f,spriteData.y - grassSprite.getHeight() * 0.5f);
		gameLayer.attachChild(grassSprite);
		grassSprite.setRotation(spriteData.angle);
	}

	public void addMultiHelpText(HelpData pHelpData)
	{	
		String helpBgImage= pHelpData.image + ".png";
		//Image background with scale effect
		Sprite backGroundImage = new Sprite(0, 0,Utility.getTexRegFromTexPack(helpBgImage, activity.gameTexturePack), activity.getVertexBufferObjectManager());
		// The box starts at scale 0 and grows around its centre to the data's scale over half a
		// second with a sine ease-in.
		backGroundImage.setScale(0);
		backGroundImage.setPosition(pHelpData.x - backGroundImage.getWidth() / 2,pHelpData.y - backGroundImage.getHeight() / 2);
		backGroundImage.registerEntityModifier(new ScaleAtModifier(0.5f, 0,pHelpData.scale, backGroundImage.getWidth() / 2,backGroundImage.getHeight() / 2, EaseSineIn.getInstance()));
		
		//Resultant text 
		Text multiHelpText = new Text(0,0, helpTextFont, pHelpData.content,new TextOptions(HorizontalAlign.CENTER),activity.getVertexBufferObjectManager());
		// The text is a child of the box, so the inverse scale keeps it at font size: with box
		// scale 2 the text gets 0.5, for a net 1.
		multiHelpText.setScale(1.0f / pHelpData.scale);
		// Positions are relative to the box. The text is centred horizontally, and its vertical
		// centre sits at 45% of the box height on large devices and 40% elsewhere.
		if(GameActivity.isLargeDeivice)
		{
			multiHelpText.setPosition(backGroundImage.getWidth() / 2 - multiHelpText.getWidth() / 2, backGroundImage.getHeight() * 0.45f - multiHelpText.getHeight() / 2);
		}
		else
		{
			multiHelpText.setPosition(backGroundImage.getWidth() / 2 - multiHelpText.getWidth() / 2, backGroundImage.getHeight() * 0.4f - multiHelpText.getHeight() / 2);
		}
		
		gameLayer.attachChild(backGroundImage);
		backGroundImage.attachChild(multiHelpText);
	}
	
	public void addSingleLineHelpText(SingleLineHelpData pSingleLineHelpData)
	{
		final float HALF = 0.5f;
		Text singleLineHelpText = new Text(0,0, helpTextFont, pSingleLineHelpData.content,new TextOptions(HorizontalAlign.CENTER),activity.getVertexBufferObjectManager());
		// Centres the text on the data's point using its measured width and height.
		singleLineHelpText.setPosition(pSingleLineHelpData.x - singleLineHelpText.getWidth() * HALF, pSingleLineHelpData.y - singleLineHelpText.getHeight() * HALF);
		gameLayer.attachChild(singleLineHelpText);
		// Endless one-second blink. The second delay shows the text when it starts and hides it
		// when it ends, so after the first cycle the text is hidden for half a second and shown
		// for half a second.
		singleLineHelpText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier( new DelayModifier(HALF),new DelayModifier(HALF,new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) 
			{ 
				singleLineHelpText.setVisible(false);

			}        
			@Override     
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) 
			{
				singleLineHelpText.setVisible(true);

			}
		
		}))));
	}

	public void pauseGame()
	{
		// The clock sound is paused because the pause scene stops the timer that would otherwise
		// play it.
		if(activity.clock_music.isPlaying())
		{
			activity.clock_music.pause();
		}
		
		pauseScene = new PauseScene(activity, gData);
		// Attached as a child scene that is not modal for drawing but modal for updates and touch,
		// so the level stays visible while physics, timers and touches stop.
		gameScene.setChildScene(pauseScene, false, true, true);
	}

	public void askNinjaToFly()
	{
		ninja.showWinJumpOne();
	}

	public void askHudToUpdateNinjaWeaponCount(int weaponCount)
	{
		hudLayer.showNewWeapnCount(weaponCount);
	}
	
	public void playSakuraFlowerAnim(Sprite ninjaTouchSprite)
	{
		// One SakuraFlowerAnimData is rewritten before each of the seven SakuraFlower
		// constructions. Each flower plays its animation once right after it is created.
		SakuraFlowerAnimData animData = new SakuraFlowerAnimData();
		ArrayList<SakuraFlower> sakuraFlowers = new ArrayList<SakuraFlower>();
		
		
		animData.type = 1;
		animData.animType = Constants.AnimType.kOnce;
		// x is a fraction of the camera width and y an offset below the top of the ninja's touch
		// sprite. With a camera 480 wide, 0.041 gives x of about 19.7.
		animData.posX = Constants.CAMERA_WIDTH * 0.041f;
		animData.posY = ninjaTouchSprite.getY() + (ninjaTouchSprite.getHeight() * 0.18f);
		animData.scaleFactor = 0.2f;
		SakuraFlower sakuraFlower1 = new SakuraFlower(animData,gameLayer);
		sakuraFlowers.add(sakuraFlower1);
		sakuraFlower1.playAnim();
		
		animData.type = 1;
		animData.animType = Constants.AnimType.kOnce;
		animData.posX = Constants.CAMERA_WIDTH * 0.05f;
		animData.posY = ninjaTouchSprite.getY() + (ninjaTouchSprite.getHeight() * 0.1f);
		animData.scaleFactor = 0.2f;
		SakuraFlower sakuraFlower2 = new SakuraFlower(animData,gameLayer);
		sakuraFlowers.add(sakuraFlower2);
		sakuraFlower2.playAnim();
		
		animData.type = 1;
		animData.animType = Constants.AnimType.kOnce;
		animData.posX = Constants.CAMERA_WIDTH * 0.083f;
		animData.posY = ninjaTouchSprite.getY() + (ninjaTouchSprite.getHeight() *0.22f);
		animData.scaleFactor = 0.2f;
		SakuraFlower sakuraFlower3 = new SakuraFlower(animData,gameLayer);
		sakuraFlowers.add(sakuraFlower3);
		sakuraFlower3.playAnim();
		
		animData.type = 2;
		animData.animType = Constants.AnimType.kOnce;
		animData.posX = Constants.CAMERA_WIDTH * 0.027f;
		animData.posY = ninjaTouchSprite.getY() + (ninjaTouchSprite.getHeight() * 0.3f);
		animData.scaleFactor = 0.2f;
		SakuraFlower sakuraFlower4 = new SakuraFlower(animData,gameLayer);
		sakuraFlowers.add(sakuraFlower4);
		sakuraFlower4.playAnim();
		
		animData.type = 2;
		animData.animType = Constants.AnimType.kOnce;
		animData.posX = Constants.CAMERA_WIDTH * 0.062f;
		animData.posY = ninjaTouchSprite.getY() + (ninjaTouchSprite.getHeight() * 0.15f);
		animData.scaleFactor = 0.2f;
		SakuraFlower sakuraFlower5 = new SakuraFlower(animData,gameLayer);
		sakuraFlowers.add(sakuraFlower5);
		sakuraFlower5.playAnim();
		
		animData.type = 2;
		animData.animType = Constants.AnimType.kOnce;
		animData.posX = Constants.CAMERA_WIDTH * 0.058f;
		animData.posY = ninjaTouchSprite.getY() + (ninjaTouchSprite.getHeight() * 0.3f);
		animData.scaleFactor = 0.2f;
		SakuraFlower sakuraFlower6 = new SakuraFlower(animData,gameLayer);
		sakuraFlowers.add(sakuraFlower6);
		sakuraFlower6.playAnim();
		
		animData.type = 3;
		animData.animType = Constants.AnimType.kOnce;
		animData.posX = Constants.CAMERA_WIDTH * 0.07f;
		animData.posY = ninjaTouchSprite.getY() + (ninjaTouchSprite.getHeight() * 0.35f);
		animData.scaleFactor = 0.2f;
		SakuraFlower sakuraFlower7 = new SakuraFlower(animData,gameLayer);
		sakuraFlowers.add(sakuraFlower7);
		sakuraFlower7.playAnim();
		
	}
	
	public void addPlaceableMonkControlwithData(ArrayList<PlaceableComponentData> placeableComponentDataList)
	{
		hudLayer.addPlaceableComponentsWithData(placeableComponentDataList);
	}

	/**
	 * Removes the aim line ribbon from the arrow control layer.
	 */
	
	public void removeAimLines()
	{
		// Only the ribbon entity is detached; addGameLayerObjects makes a new one for the next
		// level.
		arrowControlLayer.detachChild(ribbonEntity);
	}

	/**
	 * Shows a rating image for the finished level.
	 */
	public ScoreDetails scoreDetails;
	
	public void showMessage()
	{
		// display an image based on the stars earned

		scoreDetails.setUnusedShurikens(ninja.availableWeapons.size());
		// The recorded remaining time becomes the time part of the score.
		scoreDetails.setTimeInSeconds(timeTaken);
		// Score is remaining seconds plus 10 per unused weapon: 250 seconds with 3 left gives 280.
		menuLevelData.setLevelCurrentScore(scoreDetails.getTimeInSeconds() + (scoreDetails.getUnusedShurikens() * 10));
		// The star count comes from comparing the score with the designer's score; one of three
		// praise images for that count is then picked at random.
		int currentScoreStars = Utility.getStars(menuLevelData.getLevelCurrentScore(), menuLevelData.getDesignerScore());

		String[] threeStarsimages = { "awesome", "excellent", "stunning" };
		String[] twoStarsimages = { "superb", "good", "great" };
		String[] oneStarimages = { "good", "great", "ok" };

		String starsBasedImage = null;
		Random random = new Random();

		if (currentScoreStars == 3)
		{
			int imageIndex = random.nextInt(threeStarsimages.length);
			starsBasedImage = threeStarsimages[imageIndex];
		}
		else if (currentScoreStars == 2)
		{
			int imageIndex = random.nextInt(twoStarsimages.length);
			starsBasedImage = twoStarsimages[imageIndex];
		}
		else if (currentScoreStars == 1)
		{
			int imageIndex = random.nextInt(oneStarimages.length);
			starsBasedImage = oneStarimages[imageIndex];
		}

		String finalImage = starsBasedImage + ".png";

		Sprite imageSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(finalImage, activity.gameTexturePack), activity.getVertexBufferObjectManager());

		// Centres the image in the camera using its own size.
		imageSprite.setPosition((Constants.CAMERA_WIDTH * .5f) - imageSprite.getWidth() *.5f,(Constants.CAMERA_HEIGHT * .5f) - imageSprite.getHeight() * 0.5f);

		this.arrowControlLayer.attachChild(imageSprite);
		// Standard alpha blending with an alpha modifier from 0 to 1 fades the image in over one
		// second.
		imageSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		imageSprite.registerEntityModifier(new AlphaModifier(1, 0, 1));
	}

	/**
	 * when level got to be replayed
	 */
	public void restartLevel()
	{
		// Reloads the same level index, since unlike showNextLevel it does not change the level to
		// load.
		this.destroyGameLayerObjects();
		this.addGameLayerObjects();
		// Closes the pause or completion child scene that offered the restart.
		this.clearChildScene();
	}
}
