/*
 * Builds a wall column at a fixed level position as one kinematic Box2D body with several
 * rectangular fixtures, and draws it as a tree of sprites hung under a transparent root sprite.
 * The constructor sizes the column from the tile count, adds the main fixture, then adds optional
 * base, cloud and top pieces, each with its own sprite and fixture. It then links the root sprite
 * to the body, adds it to the game layer and tags the body with UserData. Later calls stick
 * shuriken and crack sprites onto the same root sprite, in its local coordinates.
 */
package com.hs.android.games.ninjathrow.gameobjects;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.velteno.ninjathrow.android.rowgplay.CollisionTypes;
import com.velteno.ninjathrow.android.rowgplay.Constants;
import com.velteno.ninjathrow.android.rowgplay.GameActivity;
import com.hs.android.games.ninjathrow.data.NinjaWallData;
import com.hs.android.games.ninjathrow.data.UserData;
import com.hs.android.games.ninjathrow.data.WallData;
import com.hs.android.games.ninjathrow.scene.GameScene;
import com.hs.android.games.ninjathrow.spritesheets.GameSceneAnim;
import com.hs.android.games.ninjathrow.spritesheets.WallSpriteData;
import com.hs.android.games.utils.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class NinjaWall extends Wall {
    
    /**
     * Transparent root sprite. It also becomes the inherited shape, and every tile, edge, cloud,
     * shuriken and crack sprite is a child of it.
     */
    CustomSprite sprite;
    GameActivity activity;
    int tag;
    float relativeBaseY, relativeTopY, relativeCloudY;
    /**
     * Pixel height of the stacked middle tiles only. The base, cloud and top pieces extend beyond
     * it, and every fixture edge and child position is measured from half of it.
     */
    float tileWallHeight = 0.F;
    Sprite baseSprite, dragonSprite, cloudSprite;
    NinjaWallData ninjaWallData;
    IEntity gameLayer;
    
    public NinjaWall(WallData wallData) {
        super(wallData);
        ninjaWallData = (NinjaWallData)wallData;
        this.activity = GameActivity.gameActivity;
        // This one definition (density 1, elasticity 0, friction 0.5, crate category and mask) is
        // reused for every fixture below. Only its shape is swapped each time.
        FixtureDef fixtureDefBase = PhysicsFactory.createFixtureDef(1.0f, 0.0f, 0.5f,
                false, CollisionTypes.CATEGORYBIT_CRATE, CollisionTypes.MASKBITS_CRATE, (short) 0);        
        PhysicsWorld mPhysicsWorld = GameScene.gameScene.getPhysicsWorld();
        gameLayer = GameScene.gameScene.getGameLayer();
        sprite = new CustomSprite(0, 0, Utility.getTexRegFromTexPack("transparent.png", GameScene.gameScene.wallSpriteTexPack), this);
        float height = sprite.getHeight();
        float width = sprite.getWidth();
        // On small devices each joint between tiles overlaps by a pixel. With 3 tiles of height
        // 32, a large device gets 96 and a small one gets 3*32 - 4 = 92.
        if (GameActivity.isLargeDeivice == true) {
            tileWallHeight = ninjaWallData.tileCount * height;
        } else {
            tileWallHeight = ninjaWallData.tileCount * height - (ninjaWallData.tileCount + 1);
        }
        // The sprite position is its top-left corner, so subtracting half the size puts the
        // sprite's centre on the data point, where the body origin also sits.
        sprite.setPosition(ninjaWallData.x - (width / 2.0f), ninjaWallData.y - (height / 2.0f));
        BodyDef mBodyDef = new BodyDef();
        // A kinematic body is not moved by gravity or by contacts, only by velocities or
        // transforms set in code.
        mBodyDef.type = BodyDef.BodyType.KinematicBody;
        mBodyDef.position.x = ninjaWallData.x / PIXEL_TO_METER_RATIO_DEFAULT;
        mBodyDef.position.y = ninjaWallData.y / PIXEL_TO_METER_RATIO_DEFAULT;
        body = mPhysicsWorld.createBody(mBodyDef);
        PolygonShape mPoly = new PolygonShape();
        // Rectangle centred on the body origin, one tile wide and tileWallHeight tall, converted
        // from pixels to metres.
        Vector2[] vertices = new Vector2[4];
        vertices[0] = new Vector2(-width * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, -tileWallHeight * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
        vertices[1] = new Vector2(0.5f * width / PIXEL_TO_METER_RATIO_DEFAULT, -tileWallHeight * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
        vertices[2] = new Vector2(0.5f * width / PIXEL_TO_METER_RATIO_DEFAULT, tileWallHeight * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
        vertices[3] = new Vector2(-width * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, tileWallHeight * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
        mPoly.set(vertices);
        fixtureDefBase.shape = mPoly;
        body.createFixture(fixtureDefBase);
        // The fixture keeps its own copy of the shape, so the native shape can be freed as soon as
        // the fixture exists.
        mPoly.dispose();
        
        // Tiles are placed relative to the root sprite. For 3 tiles of height 32 on a large
        // device, the y values are -32, 0 and 32. On a small device the step is height - 1, giving
        // -31, 0 and 31.
        for (int i = 1; i <= ninjaWallData.tileCount; i++) {            
            Sprite tileSprite = Utility.getSpriteFromTexPack(WallSpriteData.PILLAR_MIDDLE_GENERIC_ID, GameScene.gameScene.wallSpriteTexPack);
            if (GameActivity.isLargeDeivice == true) {
                tileSprite.setPosition(0, -tileWallHeight / 2 + i * height - height / 2);
            } else {
                tileSprite.setPosition(0, -tileWallHeight / 2 + i * (height - 1) - height / 2);
            }
            sprite.attachChild(tileSprite);
        }
        //base
        if (ninjaWallData.baseType == Constants.TiledWallEdgeType.kWallBase) {
            // The base sprite sits just past the +y end of the column. It is centred at 0.475 of
            // the root width instead of at half.
            baseSprite = Utility.getSpriteFromTexPack(WallSpriteData.PILLAR_BASE_ID, GameScene.gameScene.wallSpriteTexPack);
            baseSprite.setPosition(sprite.getWidth() * 0.475f - baseSprite.getWidth() * 0.5f, tileWallHeight / 2 + sprite.getHeight() / 2);
            sprite.attachChild(baseSprite);
            // The base fixture is as wide as the base sprite and runs from the column edge at
            // +tileWallHeight/2 outward by the base height.
            vertices = new Vector2[4];
            vertices[0] = new Vector2(-baseSprite.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, tileWallHeight * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
            vertices[1] = new Vector2(baseSprite.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, tileWallHeight * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
            vertices[2] = new Vector2(baseSprite.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, (tileWallHeight * 0.5f + baseSprite.getHeight()) / PIXEL_TO_METER_RATIO_DEFAULT);
            vertices[3] = new Vector2(-baseSprite.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, (tileWallHeight * 0.5f + baseSprite.getHeight()) / PIXEL_TO_METER_RATIO_DEFAULT);
            mPoly = new PolygonShape();
            mPoly.set(vertices);
            fixtureDefBase.shape = mPoly;
            body.createFixture(fixtureDefBase);
            mPoly.dispose();
        }
        if (ninjaWallData.showClouds == true) {
            // The cloud sprite is centred horizontally on the column and placed beyond the base,
            // using the base sprite's height.
            cloudSprite = Utility.getSpriteFromTexPack(GameSceneAnim.FIXED_MONK_CLOUD_ID, activity.gameTexturePack);
            cloudSprite.setPosition(-(cloudSprite.getWidth() - width) / 2, tileWallHeight / 2 + sprite.getHeight() / 2 + baseSprite.getHeight() - cloudSprite.getHeight() / 2);
            sprite.attachChild(cloudSprite);
            // The cloud fixture covers only the middle half of the cloud's width. It spans from
            // half to one and a half base heights past the column edge.
            vertices = new Vector2[4];
            vertices[0] = new Vector2(-cloudSprite.getWidth() * 0.25f / PIXEL_TO_METER_RATIO_DEFAULT, (tileWallHeight / 2 + baseSprite.getHeight() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
            vertices[1] = new Vector2(cloudSprite.getWidth() * 0.25f / PIXEL_TO_METER_RATIO_DEFAULT, (tileWallHeight / 2 + baseSprite.getHeight() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
            vertices[2] = new Vector2(cloudSprite.getWidth() * 0.25f / PIXEL_TO_METER_RATIO_DEFAULT, (tileWallHeight / 2 + baseSprite.getHeight() * 1.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
            vertices[3] = new Vector2(-cloudSprite.getWidth() * 0.25f / PIXEL_TO_METER_RATIO_DEFAULT, (tileWallHeight / 2 + baseSprite.getHeight() * 1.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
            mPoly = new PolygonShape();
            mPoly.set(vertices);
            fixtureDefBase.shape = mPoly;
            body.createFixture(fixtureDefBase);
            mPoly.dispose();
        }
        // Any non-null top type other than kWallTop gets the support sprite.
        if (ninjaWallData.topType != null) {
            Sprite tileSprite;
            if (ninjaWallData.topType == Constants.TiledWallEdgeType.kWallTop) {
                tileSprite = Utility.getSpriteFromTexPack(WallSpriteData.PILLAR_TOP_ID, GameScene.gameScene.wallSpriteTexPack);
            } else {
                tileSprite = Utility.getSpriteFromTexPack(WallSpriteData.PILLAR_TOP_SUPPORT_ID, GameScene.gameScene.wallSpriteTexPack);
            }
            // The top sprite lies just past the -y end of the column.
            tileSprite.setPosition(sprite.getWidth() * 0.475f - tileSprite.getWidth() * 0.5f, -tileWallHeight / 2 - tileSprite.getHeight() + sprite.getHeight() / 2);
            sprite.attachChild(tileSprite);
            vertices = new Vector2[4];
            // The top fixture is as wide as the top sprite and reaches from -tileWallHeight/2
            // outward by its height.
            vertices[0] = new Vector2(-tileSprite.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, -tileWallHeight * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
            vertices[1] = new Vector2(-tileSprite.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, (-tileWallHeight * 0.5f - tileSprite.getHeight()) / PIXEL_TO_METER_RATIO_DEFAULT);
            vertices[2] = new Vector2(tileSprite.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, (-tileWallHeight * 0.5f - tileSprite.getHeight()) / PIXEL_TO_METER_RATIO_DEFAULT);
            vertices[3] = new Vector2(tileSprite.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, (-tileWallHeight * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
            mPoly = new PolygonShape();
            mPoly.set(vertices);
            fixtureDefBase.shape = mPoly;
            body.createFixture(fixtureDefBase);
            mPoly.dispose();
        }
        // Each physics step copies the body's position and rotation onto the root sprite, so
        // children move with the wall.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body, true, true));
        shape = sprite;
        gameLayer.attachChild(shape);
        initializeMoveData();
        this.addUserData();
    }
    
    /**
     * One counter for all NinjaWall instances, so each wall created gets the next tag, starting at
     * 1.
     */
    static int tagValue = 0;

    /**
     * Stores the tag, the root sprite and the NINJAWALL type on the body, so collision code can
     * identify the wall from a body alone.
     */
    private void addUserData() {
        UserData userData = new UserData();
        tagValue++;
        this.setTag(tagValue);
        userData.setTag(tagValue);
        userData.setSprite(sprite);
        userData.setObjectType(Constants.ObjectType.NINJAWALL);
        this.body.setUserData(userData);
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Only flags the body's UserData. Nothing is detached or destroyed here.
     */
    public void removeNinjaWall() {
        ((UserData)this.body.getUserData()).setReadyForDeletion(true);
    }

    /**
     * Crack x is fixed at 1.5 in the root sprite's local space, and only y varies.
     */
    public void addCrack(float yPos) {
        float crackX = 1.5f;
        Sprite crackSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack("crack.png", activity.gameTexturePack), activity.getVertexBufferObjectManager());
        crackSprite.setPosition(crackX, yPos);
        sprite.attachChild(crackSprite);
    }

    public void attachShurikenSprite(float x, float y, float angle) {
        // Converts scene coordinates to the root sprite's local space. For example, x = 100 with
        // the sprite at 90 gives 10.
        float xPos = (x - sprite.getX());
        // Moves the shuriken 3 pixels toward x = 0, so 10 becomes 7 and -10 becomes -7.
        xPos += xPos < 0 ? 3 : -3; 
        float yPos = y - sprite.getY();
        Sprite shurikenSprite = new Sprite(xPos, yPos, Utility.getTexRegFromTexPack("shuriken-ingame.png", activity.gameTexturePack), activity.getVertexBufferObjectManager());
        shurikenSprite.setRotation(angle);
        sprite.attachChild(shurikenSprite);
        // A crack is added only when the hit lies within the column. For 96 px of tiles with 32 px
        // tiles, that is 0 < y < 64 or -48 < y < 0. A hit at exactly y = 0 gets no crack.
        if(yPos > 0 &&  yPos < tileWallHeight/2 +  sprite.getHeight()/2)
            addCrack(yPos);
        else if(yPos < 0 && -yPos < tileWallHeight/2)
            addCrack(yPos);
    }
}
