/*
 * Test implementation of ISample. remember and recall share the word field, so that pair works
 * only if both calls reach this one object.
 */
package rmi.core;

import java.util.ArrayList;
import java.util.List;

public class SampleImpl implements ISample {
	private String word;

	@Override
	public void remember(String word) {
		this.word = word;
	}

	@Override
	public String recall() {
		return word;
	}

	@Override
	public String repeat(String word, int times) {
		StringBuilder res = new StringBuilder();
		// A times of 0 or less gives an empty string, and "ab" with 2 gives "abab".
		for (int i = 0; i < times; i++) {
			res.append(word);
		}
		return res.toString();
	}

	@Override
	public Point move(Point point, int dx) {
		return new Point(point.x + dx, point.y);
	}

	@Override
	public List<String> upper(List<String> words) {
		List<String> res = new ArrayList<>();
		for (String word : words) {
			res.add(word.toUpperCase());
		}
		return res;
	}

	@Override
	public String[] label(String[] names, int[] numbers) {
		String[] res = new String[names.length];
		// numbers must be at least as long as names, or indexing it throws.
		for (int i = 0; i < names.length; i++) {
			res[i] = names[i] + numbers[i];
		}
		return res;
	}

}
