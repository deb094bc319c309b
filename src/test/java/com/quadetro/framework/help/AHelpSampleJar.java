package com.quadetro.framework.help;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.FSDirectory;

/**
 * Builds the sample help set jar (designer_en_help.jar) from the text sources in help-sample/designer:
 * copies the sources, draws the two arrow images and writes the Lucene 2.4.1 index that
 * ALuceneHelper reads (fields path, title, contents; StandardAnalyzer).
 * <p>
 * Usage: {@code java ... com.quadetro.framework.help.AHelpSampleJar [targetDir]} (default target/helpbase).
 */
public final class AHelpSampleJar {

	/** Sources of the sample help set, relative to the project root. */
	public static final String SOURCE_DIR = "help-sample/designer";

	/** Name of the jar AHelp.initHelp looks for with AHelpSetType.DESIGNER. */
	public static final String JAR_NAME = "designer_en_help.jar";

	/**
	 * Built once and then reused; only read and written inside the synchronized getTestBase.
	 */
	private static File g_testBase;

	private AHelpSampleJar() {
	}

	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 0 ? args[0] : "target/helpbase");
		System.out.println(build(new File(SOURCE_DIR), dir));
	}

	/**
	 * @return a folder holding the sample jar, built once per JVM.
	 */
	public static synchronized File getTestBase() throws IOException {
		if (g_testBase == null) {
			File dir = Files.createTempDirectory("helpbase").toFile();
			// deleteOnExit runs in reverse order of registration, so the jar registered below is
			// deleted before its folder, which must be empty by then.
			dir.deleteOnExit();
			build(new File(SOURCE_DIR), dir).deleteOnExit();
			g_testBase = dir;
		}
		return g_testBase;
	}

	/**
	 * Writes the jar into the target folder and returns it.
	 */
	public static File build(File p_source, File p_targetDir) throws IOException {
		// Fails early when the sources are missing instead of writing an empty jar.
		if (!p_source.isDirectory()) {
			throw new IOException("Sample help sources not found: " + p_source.getAbsolutePath());
		}
		p_targetDir.mkdirs();
		File jar = new File(p_targetDir, JAR_NAME);
		List<String> files = new ArrayList<String>();
		list(p_source, "", files);
		// Sorted so the entry order does not depend on listFiles, whose order is unspecified.
		Collections.sort(files);
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(jar.toPath()))) {
			for (String name : files) {
				put(out, name, Files.readAllBytes(new File(p_source, name).toPath()));
			}
			put(out, "topics/images/arrowright.gif", arrow(false));
			put(out, "topics/images/arrowdown.gif", arrow(true));
			// The index is written to a temporary folder, copied into the jar and then deleted;
			// only its top-level files are copied.
			File index = Files.createTempDirectory("luceneindex").toFile();
			writeIndex(p_source, files, index);
			for (File f : index.listFiles()) {
				put(out, "luceneindex/" + f.getName(), Files.readAllBytes(f.toPath()));
				f.delete();
			}
			index.delete();
		}
		return jar;
	}

	private static void list(File p_dir, String p_prefix, List<String> p_files) {
		for (File f : p_dir.listFiles()) {
			if (f.isDirectory()) {
				list(f, p_prefix + f.getName() + "/", p_files);
			}
			else {
				// Names use "/" at every level, as zip entry names require.
				p_files.add(p_prefix + f.getName());
			}
		}
	}

	private static void put(ZipOutputStream p_out, String p_name, byte[] p_data) throws IOException {
		p_out.putNextEntry(new ZipEntry(p_name));
		p_out.write(p_data);
		p_out.closeEntry();
	}

	/**
	 * A 9x9 arrow pointing right, or down when open.
	 */
	private static byte[] arrow(boolean p_open) throws IOException {
		// ARGB, so pixels outside the triangle stay transparent.
		BufferedImage image = new BufferedImage(9, 9, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(32, 48, 96));
		if (p_open) {
			// Down arrow: top edge from (0,2) to (9,2), tip at (4,7).
			g.fillPolygon(new int[] { 0, 9, 4 }, new int[] { 2, 2, 7 }, 3);
		}
		else {
			// Right arrow: left edge from (2,0) to (2,9), tip at (7,4).
			g.fillPolygon(new int[] { 2, 7, 2 }, new int[] { 0, 4, 9 }, 3);
		}
		g.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "gif", bytes);
		return bytes.toByteArray();
	}

	/**
	 * Indexes every topic: path relative to the .hs, title, and the plain text without head,
	 * noscript and tags.
	 */
	@SuppressWarnings("deprecation")
	private static void writeIndex(File p_source, List<String> p_files, File p_indexDir) throws IOException {
		// true creates a new index and replaces any existing one; UNLIMITED keeps long topics from
		// being cut off.
		IndexWriter writer = new IndexWriter(FSDirectory.getDirectory(p_indexDir), new StandardAnalyzer(), true,
				IndexWriter.MaxFieldLength.UNLIMITED);
		for (String name : p_files) {
			// Only HTML pages under topics/ are indexed; everything else is only copied into the
			// jar.
			if (name.startsWith("topics/") && name.endsWith(".html")) {
				String html = new String(Files.readAllBytes(new File(p_source, name).toPath()), StandardCharsets.UTF_8);
				Document doc = new Document();
				// The path is stored but not indexed, so hits return it but searches never match
				// it.
				doc.add(new Field("path", name, Field.Store.YES, Field.Index.NO));
				// The title is "" when the page has no title tag.
				doc.add(new Field("title", group(html, "(?is)<title>(.*?)</title>"), Field.Store.YES, Field.Index.TOKENIZED));
				doc.add(new Field("contents", text(html), Field.Store.YES, Field.Index.TOKENIZED));
				writer.addDocument(doc);
			}
		}
		writer.optimize();
		writer.close();
	}

	private static String group(String p_text, String p_regex) {
		Matcher m = Pattern.compile(p_regex).matcher(p_text);
		return m.find() ? m.group(1).trim() : "";
	}

	private static String text(String p_html) {
		// The head goes first so the title and any head content do not reach the contents field.
		String s = p_html.replaceAll("(?is)<head>.*?</head>", " ");
		s = s.replaceAll("(?is)<noscript>.*?</noscript>", " ");
		s = s.replaceAll("(?s)<[^>]*>", " ");
		// &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
		s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
		return s.replaceAll("\\s+", " ").trim();
	}
}
