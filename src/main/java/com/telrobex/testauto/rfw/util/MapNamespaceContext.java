/*
 * Resolves XML namespace prefixes for XPath from a private copy of a prefix-to-URI map. Lookups by
 * prefix read the map directly, and lookups by URI scan its entries.
 */
package com.telrobex.testauto.rfw.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;

/**
 * Simple implementation of the JAXP <code>NamespaceContext</code> interface.
 */
public class MapNamespaceContext implements NamespaceContext {
   
    /**
     * Filled by copying the constructor argument, so later changes to the caller's map are not
     * seen; a null argument leaves it empty.
     */
    private Map<String, String> d_prefixMap = new HashMap<String, String>();

   
    public MapNamespaceContext(Map<String, String> prefixMap) {
        if (prefixMap != null) {
            d_prefixMap.putAll(prefixMap);           
        }
    }            
    
    //====== begin implementation of NamespaceContext ======
    
    public String getNamespaceURI(String prefix) {
        return d_prefixMap.get(prefix);
    }


    /**
     * Collects every prefix bound to uri; an unknown uri gives an empty iterator, and a null uri
     * throws NullPointerException when the map is not empty.
     */
    public Iterator<String> getPrefixes(String uri) {
        List<String> prefixList = new ArrayList<String>();
        for (Map.Entry<String, String> entry : d_prefixMap.entrySet()) {
            if (uri.equals(entry.getValue())) {
                prefixList.add(entry.getKey());
            }
        }
        return prefixList.iterator();
    }


    /**
     * Returns the first matching prefix in HashMap iteration order, which is unspecified when
     * several prefixes share a URI; returns null when none match.
     */
    public String getPrefix(String uri) {
        for (Map.Entry<String, String> entry : d_prefixMap.entrySet()) {
            if (uri.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

  	//====== end implementation of NamespaceContext ======    
   
}
