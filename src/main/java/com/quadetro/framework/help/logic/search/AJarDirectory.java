package com.quadetro.framework.help.logic.search;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.lucene.store.IndexOutput;
import org.apache.lucene.store.RAMDirectory;

/**
 * Read-only Lucene directory over a prebuilt index that lies next to the help set, normally inside
 * the help jar. The index files are copied into memory when the directory is created.
 */
public class AJarDirectory extends RAMDirectory {

    /**
     * Constructor.
     * 
     * @param indexDir
     *            folder of the index, relative to the help set
     * @param baseUrl
     *            URL of the help set, e.g. "jar:file:/h/designer_en_help.jar!/designer.hs"
     * @throws IOException
     *             if the index folder cannot be read
     */
    public AJarDirectory(String indexDir, String baseUrl) throws IOException {

        super();
        // The trailing "/" makes the index a folder. Example:
        // "jar:file:/h/designer_en_help.jar!/designer.hs" with "index" gives
        // "jar:file:/h/designer_en_help.jar!/index/".
        URL dirUrl = new URL(new URL(baseUrl), indexDir + "/");
        if ("jar".equals(dirUrl.getProtocol())) {
            readJar(dirUrl);
        }
        else if ("file".equals(dirUrl.getProtocol())) {
            readFolder(dirUrl);
        }
        else {
            // Any protocol other than jar and file, such as http, is refused.
            throw new IOException("Index location not supported: " + dirUrl);
        }
    }

    /**
     * Copies the files directly under the folder of a jar URL.
     */
    private void readJar(URL p_dirUrl) throws IOException {

        // The jar is opened at its root, as it need not hold an entry for the folder itself.
        String spec = p_dirUrl.toString();
        int separator = spec.indexOf("!/");
        if (separator < 0) {
            throw new IOException("No jar entry: " + p_dirUrl);
        }
        // In the example this opens "jar:file:/h/designer_en_help.jar!/".
        URLConnection connection = new URL(spec.substring(0, separator + 2)).openConnection();
        if (!(connection instanceof JarURLConnection)) {
            throw new IOException("No jar: " + p_dirUrl);
        }
        // The jar file may be shared through the URL cache, so it is left open.
        JarFile jar = ((JarURLConnection)connection).getJarFile();
        // In the example the prefix is "index/".
        String prefix = spec.substring(separator + 2);
        int count = 0;
        for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
            JarEntry entry = entries.nextElement();
            String name = entry.getName();
            // Takes only files directly in the folder; entries in subfolders have a further "/"
            // after the prefix.
            if (!entry.isDirectory() && name.startsWith(prefix) && name.indexOf('/', prefix.length()) < 0) {
                InputStream in = jar.getInputStream(entry);
                try {
                    copy(name.substring(prefix.length()), in);
                }
                finally {
                    in.close();
                }
                count++;
            }
        }
        // A folder without files counts as no index.
        if (count == 0) {
            throw new IOException("No index in " + p_dirUrl);
        }
    }

    /**
     * Copies the files of a folder on disk.
     */
    private void readFolder(URL p_dirUrl) throws IOException {

        File dir;
        try {
            // toURI decodes escapes such as "%20"; the getPath fallback leaves them in place.
            dir = new File(p_dirUrl.toURI());
        }
        catch (URISyntaxException e) {
            dir = new File(p_dirUrl.getPath());
        }
        String[] names = dir.list();
        // list returns null when the path is no folder or cannot be read.
        if (names == null || names.length == 0) {
            throw new IOException("No index in " + p_dirUrl);
        }
        for (int i = 0; i < names.length; i++) {
            File file = new File(dir, names[i]);
            // Subfolders are skipped. A folder that holds only subfolders passes without error and
            // leaves the directory empty.
            if (file.isFile()) {
                InputStream in = new FileInputStream(file);
                try {
                    copy(names[i], in);
                }
                finally {
                    in.close();
                }
            }
        }
    }

    /**
     * Writes one index file into memory.
     */
    private void copy(String p_name, InputStream p_in) throws IOException {

        IndexOutput out = createOutput(p_name);
        try {
            byte[] buffer = new byte[8192];
            int read;
            // The loop ends when read returns -1 at the end of the stream.
            while ((read = p_in.read(buffer)) > 0) {
                out.writeBytes(buffer, read);
            }
        }
        finally {
            // The output is closed even when reading fails.
            out.close();
        }
    }

}
