/*
 * Pairs an implementation class with the instance that calls should use.
 */
package rmi.core;

/**
 * 接口的实现类及其对象
 */
public class RMIDefinition {
	private Class<?> klass;
	private Object obj;

	public RMIDefinition(Class<?> klass, Object obj) {
		this.klass = klass;
		this.obj = obj;
	}

	public Class<?> getKlass() {
		return klass;
	}

	public Object getObj() {
		return obj;
	}

}
