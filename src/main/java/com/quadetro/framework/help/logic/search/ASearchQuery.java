/*
 * Runs one JavaHelp search at a time on a background thread. start records the search text and
 * locale through the superclass and launches the thread. run then fetches the cached engine for
 * the base URL, language and index directory, and reports any results as found items. Finally it
 * signals that the search finished, even when nothing was found.
 */
package com.quadetro.framework.help.logic.search;

import java.util.Locale;
import java.util.Vector;

import javax.help.search.SearchEngine;
import javax.help.search.SearchQuery;

/**
 * Custom search query.
 */
public class ASearchQuery extends SearchQuery implements Runnable {

    private ASearchEngine se;

    private Thread thread;

    public ASearchQuery(SearchEngine hs) {

        super(hs);
        se = (ASearchEngine)hs;
    }

    public boolean isActive() {

        if (thread == null) {
            return false;
        }
        return thread.isAlive();
    }

    @Override
    public void start(String sp, Locale l) throws IllegalArgumentException, IllegalStateException {

        // Rejects a new search while the previous search thread is still alive.
        if (this.isActive()) {
            throw new IllegalStateException();
        }

        super.start(sp, l);

        thread = new Thread(this);
        thread.start();
    }

    public void run() {

        ALuceneHelper helper = ALuceneHelper.getInstance(se.getBaseForHS(), l.getLanguage(), se.getData());
        Vector results = helper == null ? null : helper.getResults(searchparams, l.getLanguage());
        if (results != null) {
            if (results.size() > 0) {
                fireItemsFound(true, results);
            }
        }
        fireSearchFinished();
    }
}
