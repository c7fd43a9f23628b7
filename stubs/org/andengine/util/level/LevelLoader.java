package org.andengine.util.level;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stands in for the engine's LevelLoader: it parses an XML asset under its own base path and, at
 * each start tag, calls the loader registered for the element's name; the entity it returns is
 * attached to the enclosing element's entity when both exist.
 */
public class LevelLoader {

	private String mAssetBasePath = "";
	private final HashMap<String, IEntityLoader> mEntityLoaders = new HashMap<String, IEntityLoader>();

	public void setAssetBasePath(String pAssetBasePath) {
		mAssetBasePath = pAssetBasePath;
	}

	public void registerEntityLoader(String pEntityName, IEntityLoader pEntityLoader) {
		mEntityLoaders.put(pEntityName, pEntityLoader);
	}

	public void loadLevelFromAsset(AssetManager pAssetManager, String pAssetPath) throws IOException {
		final ArrayList<IEntity> openEntities = new ArrayList<IEntity>();
		try (InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String pUri, String pLocalName, String pQualifiedName,
						Attributes pAttributes) {
					final IEntityLoader entityLoader = mEntityLoaders.get(pQualifiedName);
					// An unregistered element yields no entity here, while AndEngine falls back to
					// its default loader or throws.
					final IEntity entity = entityLoader == null ? null
							: entityLoader.onLoadEntity(pQualifiedName, pAttributes);
					final IEntity parent = openEntities.isEmpty() ? null : openEntities.get(openEntities.size() - 1);
					if (parent != null && entity != null) {
						parent.attachChild(entity);
					}
					openEntities.add(entity);
				}

				@Override
				public void endElement(String pUri, String pLocalName, String pQualifiedName) {
					openEntities.remove(openEntities.size() - 1);
				}
			});
		} catch (SAXException | ParserConfigurationException e) {
			throw new IOException(e);
		}
	}
}
