/*
 * Drives the export building blocks with fixed inputs. A line generator writes through a
 * StringWriter, the static ExportUtils helpers are called directly, and the legacy format names
 * come from anonymous subclasses that supply their own text. The biller column catalogues are
 * scanned in order. One test changes a shared enum constant and restores it in a finally block, so
 * later tests see the catalogue as it was.
 */
package za.co.sb.payments.common.utils.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileNameExtensionFilter;

import org.junit.Test;

import za.co.sb.payments.common.utils.biller.export.ExportBiller;
import za.co.sb.payments.common.utils.billertransaction.export.ExportFieldBillerTransaction;
import za.co.sb.payments.common.utils.payments.export.util.FileFormat;
import za.co.sb.payments.common.utils.payments.export.util.batch.ExportUtils;
import za.co.sb.payments.common.utils.payments.export.util.batch.OtherFileFilter;

/**
 * Line generation, the batch file helpers, legacy format names, file filters and the export column
 * catalogues.
 */
public class ExportHelpersTest {

	/**
	 * Gives the generator a fresh StringWriter for each line, so the returned text is that one
	 * line only. With newLine true the line break is written before the values, as "\r\nAB" shows.
	 */
	private static String line(ExportLineGenerator generator, boolean newLine) throws IOException {
		StringWriter out = new StringWriter();
		generator.setWriter(out);
		generator.generate(newLine);
		return out.toString();
	}

	@Test
	public void fixedLinesPadToTheirLengthsOrWriteValuesAsTheyAre() throws IOException {
		ExportLineGenerator fixed = ExportLineGenerator.getInstance("Fixed");
		assertTrue(fixed.isFixed());
		fixed.setValues("SD", "42", "toolong");
		// Each value is right-aligned in its width and never cut: "SD" in 3 becomes " SD", "42" in
		// 4 becomes "  42", and "toolong" in 2 stays whole.
		fixed.setLengths(3, 4, 2);
		assertEquals(" SD  42toolong", line(fixed, false));
		// values and lengths are cleared after each line
		assertNull(fixed.getValues());
		// No lengths are set again here, so the values run together with no padding.
		fixed.setValues("A", "B");
		assertEquals("\r\nAB", line(fixed, true));
	}

	@Test
	public void csvLinesWrapNumericTextAndCvaLinesNever() throws IOException {
		ExportLineGenerator csv = ExportLineGenerator.getInstance("Csv", false);
		assertFalse(csv.isFixed());
		csv.setValues("007", "Acme");
		// Only the numeric value is wrapped, in the ="..." form, and every value is followed by a
		// comma, including the last.
		csv.setWrapNumericText(true, false);
		assertEquals("=\"007\",Acme,", line(csv, false));

		// With the flag true even a Fixed generator writes comma-separated values. It ignores the
		// widths of 10, and it leaves "007" unwrapped although wrapping is asked for.
		ExportLineGenerator cva = ExportLineGenerator.getInstance("Fixed", true);
		cva.setValues("007", "Acme");
		cva.setLengths(10, 10);
		cva.setWrapNumericText(true, true);
		assertEquals("007,Acme,", line(cva, false));
	}

	@Test
	public void anUnknownLineFormatIsRefused() {
		// Names are matched case by case: lower-case "csv" is refused, and null is refused with
		// the same IllegalArgumentException.
		for (String format : new String[] { "csv", "Tab", null }) {
			try {
				ExportLineGenerator.getInstance(format);
				fail(format);
			} catch (IllegalArgumentException expected) {
				// only "Csv" and "Fixed" are known
			}
		}
	}

	@Test
	public void outputFileAndExtensionHelpers() {
		FileNameExtensionFilter csv = new FileNameExtensionFilter("CSV", "csv");
		File chosen = new File("report");
		// A name without the filter's extension gets it appended to its absolute path. A name that
		// already ends in it, in any letter case, comes back unchanged.
		assertEquals(new File(chosen.getAbsolutePath() + ".csv"), ExportUtils.fetchOutputFile(chosen, csv));
		File named = new File("report.CSV");
		assertEquals(named, ExportUtils.fetchOutputFile(named, csv));

		// An existing .txt or .xml ending is kept in any letter case, but getXMLExtension still
		// appends .xml after a .txt ending.
		assertEquals("a.txt", ExportUtils.getTXTExtension("a"));
		assertEquals("A.TXT", ExportUtils.getTXTExtension("A.TXT"));
		assertEquals("a.txt.xml", ExportUtils.getXMLExtension("a.txt"));
		assertEquals("b.Xml", ExportUtils.getXMLExtension("b.Xml"));

		// The accepted list ignores letter case; any extension outside it, such as doc, is
		// refused.
		for (String extension : new String[] { "TXT", "csv", "xls", "XLSX", "xml", "dat", "fil", "DWN" }) {
			assertTrue(extension, ExportUtils.isCorrectExtention(extension));
		}
		assertFalse(ExportUtils.isCorrectExtention("doc"));
	}

