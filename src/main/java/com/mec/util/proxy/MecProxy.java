/*
 * Builds JDK dynamic proxies for an interface and sends each of their calls to an IMethodInvoker.
 * setMethodInvoker must be called before getProxy.
 */
package com.mec.util.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class MecProxy {
	private IMethodInvoker methodInvoker;

	public void setMethodInvoker(IMethodInvoker methodInvoker) {
		this.methodInvoker = methodInvoker;
	}

	/**
	 * 生成接口的代理对象，其每一个方法都交给当前的methodInvoker执行
	 */
	public Object getProxy(Class<?> klass) throws MethodInvokerNotSetException {
		if (null == methodInvoker) {
			throw new MethodInvokerNotSetException();
		}
		// The invoker is captured now, so a later setMethodInvoker affects only proxies made
		// afterwards.
		final IMethodInvoker invoker = methodInvoker;
		return Proxy.newProxyInstance(klass.getClassLoader(), new Class<?>[] { klass }, new InvocationHandler() {

			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				// The invoker receives the proxy itself, not a target object.
				return invoker.invoke(proxy, method, args);
			}
		});
	}

}
