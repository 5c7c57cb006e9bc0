/*
 * Loads an XML document from the classpath and walks every element with a given tag. Each element
 * is handed to a subclass's dealElement together with its position.
 */
package com.mec.util;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 逐个处理XML文档中指定标签的元素
 */
public abstract class XMLParser {

	public abstract void dealElement(Element element, int index);

	public void parseTag(Document document, String tagName) {
		NodeList nodeList = document.getElementsByTagName(tagName);
		// Indices run from 0 in document order, so dealElement can tell elements apart by
		// position.
		for (int i = 0; i < nodeList.getLength(); i++) {
			dealElement((Element) nodeList.item(i), i);
		}
	}

	/**
	 * 按类路径（如/RMIMapping.xml）读取XML文档
	 */
	public static Document getDocument(String path) {
		try (InputStream is = XMLParser.class.getResourceAsStream(path)) {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any parse or read failure is printed and turns into a null document.
		return null;
	}

}
