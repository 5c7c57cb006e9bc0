/*
 * Checked error thrown by MecProxy.getProxy when no invoker is set.
 */
package com.mec.util.proxy;

/**
 * 未设置方法调用者时，无法生成代理
 */
public class MethodInvokerNotSetException extends Exception {
	private static final long serialVersionUID = 1L;

	public MethodInvokerNotSetException() {
		super("MethodInvoker is not set");
	}

}
