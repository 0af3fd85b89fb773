/*
 * Builds a DOM document, either a new one holding a single root element or one passed in, and
 * appends elements to it. A null parent in addElement stands for the document's root element.
 * addTextElement builds on addElement and then sets the new element's text.
 */
package com.telrobex.testauto.rfw.util;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class for helping with the generation of XML Documents
 */
public class XmlDocumentHelper {


    private Document d_outputXmlDoc;


    public XmlDocumentHelper(String rootElementName) throws ParserConfigurationException {

        DocumentBuilder documentBuilder = XmlHelper.newDocumentBuilder();

        d_outputXmlDoc = documentBuilder.newDocument();

        Element rootElement = d_outputXmlDoc.createElement(rootElementName);

        d_outputXmlDoc.appendChild(rootElement);
    }

    public XmlDocumentHelper(Document outputXmlDoc) {
        d_outputXmlDoc = outputXmlDoc;
    }

    public Document getOutputXmlDocument() {
        return d_outputXmlDoc;
    }


    /**
     * Creates the element through this document and appends it as the last child of the parent, so
     * repeated calls keep their order.
     */
    public Element addElement(Element parentElement, String elementName) {
        Element element = d_outputXmlDoc.createElement(elementName);

        if (parentElement == null) {
            parentElement = d_outputXmlDoc.getDocumentElement();
        }

        parentElement.appendChild(element);

        return element;
    }

    public Element addTextElement(Element parentElement, String elementName, String text) {
        Element element = addElement(parentElement, elementName);

        // setTextContent replaces any children of the new element with a single text node.
        element.setTextContent(text);

        return element;
    }

    public Element getRootElement() {

        return d_outputXmlDoc.getDocumentElement();
    }
}
