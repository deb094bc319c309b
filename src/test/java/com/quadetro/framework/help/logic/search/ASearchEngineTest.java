/*
 * Runs the help set's full-text search and the hit highlighting, once against the sample jar and
 * twice against bases without a usable index. search() opens designer.hs from the sample jar,
 * builds a query from its Search navigator view through MergingSearchEngine, and collects the
 * items that a listener receives. A latch counted down in searchFinished makes each call wait for
 * the asynchronous query, for ten seconds at most. The other two tests build ASearchEngine
 * directly and only require that the search finishes; for the base that is no URI, no items may be
 * reported either.
 */
package com.quadetro.framework.help.logic.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.help.AHelpSampleJar;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.help.HelpSet;
import javax.help.NavigatorView;
import javax.help.TextHelpModel;
import javax.help.search.MergingSearchEngine;
import javax.help.search.SearchEvent;
import javax.help.search.SearchItem;
import javax.help.search.SearchListener;
import javax.help.search.SearchQuery;

import org.junit.Test;

/**
 * Job H5: full-text search through the help set's search view and the highlights of the hits.
 */
public class ASearchEngineTest {

	/**
	 * Returns the hits in the order itemsFound reports them, and fails if searchFinished does not
	 * arrive within ten seconds.
	 */
	private static List<SearchItem> search(String p_words) throws Exception {
		File jar = new File(AHelpSampleJar.getTestBase(), AHelpSampleJar.JAR_NAME);
		HelpSet hs = new HelpSet(null, new URL("jar:" + jar.toURI().toURL() + "!/designer.hs"));
		NavigatorView view = hs.getNavigatorView("Search");
		SearchQuery query = new MergingSearchEngine(view).createQuery();
		final List<SearchItem> items = new ArrayList<SearchItem>();
		// Counted down once when the search finishes; the await below blocks the test thread until
		// then.
		final CountDownLatch finished = new CountDownLatch(1);
		query.addSearchListener(new SearchListener() {
			public void itemsFound(SearchEvent p_e) {
				for (Enumeration e = p_e.getSearchItems(); e.hasMoreElements();) {
					items.add((SearchItem) e.nextElement());
				}
			}

			public void searchStarted(SearchEvent p_e) {
			}

			public void searchFinished(SearchEvent p_e) {
				finished.countDown();
			}
		});
		query.start(p_words, Locale.ENGLISH);
		assertTrue(finished.await(10, TimeUnit.SECONDS));
		return items;
	}

	/**
	 * "zeppelin" appears twice in the sample pages; the first item is the search topic titled
	 * "Searching", and a word absent from the pages gives no items.
	 */
	@Test
	public void findsEachHitAndHighlightsItInTheShownText() throws Exception {
		List<SearchItem> items = search("zeppelin");
		assertEquals(2, items.size());
		assertEquals("topics/search.html", items.get(0).getFilename());
		assertEquals("Searching", items.get(0).getTitle());
		assertTrue(search("unknownword").isEmpty());

		// Offsets count characters in the plain string. The first "zeppelin" starts at 4, after
		// "The ", and ends at 12, which is 4 plus its 8 letters, so *zeppel* marks the whole word
		// and not only the six letters of the pattern. The second starts at 30, after "The
		// zeppelin is an airship. A ".
		TextHelpModel.Highlight[] highlights = ALuceneHelper.getHighlights("The zeppelin is an airship. A zeppelin floats.",
				"*zeppel*", "en");
		assertEquals(2, highlights.length);
		assertEquals(4, highlights[0].getStartOffset());
		assertEquals(12, highlights[0].getEndOffset());
		assertEquals(30, highlights[1].getStartOffset());
	}

	/**
	 * A base URL containing braces cannot be turned into a URI; the query must still report
	 * searchFinished and must not report any items.
	 */
	@Test
	public void searchOnABaseThatIsNoUriFinishesWithoutHits() throws Exception {
		SearchQuery query = new ASearchEngine(new URL("file:/help{base}/"), new Hashtable()).createQuery();
		final List<SearchItem> items = new ArrayList<SearchItem>();
		final CountDownLatch finished = new CountDownLatch(1);
		query.addSearchListener(new SearchListener() {
			public void itemsFound(SearchEvent p_e) {
				// Adds a marker for each itemsFound call, so an empty list proves none was made.
				items.add(null);
			}

			public void searchStarted(SearchEvent p_e) {
			}

			public void searchFinished(SearchEvent p_e) {
				finished.countDown();
			}
		});
		query.start("zeppelin", Locale.ENGLISH);
		assertTrue(finished.await(5, TimeUnit.SECONDS));
		assertTrue(items.isEmpty());
	}

	/**
	 * The data parameter names an index folder under a base that holds no help; the test only
	 * requires the search to finish within five seconds.
	 */
	@Test
	public void searchOnABaseWithoutIndexFinishes() throws Exception {
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("data", "index");
		SearchQuery query = new ASearchEngine(new URL("file:/no-help-here/"), params).createQuery();
		final CountDownLatch finished = new CountDownLatch(1);
		query.addSearchListener(new SearchListener() {
			public void itemsFound(SearchEvent p_e) {
			}

			public void searchStarted(SearchEvent p_e) {
			}

			public void searchFinished(SearchEvent p_e) {
				finished.countDown();
			}
		});
		query.start("zeppelin", Locale.ENGLISH);
		assertTrue(finished.await(5, TimeUnit.SECONDS));
	}
}
