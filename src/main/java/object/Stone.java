/*
 * A collectible stone sprite paired with a static sensor circle body. It stays hidden, with its
 * body inactive, until its x falls inside the camera's horizontal span; from then on the body
 * follows the sprite each frame. While the magnet flag is on, the stone is pulled toward the deer
 * once. The stone and its body are removed on the update thread once it passes the camera's left
 * edge, or once the contact listener has renamed the body's user data to "STONEDESTROYED".
 */
package object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.rua2.Rua;

import common.Constants;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import scene.GameScene;

public class Stone extends Sprite {

	private Body stoneBody;
	private boolean isAttracted = false;
	private Rua rua;
	private PhysicsWorld physicsWorld;
	private Deer deer;
	private Camera camera;
	
	public Stone(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vertexBufferObjectManager, PhysicsWorld physicsWorld, Rua rua, GameScene gameScene, Deer deer) {
		super(pX, pY, pTextureRegion.deepCopy(), vertexBufferObjectManager);
		this.rua = rua;
		this.physicsWorld = physicsWorld;
		this.deer = deer;
		// The camera is cached because every update compares the stone against its horizontal
		// bounds.
		camera = this.rua.getEngine().getCamera();
		setPhysicsBody();
		setVisible(false);
		setCullingEnabled(true);
	}	
	
	private void setPhysicsBody() {
		stoneBody = PhysicsFactory.createCircleBody(physicsWorld, this, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0.5f, 0, 0));
		stoneBody.setUserData("STONE");
		// As a sensor the stone reports its contact with the deer without blocking the deer.
		stoneBody.getFixtureList().get(0).setSensor(true);
		// The body starts inactive so it raises no contacts while off screen; onManagedUpdate
		// switches it on.
		stoneBody.setActive(false);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		// Visible only while x lies strictly between the camera's left and right edges, e.g.
		// centre 400 and width 800 give 0 < x < 800.
		if (this.getX() > camera.getCenterX() - (camera.getWidth() * 0.5f) && this.getX() < camera.getCenterX() + (camera.getWidth() * 0.5f)) {
			this.setVisible(true);
			this.setIgnoreUpdate(false);
			stoneBody.setActive(true);
		} else if ((this.getX() + this.getWidth()) < (camera.getCenterX() - (camera.getWidth() * 0.5f))) {
			rua.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					destroyBody();
					detachSelf();
				}
			});	
		}
		
		if (this.isVisible()) {
			//enable and start magnet
			if (Constants.isMagnetOn && this.isVisible() && !isAttracted && this.getX() - deer.getX() < 300 && Math.abs(this.getY() - deer.getY()) < 200) {
				isAttracted = true;
				// Over 0.15 s the stone slides to 100 px right of and 60 px below the deer's
				// position while shrinking to half size.
				this.registerEntityModifier(new MoveModifier(0.15f ,this.getX(), deer.getX() + (30f + 70f), this.getY(), deer.getY() + 60f));
				this.registerEntityModifier(new ScaleModifier(0.15f, 1.0f, 0.5f));
			}
			
			//set position of the stone body with respect to stone sprite
			stoneBody.setTransform(((this.getX() + (this.getWidth() * 0.5f)) / 32), ((this.getY() + (this.getHeight() * 0.5f)) / 32), 0);
			
			//check if stone body(user data) is "STONEDESTROYED", destroy stone body and destroy stone sprite
			if (stoneBody.getUserData().toString().equalsIgnoreCase("STONEDESTROYED")) {
				rua.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						destroyBody();
						detachSelf();
					}
				});
			}
		}
		// The parent update runs last, so modifiers registered above begin in this same frame.
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	// destroy the stone body in physicsWorld
	public void destroyBody() {
		physicsWorld.destroyBody(stoneBody);
	} 
 }
