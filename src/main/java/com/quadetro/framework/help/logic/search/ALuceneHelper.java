package com.quadetro.framework.help.logic.search;

import com.quadetro.framework.log.IFrameworkLogger;

import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.help.DefaultHelpModel;
import javax.help.TextHelpModel;
import javax.help.search.SearchItem;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.SimpleAnalyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.cjk.CJKAnalyzer;
import org.apache.lucene.analysis.fr.FrenchAnalyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.highlight.Highlighter;
import org.apache.lucene.search.highlight.QueryScorer;
import org.apache.lucene.search.highlight.Scorer;
import org.apache.lucene.search.highlight.SimpleHTMLFormatter;
import org.apache.lucene.search.highlight.TextFragment;
import org.apache.lucene.store.RAMDirectory;

/**
 * Search engine.
 */
public class ALuceneHelper {

    /**
     * All instances.
     */
    private static HashMap<URI, ALuceneHelper> g_helpers;

    /**
     * The base URL.
     */
    private URL m_baseUrl;

    /**
     * The searched directory.
     */
    private AJarDirectory m_jarDir;

    /**
     * Searcher.
     */
    private Searcher m_searcher;

    /**
     * Analyzer.
     */
    private Analyzer m_analyzer;

    /**
     * Parser.
     */
    private QueryParser m_parser;

    /**
     * Lucene contents field
     */
    private static final String FIELD_NAME_CONTENTS = "contents";

    /**
     * Lucene title field
     */
    private static final String FIELD_NAME_TITLE = "title";

    /**
     * Lucene path field
     */
    private static final String FIELD_NAME_PATH = "path";

    /**
     * Lucene field used for highlighting
     */
    private static final String FIELD_NAME_FIELD = "field";

    /**
     * Tag prefix used for highlighting.
     */
    private static final String LUCENE_TAG_IN = "<XXXLUCENEXXX>";

    /**
     * Tag postfix used for highlighting.
     */
    private static final String LUCENE_TAG_OUT = "</XXXLUCENEXXX>";

    /**
     * Formatter used for highlighting.
     */
    private static SimpleHTMLFormatter g_formatter = new SimpleHTMLFormatter(LUCENE_TAG_IN, LUCENE_TAG_OUT);

    /**
     * Length of the prefix.
     */
    private static final int LUCENE_TAG_IN_LENGTH = LUCENE_TAG_IN.length();

    /**
     * Length of the postfix.
     */
    private static final int LUCENE_TAG_OUT_LENGTH = LUCENE_TAG_OUT.length();

    /**
     * The length of the pre-/postfix combined.
     */
    private static final int LUCENE_TAG_IN_OUT_LENGTH = LUCENE_TAG_IN_LENGTH + LUCENE_TAG_OUT_LENGTH;

    /**
     * Score bands: a Lucene score in each band is shifted by the band's JavaHelp offset.
     */
    private static final double LUCENE_SCORE_BOUNDARY_VERY_GOOD_IN = 1.;
    private static final double LUCENE_SCORE_BOUNDARY_VERY_GOOD_OUT = 0.8;
    private static final double LUCENE_SCORE_BOUNDARY_GOOD_OUT = 0.6;
    private static final double LUCENE_SCORE_BOUNDARY_MIDDLE_OUT = 0.4;
    private static final double LUCENE_SCORE_BOUNDARY_BAD_OUT = 0.2;

    /**
     * JavaHelp ranks lower values higher, so better Lucene bands get smaller offsets.
     */
    private static final double JH_SCORE_BOUNDARY_VERY_GOOD = 0.0;
    private static final double JH_SCORE_BOUNDARY_GOOD = 2.0;
    private static final double JH_SCORE_BOUNDARY_MIDDLE = 6.0;
    private static final double JH_SCORE_BOUNDARY_BAD = 14.0;
    private static final double JH_SCORE_BOUNDARY_VERY_BAD = 26.;

    /**
     * Upper bound on the fragments requested from the highlighter per document or text.
     */
    private static final int MAX_NUM_HIGHLIGHTS = 40;


