/*
 * Builds a static registry from an XML mapping file: the impl class of each Mapping element is
 * created with its no-argument constructor and stored under its interface attribute for RMIService
 * to look up.
 */
package rmi.core;

import com.mec.util.XMLParser;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class RMIFactory {
	/**
	 * 将所有的接口，通过其默认实现类，进行实例化，转换成对象。 key为接口名，value为实现类及其对象，以方便在客户端调用实际方法
	 */
	private static Map<String, RMIDefinition> rmiFactory = new HashMap<>();

	public static void scanMapping(String xmlPath) {
		new XMLParser() {
			@Override
			public void dealElement(Element element, int i) {
				try {
					String interfaceName = element.getAttribute("interface");
					String impl = element.getAttribute("impl");
					Class<?> klass = Class.forName(impl);
					Object object = klass.newInstance();
					// A repeated interface name replaces the earlier entry; an element whose class
					// fails to load or instantiate is printed and skipped.
					RMIFactory.rmiFactory.put(interfaceName, new RMIDefinition(klass, object));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				}
			}
		}.parseTag(XMLParser.getDocument(xmlPath), "Mapping");
	}

	public static RMIDefinition getDefinition(String interfaceName) {
		return rmiFactory.get(interfaceName);
	}

}
