/*
 * Implementation that ignores both arguments and returns a fixed string.
 */
package rmi.Main;

public class DoSomethingImpl implements IDoSomething {

	@Override
	public String doSomething(int a, int b) throws Exception {
		return "你好";
	}

}
