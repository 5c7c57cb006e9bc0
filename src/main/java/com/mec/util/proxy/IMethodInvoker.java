/*
 * Callback that MecProxy hands every call made on its proxies: the proxy, the method and the
 * arguments.
 */
package com.mec.util.proxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 代理对象上的每一次方法调用，都交给它来完成
 */
public interface IMethodInvoker {

	Object invoke(Object o, Method method, Object[] args) throws IllegalAccessException,
			InvocationTargetException;
}
