package parsing;

/**
 * One vertex of a parsed polygon, in pixels from the centre of the body's image.
 */
public class BodyVertex {

	/**
	 * Both coordinates stay 0 until set.
	 */
	private float x;
	private float y;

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
}
