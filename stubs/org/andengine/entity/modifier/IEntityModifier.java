/* Stand-in for AndEngine (GLES2), written for this project: only the members the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	public static interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
	}
}
