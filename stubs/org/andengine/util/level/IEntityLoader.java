/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.util.level;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

public interface IEntityLoader {
	public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes);
}
