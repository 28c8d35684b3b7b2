package com.velteno.ninjathrow.android.rowgplay;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Explore {
	static void dump(IEntity e, String indent) {
		String extra = e instanceof Text ? " '" + ((Text) e).getText() + "'" : "";
		System.out.println(indent + e.getClass().getSimpleName() + " " + e.getX() + "," + e.getY() + extra + (e instanceof org.andengine.entity.shape.Shape ? " " + ((org.andengine.entity.shape.Shape) e).getWidth() + "x" + ((org.andengine.entity.shape.Shape) e).getHeight() : ""));
		if (e instanceof Entity) for (int i = 0; i < ((Entity) e).getChildCount(); i++) dump(((Entity) e).getChildByIndex(i), indent + "  ");
	}

	@Test
	public void explore() {
		int level; try { level = Integer.parseInt(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/level.txt"))).trim()); } catch (Exception e) { throw new RuntimeException(e); }
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putBoolean("skip_level_enabled", true).commit();
		Game game = SelectionTest.groupSelection();
		SelectionTest.swipe(game, -150);
		game.tap(240, 160);
		game.idle(3);
		game.tap(SelectionTest.levelBox(game, level));
		game.idle(3);
		System.out.println("SCENE " + game.scene());
		dump(((Entity) game.scene()).getChildByIndex(1), "");
		game.tap(30, 190);
		for (int i = 0; i < 20; i++) {
			game.idle(0.5);
			System.out.println("SCENE " + game.scene() + " " + GameActivity.currentSceneIndex);
		}
	}
}
