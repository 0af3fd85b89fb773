/*
 * Wraps JAXP parsing, XPath and transformation in static helpers. Files are read through
 * UnicodeSupport into a namespace-aware DOM built by a builder whose factory is set against
 * external entities and DTDs. XPath queries run against the document's root element. Output is
 * written either as indented UTF-8 XML or as the result of an XSLT stylesheet. The three factories
 * are shared by every call, so settings applied to them persist for later callers.
 */
package com.telrobex.testauto.rfw.util;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/*
 * Relatively painless way to use DOMParser and XPath APIs
 */

public class XmlHelper {
   /**
    * Created once at class load; the builder factory is configured on each newDocumentBuilder call
    * rather than here.
    */
   private static DocumentBuilderFactory d_documentBuilderFactory = DocumentBuilderFactory.newInstance();
   private static XPathFactory d_xpathFactory = XPathFactory.newInstance();
   private static TransformerFactory d_transformerFactory = TransformerFactory.newInstance();

	/**
	 * Settings are reapplied on every call, so each builder from this method parses without
	 * expanding external entities; setFeature throws ParserConfigurationException if the
	 * underlying parser does not recognise a feature.
	 */
	public static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
		d_documentBuilderFactory.setNamespaceAware(true);
		// Do not resolve external entities or load external DTDs
		d_documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		d_documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		d_documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		d_documentBuilderFactory.setXIncludeAware(false);
		d_documentBuilderFactory.setExpandEntityReferences(false);
		return d_documentBuilderFactory.newDocumentBuilder();
	}
	
	public static XPath newXPath() {
		return d_xpathFactory.newXPath();
	}
	
	public static Transformer newTransformer() throws TransformerConfigurationException {
		Transformer transformer = d_transformerFactory.newTransformer();
        transformer.setOutputProperty("indent", "yes");
        // This namespaced property is a Xalan output key that sets two-space indentation;
        // qualified names like this are accepted even by transformers that do not act on them.
        transformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
        return transformer;
	}
	
	public static Transformer newTransformer(Source xsltSource) throws TransformerConfigurationException {
		Transformer transformer = d_transformerFactory.newTransformer(xsltSource);
        // Set after the stylesheet is compiled, so these override any indent setting in its
        // xsl:output element.
        transformer.setOutputProperty("indent", "yes");
        transformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
        return transformer;
	}
		
	public static Document openXmlFile(String xmlFile) throws ParserConfigurationException, IOException, SAXException {
	      DocumentBuilder documentBuilder = XmlHelper.newDocumentBuilder();
	      UnicodeSupport unicodeSupport = new UnicodeSupport();
	      UnicodeSupport.Reader xmlReader = unicodeSupport.readUnicodeFile(xmlFile);
          // Wrapping a Reader gives the parser already-decoded characters, so the file's XML
          // encoding declaration does not drive decoding.
          InputSource inputSource = new InputSource(xmlReader.getBufferedReader());
          return documentBuilder.parse(inputSource);
	}
   
   public static String evaluateXPathExpression(Document document, String xpathExpression) 
		   throws SAXException, IOException, XPathExpressionException {
      XPath xpath = newXPath();
      Element root = document.getDocumentElement();
      // The result is converted to an XPath string: for a node-set, the text of the first node in
      // document order, or an empty string if nothing matches; relative paths start at the root
      // element, so "item" selects children of the root.
      return xpath.evaluate(xpathExpression, root);
   }
   
   public static NodeList evaluateXPathNodeListExpression(Document document, String xpathExpression) 
		   throws SAXException, IOException, XPathExpressionException {
      XPath xpath = newXPath();
      Element root = document.getDocumentElement();
      // The cast requires the expression to yield a node-set; an expression producing a number or
      // string makes evaluate throw XPathExpressionException.
      return (NodeList) xpath.evaluate(xpathExpression, root, XPathConstants.NODESET);
   }
   
   public static void printToXmlFile(Document document, String xmlOutputFilename) 
		   throws IOException, TransformerException {
	   
      Transformer transformer = newTransformer();
      DOMSource domSource = new DOMSource(document);
      File file = new File(xmlOutputFilename);
      File dir = file.getParentFile();
      // Parent directories are created first, because PrintWriter cannot open a file in a missing
      // directory; an existing file is truncated when the writer opens.
      if (dir != null && !dir.exists()) dir.mkdirs();
     if (!file.exists()) file.createNewFile();
     Writer xmlWriter = new PrintWriter(file, "UTF-8");
      try {
         StreamResult xmlResult = new StreamResult(xmlWriter);
         transformer.transform(domSource, xmlResult);
      } finally {
         xmlWriter.close();
      }
   }
   
   public static void printToHtmlFile(Document document, String htmlOutputFilename, String xsltFilename) 
		   throws IOException, TransformerException {
	  File file = new File(htmlOutputFilename);
      File dir = file.getParentFile();
      if (dir != null && !dir.exists()) dir.mkdirs();
      if (!file.exists()) file.createNewFile();
      StreamSource xsltSource = null;
      // A jar: string is passed as a system ID so the transformer resolves it as a URL; anything
      // else is read as a file path through FileReader, which uses the platform default charset.
      if (xsltFilename.startsWith("jar:")) {
    	  xsltSource = new StreamSource(xsltFilename);
      }
      else {
    	  xsltSource = new StreamSource(new FileReader(xsltFilename));
      }
      Transformer transformer = newTransformer(xsltSource);
      DOMSource domSource = new DOMSource(document);
      Writer htmlWriter = new PrintWriter(file, "UTF-8");
      try {
         StreamResult htmlResult = new StreamResult(htmlWriter);
         // The stylesheet's output becomes the HTML file, still forced to indented form by
         // newTransformer.
         transformer.transform(domSource, htmlResult);
      } finally {
         htmlWriter.close();
      }
   }
}
