package parsing;

import java.util.ArrayList;

/**
 * A named body read from a body XML file, made of its fixtures.
 */
public class ParseBody {

	private String name;
	/**
	 * Stays null until set, so readers get null for a body without fixtures.
	 */
	private ArrayList<BodyFixture> fixtureList;

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<BodyFixture> getFixtureList() {
		return fixtureList;
	}

	public void setFixtureList(ArrayList<BodyFixture> fixtureList) {
		this.fixtureList = fixtureList;
	}
}
