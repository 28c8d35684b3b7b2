package com.velteno.ninjathrow.android.rowgplay;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Explore {
	static void dump(IEntity e, String indent) {
		String extra = e instanceof Text ? " '" + ((Text) e).getText() + "'" : "";
		System.out.println(indent + e.getClass().getSimpleName() + " " + e.getX() + "," + e.getY() + extra + (e instanceof org.andengine.entity.shape.Shape ? " " + ((org.andengine.entity.shape.Shape) e).getWidth() + "x" + ((org.andengine.entity.shape.Shape) e).getHeight() : ""));
		if (e instanceof Entity) for (int i = 0; i < ((Entity) e).getChildCount(); i++) dump(((Entity) e).getChildByIndex(i), indent + "  ");
	}

	@Test
	public void explore() {
		Game game = SelectionTest.groupSelection();
		game.tap(240, 160);
		game.idle(3);
		game.tap(game.text("1"));
		game.idle(3);
		System.out.println("SCENE " + game.scene());
		dump(game.scene(), "");
		game.tap(30, 190);
		for (int i = 0; i < 20; i++) {
			game.idle(0.5);
			System.out.println("SCENE " + game.scene() + " " + GameActivity.currentSceneIndex);
		}
		dump(game.scene(), "");
	}
}
