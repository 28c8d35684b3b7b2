/*
 * Attaches to a scene object its shape, a numeric tag, an object type, a parent tag and a flag
 * marking it ready for deletion. Values are stored and returned as given. The tag is an Integer
 * and may be null, while parentTag defaults to zero.
 */
package com.hs.android.games.ninjathrow.data;

import com.velteno.ninjathrow.android.rowgplay.Constants;

import org.andengine.entity.shape.IAreaShape;

public class UserData
{
	private IAreaShape sprite;
	private Integer tag;
	private Constants.ObjectType objectType;

	private boolean readyForDeletion;
	private int parentTag;
	
	public IAreaShape getSprite()
	{
		return sprite;
	}

	public void setSprite(IAreaShape sprite)
	{
		this.sprite = sprite;
	}

	public boolean isReadyForDeletion()
	{
		return readyForDeletion;
	}

	public void setReadyForDeletion(boolean readyForDeletion)
	{
		this.readyForDeletion = readyForDeletion;
	}

	public void setObjectType(Constants.ObjectType objType)
	{
		this.objectType = objType;
	}

	public Constants.ObjectType getObjectType()
	{
		return this.objectType;
	}

	public void setTag(Integer tag)
	{
		this.tag = tag;
	}

	public Integer getTag()
	{
		return this.tag;
	}

	public int getParentTag() {
		return parentTag;
	}

	public void setParentTag(int parentTag) {
		this.parentTag = parentTag;
	}

}
