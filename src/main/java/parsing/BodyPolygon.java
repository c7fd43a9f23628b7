package parsing;

import java.util.ArrayList;

/**
 * One polygon of a parsed fixture, made of its vertices.
 */
public class BodyPolygon {

	private ArrayList<BodyVertex> vertexList;

	public ArrayList<BodyVertex> getVertexList() {
		return vertexList;
	}

	/**
	 * Keeps the given list itself, so later changes to it show in this polygon.
	 */
	public void setVertexList(ArrayList<BodyVertex> vertexList) {
		this.vertexList = vertexList;
	}
}
