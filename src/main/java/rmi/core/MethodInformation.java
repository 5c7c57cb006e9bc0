/*
 * Splits a Method.toString() signature into the declaring class name, the method name and the
 * parameter type names. The constructor parses at once, and the setters can later overwrite the
 * results.
 */
package rmi.core;

public class MethodInformation {
	private String className;
	private String methodName;
	private String[] argTypes;

	public MethodInformation(String fullName) {
		parseFullName(fullName);
	}

	private void parseFullName(String fullName) {
		// E.g. "public abstract java.lang.String rmi.Main.IDoSomething.doSomething(int,int) throws
		// java.lang.Exception" gives class rmi.Main.IDoSomething, method doSomething and args
		// [int, int]; the text after ')' is dropped.
		int rightBracket = fullName.indexOf(")");
		int leftBracket = fullName.indexOf("(");
		fullName = fullName.substring(0, rightBracket + 1);
		String str = fullName.substring(0, leftBracket);
		int i = str.lastIndexOf(" ");
		str = str.substring(i + 1);
		i = str.lastIndexOf(".");
		this.className = str.substring(0, i);
		this.methodName = str.substring(i + 1);
		fullName = fullName.substring(leftBracket + 1, rightBracket);
		if (fullName.length() <= 0) {
			this.argTypes = new String[] {};
		} else {

			this.argTypes = fullName.split(",");
		}
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String[] getArgTypes() {
		return argTypes;
	}

	public void setArgTypes(String[] argTypes) {
		this.argTypes = argTypes;
	}

}
