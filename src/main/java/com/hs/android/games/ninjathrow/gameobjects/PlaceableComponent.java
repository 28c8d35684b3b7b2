package com.hs.android.games.ninjathrow.gameobjects;

import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.ArrowData;
import com.hs.android.games.ninjathrow.data.FanMonkData;
import com.hs.android.games.ninjathrow.data.GravityMonkData;
import com.hs.android.games.ninjathrow.data.PlaceableComponentData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.utils.Utility;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * Class for the menu items that are placeable (e.g. arrows, gravity monks). These components also have a label
 * displayed on them indicating the number (counts) of the placeable components still left that can be placed by 
 * dragging them on the screen.
 * 
 * The placed item is automatically ready to be dragged around when the menu item is dragged. It is created
 * slightly above the touch point.
 *
 */

public class PlaceableComponent {

    //the actual data object associated with each placeable component (its type, the angles for arrows
    //and whether it should play a sound)
    public PlaceableComponentData placeableComponentData;
    
    //the background sprite associated with each placeable component
    public Sprite bgSprite;
    
    //the image displayed in the menu bar when this component has been disabled (e.g. all arrows have been dragged on to the game and count
    //for the placeable arrow has reached zero)
    public Sprite disabledMenuBarImage;
    
    //the label displaying the count
    public Text countLabel;
    
    //the image of the menu bar associated with each placeable component
    public Sprite menuBarImage;
    
    //indicates whether touch began on this menu item(for arrow menu item, this would mean a new arrow to be created)
    boolean touchBeginOnMe;
    
    /**
     * Set true on ACTION_UP just before the last position update, so that update also releases the
     * dragged item. Reset to false on every ACTION_DOWN.
     */
    boolean finishedDragging;
    
