/*
 * Client side of the remote call protocol: getProxy opens one long-lived socket and returns a
 * MecProxy-built proxy whose invoker sends each call over it. Each call writes the method
 * signature, then a JSON object of the arguments, and reads one JSON reply only for non-void
 * methods, in the order RMIService reads and writes. An IO failure closes the streams and the
 * socket and surfaces as an InvocationTargetException.
 */
package rmi.core;

import com.mec.util.ArgumentMaker;
import com.mec.util.proxy.IMethodInvoker;
import com.mec.util.proxy.MecProxy;
import com.mec.util.proxy.MethodInvokerNotSetException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.Socket;

public class RMIClient {
	public static String DEFAULT_IP = "127.0.0.1";
	public static int PORT = 54187;
	private Socket socket;
	private String ip;
	private int port;

	private MecProxy mecProxy = new MecProxy();

	public RMIClient() {
		this.ip = DEFAULT_IP;
		this.port = PORT;
	}

	public RMIClient(String ip, int port) {
		this();
		this.ip = ip;
		this.port = port;
	}

	@SuppressWarnings("unchecked")
	public <T> T getProxy(Class<?> klass) throws InstantiationException, IllegalAccessException,
			MethodInvokerNotSetException, IOException {
		startup();
		mecProxy.setMethodInvoker(new IMethodInvoker() {

			@Override
			public Object invoke(Object o, Method method, Object[] args) throws IllegalAccessException,
					InvocationTargetException {
				Object result = null;
				DataOutputStream dos = null;
				DataInputStream dis = null;
				try {
					dos = new DataOutputStream(socket.getOutputStream());
					dis = new DataInputStream(socket.getInputStream());
					// The server parses this signature text, so its format must stay that of
					// Method.toString; writeUTF limits each string to 65535 encoded bytes.
					dos.writeUTF(method.toString());
					ArgumentMaker argumentMaker = new ArgumentMaker();
					Class<?>[] parameterTypes = method.getParameterTypes();
					for (int i = 0; i < parameterTypes.length; i++) {
						// Keys arg0, arg1, ... must match those RMIService.getArgValues reads; the
						// loop is bounded by the parameter count, so a no-argument call never
						// reads args.
						argumentMaker.add("arg" + i, args[i]);
					}
					dos.writeUTF(argumentMaker.toString());
					Type type = method.getGenericReturnType();
					// The server writes no reply for void methods, so reading one here would
					// block.
					if (!"void".equals(type.getTypeName())) {
						String res = dis.readUTF();
						result = ArgumentMaker.gson.fromJson(res, type);
					}
				} catch (IOException e) {
					if (dos != null) {
						try {
							dos.close();
						} catch (IOException e1) {
						}
					}
					if (dis != null) {
						try {
							dis.close();
						} catch (IOException e1) {
						}
					}
					// 出现断开链接的IO异常时，关闭socket，断开与服务器的链接
					if (socket != null) {
						try {
							socket.close();
						} catch (IOException e1) {
						}
					}
					throw new InvocationTargetException(e);
				}
				return result;
			}
		});
		return (T) mecProxy.getProxy(klass);
	}

	/**
	 * 建立长链接
	 */
	private void startup() throws IOException {
		try {
			if (null == socket) {
				socket = new Socket(ip, port);
			}
		} catch (IOException e) {
			// Left null after a failed connect so that the next getProxy tries again.
			socket = null;
			throw e;
		}
	}

	public void shutdown() {
		try {
			socket.close();
			socket=null;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(int port) {
		this.port = port;
	}

}
