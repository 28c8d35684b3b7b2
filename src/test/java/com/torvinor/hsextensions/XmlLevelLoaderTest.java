/*
 * Tests XmlLevelLoader against real asset files: tag routing, an unregistered root tag, and a
 * missing file. It also checks the order in which HSScene.LoadResources calls its three hooks.
 */
package com.torvinor.hsextensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.Attributes;

@RunWith(RobolectricTestRunner.class)
public class XmlLevelLoaderTest {

	@Test
	public void eachTagGoesToItsLoaderAndAnUnknownTagStopsTheParse() throws IOException {
		final ArrayList<String> seen = new ArrayList<String>();
		XmlLevelLoader loader = new XmlLevelLoader();
		// The base path is prefixed to the file names below, giving "level/menu_training.xml".
		loader.setAssetBasePath("level/");
		loader.registerEntityLoader("levelsmenu", new BaseXmlEntityLoader() {
			@Override
			public void onStartEntity(String pLocalName, Attributes pAttributes) {
				seen.add(pLocalName);
			}
		});
		loader.registerEntityLoader("level", new BaseXmlEntityLoader() {
			@Override
			public void onStartEntity(String pLocalName, Attributes pAttributes) {
				seen.add(pAttributes.getValue("xmlfile"));
			}
		});
		loader.loadLevelFromAsset(RuntimeEnvironment.getApplication(), "menu_training.xml");
		// Only registered tags are recorded, in document order: the root's local name, then each
		// level's xmlfile attribute.
		assertEquals("[levelsmenu, lvl_basic, lvl_walls, lvl_monks]", seen.toString());

		try {
			// The root tag "groups" has no loader. The resulting IllegalArgumentException reaches
			// the test unwrapped, since loadLevelFromAsset wraps only SAXException and
			// ParserConfigurationException.
			loader.loadLevelFromAsset(RuntimeEnvironment.getApplication(), "groupdata.xml");
			fail();
		} catch (IllegalArgumentException expected) {
			assertEquals("Unexpected tag: 'groups'.", expected.getMessage());
		}
	}

	@Test(expected = IOException.class)
	public void aMissingFileIsAnIOException() throws IOException {
		// With no base path set, "level/none.xml" is the full asset path, and opening it fails.
		new XmlLevelLoader().loadLevelFromAsset(RuntimeEnvironment.getApplication(), "level/none.xml");
	}

	@Test
	public void onlyLoadResourcesWithTrueBuildsTheScene() {
		final StringBuilder calls = new StringBuilder();
		HSScene scene = new HSScene() {
			@Override protected void onLoadResources() { calls.append("resources "); }
			@Override protected void onLoadScene() { calls.append("scene "); }
			@Override protected void onLoadComplete() { calls.append("complete "); }
		};
		// false skips onLoadScene but still ends with onLoadComplete.
		scene.LoadResources(false);
		assertEquals("resources complete ", calls.toString());
		calls.setLength(0);
		scene.LoadResources(true);
		assertEquals("resources scene complete ", calls.toString());
	}
}
