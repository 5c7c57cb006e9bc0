/*
 * Starts real servers on free local ports and drives them through client proxies. The tests check
 * a round-trip answer and every ISample call shape on one proxy. They also check that remote
 * failures surface on the client, that bind and connect errors reach the caller, that shutdown
 * refuses new connections, and that mapping lookups behave.
 */
package rmi.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;

import rmi.Main.IDoSomething;

public class RMITest {

	/**
	 * 如TestForServer：扫描映射，在空闲端口上启动服务器
	 */
	private static RMIServer startServer(String xmlPath) throws IOException {
		RMIFactory.scanMapping(xmlPath);
		int port;
		// Binding port 0 makes the system pick a free port, and the socket is closed so the server
		// can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		RMIServer server = new RMIServer(port);
		server.startup();
		return server;
	}

	@Test(timeout = 10000)
	public void clientGetsAnswerFromServer() throws Exception {
		RMIServer server = startServer("/RMIMapping.xml");
		RMIClient client = new RMIClient("localhost", server.getPort());
		try {
			IDoSomething proxy = client.getProxy(IDoSomething.class);
			assertEquals("你好", proxy.doSomething(1, 2));
		} finally {
			client.shutdown();
			server.shutdown();
		}
	}

	@Test
	public void shutdownStopsTakingConnections() throws Exception {
		RMIServer server = startServer("/RMIMapping.xml");
		new Socket("localhost", server.getPort()).close();
		server.shutdown();
		try {
			new Socket("localhost", server.getPort()).close();
			fail("server still takes connections");
		} catch (ConnectException e) {
		}
	}

	@Test(timeout = 10000)
	public void oneProxyServesEveryCall() throws Exception {
		RMIServer server = startServer("/SampleMapping.xml");
		RMIClient client = new RMIClient("localhost", server.getPort());
		try {
			ISample proxy = client.getProxy(ISample.class);
			proxy.remember("word");
			assertEquals("word", proxy.recall());
			assertEquals("abab", proxy.repeat("ab", 2));
			// Point(1,2) moved by 3 must come back as Point(4,2), so the object crosses the wire
			// in both directions.
			ISample.Point point = proxy.move(new ISample.Point(1, 2), 3);
			assertEquals(4, point.x);
			assertEquals(2, point.y);
			assertEquals(Arrays.asList("A", "B"), proxy.upper(Arrays.asList("a", "b")));
			assertArrayEquals(new String[] { "a1", "b2" }, proxy.label(new String[] { "a", "b" }, new int[] { 1, 2 }));
		} finally {
			client.shutdown();
			server.shutdown();
		}
	}

	@Test(timeout = 10000)
	public void failedCallThrowsOnClient() throws Exception {
		RMIServer server = startServer("/SampleMapping.xml");
		RMIClient client = new RMIClient("localhost", server.getPort());
		try {
			ISample proxy = client.getProxy(ISample.class);
			try {
				// One name but no numbers makes SampleImpl read numbers[0] and throw; the test
				// expects this to reach the client as UndeclaredThrowableException.
				proxy.label(new String[] { "a" }, new int[] {});
				fail("remote exception lost");
			} catch (UndeclaredThrowableException e) {
			}
			// The client is closed before an unmapped interface is requested, yet getProxy is
			// expected to succeed and only the call should fail.
			client.shutdown();
			Callable<?> unmapped = client.getProxy(Callable.class);
			try {
				unmapped.call();
				fail("unmapped interface answered");
			} catch (InvocationTargetException e) {
			}
		} finally {
			// The client may be shut down twice here, so a repeated shutdown must not throw.
			client.shutdown();
			server.shutdown();
		}
	}

	@Test
	public void startupFailuresReachCaller() throws Exception {
		RMIServer server = startServer("/RMIMapping.xml");
		try {
			// A second server on a bound port must report BindException from startup.
			new RMIServer(server.getPort()).startup();
			fail("second server started on a port in use");
		} catch (BindException e) {
		} finally {
			server.shutdown();
		}
		try {
			// With the server gone, getProxy itself is expected to throw ConnectException.
			new RMIClient("localhost", server.getPort()).getProxy(IDoSomething.class);
			fail("client connected to no server");
		} catch (ConnectException e) {
		}
	}

	@Test
	public void mappingSkipsMissingImpl() {
		RMIFactory.scanMapping("/SampleMapping.xml");
		// An unregistered name yields null, while ISample maps to a SampleImpl instance.
		assertNull(RMIFactory.getDefinition("rmi.core.IMissing"));
		assertTrue(RMIFactory.getDefinition("rmi.core.ISample").getObj() instanceof SampleImpl);
	}

}
