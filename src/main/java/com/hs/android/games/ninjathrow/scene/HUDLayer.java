/*
 * Builds the bottom HUD bar of the game screen. initHUDLayerEntity attaches a full-width bottom
 * frame holding a weapon-count box, a level-number box and a pause button whose release calls
 * pauseGame on the game scene. It must run before the other methods, which place and update the
 * sprites and texts it creates. addPlaceableComponentsWithData lays out one menu-bar slot per
 * component to the right of the weapon box and registers each slot as a touch area on the shared
 * GameScene.gameScene. remove unregisters and detaches those slots, and
 * updatePlaceableComponentData raises a slot's count when a component of the same type comes back.
 */
package com.hs.android.games.ninjathrow.scene;

import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.GroupData;
import com.hs.android.games.ninjathrow.data.PlaceableComponentData;
import com.hs.android.games.ninjathrow.gameobjects.PlaceableComponent;
import com.hs.android.games.ninjathrow.spritesheets.GameSceneAnim;
import com.hs.android.games.utils.Utility;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class HUDLayer extends	Entity {

	public GameActivity activity;
	GameScene gameScene;
	public Text levelNumber;
	Sprite bottomSprite, hudRemainBgSprite, levelNumBgSprite,pauseNoramlSprite;
	Text weaponsText;
	public GroupData gData;
	/**
	 * Index of the last slot placed; it is static, so all HUDLayer instances share it, and each
	 * addPlaceableComponentsWithData call resets it to 0.
	 */
	static int placeableComponentAdded;
	IEntity placeableSpritesEntity;
	/**
	 * Null until addPlaceableComponentsWithData runs and again after remove;
	 * updatePlaceableComponentData may only be called while it is set.
	 */
	ArrayList<PlaceableComponent> placeableComponents;
	
	public HUDLayer(GroupData groupData) {
		activity = GameActivity.gameActivity;
		gData = groupData;
		// Read from the static GameScene.gameScene at construction, so the game scene must exist
		// first; its activeStateFont is used for every text here.
		gameScene = GameScene.gameScene;
	}

	protected void initHUDLayerEntity() {

		bottomSprite = new Sprite(0,0,
				Utility.getTexRegFromTexPack(GameSceneAnim.BOTTOM_FRAME_ID, activity.gameTexturePack),
				activity.getVertexBufferObjectManager());
		bottomSprite.setWidth(Constants.CAMERA_WIDTH);
		// Puts the frame's top at camera height minus its own height; with a camera 480 high and a
		// frame 60 high, y is 420.
		bottomSprite.setPosition(0, Constants.CAMERA_HEIGHT - bottomSprite.getHeight());
		this.attachChild(bottomSprite);
		
		//Weapon Bg
		hudRemainBgSprite = Utility.getSpriteFromTexPack(
				GameSceneAnim.MENUBAR_WITH_BLACK_BOX_ID,
				activity.gameTexturePack);
		bottomSprite.attachChild(hudRemainBgSprite);
		
		//Level bg
		levelNumBgSprite = Utility.getSpriteFromTexPack(
				GameSceneAnim.GAME_BUTTON_ID,
				activity.gameTexturePack);
		// The level box sits two button widths from the right edge, leaving the last button width
		// for the pause button, which uses the same texture. Its y of 0 is the top of the bottom
		// frame, since it is the frame's child.
		levelNumBgSprite.setPosition(Constants.CAMERA_WIDTH - (levelNumBgSprite.getWidth() * 2), 0);
		
		bottomSprite.attachChild(levelNumBgSprite);
		
		//Shuriken Sprite
		Sprite starSprite = Utility.getSpriteFromTexPack(
				GameSceneAnim.SHURIKEN_INMENU_ID,
				activity.gameTexturePack);
		
		// Centers the star in the weapon box, in the box's local coordinates.
		starSprite.setPosition(hudRemainBgSprite.getWidth() * 0.5f - starSprite.getWidth() * 0.5f, hudRemainBgSprite.getHeight() * 0.5f -starSprite.getHeight() * 0.5f);
		hudRemainBgSprite.attachChild(starSprite);
		
		//Pause Button
		final Sprite pauseSelectedSprite = Utility.getSpriteFromTexPack(
				GameSceneAnim.GAME_BUTTON_PRESSED_ID,
				activity.gameTexturePack);
		
		pauseNoramlSprite = new Sprite(0,0,
				Utility.getTexRegFromTexPack(GameSceneAnim.GAME_BUTTON_ID, activity.gameTexturePack),
				activity.getVertexBufferObjectManager()){

			// Set on ACTION_DOWN and cleared on every ACTION_UP, so a release pauses only when the
			// press began on this button and ends inside it.
			boolean isTouchDownEnabled = false;
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					isTouchDownEnabled = true;
					pauseSelectedSprite.setVisible(true);
				}
				// Dragging out of the button hides the pressed image, and moving back in does not
				// show it again; a release back inside still pauses.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
				{
					if(this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) == false)
					{
						pauseSelectedSprite.setVisible(false);
					}
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					if(isTouchDownEnabled && this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
					{
						pauseSelectedSprite.setVisible(false);
						Utility.playSound(activity.pause_sound);
						gameScene.pauseGame();
					}
					isTouchDownEnabled = false;
				}
				
				// Returning true consumes every touch on this area, including moves and touches
				// that do nothing.
				return true;
			}
			
		};

		pauseNoramlSprite.setPosition(Constants.CAMERA_WIDTH - pauseNoramlSprite.getWidth(), bottomSprite.getY());
		// The pressed image is attached after the normal one so it draws on top, and it starts
		// hidden until a press.
		pauseSelectedSprite.setPosition(pauseNoramlSprite);
		this.attachChild(pauseNoramlSprite);
		this.attachChild(pauseSelectedSprite);
		pauseSelectedSprite.setVisible(false);
		
		//Pause Button Text
		Text pauseButtonText = new Text(0, 0, this.gameScene.activeStateFont, "MENU",activity.getVertexBufferObjectManager());
		// Centers MENU on the pause button horizontally and on the bottom frame vertically.
		pauseButtonText.setPosition(pauseNoramlSprite.getX()+pauseNoramlSprite.getWidth()*0.5f-pauseButtonText.getWidth()*0.5f, bottomSprite.getY()+bottomSprite.getHeight()*0.5f-pauseButtonText.getHeight()*0.5f);
		this.attachChild(pauseButtonText);		
		
		//Weapon Count Text
		weaponsText = new Text(0, 0, this.gameScene.activeStateFont, " ",50, activity.getVertexBufferObjectManager());
		// Centers the count at 85.5% of the weapon box width and rests it on the box's bottom
		// edge; with a box 200 wide and text 20 wide, x is 171 - 10 = 161.
		weaponsText.setPosition(hudRemainBgSprite.getWidth() * 0.855f- weaponsText.getWidth() * 0.5f, hudRemainBgSprite.getHeight() - weaponsText.getHeight());
		hudRemainBgSprite.attachChild(weaponsText);		

		//Level Number count
		levelNumber = new Text(0, 0, this.gameScene.activeStateFont, " ",50, activity.getVertexBufferObjectManager());
		levelNumber.setPosition(levelNumBgSprite.getWidth() * 0.5f- levelNumber.getWidth() * 0.5f, bottomSprite.getHeight() * 0.5f - levelNumber.getHeight() * 0.5f );
		levelNumBgSprite.attachChild(levelNumber);		
	}
	
	public void showNewWeapnCount(int weaponCount)
	{
		weaponsText.setText("" + weaponCount);
		// Repeats the placement from initHUDLayerEntity because the text width changes with the
		// number of digits.
		weaponsText.setPosition(hudRemainBgSprite.getWidth() * 0.855f- weaponsText.getWidth() * 0.5f, hudRemainBgSprite.getHeight() - weaponsText.getHeight());
		// At five or fewer weapons the count pulses, from 0.8 up to 1 in 1 s and back in 0.5 s;
		// each call replaces the previous pulse, and a count above five stops it.
		weaponsText.clearEntityModifiers();
		weaponsText.setScale(1);
		if(weaponCount <= 5)
		{
			weaponsText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1, 0.8f, 1), new ScaleModifier(0.5f, 1, 0.8f))));
		}
	}
	
	public void addText(int fontSize, String textString)
	{
		// The level box is a child at the top of the frame, so vertical centering uses the bottom
		// frame's height.
		levelNumber.setText(textString);
		levelNumber.setPosition(levelNumBgSprite.getWidth() * 0.5f- levelNumber.getWidth() * 0.5f, bottomSprite.getHeight() * 0.5f - levelNumber.getHeight() * 0.5f );
	}
	
	/**
	 * Each call starts a new list, resets the slot counter and attaches a new container to the
	 * bottom frame; slots from an earlier call stay until remove is called.
	 */
	public void addPlaceableComponentsWithData(ArrayList<PlaceableComponentData> placeableComponentDataList)
	{
		placeableComponents = new ArrayList<PlaceableComponent> ();
		
		placeableComponentAdded = 0;
		
		placeableSpritesEntity = new Entity();
		bottomSprite.attachChild(placeableSpritesEntity);
		
		for (PlaceableComponentData placeableComponentData : placeableComponentDataList) {
			
			PlaceableComponent placeableComponent = new PlaceableComponent(placeableComponentData);
			
			this.addPlaceableSprites(placeableComponent);
			
			placeableComponents.add(placeableComponent);
		}
	}
	
	private void addPlaceableSprites(PlaceableComponent placeableComponent)
	{
		int componentCount = placeableComponent.placeableComponentData.numberOfComponents;
		
		placeableComponent.countLabel = new Text(0, 0, this.gameScene.activeStateFont, " ",50, activity.getVertexBufferObjectManager());
		
		placeableComponent.countLabel.setText(componentCount+"");
		
		// The pre-increment makes the first slot index 1, so slot n starts n weapon-box widths
		// right of the box: with the box at x 0 and 200 wide, slots start at 200, 400 and so on.
		float posX = hudRemainBgSprite.getX() + hudRemainBgSprite.getWidth() * ++placeableComponentAdded;
		
		float posY = 0;
		
		placeableComponent.menuBarImage.setPosition(posX,posY);
		
		// The disabled image and the icon are centered inside menuBarImage; their positions are
		// local because they are attached as its children below.
		posX = (placeableComponent.menuBarImage.getWidth() - placeableComponent.disabledMenuBarImage.getWidth())/2;
		
		posY = (placeableComponent.menuBarImage.getHeight() - placeableComponent.disabledMenuBarImage.getHeight())/2 ;
		
		placeableComponent.disabledMenuBarImage.setPosition(posX,posY);
		
		// The disabled image starts hidden; updatePlaceableComponentData hides it again whenever a
		// count returns from 0.
		placeableComponent.disabledMenuBarImage.setVisible(false);
		
		posX = (placeableComponent.menuBarImage.getWidth() - placeableComponent.bgSprite.getWidth())/2;
		
		posY = (placeableComponent.menuBarImage.getHeight() - placeableComponent.bgSprite.getHeight())/2 ;
		
		placeableComponent.bgSprite.setPosition(posX,posY);
		
		
		// The count label is kept 10 units in from the right edge of the slot and rests on its
		// bottom edge.
		posX = placeableComponent.menuBarImage.getWidth() - (placeableComponent.countLabel.getWidth() + 10);
		
		posY = placeableComponent.menuBarImage.getHeight() - placeableComponent.countLabel.getHeight() ;
		
		placeableComponent.countLabel.setPosition(posX,posY);
		
		if(placeableComponent.placeableComponentData.type == Constants.PlaceableComponentType.kPlaceableComponentType_Arrow)
		{
			
			// The arrow icon is turned to the negative of the last angle in the list. For a last
			// angle of 135 the rotation is -135, whose magnitude lies between 90 and 180, so the
			// icon is flipped vertically; 45 gives -45 and no flip, and 180 gives -180, which is
			// flipped.
			placeableComponent.bgSprite.setRotation(-placeableComponent.placeableComponentData.angles.get(placeableComponent.placeableComponentData.angles.size() - 1));

			float arrowAngle = placeableComponent.bgSprite.getRotation();
			if(arrowAngle == -180 || (Math.abs(arrowAngle) > 90 && Math.abs(arrowAngle) < 180))
			{
				placeableComponent.bgSprite.setFlippedVertical(true);
			}
			
		}
		
		// Children draw in attach order, so the count label appears over the icon, which appears
		// over the disabled image.
		placeableSpritesEntity.attachChild(placeableComponent.menuBarImage);
		placeableComponent.menuBarImage.attachChild(placeableComponent.disabledMenuBarImage);
		
		placeableComponent.menuBarImage.attachChild(placeableComponent.bgSprite);
		
		placeableComponent.menuBarImage.attachChild(placeableComponent.countLabel);
		
		// Registering the slot makes it receive touches on the shared game scene; remove
		// unregisters the same sprite.
		GameScene.gameScene.registerTouchArea(placeableComponent.menuBarImage);

	}
	
	public void remove()
	{
		// The null checks let remove run before any slots exist or a second time after the list
		// has been cleared.
		if(placeableComponents != null)
		{
			for (PlaceableComponent placeableComponent : placeableComponents) {
				
				//Unregister
				GameScene.gameScene.unregisterTouchArea(placeableComponent.menuBarImage);
				placeableComponent.menuBarImage.detachChildren();
				placeableComponent.menuBarImage.detachSelf();
			}
			
			placeableComponents.clear();
			placeableComponents = null;
		}
		
		if(placeableSpritesEntity != null)
		{
			placeableSpritesEntity.detachChildren();
			placeableSpritesEntity.detachSelf();
		}
	}
	
	/**
	 * Matches by type without stopping, so every slot of the returned type is updated. The count
	 * is read back from the label text rather than from a field, so "2" becomes 3. A slot at 0
	 * gets its icon shown and its disabled image hidden before it goes to 1.
	 */
	public void updatePlaceableComponentData(PlaceableComponentData returnedComponentData)
	{

		for (PlaceableComponent placeableComponent : placeableComponents) {
			
			if(placeableComponent.placeableComponentData.type == returnedComponentData.type)
			{
				int componentCount = Integer.parseInt(placeableComponent.countLabel
						.getText().toString());
				if (componentCount == 0) {
					placeableComponent.bgSprite.setVisible(true);
					placeableComponent.disabledMenuBarImage.setVisible(false);
				}
				componentCount++;
				placeableComponent.countLabel.setText(componentCount + "");

				switch (placeableComponent.placeableComponentData.type) {

				case kPlaceableComponentType_Arrow: {
					
					// The returned first angle is added to this slot's list, and the icon is
					// turned to that angle. The flip is set both ways here because the icon may
					// already have been flipped for an earlier angle.
					placeableComponent.placeableComponentData.angles.add(returnedComponentData.angles.get(0));
					
					placeableComponent.bgSprite.setRotation(
							-returnedComponentData.angles.get(0));
					
					float arrowAngle = placeableComponent.bgSprite.getRotation();
					if(arrowAngle == -180 || (Math.abs(arrowAngle) > 90 && Math.abs(arrowAngle) < 180))
					{
						placeableComponent.bgSprite.setFlippedVertical(true);
					}else
					{
						placeableComponent.bgSprite.setFlippedVertical(false);
					}
					
					break;

				}

				// For the four monk types only the sound flag is copied; other types get only the
				// count increase above.
				case kPlaceableComponenttype_GravityMonk_Push:
					placeableComponent.placeableComponentData.shouldPlaySound = returnedComponentData.shouldPlaySound;
					break;

				case kPlaceableComponenttype_GravityMonk_Pull:
					placeableComponent.placeableComponentData.shouldPlaySound = returnedComponentData.shouldPlaySound;
					break;

				case kPlaceableComponenttype_FanMonk_Pull:
					placeableComponent.placeableComponentData.shouldPlaySound = returnedComponentData.shouldPlaySound;
					break;

				case kPlaceableComponenttype_FanMonk_Push:
					placeableComponent.placeableComponentData.shouldPlaySound = returnedComponentData.shouldPlaySound;
					break;
				}
		
			
			}
		}
	}
}
