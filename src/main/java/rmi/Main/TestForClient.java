/*
 * Calls doSomething(1, 2) through a remote proxy and prints the server's reply.
 */
package rmi.Main;

import com.mec.util.proxy.MethodInvokerNotSetException;

import rmi.core.RMIClient;

public class TestForClient {

	public static void main(String[] args) {
		RMIClient client=new RMIClient();
		client.setIp("localhost");
		// Matches the port TestForServer listens on, overriding the client default 54187.
		client.setPort(54185);
		try {
			IDoSomething proxy = client.getProxy(IDoSomething.class);
			String res = proxy.doSomething(1, 2);
			System.out.println(res);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (MethodInvokerNotSetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
