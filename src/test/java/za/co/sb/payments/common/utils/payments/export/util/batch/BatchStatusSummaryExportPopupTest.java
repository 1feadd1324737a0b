/*
 * Checks the Swing popup that exports a batch status summary: the format and sort choices it lays
 * out, and that Export and Cancel close it. Tests open the popup in the order a screen flow uses
 * and search its component tree recursively for combo boxes, buttons and titled panels. The
 * display-bound tests show it in a frame and drive it on the event dispatch thread. The export
 * test waits for the file chooser and saved message to appear, then compares the written file with
 * what BatchStatusSummaryExportUtils produces for the same report and options. On a headless
 * machine those tests are skipped.
 */
package za.co.sb.payments.common.utils.payments.export.util.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.payments.common.utils.batchstatussummary.export.BatchStatusSummaryExportUtils;
import za.co.sb.payments.common.utils.payments.dataprovider.ThickClientBatchSummaryDataProvider;
import za.co.sb.payments.common.utils.payments.export.util.FileFormat;
import za.co.sb.payments.to.instruction.reports.BatchStatusSummaryReportTO;
import za.co.sb.payments.to.instruction.reports.BatchStatusSummaryReportTOList;

public class BatchStatusSummaryExportPopupTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * One report feeds both the popup and the expected export, so both render the same data.
	 */
	private final BatchStatusSummaryReportTOList report = report();

	private static BatchStatusSummaryReportTOList report() {
		BatchStatusSummaryReportTOList report = new BatchStatusSummaryReportTOList();
		BatchStatusSummaryReportTO row = new BatchStatusSummaryReportTO();
		row.setInstructionGroupKey(11L);
		row.setStatus("Processing");
		row.setTotalNumberOfBatches(1);
		row.setGrouping("01/2023");
		row.setNumOfInstructionsProcessed(3);
		row.setNumOfInstructionsPartiallyProcessed(0);
		report.getBatchStatusSummaryReportTOList().add(row);
		report.setCustomerName("ACME");
		report.setCustomerId("C1");
		report.setCustomerStatus("Active");
		report.setFromDate("01/01/2023");
		report.setToDate("31/01/2023");
		report.setGroupBy("Month");
		return report;
	}

	/** The popup as a screen flow opens it. */
	private BatchStatusSummaryExportPopup open() {
		// Report and application type are set first, fetchInitializationData must yield null, and
		// that null goes to setInitializationDataOnScreen after layout.
		BatchStatusSummaryExportPopup popup = new BatchStatusSummaryExportPopup();
		popup.setBatchStatusSummaryReportTOList(report);
		popup.setApplicationType("BVA");
		assertNull(popup.fetchInitializationData());
		popup.initializeAndLayoutComponents();
		popup.setInitializationDataOnScreen(null);
		return popup;
	}

	/**
	 * Depth-first search that adds a match before its descendants, so get(0) is the first match in
	 * tree order; matches that are containers are searched as well.
	 */
	private static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> result = new ArrayList<T>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) {
				result.add(type.cast(child));
			}
			if (child instanceof Container) {
				result.addAll(find((Container) child, type));
			}
		}
		return result;
	}

	/**
	 * Returns the first button with exactly this text or fails the test with an AssertionError.
	 */
	private static AbstractButton button(Container root, String text) {
		for (AbstractButton button : find(root, AbstractButton.class)) {
			if (text.equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * Joins non-empty button texts in tree order, starring selected ones, e.g. Ascending*
	 * Descending Export Cancel; buttons without text are skipped.
	 */
	private static String texts(List<? extends AbstractButton> buttons) {
		StringBuilder result = new StringBuilder();
		for (AbstractButton button : buttons) {
			if (!button.getText().isEmpty()) {
				result.append(button.getText()).append(button.isSelected() ? "*" : "").append(' ');
			}
		}
		return result.toString().trim();
	}

	@Test
	public void showsTheFormatAndSortChoices() {
		BatchStatusSummaryExportPopup popup = open();

		// The first combo box holds two formats, CSV first and selected by default, then Fixed,
		// labelled through the Internationalizer.
		JComboBox<?> formats = find(popup, JComboBox.class).get(0);
		assertEquals(2, formats.getItemCount());
		String csv = Internationalizer.getInstance().retrieveValue("PAY_INInbolCsvFormat");
		assertEquals(csv, formats.getItemAt(0).toString());
		assertEquals(Internationalizer.getInstance().retrieveValue("PAY_INInbolFixedFormat"), formats.getItemAt(1).toString());
		assertEquals("Fixed", ((FileFormat) formats.getItemAt(1)).getFileFormatKey().toString());
		assertEquals(csv, formats.getSelectedItem().toString());
		assertEquals("Ascending* Descending Export Cancel", texts(find(popup, AbstractButton.class)));

		List<String> titles = new ArrayList<String>();
		for (JComponent panel : find(popup, JComponent.class)) {
			if (panel.getBorder() instanceof TitledBorder) {
				titles.add(((TitledBorder) panel.getBorder()).getTitle());
			}
		}
		// Titles appear in the tree order of the bordered panels.
		assertEquals("[Export format types, Select sort options, Sort order]", titles.toString());
	}

	/** Waits for a shown window holding a component of the type, and gives that component. */
	private static <T extends Component> T await(Class<T> type) throws InterruptedException {
		for (int tries = 0; tries < 200; tries++) {
			for (Window window : Window.getWindows()) {
				List<T> found = window.isShowing() ? find(window, type) : new ArrayList<T>();
				if (!found.isEmpty()) {
					return found.get(0);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no window shows a " + type.getSimpleName());
	}

	@Test(timeout = 30000)
	public void exportWritesTheChosenFileAndClosesThePopup() throws Exception {
		// A JFrame cannot be shown on a headless machine, so the test is skipped there.
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		final JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			BatchStatusSummaryExportPopup popup = open();
			frame.add(popup);
			frame.pack();
			frame.setVisible(true);
			// Fixed and Descending are chosen before Export is clicked; the click is queued with
			// invokeLater so invokeAndWait returns before a modal chooser blocks the event thread.
			find(popup, JComboBox.class).get(0).setSelectedIndex(1);
			button(popup, "Descending").setSelected(true);
			SwingUtilities.invokeLater(() -> button(popup, "Export").doClick());
		});

		final JFileChooser chooser = await(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			// The name has no extension; the popup adds .txt for the fixed format, as the saved
			// message shows.
			chooser.setSelectedFile(new File(folder.getRoot(), "summary"));
			chooser.approveSelection();
		});
		final JOptionPane saved = await(JOptionPane.class);
		assertEquals("The file summary.txt was saved.", saved.getMessage());
		// Answering the dialog lets the export finish; the empty invokeAndWait then runs after the
		// events already queued, so the frame state is settled before the check.
		SwingUtilities.invokeAndWait(() -> saved.setValue("OK"));
		SwingUtilities.invokeAndWait(() -> { });

		assertFalse("the popup is closed", frame.isDisplayable());
		// The expected text comes from the exporter set to Fixed with BVA on, matching the BVA
		// application type of the popup; the file is read in the platform charset.
		BatchStatusSummaryExportUtils exporter = new BatchStatusSummaryExportUtils(ThickClientBatchSummaryDataProvider.SINGLETON);
		exporter.setFormat("Fixed");
		exporter.setBva(true);
		exporter.setBatchStatusSummaryReportTOList(report);
		StringWriter expected = new StringWriter();
		exporter.export(expected);
		assertEquals(expected.toString(), new String(Files.readAllBytes(new File(folder.getRoot(), "summary.txt").toPath()),
				Charset.defaultCharset()));
	}

	@Test(timeout = 30000)
	public void cancelClosesThePopup() throws Exception {
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		final JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			BatchStatusSummaryExportPopup popup = open();
			frame.add(popup);
			frame.pack();
			frame.setVisible(true);
			assertTrue(frame.isDisplayable());
			// Cancel is clicked on the event thread, and the frame holding the popup must no
			// longer be displayable afterwards.
			button(popup, "Cancel").doClick();
		});
		assertFalse(frame.isDisplayable());
	}
}
