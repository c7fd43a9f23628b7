package org.andengine.entity;

/**
 * Stands in for the engine's IEntity: a node of the entity tree.
 */
public interface IEntity {

	float getX();

	float getY();

	int getZIndex();

	void setParent(IEntity pParent);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void onUpdate(float pSecondsElapsed);
}