	@Test
	public void csvWrappingFillersAndRejectedCount() {
		// Each wrapper returns null for null input. Otherwise wrapCSVtext adds quotes,
		// wrapCSVNumericText uses the ="..." form, and wrapCSVString adds one space on each side.
		assertEquals("\"a,b\"", ExportUtils.wrapCSVtext("a,b"));
		assertEquals("=\"0012\"", ExportUtils.wrapCSVNumericText("0012"));
		assertEquals(" x ", ExportUtils.wrapCSVString("x"));
		assertNull(ExportUtils.wrapCSVtext(null));
		assertNull(ExportUtils.wrapCSVNumericText(null));
		assertNull(ExportUtils.wrapCSVString(null));

		// Padding fills up to the given length and never truncates; null counts as empty, so it
		// yields the filler alone repeated to that length.
		assertEquals("ab  ", ExportUtils.appendFillersAfterString("ab", " ", 4));
		assertEquals("abcdef", ExportUtils.appendFillersAfterString("abcdef", " ", 4));
		assertEquals("---", ExportUtils.appendFillersAfterString(null, "-", 3));
		assertEquals("007", ExportUtils.appendFillersBeforeString("7", "0", 3));
		assertEquals("1234", ExportUtils.appendFillersBeforeString("1234", "0", 3));
		assertEquals("   ", ExportUtils.appendFillersBeforeString(null, " ", 3));

		// Each call rates one status code as 1 or 0; "tfbc" and "EQ" count, "AC" does not.
		assertEquals(1, ExportUtils.countRejected("tfbc"));
		assertEquals(1, ExportUtils.countRejected("EQ"));
		assertEquals(0, ExportUtils.countRejected("AC"));
	}

	@Test
	public void legacyFormatNamesAndTheirTextFromTheCaller() {
		final List<String> asked = new ArrayList<String>();
		// The override records every text lookup. After the three calls below only one lookup is
		// recorded, so the suffix and the audit name are built without getValue and only toString
		// asks for text.
		ExportLegacyFormatUtils proprietary = new ExportLegacyFormatUtils("SB_PROPRIETARY") {
			@Override
			public String getValue(String key, String... values) {
				asked.add(key + "/" + values[0]);
				return "Proprietary";
			}
		};
		// The proprietary name has its own suffix. Other names get "_" plus the name (ACB gives
		// _ACB), and every audit name is the name plus " format".
		assertEquals("_BOLProp", proprietary.getFileSuffix());
		assertEquals("SB_PROPRIETARY format", proprietary.getAuditName());
		assertEquals("Proprietary", proprietary.toString());
		assertEquals("[PAY_INILegacyFormat/SB_PROPRIETARY]", asked.toString());

		ExportLegacyFormatUtils other = new ExportLegacyFormatUtils("ACB") {
			@Override
			public String getValue(String key, String... values) {
				return values[0];
			}
		};
		assertEquals("_ACB", other.getFileSuffix());
		assertEquals("ACB format", other.getAuditName());
	}

	@Test
	public void fileFilterAndFileFormatChoice() {
		OtherFileFilter filter = new OtherFileFilter();
		assertTrue(filter.accept(new File("anything.bin")));
		assertEquals("Other", filter.getDescription());

		// toString shows the format's value, while the key is kept apart as a StringBuilder.
		FileFormat format = new FileFormat();
		format.setFileFormatKey(new StringBuilder("Csv"));
		format.setFileFormatValue(new StringBuilder("Comma separated"));
		assertEquals("Comma separated", format.toString());
		assertEquals("Csv", format.getFileFormatKey().toString());
	}

	@Test
	public void exportColumnCatalogues() {
		List<String> billerKeys = new ArrayList<String>();
		int mandatory = 0;
		// Enabled keys are collected in catalogue order, but the mandatory count runs over every
		// field, enabled or not.
		for (ExportBiller field : ExportBiller.STANDARD_FIELDS) {
			if (field.isEnabled()) {
				billerKeys.add(field.getKey());
			}
			mandatory += field.isMandatory() ? 1 : 0;
		}
		assertEquals(23, billerKeys.size());
		assertEquals("PAY_INIexportBillerId", billerKeys.get(0));
		assertEquals("PAY_INIvalidation", billerKeys.get(22));
		assertEquals(11, mandatory);
		assertEquals("Validation_Type", ExportBiller.Validation_Type.getFieldName());
		assertEquals("%s", ExportBiller.STATUS.getFormatSpec());

		ExportFieldBillerTransaction amount = ExportFieldBillerTransaction.AMOUNT;
		// Every transaction field starts disabled. The enabled flag lives on the shared enum
		// constant, so the finally block must turn it off again, or later tests would see AMOUNT
		// enabled.
		for (ExportFieldBillerTransaction field : ExportFieldBillerTransaction.STANDARD_FIELDS) {
			assertFalse(field.getFieldName(), field.isEnabled());
		}
		amount.setEnabled(true);
		try {
			assertTrue(amount.isEnabled());
			assertEquals("PAY_INIamount", amount.getKey());
		} finally {
			amount.setEnabled(false);
		}
		try {
			ExportFieldBillerTransaction.STANDARD_FIELDS.remove(amount);
			fail("the catalogue is fixed");
		} catch (UnsupportedOperationException expected) {
			// unmodifiable
		}
	}
}
