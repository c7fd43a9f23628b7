package parsing;

import java.util.ArrayList;

/**
 * One fixture of a parsed body, made of its polygons.
 */
public class BodyFixture {

	private ArrayList<BodyPolygon> polygonList;

	public ArrayList<BodyPolygon> getPolygonList() {
		return polygonList;
	}

	/**
	 * Keeps the given list itself, so later changes to it show in this fixture.
	 */
	public void setPolygonList(ArrayList<BodyPolygon> polygonList) {
		this.polygonList = polygonList;
	}
}
