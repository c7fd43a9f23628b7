package physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.example.rua2.Rua;

import common.Constants;

import manager.AudioManager;
import manager.TextureManager;

import object.Deer;

import org.andengine.extension.physics.box2d.PhysicsWorld;

import scene.GameScene;

/**
 * Routes deer contacts by body user-data string; only the first matching pair acts, and the other
 * body is retagged so its sprite can react on a later update.
 */
public class PhysicsListener implements ContactListener {

	private GameScene gameScene;
	private Rua rua;
	private AudioManager audioManager;

	private boolean isOneUpUsed = false, isDeerMoving = false;
	private Deer deer;

	public PhysicsListener(Rua rua, GameScene gameScene, PhysicsWorld physicsWorld, AudioManager audioManager, TextureManager textureManager) {
		this.gameScene = gameScene;
		this.rua = rua;
		this.audioManager = audioManager;
	}

	@Override
	public void beginContact(Contact contact) {
		// get the bodies of which contact is happened
		Body bodyA = contact.getFixtureA().getBody();
		// Every body in the world must carry user data, since toString is called on it without a
		// null check.
		Body bodyB = contact.getFixtureB().getBody();

		// getting the user data of bodyA and bodyB
		String userDataBodyA = bodyA.getUserData().toString();
		String userDataBodyB = bodyB.getUserData().toString();

		// code to be execute only of the user data name is equalsIgnoreCase DEER and STONE
		if ((userDataBodyA.equalsIgnoreCase("DEER") && userDataBodyB.equalsIgnoreCase("STONE")) || (userDataBodyA.equalsIgnoreCase("STONE") && userDataBodyB.equalsIgnoreCase("DEER"))) {
			// Counts the stone at once; the stone's own update later sees "STONEDESTROYED" and
			// removes itself.
			Constants.stoneCounter++;
			//playing the sound when the deer gets the stone
			if (audioManager != null) {
				if (Constants.isSoundOn)
					audioManager.stone.play();
			}
			
			//update the stone counter
			gameScene.displayStoneCounter();

			//destroy the stone body if the deer collides with it
			if (userDataBodyA.equalsIgnoreCase("STONE"))
				bodyA.setUserData("STONEDESTROYED");
			else
				bodyB.setUserData("STONEDESTROYED");
		} 
		
		//Deer collides with terrain body
		else if((userDataBodyA.equalsIgnoreCase("DEER") && userDataBodyB.equalsIgnoreCase("TERRAIN")) || (userDataBodyA.equalsIgnoreCase("TERRAIN") && userDataBodyB.equalsIgnoreCase("DEER"))) {
			// Only sets grounded here; endContact leaves it unchanged.
			Constants.isDeerGrounded = true;
		} 
		
		
		//Ring collides Deer
		else if((userDataBodyA.equalsIgnoreCase("DEER") && userDataBodyB.equalsIgnoreCase("RING")) || (userDataBodyA.equalsIgnoreCase("RING") && userDataBodyB.equalsIgnoreCase("DEER"))) {
			Constants.extraScore += 50;
			if (userDataBodyA.equalsIgnoreCase("RING"))
				bodyA.setUserData("RINGDESTROYED");
			else
				bodyB.setUserData("RINGDESTROYED");
		} 
		
		
		//Fairies collides Deer
		else if((userDataBodyA.equalsIgnoreCase("DEER") && userDataBodyB.equalsIgnoreCase("FAIRIES")) || (userDataBodyA.equalsIgnoreCase("FAIRIES") && userDataBodyB.equalsIgnoreCase("DEER"))) {
			Constants.extraScore += 30;
			if (userDataBodyA.equalsIgnoreCase("FAIRIES"))
				bodyA.setUserData("FAIRIESDESTROYED");
			else
				bodyB.setUserData("FAIRIESDESTROYED");
		} 
		
		//Deer collides with bridges and other obstacles 
		else if((userDataBodyA.equalsIgnoreCase("DEER") && userDataBodyB.equalsIgnoreCase("COLLUSIONTERRAIN")) || (userDataBodyA.equalsIgnoreCase("COLLUSIONTERRAIN") && userDataBodyB.equalsIgnoreCase("DEER"))) {
			// While the one-up power-up is on and isOneUpUsed is still false, the deer is moved
			// instead of ending the game, once for this listener's lifetime; other contacts before
			// that move is done end nothing.
			if(Constants.isOneUpPowerUpUsed && !isOneUpUsed) {
				if (userDataBodyA.equalsIgnoreCase("DEER"))
					moveDeer(bodyA);
				else
					moveDeer(bodyB);
			} else if (!isDeerMoving) {
				if (userDataBodyA.equalsIgnoreCase("DEER")) {
					bodyA.setUserData("DEERCOLLIEDE");
				} else {
					bodyB.setUserData("DEERCOLLIEDE");
				}
				// The deer body is retagged "DEERCOLLIEDE", so later contacts from that body match
				// none of the "DEER" branches.
				gameScene.loadGameOverScene();
			}
		}
		
		else if((userDataBodyA.equalsIgnoreCase("DEER") && userDataBodyB.equalsIgnoreCase("GREENSTONE")) || (userDataBodyA.equalsIgnoreCase("GREENSTONE") && userDataBodyB.equalsIgnoreCase("DEER"))) {
			// Needs setDeer to have been called first, or this dereference fails.
			if(deer.isSmashing()) {
				if (userDataBodyA.equalsIgnoreCase("GREENSTONE"))
					bodyA.setUserData("GREENSTONEDESTROYED");
				else
					bodyB.setUserData("GREENSTONEDESTROYED");				
			} else {
				if(Constants.isOneUpPowerUpUsed && !isOneUpUsed) {
					if (userDataBodyA.equalsIgnoreCase("DEER"))
						moveDeer(bodyA);
					else
						moveDeer(bodyB);
				} else if (!isDeerMoving) {
					if (userDataBodyA.equalsIgnoreCase("DEER"))
						bodyA.setUserData("DEERCOLLIEDE");
					else
						bodyB.setUserData("DEERCOLLIEDE");
					gameScene.loadGameOverScene();
				}
			}
		}

	}

	/**
	 * Box2D forbids moving bodies during a callback, so the move is deferred to the update thread.
	 */
	private void moveDeer(final Body body) {
		isOneUpUsed = true;
		isDeerMoving = true;

		rua.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				Vector2 v = body.getPosition();
				// Jumps 3.125 m, i.e. 100 px at 32 px per metre, ahead and sets height to 250 px,
				// i.e. 7.8125 m.
				body.setTransform(v.x + 3.125f, 250f / 32, 0);
				isDeerMoving = false;
			}
		});
	}

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	public Deer getDeer() {
		return deer;
	}

	public void setDeer(Deer deer) {
		this.deer = deer;
	}

}
