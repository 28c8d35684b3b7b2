/*
 * Names the XML tags used for level group data. These cover the root, each group and its name, id,
 * level file, unlock stars, leaderboard id and images.
 */
package com.hs.android.games.ninjathrow.data;

public interface GroupXmlConstant {

	public static final String TAG_groups = "groups";
	public static final String TAG_group = "group";
	public static final String TAG_name = "name";
	public static final String TAG_id = "id";
	public static final String TAG_xmlfile = "xmlfile";
	public static final String TAG_starsrequiredtounlock = "starsrequiredtounlock";
	public static final String TAG_leaderboardId = "leaderboardId";
	public static final String TAG_groupsceneimage="groupsceneimage";
	public static final String TAG_bgimage="bgimage";
}
