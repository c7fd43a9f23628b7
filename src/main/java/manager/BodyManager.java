/*
 * Turns an XML description of physics bodies into Box2D bodies. loadBodyData must run first. It
 * registers a loader for each element of the nesting bodies, body, fixture, polygon, vertex. Each
 * loader adds to the list created by the most recent enclosing element, which is held in a shared
 * field. createBody then looks a body up by name and adds one fixture for every parsed polygon.
 */
package manager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.example.rua2.Rua;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.SAXUtils;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

import parsing.BodyFixture;
import parsing.BodyPolygon;
import parsing.BodyVertex;
import parsing.ParseBody;

public class BodyManager {

	private Rua rua;
	private Scene mScene;
	
	/**
	 * Keyed by the body's name attribute; a later body with the same name replaces the earlier
	 * one.
	 */
	private HashMap<String , ParseBody> bodyDataMap;	            
	private ArrayList<BodyFixture> bodyFixtureList;		            
	private ArrayList<BodyPolygon> bodyPolygonList;		            
	/**
	 * These three fields point at the lists of the element currently open, so child elements must
	 * follow their parent in the file.
	 */
	private ArrayList<BodyVertex>  bodyVertexList;		            

	public BodyManager(Rua rua , Scene mScene){
		this.rua = rua;
		this.mScene = mScene;
	}

	public void loadBodyData(String dataPath) 
	{
		LevelLoader levelLoader = new LevelLoader();

		levelLoader.registerEntityLoader("bodies", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {

				// Recreated at each bodies element, so data from an earlier load is dropped.
				bodyDataMap = new HashMap<String, ParseBody>();
				return mScene;
			}
		});
		
		levelLoader.registerEntityLoader("body", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				bodyFixtureList = new ArrayList<BodyFixture>();
				final String bodyName = SAXUtils.getAttribute(pAttributes,
						"name", "");
				ParseBody parsedBody = new ParseBody();
				parsedBody.setName(bodyName);
				parsedBody.setFixtureList(bodyFixtureList);

				// The fixture list is attached before it is filled, so the fixtures that follow
				// land in this body.
				bodyDataMap.put(bodyName, parsedBody);

				return new Entity();
			}
		});

		levelLoader.registerEntityLoader("fixture", new IEntityLoader(){

			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {

				BodyFixture bodyFixture = new BodyFixture();
				bodyPolygonList = new ArrayList<BodyPolygon>();
				bodyFixture.setPolygonList(bodyPolygonList);

				bodyFixtureList.add(bodyFixture);

				return new Entity();
			}
		});

		levelLoader.registerEntityLoader("polygon", new IEntityLoader(){

			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {

				bodyVertexList = new ArrayList<BodyVertex>();
				BodyPolygon bodyPolygon = new BodyPolygon();
				bodyPolygon.setVertexList(bodyVertexList);
				bodyPolygonList.add(bodyPolygon);

				return new Entity();
			}
		});

		levelLoader.registerEntityLoader("vertex", new IEntityLoader(){

			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {

				BodyVertex bodyVertex = new BodyVertex();
				// A missing x or y attribute defaults to 0.
				bodyVertex.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0f));
				bodyVertex.setY(SAXUtils.getFloatAttribute(pAttributes, "y", 0f));
				bodyVertexList.add(bodyVertex);

				return new Entity();
			}
		});

		try {
			levelLoader
			.loadLevelFromAsset(rua.getAssets(), dataPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//Builds a dynamic body from the parsed polygons of the named body (32 pixels per meter)
	public Body createBody(Vector2 pos,String bodyName ,float rotation , PhysicsWorld mPhysicsWorld , FixtureDef fdef) {

		BodyDef bd = new BodyDef();
		// For example, a pos of (320, 160) pixels and a rotation of 90 give a body at (10, 5)
		// metres turned by about 1.571 radians.
		bd.angle=(float)Math.toRadians(rotation);
		bd.type=BodyDef.BodyType.DynamicBody;
		bd.position.set(pos.x/32.0f ,
				pos.y/32.0f);

		// bodyName must have been loaded by loadBodyData.
		ParseBody parsedBody = bodyDataMap.get(bodyName);
		Body body = mPhysicsWorld.createBody(bd);

		for (BodyFixture bodyFixture : parsedBody.getFixtureList()) {

			for (BodyPolygon bodyPolygon : bodyFixture.getPolygonList()) {

				// A vertex at (64, -32) pixels becomes (2, -1) metres, and vertices keep their
				// file order.
				Vector2[] polygonVertices = new Vector2[bodyPolygon
				                                            .getVertexList().size()];
				int vertexIndex = 0;

				for (BodyVertex bodyVertex : bodyPolygon.getVertexList()) {
					polygonVertices[vertexIndex] = new Vector2(
							bodyVertex.getX() / 32.0f,
							bodyVertex.getY() / 32.0f);
					vertexIndex++;
				}

				PolygonShape polygonShape = new PolygonShape();
				polygonShape.set(polygonVertices);
				// fdef is shared by every polygon, so all fixtures get the caller's density,
				// friction and other settings. createFixture copies the shape, which lets it be
				// disposed right after.
				fdef.shape = polygonShape;
				body.createFixture(fdef);
				polygonShape.dispose();
			}
		}
		return body;
	}

}
