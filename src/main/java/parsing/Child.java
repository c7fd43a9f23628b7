package parsing;

/**
 * One object placed in a level file: its type and where it stands in the level.
 */
public class Child {

	/**
	 * The type stays null and each number stays 0 until its setter is called.
	 */
	private String type;
	private float x;
	private float y;
	private float width;
	private float height;
	private float rotation;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}
}
