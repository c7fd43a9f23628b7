/*
 * Checks that BodyManager, once loadBodyData has read polygon data from an XML asset, builds a
 * Box2D body in physics units from a pixel position and an angle in degrees, and that asking for a
 * name with no loaded data fails. The world and the fixture definition are passed to each
 * createBody call.
 */
package manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.example.rua2.Player;

import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BodyManagerTest {

	@Test
	public void bodyIsBuiltFromTheParsedPolygonInMetres() {
		BodyManager bodyManager = new BodyManager(new Player().rua, new Scene());
		bodyManager.loadBodyData("game/terrainXML/wall_small_01.xml");
		// The second argument lets bodies sleep; the world is never stepped, so gravity does not
		// move the body before the asserts.
		PhysicsWorld world = new PhysicsWorld(new Vector2(0, 40), true);

		Body body = bodyManager.createBody(new Vector2(640, 320), "wall_small_01", 90, world,
				PhysicsFactory.createFixtureDef(1, 0, 1));
		// 640 and 320 pixels come back as 20 and 10 metres, 32 pixels to the metre, and the 90
		// degrees passed above comes back as π/2 radians.
		assertEquals(new Vector2(20, 10), body.getPosition());
		assertEquals(Math.PI / 2, body.getAngle(), 1e-5);
		assertEquals(BodyDef.BodyType.DynamicBody, body.getType());
		assertEquals(1, body.getFixtureList().size);
		PolygonShape polygon = (PolygonShape) body.getFixtureList().get(0).getShape();
		// A set, so the check does not depend on the order in which the shape stores its vertices.
		Set<Vector2> vertices = new HashSet<Vector2>();
		for (int i = 0; i < polygon.getVertexCount(); i++) {
			Vector2 vertex = new Vector2();
			polygon.getVertex(i, vertex);
			vertices.add(vertex);
		}
		assertEquals(Set.of(new Vector2(-4, -2), new Vector2(4, -2), new Vector2(4, -1.375f),
				new Vector2(-4, -1.375f)), vertices);

		// A name that loadBodyData did not load makes createBody throw NullPointerException.
		assertThrows(NullPointerException.class, () -> bodyManager.createBody(new Vector2(0, 0),
				"wall_small_01b", 0, world, PhysicsFactory.createFixtureDef(1, 0, 1)));
	}
}
