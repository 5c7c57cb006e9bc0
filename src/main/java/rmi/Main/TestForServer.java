/*
 * Loads the interface-to-implementation mapping, then serves remote calls on port 54185.
 */
package rmi.Main;

import java.io.IOException;

import rmi.core.RMIFactory;
import rmi.core.RMIServer;

public class TestForServer {

	public static void main(String[] args) throws IOException {
		RMIServer server = new RMIServer();
		RMIFactory.scanMapping("/RMIMapping.xml");
		server.setPort(54185);
		server.startup();
	}

}
