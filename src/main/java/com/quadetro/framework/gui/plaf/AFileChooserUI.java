/*
 * Extends the Metal file chooser so that its approve action checks the typed name before
 * approving. The check applies only in files-only, single-selection mode; in every other mode the
 * action goes straight to the base behavior. A character from the name list, or from the path list
 * when the name is clean, blocks approval. Blocked approvals show a warning whose text is loaded
 * from the control bundle for the interface locale.
 */
package com.quadetro.framework.gui.plaf;

import com.quadetro.framework.gui.AOptionPane;
import com.quadetro.framework.gui.properties.AControlBundle;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.utils.text.ATextHelper;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicFileChooserUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

public class AFileChooserUI extends MetalFileChooserUI {
	/**
	 * A single action instance is kept per UI, so callers of getApproveSelectionAction receive the
	 * checking action.
	 */
	private Action approveSelectionAction = new ApproveSelectionAction();

	public static ComponentUI createUI(final JComponent c) {
		return new AFileChooserUI((JFileChooser) c);
	}

	public AFileChooserUI(final JFileChooser p_fileChooser) {
		super(p_fileChooser);
	}

	@Override
	public Action getApproveSelectionAction() {
		return approveSelectionAction;
	}

	protected class ApproveSelectionAction extends BasicFileChooserUI.ApproveSelectionAction {
		/**
		 * The name list includes the separators and the colon; the path list leaves them out,
		 * because a parent path contains separators.
		 */
		final char[] illegalCharsInName = new char[] { ':', '\\', '/', '?',
				'*', '<', '>', '|', '\"' };
		final char[] illegalCharsInPath = new char[] { '?', '*', '<', '>', '|' };

		protected ApproveSelectionAction() {
			super();
		}

		public void actionPerformed(final ActionEvent e) {
			if (getFileChooser().getFileSelectionMode() != JFileChooser.FILES_ONLY) {
				super.actionPerformed(e);
				return;
			}
			if (getFileChooser().isMultiSelectionEnabled()) {
				super.actionPerformed(e);
				return;
			}
			// For example, a typed "dir/a?b.txt" splits into the name "a?b.txt" and the parent
			// "dir", and '?' is then found in the name. The parent is null when there is no
			// separator.
			final File f = new File(getFileName());
			final String filename = f.getName();
			final String parent = f.getParent();

			char ch = 0;
			if (filename != null) {
				if (isEmpty(filename)) {
					AOptionPane.showMessageDialog(null, getResourceString("ID_FILECHOOSER_FILENAME_EMPTY.WRG"),
							getResourceString("ID_FILECHOOSER_INVALIDCHARACTER_IN_FILENAME.DBT"),
							JOptionPane.WARNING_MESSAGE);
				}
				// The first character in list order is reported, not the first by position: for
				// "a|b*c", '*' is reported because it comes earlier in the array.
				ch = searchForChar(filename, illegalCharsInName);
			}
			// The path is only searched when the name is clean, so one dialog reports at most one
			// character.
			if (parent != null && ch == 0) {
				ch = searchForChar(parent, illegalCharsInPath);
			}
			if (ch != 0) {
				String msg = getResourceString("ID_FILECHOOSER_INVALIDCHARACTER_IN_FILENAME.ERR");
				msg = ATextHelper.FormatString(msg, "" + ch);
				AOptionPane.showMessageDialog(null, msg,
						getResourceString("ID_FILECHOOSER_INVALIDCHARACTER_IN_FILENAME.DBT"),
						JOptionPane.WARNING_MESSAGE);
				return;
			}
			super.actionPerformed(e);
		}

		private boolean isEmpty(final String filename) {
			// This is true only for an empty name while no directory is selected.
			return !isDirectorySelected() && filename.equals(""); 
		}

		private char searchForChar(final String str, final char[] patterns) {
			for (int i = 0; i < patterns.length; i++) {
				if (str.indexOf(patterns[i]) != -1) {
					return patterns[i];
				}
			}
			// 0 means nothing was found; neither list contains the NUL character, so the result is
			// unambiguous.
			return 0;
		}
	}
	
	private String getResourceString(final String p_resourceId) {
		// The bundle is looked up on every call using the current interface locale.
		return AControlBundle.getBundle(ALocale.getInterfaceLocale(null)).getString(p_resourceId);
	}
}
