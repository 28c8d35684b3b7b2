/*
 * Draws an aiming guide as a row of pooled dot sprites attached to the game scene's ribbon entity.
 * showLine lays the dots along the shot direction and makes them visible; resetLine hides them
 * all. Because gravity is fixed at zero, the dots always lie on a straight line.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import com.badlogic.gdx.math.Vector2;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.spritesheets.GameSceneAnim;
import com.hs.android.games.utils.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;

public class AimLine {
	BitmapTextureAtlas aimlineTextureAtlas;
	ITextureRegion mAimLineTextureRegion;
	/**
	 * 61 dots are created once and reused, so showing the line never allocates sprites.
	 */
	private Sprite aimLineSpriteArray[] = new Sprite[61];

	/**
	 * Read when the object is built, so GameScene.gameScene must already exist before an AimLine
	 * is constructed.
	 */
	final IEntity aimLineEntity = GameScene.gameScene.ribbonEntity;

	/** divisor applied to the velocity for each step between two balls */
	private static final float GRANULARITY = 60;

	public AimLine() {
		for (int i = 0; i < aimLineSpriteArray.length; i++) {
			aimLineSpriteArray[i] = Utility.getSpriteFromTexPack(
							GameSceneAnim.AIMLINE_ID, GameActivity.gameActivity.gameTexturePack);
			aimLineSpriteArray[i].setVisible(false);
			aimLineEntity.attachChild(aimLineSpriteArray[i]);
		}
	}

	public void showLine(Vector2 startPoint, Vector2 direction, float distance) {

		resetLine();
		float gravity = 0;

		Vector2 storeDirection = direction.cpy();

		// take power into account
		storeDirection.nor();
		// Normalising and then scaling to distance makes the spacing between dots distance / 60,
		// independent of the input vector's length. For distance 120, the dots are 2 px apart and
		// the last one lands 120 px from the start.
		storeDirection.nor().scl(distance);

		float gravityInPixels = gravity * 32.0f;

		float oldpointX = startPoint.x;
		float oldpointY = startPoint.y;

		float newX = startPoint.x;
		float newY = startPoint.y;

		for (Sprite ball : aimLineSpriteArray) {
			ball.setVisible(true);

			storeDirection.y += gravityInPixels / GRANULARITY;

			newX += storeDirection.x / GRANULARITY;
			newY += storeDirection.y / GRANULARITY;

			// Each dot is placed at the point reached before this step, so the first dot sits on
			// startPoint; subtracting half its size centres it there.
			ball.setPosition(oldpointX-ball.getWidth()/2, oldpointY-ball.getHeight()/2);

			oldpointX = newX;
			oldpointY = newY;
		}
	}

	public void resetLine() {

		for (int i = 0; i < aimLineSpriteArray.length; i++) {
			aimLineSpriteArray[i].setVisible(false);
		}
	}
}
