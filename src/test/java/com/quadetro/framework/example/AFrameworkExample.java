package com.quadetro.framework.example;

import com.quadetro.framework.dialogframework.ADialogFramework;
import com.quadetro.framework.gui.AButton;
import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.AOptionPane;
import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultInputDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ADialogPageSize;
import com.quadetro.framework.gui.dialog.pages.ADefaultPropertyAndOptionPage;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.layout.ARow;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.table.core.ADefaultColumnHeader;
import com.quadetro.framework.gui.table.core.AInputTable;
import com.quadetro.framework.gui.table.core.IColumnHeader;
import com.quadetro.framework.gui.table.handler.implementation.ADefaultTableDefHandler;
import com.quadetro.framework.gui.table.value.APossibleSortOrder;
import com.quadetro.framework.gui.table.value.ITableValue;
import com.quadetro.framework.gui.table.value.implementation.ABooleanValue;
import com.quadetro.framework.gui.table.value.implementation.ADoubleValue;
import com.quadetro.framework.gui.table.value.implementation.ALongValue;
import com.quadetro.framework.gui.table.value.implementation.AStringValue;
import com.quadetro.framework.help.AHelpSampleJar;
import com.quadetro.framework.help.AHelpSetType;
import com.quadetro.framework.help.IHelp;
import com.quadetro.framework.help.gui.actions.AHelpActionHelper;
import com.quadetro.framework.help.logic.AHelp;
import com.quadetro.framework.resource.ALocale;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A short example of the library: set-up, a table of typed values, a button that opens an input
 * dialog of the dialog framework, and F1 help from the sample help set.
 * <p>
 * Start: {@code mvn test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.quadetro.framework.example.AFrameworkExample}
 */
public final class AFrameworkExample
{
	public static final String TITLE = "Quadetro framework example";

	public static final String ADD_BUTTON = "Add city...";

	public static final String DIALOG_TITLE = "Add city";

	private AFrameworkExample()
	{
	}

	public static void main(String[] p_args) throws Exception
	{
		// The path is relative to the working directory. The sample jar is built there on the
		// first run.
		init(new File("target/helpbase"));
		// init runs on the main thread because it calls invokeAndWait itself, which throws an
		// Error on the event thread. createFrame then runs on the event thread.
		SwingUtilities.invokeLater(() -> createFrame().setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE));
	}

	/**
	 * What a program does once before it uses the library: look and feel, locale and bundles of
	 * dialogs and help, and the help set (the sample jar is built into the folder if missing).
	 */
	public static void init(File p_helpBase) throws Exception
	{
		// Builds only when the jar is missing, so later runs reuse it.
		if (!new File(p_helpBase, AHelpSampleJar.JAR_NAME).isFile())
		{
			AHelpSampleJar.build(new File(AHelpSampleJar.SOURCE_DIR), p_helpBase);
		}
		// Look and feel and locales are set on the event thread before any component is created.
		SwingUtilities.invokeAndWait(() ->
		{
			ALookAndFeel.installLookAndFeel();
			ALocale.setInterfaceLocale(Locale.ENGLISH);
			AOptionPane.init(Locale.ENGLISH);
			AHelpActionHelper.init(Locale.ENGLISH);
		});
		// Runs after the jar exists and off the event thread.
		AHelp.initHelp(p_helpBase.toURI().toURL(), new AHelpSetType[] { AHelpSetType.DESIGNER }, AHelpSetType.DESIGNER, null);
	}

	/**
	 * Builds and shows the frame; call it on the event thread after {@link #init(File)}.
	 */
	public static JFrame createFrame()
	{
		// Each row's values follow the header order: name, area, inhabitants, capital.
		ITableValue[][] rows = { city("Berlin", 891, 3.6, true), city("Hamburg", 755, 1.9, false),
				city("Bonn", 141, 0.3, false) };
		IColumnHeader[] header = { new ADefaultColumnHeader("CITY", "City", 120, APossibleSortOrder.ALPHABETICALLY_SORTABLE, true),
				new ADefaultColumnHeader("AREA", "Area (sq km)", 70, APossibleSortOrder.NOT_SORTABLE, true),
				new ADefaultColumnHeader("MILLION", "Inhabitants (M)", 70, APossibleSortOrder.NOT_SORTABLE, true),
				new ADefaultColumnHeader("CAPITAL", "Capital", 60, APossibleSortOrder.NOT_SORTABLE, true) };
		final ADefaultTableDefHandler data = new ADefaultTableDefHandler(rows, header);
		final AInputTable table = new AInputTable("CITIES");
		table.registerHandler(data);

		final JFrame frame = new JFrame(TITLE);
		AButton add = new AButton(ADD_BUTTON);
		// A new dialog and page are built on each click, so the name field starts empty every
		// time.
		add.addActionListener(e -> ADialogFramework.createInputDialog(frame,
				new ADefaultInputDialogHandler(DIALOG_TITLE, new ACityPage(data, table))).startDialog());
		frame.getContentPane().add(table, BorderLayout.CENTER);
		frame.getContentPane().add(add, BorderLayout.SOUTH);
		// F1 anywhere in the frame opens the help at the start page
		AHelp.getInstance().registerHelp(new IHelp()
		{
			public String getHelpId(int p_iStartPageNumber)
			{
				return IHelp.HID_DEFAULT_START_PAGE;
			}

			public Component getComponent()
			{
				return frame.getRootPane();
			}
		});
		frame.setSize(420, 220);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		return frame;
	}

	/**
	 * Area is held as a long value and inhabitants as a double, matching the numeric columns.
	 */
	private static ITableValue[] city(String p_name, int p_area, double p_million, boolean p_capital)
	{
		return new ITableValue[] { new AStringValue(p_name), new ALongValue(p_area), new ADoubleValue(p_million),
				new ABooleanValue(p_capital) };
	}

	/**
	 * The dialog's page: a name field; OK adds a row with the name to the table. The page is valid
	 * only with a name, and tells the dialog when the name changes.
	 */
	static class ACityPage extends ADefaultPropertyAndOptionPage
	{
		final ATextField m_name = new ATextField(20);

		private final ADefaultTableDefHandler m_data;

		private final AInputTable m_table;

		ACityPage(ADefaultTableDefHandler p_data, AInputTable p_table)
		{
			super("City");
			m_data = p_data;
			m_table = p_table;
			ARow row = new ARow(new ALabel("Name:"), AResizing.NONE);
			row.add(m_name, AResizing.HORIZONTAL);
			getContentPane().add(row);
			getContentPane().fillGap();
			// Each text change fires a state change so the dialog re-reads isInValidState and
			// updates OK.
			m_name.getDocument().addDocumentListener(new DocumentListener()
			{
				public void insertUpdate(DocumentEvent p_event)
				{
					fireStateHasChanged();
				}

				public void removeUpdate(DocumentEvent p_event)
				{
					fireStateHasChanged();
				}

				// Left empty: attribute changes do not alter the text, so validity cannot change.
				public void changedUpdate(DocumentEvent p_event)
				{
				}
			});
		}

		public boolean isInValidState()
		{
			// Any non-empty text is valid, spaces included.
			return m_name.getText().length() > 0;
		}

		public String getHelpId()
		{
			return IHelp.HID_DEFAULT_START_PAGE;
		}

		public ADialogPageSize getPreferredSize()
		{
			return new ADialogPageSize(300, 40);
		}

		public boolean apply()
		{
			// A new row has area 0, 0.0 million inhabitants and is not a capital.
			m_data.addRow(city(m_name.getText(), 0, 0.0, false));
			// The table shows the added row only after updateData.
			m_table.updateData();
			return true;
		}
	}
}
