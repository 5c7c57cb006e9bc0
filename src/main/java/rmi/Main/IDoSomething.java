/*
 * Remote interface called through the client proxy and implemented by DoSomethingImpl.
 */
package rmi.Main;

public interface IDoSomething {

	public String doSomething(int a, int b) throws Exception;
}