    /**
     * Returns the instance to be used for searching.
     * 
     * @param baseUrl
     *            base URL to search on
     * @param language
     *            language to use
     * @param indexDir
     *            directory of the search index
     * @return the search engine, or null if its index cannot be opened
     */
    public static ALuceneHelper getInstance(URL baseUrl, String language, String indexDir) {

        String strurl = baseUrl.toString();
        // Spaces are encoded so that the URL converts to a URI; if the rebuilt URL is malformed,
        // the original one is kept.
        strurl = strurl.replace(" ", "%20");
        try {
            baseUrl = new URL(strurl);
        }
        catch (MalformedURLException e) {
        }
        // Instances are cached per base URI and never evicted; the cache has no synchronization.
        if (g_helpers == null) {
            g_helpers = new HashMap<URI, ALuceneHelper>();
        }
        ALuceneHelper helper = null;
        try {
            URI baseURI = baseUrl.toURI();
            helper = g_helpers.get(baseURI);
            if (helper == null) {
                helper = new ALuceneHelper(baseUrl, language, indexDir);
                if (helper.m_parser != null) {
                    g_helpers.put(baseURI, helper);
                }
                else {
                    helper = null;
                }
            }
        }
        catch (URISyntaxException e) {
            IFrameworkLogger.Logger.severe(e, null);
        }
        return helper;
    }

