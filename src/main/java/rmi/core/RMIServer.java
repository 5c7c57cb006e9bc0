/*
 * Accepts connections on a background thread and hands each one to an RMIService task on a thread
 * pool. Startup and shutdown share the goon flag, the server socket and the pool, and shutdown
 * leaves them ready for a later startup.
 */
package rmi.core;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RMIServer implements Runnable {
	public static int DEFAULT_PORT = 54187;

	private ThreadPoolExecutor threadPool = newThreadPool();
	private ServerSocket serverSocket;

	private volatile boolean goon;

	private int port;

	public RMIServer() {
		this.port = RMIServer.DEFAULT_PORT;
		this.goon = false;
	}

	public RMIServer(int port) {
		this();
		this.port = port;
	}

	public void startup() throws IOException {
		if (null == serverSocket) {
			if (!goon) {
				if (threadPool.isShutdown()) {
					threadPool = newThreadPool();
				}
				serverSocket = new ServerSocket(this.port);
				goon = true;
				new Thread(this, "RMIServer").start();
			}
		}
	}

	private static ThreadPoolExecutor newThreadPool() {
		// With an unbounded queue the pool never grows past its 10 core threads, so extra
		// connections wait until a served client disconnects.
		return new ThreadPoolExecutor(10, 120, 5000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	}

	public void shutdown() {
		goon = false;
		threadPool.shutdown();
		try {
			if (null != serverSocket && !serverSocket.isClosed()) {
				serverSocket.close();
				serverSocket = null;
			}
		} catch (IOException e) {
			serverSocket = null;
		}
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	@Override
	public void run() {
		while (this.goon) {
			try {
				Socket client = serverSocket.accept();
				threadPool.execute(new RMIService(client));
			} catch (IOException e) {
				// Also reached when shutdown closes the socket under a blocked accept; goon turns
				// false and the loop ends.
				shutdown();
			}
		}
	}
}
