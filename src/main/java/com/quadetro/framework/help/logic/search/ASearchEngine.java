/*
 * Supplies JavaHelp with the custom query type. It also exposes the base URL and the "data"
 * parameter, which each query needs to find its search index.
 */
package com.quadetro.framework.help.logic.search;

import java.net.URL;
import java.util.Hashtable;

import javax.help.search.SearchEngine;
import javax.help.search.SearchQuery;

/**
 * Custom search engine.
 */
public class ASearchEngine extends SearchEngine {

    public ASearchEngine(URL url, Hashtable ht) {

        super(url, ht);
    }

    /**
     * @throws IllegalStateException
     *             if thisSearchEngine is not ready to perform searches.
     */
    @Override
    public SearchQuery createQuery() throws IllegalStateException {

        return new ASearchQuery(this);
    }

    public URL getBaseForHS() {

        return this.base;
    }

    public String getData() {

        // The value is used as the index directory; it is null when the parameters hold no data
        // entry.
        return (String)this.params.get("data");
    }

}
