/*
 * Entry point whose main does nothing.
 */
package rmi.Main;

public class TestForFactory {

	public static void main(String[] args) {
	}

}
