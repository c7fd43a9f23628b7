/*
 * Reads a level layout XML from the game/ assets folder into a list of Child records. Each record
 * holds one child's type, position, size and rotation; no entities are created.
 */
package manager;

import com.example.rua2.Rua;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.SAXUtils;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

import parsing.Child;

public class LevelManager {

	private Rua rua;
	private ArrayList<Child> childList;
	
	public LevelManager(Rua rua) {
		this.rua = rua;
	}

	public ArrayList<Child> loadLevel(String level) {

		final LevelLoader levelLoader = new LevelLoader();

		// Path to the levels folder
		levelLoader.setAssetBasePath("game/");

		levelLoader.registerEntityLoader("level", new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				// A level element starts a fresh list, so lists returned by earlier calls are left
				// untouched.
				childList = new ArrayList<Child>();
				return null;
			}
		});

		levelLoader.registerEntityLoader("child", new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {

				Child child = new Child();
				// Missing attributes default to an empty type and to 0 for every number.
				child.setType(SAXUtils.getAttribute(pAttributes, "type", ""));
				child.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0f));
				child.setY(SAXUtils.getFloatAttribute(pAttributes, "y", 0f));
				child.setWidth(SAXUtils.getFloatAttribute(pAttributes, "width",
						0f));
				child.setHeight(SAXUtils.getFloatAttribute(pAttributes,
						"height", 0f));
				child.setRotation(SAXUtils.getFloatAttribute(pAttributes,
						"rotation", 0f));
				childList.add(child);

				return null;
			}
		});

		try {
			levelLoader.loadLevelFromAsset(rua.getAssets(), level);
		} catch (final IOException e) {
			// On a read failure the error is logged and whatever childList holds is returned,
			// which may be null or partly filled.
			Debug.e(e);
		}

		return childList;
	}
}
