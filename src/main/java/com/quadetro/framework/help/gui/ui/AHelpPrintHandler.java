package com.quadetro.framework.help.gui.ui;

import com.quadetro.framework.help.gui.viewer.AHelpPrintEditorKit;

import com.sun.java.help.impl.JHelpPrintHandler;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import javax.help.JHelp;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.DialogOwner;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.text.EditorKit;

/**
 * Print handler of the help window. It prints one or more help pages with the print editor kit, so
 * expanding blocks are printed open and noscript content is left out, and it shows the print
 * dialog over a given window.
 */
public class AHelpPrintHandler extends JHelpPrintHandler {

	/**
	 * One handler per help bean.
	 */
	private static Map<JHelp, AHelpPrintHandler> g_handlers = new WeakHashMap<JHelp, AHelpPrintHandler>();

	/**
	 * Help bean whose JavaHelp print handler holds the page format, and whose graphics the print
	 * frame falls back to.
	 */
	private JHelp m_help;

	/**
	 * Parent of the print dialog, may be null.
	 */
	private Window m_window;

	public AHelpPrintHandler(JHelp p_help) {
		super(p_help);
		m_help = p_help;
	}

	/**
	 * @param p_help - The help bean.
	 * @return The handler of the help bean; it is created on the first call.
	 */
	public static synchronized AHelpPrintHandler getAHelpPrintHandler(JHelp p_help) {
		AHelpPrintHandler handler = g_handlers.get(p_help);
		if (handler == null) {
			handler = new AHelpPrintHandler(p_help);
			g_handlers.put(p_help, handler);
		}
		return handler;
	}

	/**
	 * @param p_window - The window that owns the print dialog.
	 */
	public void setWindow(Window p_window) {
		m_window = p_window;
	}

	/**
	 * Returns the page format of the help bean's JavaHelp print handler, which the print setup
	 * action edits.
	 */
	@Override
	public PageFormat getPageFormat() {
		return JHelpPrintHandler.getJHelpPrintHandler(m_help).getPageFormat();
	}

	@Override
	public void print(URL p_url) {
		print(new URL[] { p_url });
	}

	/**
	 * Prints the pages in the given order on a thread of its own.
	 */
	@Override
	public void print(URL[] p_urls) {
		if (isEnabled()) {
			// Layout, dialog and printing run off the calling thread so it is not held up; as a
			// daemon the thread does not keep the VM alive.
			Thread thread = new Thread(new APrintRunner(p_urls), "AHelpPrintHandler");
			thread.setDaemon(true);
			thread.start();
		}
	}

	/**
	 * Lays out the pages, shows the print dialog and prints.
	 */
	private class APrintRunner implements Runnable {

		private URL[] m_urls;

		private APrintRunner(URL[] p_urls) {
			m_urls = p_urls;
		}

		public void run() {
			PrinterJob job = getPrinterJob();
			if (job == null) {
				return;
			}
			JEditorPane editor = new APrintEditorPane();
			// The pane needs a parent to be laid out; the frame is never shown.
			JFrame frame = new APrintFrame();
			frame.setContentPane(editor);
			try {
				// The job gets its own copy of the page format, so the shared format stays as the
				// print setup action left it.
				job.setPageable(new JHPageable(editor, m_urls, (PageFormat) getPageFormat().clone()));
				PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
				// Without a window the dialog is shown with no owner.
				if (m_window != null) {
					attributes.add(new DialogOwner(m_window));
				}
				// Cancelling the dialog returns false and nothing is printed.
				if (job.printDialog(attributes)) {
					job.print(attributes);
				}
			}
			catch (Exception e) {
				// Failures in layout, dialog or printing all go to processException.
				processException(e);
			}
			finally {
				// The frame is disposed after printing, cancelling or a failure.
				frame.dispose();
			}
		}
	}

	/**
	 * Editor pane that reads HTML with the print editor kit.
	 */
	private static class APrintEditorPane extends JEditorPane {

		private APrintEditorPane() {
			// Painting goes straight to the printer graphics instead of through an offscreen
			// buffer.
			setDoubleBuffered(false);
			setEditable(false);
		}

		@Override
		public EditorKit getEditorKitForContentType(String p_type) {
			// A new print kit is made on every request for HTML; other types use the default kit.
			if ("text/html".equals(p_type)) {
				return new AHelpPrintEditorKit();
			}
			return super.getEditorKitForContentType(p_type);
		}
	}

	/**
	 * Frame without a native peer, so the pane can be laid out without showing anything.
	 */
	private class APrintFrame extends JFrame {

		@Override
		public void addNotify() {
			// Only the root pane is made displayable, so the frame gets no native peer and nothing
			// appears on screen.
			getRootPane().addNotify();
		}

		@Override
		public void validate() {
			// Lays out the tree directly, as the frame has no peer.
			validateTree();
		}

		@Override
		public Graphics getGraphics() {
			// Gives the layout a graphics to measure fonts with: the dialog owner if set, else the
			// help bean.
			return (m_window != null) ? m_window.getGraphics() : m_help.getGraphics();
		}
	}
}