    /**
     * Constructor.
     * 
     * @param newBaseUrl
     *            base URL to search on
     * @param language
     *            language to use
     * @param indexDir
     *            directory of the search index
     */
    private ALuceneHelper(URL newBaseUrl, String language, String indexDir) {

        // If opening the index fails, the searcher and parser stay null, and getInstance neither
        // caches nor returns the instance.
        try {
            m_baseUrl = newBaseUrl;
            m_jarDir = new AJarDirectory(indexDir, m_baseUrl.toString());
            m_searcher = new IndexSearcher(m_jarDir);
            m_analyzer = computeAnalyzer(language);
            m_parser = new QueryParser(FIELD_NAME_CONTENTS, m_analyzer);
        }
        catch (CorruptIndexException cie) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Lucene Index search cannot be created!");
        }
        catch (IOException ioe) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Lucene Index search cannot be created!");
        }
    }

    /**
     * Computes an analyzer for the current language.
     * 
     * @param language
     *            language to search on
     * @return the computed analyzer
     */
    public static final Analyzer computeAnalyzer(String language) {

        Analyzer analyzer = null;
        // Only French and Japanese get dedicated analyzers; every other code, including unknown
        // ones, uses StandardAnalyzer. A null language throws.
        if (language.equals("en") || language.equals("cs") || language.equals("es") || language.equals("it")
                        || language.equals("pl") || language.equals("ru") || language.equals("sk")
                        || language.equals("zh")) {
            analyzer = new StandardAnalyzer();
        }
        else if (language.equals("fr")) {
            analyzer = new FrenchAnalyzer();
        }
        else if (language.equals("de")) {
            analyzer = new StandardAnalyzer();
        }
        else if (language.equals("nl")) {
            analyzer = new StandardAnalyzer();
        }
        else if (language.equals("ja")) {
            analyzer = new CJKAnalyzer();
        }
        else {
            analyzer = new StandardAnalyzer();
        }
        return analyzer;
    }

    /**
     * Converts a search parameter into its "normalized" form which is usable for the query parser of Lucene. The
     * wildcards * ? ~ are not allowed at the beginning and are removed there. Whitespaces before a *, a ? or a ~ are
     * removed as well, so that the wildcard is connected to the preceding search item. Finally the result is trimmed.
     * 
     * @param in
     *            search parameter
     * @return out search parameter in internally used format
     */
    private static final String normalizeSearchParameter(String in) {

        // Leading wildcards are stripped one by one, e.g. "*?foo" becomes "foo", since the query
        // parser rejects a leading wildcard.
        if (in.startsWith("*") || in.startsWith("?") || in.startsWith("~")) {
            return normalizeSearchParameter(in.substring(1));
        }
        // special case: " *" should become "*" and so on
        in = in.replaceAll(" \\*", "*");
        in = in.replaceAll(" \\?", "?");
        in = in.replaceAll(" \\~", "~");
        return in.trim();
    }
    
    


    /**
     * Returns all results by parsing a query.
     * 
     * @param searchParamter
     *            query to parse
     * @param locale
     *            the current locale
     * @return the result
     */
    public Vector getResults(String searchParamter, String locale) {

        Vector results = null;
        try {
            searchParamter = normalizeSearchParameter(searchParamter);
            // Parses against the contents field with the language analyzer chosen at construction.
            Query query = m_parser.parse(searchParamter);
            // Rewriting expands wildcard and fuzzy queries into concrete terms, which the
            // QueryScorer needs to highlight them.
            query = m_searcher.rewrite(query);
            Hits hits = m_searcher.search(query);
            // Create the highlighter used to count the matches
            Highlighter hg = new Highlighter(g_formatter, new QueryScorer(query));
            results = new Vector();
            Document doc = null;
            TokenStream tokenStream = null;
            TextFragment[] fs = null;
            for (int i = 0; i < hits.length(); i++) {
                doc = hits.doc(i);
                String path = doc.get(ALuceneHelper.FIELD_NAME_PATH);
                String title = doc.get(ALuceneHelper.FIELD_NAME_TITLE);
                String contents = doc.get(ALuceneHelper.FIELD_NAME_CONTENTS);
                // Converted once per document; every item of that document carries the same score.
                double jhScore = convertLuceneScoreToJavaHelpScore(hits.score(i));
                tokenStream = m_analyzer.tokenStream(ALuceneHelper.FIELD_NAME_CONTENTS, new StringReader(contents));
                // Contents are re-tokenized with the query analyzer so the token offsets line up
                // with the stored text.
                fs = hg.getBestTextFragments(tokenStream, contents, true, ALuceneHelper.MAX_NUM_HIGHLIGHTS);
                for (int u = 0; u < fs.length; u++) {
                    int numMatches = getNumMatches(fs[u].toString());
                    // One SearchItem is added per highlighted match, so a document with three hits
                    // appears three times.
                    for (int j = 0; j < numMatches; j++) {
                        SearchItem searchItem = new SearchItem(m_baseUrl, title, locale, path, jhScore, 0, 0,
                                        new Vector());
                        results.add(searchItem);
                    }
                }
            }
        }
        catch (ParseException pe) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Lucene Index cannot be searched!");
        }
        catch (IOException ioe) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Lucene Index cannot be searched!");
        }
        // Null when parsing or searching fails; an empty vector when nothing matched.
        return results;
    }

    /**
     * Counts matches for the given parameter.
     * 
     * @param in
     *            the parameter by which the matches are to be counted
     * @return the number of matches
     */
    private static final int getNumMatches(String in) {

        int i = 0;
        int matches = 0;
        // Counts opening markers only, advancing past each one, e.g. two wrapped terms give 2.
        while ((i = in.indexOf(LUCENE_TAG_IN, i)) > -1) {
            i += LUCENE_TAG_IN_LENGTH;
            matches++;
        }
        return matches;
    }

    /**
     * Conversion of ranges.
     * 
     * @param luceneScore
     *            score to be converted
     * @return the converted score
     */
    private static final double convertLuceneScoreToJavaHelpScore(double luceneScore) {

        double jhScore = 0;
        // Example: 0.9 becomes 0.9, 0.7 becomes 2.7, 0.1 becomes 26.1. Scores above 1 also fall
        // into the last band.
        if (LUCENE_SCORE_BOUNDARY_VERY_GOOD_OUT <= luceneScore && luceneScore <= LUCENE_SCORE_BOUNDARY_VERY_GOOD_IN) {
            jhScore = JH_SCORE_BOUNDARY_VERY_GOOD + luceneScore;
        }
        else if (LUCENE_SCORE_BOUNDARY_GOOD_OUT <= luceneScore && luceneScore < LUCENE_SCORE_BOUNDARY_VERY_GOOD_OUT) {
            jhScore = JH_SCORE_BOUNDARY_GOOD + luceneScore;
        }
        else if (LUCENE_SCORE_BOUNDARY_MIDDLE_OUT <= luceneScore && luceneScore < LUCENE_SCORE_BOUNDARY_GOOD_OUT) {
            jhScore = JH_SCORE_BOUNDARY_MIDDLE + luceneScore;
        }
        else if (LUCENE_SCORE_BOUNDARY_BAD_OUT <= luceneScore && luceneScore < LUCENE_SCORE_BOUNDARY_MIDDLE_OUT) {
            jhScore = JH_SCORE_BOUNDARY_BAD + luceneScore;
        }
        else {
            // all remaining scores, e.g. below LUCENE_SCORE_BOUNDARY_BAD_OUT
            jhScore = JH_SCORE_BOUNDARY_VERY_BAD + luceneScore;
        }
        return jhScore;
    }

    /**
     * Computes a list of matching highlights.
     * 
     * @param text
     *            text to be highlighted
     * @param search
     *            query used for highlighting
     * @param language
     *            language of the query
     * @return the computed highlights
     */
    @SuppressWarnings("deprecation")
    public static final TextHelpModel.Highlight[] getHighlights(String text, String search, String language) {

        try {
            // A throwaway in-memory index of the single text is built only to get a rewritten
            // query for highlighting.
            RAMDirectory directory = new RAMDirectory();
            // Make an index
            IndexWriter writer = new IndexWriter(directory, new StandardAnalyzer(), true);
            Field f = new Field(ALuceneHelper.FIELD_NAME_FIELD, text, Field.Store.YES, Field.Index.TOKENIZED,
                            Field.TermVector.WITH_POSITIONS_OFFSETS);
            Document doc = new Document();
            doc.add(f);
            writer.addDocument(doc);
            writer.close();
            // Now search the index
            IndexSearcher searcher = new IndexSearcher(directory);
            Analyzer analyzer = ALuceneHelper.computeAnalyzer(language);
            QueryParser parser = new QueryParser(ALuceneHelper.FIELD_NAME_FIELD, analyzer);
            search = normalizeSearchParameter(search);
            Query query = parser.parse(search);
            query = searcher.rewrite(query);
            // The search result is not used; only the query rewritten above matters.
            searcher.search(query);
            Scorer scorer = new QueryScorer(query);
            Highlighter highlighter = new Highlighter(g_formatter, scorer);
            // The highlighter tokenizes with SimpleAnalyzer, so the terms it marks are the
            // lower-cased letter runs of the text.
            TokenStream tokenStream = new SimpleAnalyzer().tokenStream(ALuceneHelper.FIELD_NAME_FIELD, new StringReader(
                            text));
            TextFragment[] frags = highlighter.getBestTextFragments(tokenStream, text, true,
                            ALuceneHelper.MAX_NUM_HIGHLIGHTS);
            if (frags.length > 0) {
                ArrayList<TextHelpModel.Highlight> al = new ArrayList<TextHelpModel.Highlight>();
                // A set keeps each distinct marked term once, so each is searched only once below.
                HashSet<String> terms = new HashSet<String>();
                for (int j = 0; j < frags.length; j++) {
                    ALuceneHelper.getTermsToBeHighlighted(frags[j].toString(), terms);
                }
                String[] termA = new String[terms.size()];
                terms.toArray(termA);
                for (int i = 0; i < termA.length; i++) {
                    int m = 0;
                    // Each occurrence of a term in the text gets its own highlight.
                    while ((m = text.indexOf(termA[i], m)) > -1) {
                        al.add(new DefaultHelpModel.DefaultHighlight(m, m + termA[i].length()));
                        m += termA[i].length();
                    }
                }
                // Highlights are grouped by term, not sorted by position.
                TextHelpModel.Highlight[] back = new TextHelpModel.Highlight[al.size()];
                return al.toArray(back);
            }
            else {
                return new TextHelpModel.Highlight[0];
            }
        }
        catch (ParseException pe) {
            Logger.getLogger(ALuceneHelper.class.getName()).log(Level.SEVERE, "Lucene Index cannot be searched!");
        }
        catch (IOException ioe) {
            Logger.getLogger(ALuceneHelper.class.getName()).log(Level.SEVERE, "Lucene Index cannot be searched!");
        }
        // Null on a parse or I/O failure, while an empty array means no fragments.
        return null;
    }

    private static final void getTermsToBeHighlighted(String newText, HashSet<String> terms) {

        int indexStart = 0;
        int indexEnd = 0;
        int matchCount = 0;
        int beg = 0;
        int end = 0;
        // Each marked span between the opening and closing markers is collected into the set.
        while ((indexStart = newText.indexOf(ALuceneHelper.LUCENE_TAG_IN, indexStart)) > -1) {
            indexEnd = newText.indexOf(ALuceneHelper.LUCENE_TAG_OUT, indexEnd);
            String result = newText.substring(indexStart + ALuceneHelper.LUCENE_TAG_IN_LENGTH, indexEnd);
            terms.add(result);
            // beg and end would be the span's offsets with earlier markers removed, e.g. the
            // second match is shifted back by one full marker pair length.
            beg = indexStart - matchCount * LUCENE_TAG_IN_OUT_LENGTH;
            end = indexEnd - LUCENE_TAG_IN_LENGTH - matchCount * LUCENE_TAG_IN_OUT_LENGTH;
            indexStart = indexEnd + ALuceneHelper.LUCENE_TAG_OUT_LENGTH;
            // The closing search resumes after the current span.
            indexEnd = indexStart + 1;
            matchCount++;
        }
    }
}
