package org.andengine.util.level;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

/**
 * Stands in for the engine's IEntityLoader: makes the entity of one XML element, or none.
 */
public interface IEntityLoader {

	IEntity onLoadEntity(String pEntityName, Attributes pAttributes);
}
