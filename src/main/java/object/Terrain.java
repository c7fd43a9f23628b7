/*
 * A terrain piece whose static bodies are built from XML shape files: a ground body tagged
 * "TERRAIN" and a collision body tagged "COLLUSIONTERRAIN". Five shape names also get a small
 * circle obstacle, which is active at once. The other two bodies stay inactive until the sprite's
 * x enters the camera's horizontal span. Once the sprite's right edge passes the camera's left
 * edge, an update-thread task removes it from the shared sprite list, destroys its bodies and
 * detaches it.
 */
package object;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.rua2.Rua;

import java.util.ArrayList;

import manager.BodyManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import scene.GameScene;

public class Terrain extends Sprite {

	/**
	 * obsCircleBody stays null unless bodyName matches one of the five circle shapes.
	 */
	private Body terrainBody, terrainGroundBody, obsCircleBody;
	private PhysicsWorld physicsWorld;
	private Rua rua;
	/**
	 * A list shared with the caller; the terrain removes itself from it when it scrolls off the
	 * left.
	 */
	private ArrayList<Sprite> spriteList;
	private BodyManager bodyManager;
	private Camera camera;
	
	
	public Terrain(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vertexBufferObjectManager, PhysicsWorld physicsWorld, Rua rua, ArrayList<Sprite> spriteList, GameScene gameScene, String bodyName, float rotation) {
		super(pX, pY, pTextureRegion.deepCopy(), vertexBufferObjectManager);
		
		this.physicsWorld = physicsWorld;
		this.rua = rua;
		this.spriteList = spriteList;
		bodyManager = new BodyManager(this.rua, gameScene);
		camera = this.rua.getEngine().getCamera();
		// Body positions are taken from getX/getY and the size, so this must run after the sprite
		// is constructed.
		setPhysicsData(bodyName, rotation);
		
		this.setCullingEnabled(true);
		this.setVisible(false);
	}	

	/**
	 * Each createBody needs its shape loaded just before it: bodyName "wallLarge3" loads
	 * wallLarge3.xml and builds body "wallLarge3", then loads wallLarge3b.xml and builds
	 * "wallLarge3b".
	 */
	private void setPhysicsData(String bodyName, float rotation) {
		
		//loading all the fixture Data From XML 
		bodyManager.loadBodyData("game/terrainXML/" + bodyName + ".xml");
		
		//for round terrain body
		if (bodyName.equalsIgnoreCase("wallLarge3"))
			addCircleForWallLarge3();
		else if(bodyName.equalsIgnoreCase("wallLarge11"))
			addCircleForWallLarge11();
		else if (bodyName.equalsIgnoreCase("wallLarge12"))
			addCircleForWallLarge12();
		else if (bodyName.equalsIgnoreCase("wall_medium_02"))
			addCircleForWallMedium2();
		else if (bodyName.equalsIgnoreCase("wall_medium_05"))
			addCircleForWallMedium5();
		
		//for ground body
		terrainGroundBody = bodyManager.createBody(new Vector2(getX()+getWidth()*0.5f, getY()+getHeight()*0.5f), bodyName, 0f, physicsWorld, PhysicsFactory.createFixtureDef(1f, 0, 1f));
		// Both bodies are forced static and inactive after creation, whatever the XML describes.
		terrainGroundBody.setType(BodyDef.BodyType.StaticBody);
		// The tag decides the contact outcome: "TERRAIN" marks the deer grounded, while
		// "COLLUSIONTERRAIN" ends the game unless a one-up is available.
		terrainGroundBody.setUserData("TERRAIN");
		terrainGroundBody.setActive(false);
		
		//loading fixture Data From XML for collision body
		bodyManager.loadBodyData("game/terrainXML/"+bodyName+"b.xml");
		
		//for collusion body
		terrainBody = bodyManager.createBody(new Vector2(getX()+getWidth()*0.5f, getY()+getHeight()*0.5f), (bodyName + "b"), 0f, physicsWorld, PhysicsFactory.createFixtureDef(1f, 0, 1f));
		terrainBody.setType(BodyDef.BodyType.StaticBody);
		terrainBody.setUserData("COLLUSIONTERRAIN");
		terrainBody.setActive(false);
	}

	
	//Adding circle body for bridges and other terrain objects for collusion detection
	private void addCircleForWallMedium5() {
		// Offsets are pixels from the sprite's top-left corner; unlike the ground and collision
		// bodies, this circle is active immediately, even off screen.
		obsCircleBody = PhysicsFactory.createCircleBody(physicsWorld, getX() + 418f, getY() + 40f, 10.0f, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(1.5f, 0.0f, 1f));
		obsCircleBody.setUserData("COLLUSIONTERRAIN");
		obsCircleBody.setActive(true);
	}

	private void addCircleForWallMedium2() {
		obsCircleBody = PhysicsFactory.createCircleBody(physicsWorld, getX() + 283f, getY() + 20f, 10.0f, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(1.5f, 0.0f, 1f));
		obsCircleBody.setUserData("COLLUSIONTERRAIN");
		obsCircleBody.setActive(true);
	}

	private void addCircleForWallLarge12() {
		obsCircleBody = PhysicsFactory.createCircleBody(physicsWorld, getX() + 647f, getY() + 42f, 10.0f, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(1.5f, 0.0f, 1f));
		obsCircleBody.setUserData("COLLUSIONTERRAIN");
		obsCircleBody.setActive(true);
	}

	private void addCircleForWallLarge11() {
		obsCircleBody = PhysicsFactory.createCircleBody(physicsWorld, getX() + 850f, getY() + 78f, 20.0f, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(1.5f, 0.0f, 1f));
		obsCircleBody.setUserData("COLLUSIONTERRAIN");
		obsCircleBody.setActive(true);
	}

	private void addCircleForWallLarge3() {
		obsCircleBody = PhysicsFactory.createCircleBody(physicsWorld, getX() + 438f, getY() + 32f, 20.0f, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(1.5f, 0.0f, 1f));
		obsCircleBody.setUserData("COLLUSIONTERRAIN");
		obsCircleBody.setActive(true);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		
		//Checking the visibility of the sprite in the area of camera view. if the sprite is in the view port then enable its physics body
		if (this.getX() > camera.getCenterX() - (camera.getWidth() * 0.5f) && this.getX() < camera.getCenterX() + (camera.getWidth() * 0.5f)) {
			this.setVisible(true);
			this.setIgnoreUpdate(false);
			terrainGroundBody.setActive(true);
			terrainBody.setActive(true);
		} else if ((this.getX() + this.getWidth()) < (camera.getCenterX() - (camera.getWidth() * 0.5f))){
			// The queued task removes the sprite from the list, frees its bodies and detaches the
			// sprite, in that order.
			rua.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					//destroy the physics sprite if it is out of the camera viewport.
					spriteList.remove(Terrain.this);
					destroyBody();
					detachSelf();
				}
			});
		}
		super.onManagedUpdate(pSecondsElapsed);
	}	
	
	
	//Destroying the body of the sprite that are sprite out of the camera view port.
	public void destroyBody() {
		// Both XML bodies always exist, but the circle exists only for the five named shapes,
		// hence the null check.
		physicsWorld.destroyBody(terrainGroundBody);
		physicsWorld.destroyBody(terrainBody);
		if (obsCircleBody != null)
			physicsWorld.destroyBody(obsCircleBody);
	}	
	
	}
