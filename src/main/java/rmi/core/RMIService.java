/*
 * Serves one client connection until it closes. Each loop reads a method signature and a JSON
 * argument object, finds the mapped implementation through RMIFactory, invokes the interface
 * method on it by reflection and writes the JSON result for non-void methods. Any failure ends the
 * loop, and the socket is closed in finally.
 */
package rmi.core;

import com.mec.util.ArgumentMaker;
import com.mec.util.MecType;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.Socket;

public class RMIService implements Runnable {
	private Socket socket;

	public RMIService(Socket socket) {
		this.socket = socket;
	}

	@Override
	public void run() {
		try {
			DataInputStream dis = new DataInputStream(socket.getInputStream());
			DataOutputStream dos = new DataOutputStream(socket.getOutputStream());

			// 长链接：逐个处理客户端发来的调用，直到客户端关闭链接
			while (true) {
				String fullmethod = dis.readUTF();
				String arguGson = dis.readUTF();

				MethodInformation methodInformation = new MethodInformation(fullmethod);
				// The lookup key is the fully qualified interface name taken from the client's
				// signature, so the XML interface attribute must use that same name.
				RMIDefinition definition = RMIFactory.getDefinition(methodInformation.getClassName());
				if (null == definition) {
					throw new ClassNotFoundException("no impl mapped for " + methodInformation.getClassName());
				}
				String[] argTypes = methodInformation.getArgTypes();
				Class<?>[] parameterTypes = getParameterTypes(argTypes);

				Class klass = definition.getKlass();
				Object obj = definition.getObj();
				// Loads the interface through the implementation's class loader without
				// initialising it; the method is looked up on the interface and invoked on the
				// mapped object.
				Class<?> interfaceClass = Class.forName(methodInformation.getClassName(), false, klass.getClassLoader());
				Method method = interfaceClass.getMethod(methodInformation.getMethodName(), parameterTypes);

				Object[] argValues = getArgValues(method, arguGson, parameterTypes);

				Object res = method.invoke(obj, argValues);
				Type returnType = method.getGenericReturnType();

				// A reply is written only for non-void returns, which is the only case where the
				// client reads one.
				if (!"void".equals(returnType.getTypeName())) {
					dos.writeUTF(ArgumentMaker.gson.toJson(res));
				}
			}
		} catch (EOFException e) {
			// 客户端关闭了链接，服务正常结束
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} finally {
			// 无论正常结束还是出错，都关闭链接；出错时客户端因此不再等待回答
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 将参数类型解析为Class类型数组
	 */
	private Class<?>[] getParameterTypes(String[] argTypes) {
		if (null != argTypes && argTypes.length > 0) {
			Class<?>[] types = new Class<?>[argTypes.length];
			for (int i = 0; i < argTypes.length; i++) {
				types[i] = MecType.toType(argTypes[i]);
			}
			return types;
		} else {
			// 为null或empty，表明是无参数方法，返回0参数的Class<?>数组
			return new Class<?>[] {};
		}
	}

	/**
	 * 获取参数对象的实际值
	 */
	private Object[] getArgValues(Method method, String arguGson, Class<?>[] parameterTypes) {
		Type[] paraTypes = method.getGenericParameterTypes();
		Object[] args = new Object[parameterTypes.length];
		ArgumentMaker argumentMaker = new ArgumentMaker(arguGson);
		for (int i = 0; i < args.length; i++) {
			args[i] = argumentMaker.getValue("arg" + i, paraTypes[i]);
		}
		return args;
	}

}