    /**
     * countLabel is not created here. It must be assigned before the first touch, because
     * addPlaceableComponent reads the remaining count from its text.
     */
    public PlaceableComponent(PlaceableComponentData _placeableComponentData)
    {
    	//different placeable components have different disabled menu items, menubar images and background sprites
    	//therefore we write a switch case against different possible placeable components to intialize the component specific data
    	String strBackgroundSprite = null;
    	String strDisabledMenubarImage = null;
    	String strMenuBarImage = null;
    	
    	switch (_placeableComponentData.type)
		{
			case kPlaceableComponentType_Arrow:
			{
				strBackgroundSprite = "arrow_menubar.png";
				strDisabledMenubarImage = "arrow_menubar_disabled.png";
				strMenuBarImage = "menubar_with_black_box.png";
				break;
			}
			case kPlaceableComponenttype_GravityMonk_Push:
			{
				strBackgroundSprite = "gravity_monk_placeable_push_menubar.png";
				strDisabledMenubarImage = "gravity_monk_push_menubar_disabled.png";
				strMenuBarImage = "menubar_with_black_box.png";
				break;
			}
			
			case kPlaceableComponenttype_GravityMonk_Pull:
			{
				strBackgroundSprite = "gravity_monk_placeable_pull_menubar.png";
				strDisabledMenubarImage = "gravity_monk_pull_menubar_disabled.png";
				strMenuBarImage = "menubar_with_black_box.png";
				break;
			}
		
			case kPlaceableComponenttype_FanMonk_Pull:
			{
				strBackgroundSprite = "fan_monk_placeable_pull_menubar.png";
				strDisabledMenubarImage = "fan_monk_pull_menubar_disabled.png";
				strMenuBarImage = "menubar_with_black_box.png";
				break;
			}
			case kPlaceableComponenttype_FanMonk_Push:
			{
				strBackgroundSprite = "fan_monk_placeable_push_menubar.png";
				strDisabledMenubarImage = "fan_monk_push_menubar_disabled.png";
				strMenuBarImage = "menubar_with_black_box.png";
				break;
			}
			// Any other type leaves all three image names null.
			default:
				break;
		
		}
    	placeableComponentData = _placeableComponentData;
    	
    	//now we create the sprites of the placeable component from the images chosen above
    	bgSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(strBackgroundSprite, GameActivity.gameActivity.gameTexturePack), GameActivity.gameActivity.getVertexBufferObjectManager());
    	disabledMenuBarImage = new Sprite(0, 0, Utility.getTexRegFromTexPack(strDisabledMenubarImage, GameActivity.gameActivity.gameTexturePack), GameActivity.gameActivity.getVertexBufferObjectManager());
    	// Only the menu bar image takes touches. The background and disabled sprites do not.
    	menuBarImage = new Sprite(0, 0, Utility.getTexRegFromTexPack(strMenuBarImage, GameActivity.gameActivity.gameTexturePack), GameActivity.gameActivity.getVertexBufferObjectManager())
    	{
    		@Override
			public boolean onAreaTouched( TouchEvent p_touch, float p_x, float p_y )
			{
				switch( p_touch.getAction() )
				{
						case TouchEvent.ACTION_DOWN: // Will be called when someone touches the screen
						{    
							// Set even when no items are left. In that case no new item is flagged
							// beingDragged, so later moves find nothing to drag.
							touchBeginOnMe = true;
							// This creates the new item with beingDragged already true, so the
							// ACTION_MOVE events that follow can find it.
							addPlaceableComponent(p_touch);
							finishedDragging = false;//the placeable item being dragged around is dropped on the following Touch Action up
						} break;
						
						case TouchEvent.ACTION_MOVE: // will be called when the touch moves along the screen
						{
							if(touchBeginOnMe)
							{
								//only drag the item if the touch began on this menu item
								updatePlaceableComponentPosition(p_touch);
							}
						}
						break;
	
						case TouchEvent.ACTION_UP: // Will be called when the touch is released again
						{
							if(touchBeginOnMe)
							{
								touchBeginOnMe = false;
								// Must come before the update below, or the item is moved but
								// never released.
								finishedDragging = true;
								updatePlaceableComponentPosition(p_touch);
							}
						} break;

						default:
							break;
	
				}
				// Every action is consumed, including touches that began elsewhere and are ignored
				// here.
				return true;
			}
    	};
    }

    /**
     * Finds the placeable component which is being dragged real time and invokes its updatePositionOnDrag() method so that the position of the 
     * arrow around which we are dragging for instance is changed according to the new touch event
     * @param p_touch
     */
	private void updatePlaceableComponentPosition(TouchEvent p_touch) 
	{
		//get the current actual placeable component type (which may be an arrow, a gravity monk, etc and then
		//update its position based on the new touch event
		Constants.PlaceableComponentType currentType = placeableComponentData.type;
		// Every item of the matching kind that is still flagged beingDragged is moved, not only
		// the one just created.
		if(currentType ==  Constants.PlaceableComponentType.kPlaceableComponentType_Arrow )
    	{
    		// A null dictionary means there is nothing to move.
    		if ( GameScene.gameScene.arrowsDict != null )
		    {
    			for ( final Arrow a : GameScene.gameScene.arrowsDict.values() )
			    {
    				if(a.arrowData.beingDragged == true)
    				{
    					a.updatePositionOnDrag(p_touch);
    					//stop the animation here
    					a.arrowAnimatedSprite.stopAnimation();
    					if(finishedDragging)
    					{
    						a.arrowData.beingDragged = false;
    						a.touchActionUp();
    					}    					
    				}
			    }
    		    
    		    return;
		    }
    	}
		else if(currentType == Constants.PlaceableComponentType.kPlaceableComponenttype_FanMonk_Pull || currentType == Constants.PlaceableComponentType.kPlaceableComponenttype_FanMonk_Push )
		{
			if ( GameScene.gameScene.fanMonksDict != null )
		    {
    			for ( final FanMonk f : GameScene.gameScene.fanMonksDict.values() )
			    {
    				if(f.fanMonkData.beingDragged == true)
    				{
    					f.updatePositionOnDrag(p_touch);
    					if(finishedDragging)
    					{
    						f.fanMonkData.beingDragged = false;
    						f.touchActionUp();
    					}
    				}
			    }
		    }
		}
		else if(currentType == Constants.PlaceableComponentType.kPlaceableComponenttype_GravityMonk_Pull || currentType == Constants.PlaceableComponentType.kPlaceableComponenttype_GravityMonk_Push )
		{
			if ( GameScene.gameScene.gravityMonksDict != null )
		    {
    			for ( final GravityMonk g : GameScene.gameScene.gravityMonksDict.values() )
			    {
    				if(g.gravityMonkData.beingDragged == true)
    				{
    					g.updatePositionOnDrag(p_touch);
    					if(finishedDragging)
    					{
    						g.gravityMonkData.beingDragged = false;
    						g.touchActionUp();
    					}
    					
    				}
			    }
		    }
		}
	}
    
    /**
     * when called, this method adds a placeable piece to the game. in case of arrow, it adds a new arrow to the game
     * and places it at the touch event coordinates given the arrow is already being dragged.
     * @param touchEvent
     */
    public void addPlaceableComponent(TouchEvent touchEvent)
    {
    	// The remaining count is kept only as the label text, so the label must hold a plain
    	// integer. Otherwise parseInt throws NumberFormatException.
    	int count = Integer.parseInt(countLabel.getText().toString());
    	// At zero or below, nothing is created and the label is left unchanged.
    	if(count > 0)//only add a new item if there are any left
    	{
    		count -= 1;
    		
    		//once the count reaches zero the disabled item has to be made visible
    		if(count == 0)
    		{
    			// When the last item is taken, the icon is swapped for the disabled image.
    			bgSprite.setVisible(false);
    			disabledMenuBarImage.setVisible(true);
    		}
    		//since we have dragged this item, the count of this menu bar item has to be decreased by 1
    		countLabel.setText(count + "");
    		switch ( placeableComponentData.type )
			{
    			case  kPlaceableComponenttype_FanMonk_Push:
    			{
    				
    				FanMonkData fmData = new FanMonkData();
					fmData.monkCloud = true;
					fmData.placeable = true;
					// Push variants set negative to true and pull variants set it to false.
					fmData.negative = true;
					fmData.shouldPlaySound = placeableComponentData.shouldPlaySound;
					fmData.beingDragged = true;
					fmData.x = 	touchEvent.getX();
					// The item starts 35 pixels above the touch point so the finger does not cover
					// it. For example, a touch at y=400 places it at y=365.
					fmData.y = touchEvent.getY() - 35;
					
					//here we need to add a fan monk component to the scene and its script
					GameScene.gameScene.addFanMonk(fmData);
    				break;
    			}
    			case  kPlaceableComponentType_Arrow:
    			{
    				ArrowData aData = new ArrowData();
    				// The angles list works as a stack, and each new arrow takes the last angle.
    				// It needs at least one entry per remaining count. On an empty list the index
    				// is -1 and remove throws.
    				aData.angle = placeableComponentData.angles.remove(placeableComponentData.angles.size()-1);
    				aData.placeable = true;
    				aData.beingDragged = true;
    				aData.x = 	touchEvent.getX();
    				aData.y = touchEvent.getY() - 35;
    				//adds the arrow to the game and the script file as well
				    GameScene.gameScene.addArrow(aData);
				    // While arrows remain, the icon previews the next angle, which is the new last
				    // entry. The sign is flipped for the sprite's rotation direction, so rotation
				    // below equals that angle again.
				    if(count != 0)
				    	{
						    	bgSprite.setRotation(-placeableComponentData.angles.get(placeableComponentData.angles.size()-1));
								float rotation = -bgSprite.getRotation();
								
								// Flipped for -180 and for any angle whose magnitude is strictly
								// between 90 and 180. So 135 and -135 flip, while 45, 90 and 180
								// do not.
								if(rotation != -180 && !(Math.abs(rotation)>90 && Math.abs(rotation) < 180))
								{
									bgSprite.setFlippedVertical(false);//this is being done in particular for handling the arrow which are placed at 135 and -135
								}
								else
								{
									bgSprite.setFlippedVertical(true);//the arrow image would point upwards without flipping at 135 and -135
									//so in order to do this, we flip it in the button
								}
				    	}
    					
    				break;
    			}

    			case kPlaceableComponenttype_GravityMonk_Push:
    			{
					GravityMonkData gData = new GravityMonkData();
					gData.placeable = true;
					gData.negative = true;
					gData.monkCloud = true;
					gData.shouldPlaySound = placeableComponentData.shouldPlaySound;
					gData.beingDragged = true;
					gData.x = 	touchEvent.getX();
					gData.y = touchEvent.getY() - 35;
					
					//here we need to add a gravity monk component to the scene and its script
					GameScene.gameScene.addGravityMonk(gData);
    				break;
    			}

    			case kPlaceableComponenttype_GravityMonk_Pull:
    			{
					GravityMonkData gravityData = new GravityMonkData();
					gravityData.placeable = true;
					gravityData.negative = false;
					gravityData.monkCloud = true;
					gravityData.shouldPlaySound = placeableComponentData.shouldPlaySound;
					gravityData.beingDragged = true;
					gravityData.x = 	touchEvent.getX();
					gravityData.y = touchEvent.getY() - 35;
					
					//here we need to add a gravity monk component to the scene and its script
					GameScene.gameScene.addGravityMonk(gravityData);
    				break;
    			}

    			case kPlaceableComponenttype_FanMonk_Pull:
    			{
					FanMonkData fData = new FanMonkData();
					fData.monkCloud = true;
					fData.placeable = true;
					fData.negative = false;
					fData.shouldPlaySound = placeableComponentData.shouldPlaySound;
					fData.beingDragged = true;
					fData.x = 	touchEvent.getX();
					fData.y = touchEvent.getY() - 35;
					
					//here we need to add a fan monk component to the scene and its script
					GameScene.gameScene.addFanMonk(fData);
    				break;
    			}

    			default:
    				break;
			
					}
    		
    	}
    	
    }
    
}
