/*
 * Test interface whose methods cover void, stateful, primitive, object, generic list and array
 * arguments and results.
 */
package rmi.core;

import java.util.List;

/**
 * 测试用接口：覆盖各种参数与返回值
 */
public interface ISample {

	void remember(String word);

	String recall();

	String repeat(String word, int times);

	Point move(Point point, int dx);

	List<String> upper(List<String> words);

	String[] label(String[] names, int[] numbers);

	public static class Point {
		public int x;
		public int y;

		public Point(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}
}
